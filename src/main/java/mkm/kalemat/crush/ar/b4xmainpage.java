/*
 * Runs the main page of a letter-wheel word game. The player drags across letters placed on a
 * circle, and each finished drag is checked against the level's word list and then against a
 * dictionary of bonus words; stars are earned, spent on hints and saved in a key-value store.
 * Almost every multi-step action is a BA.ResumableSub state machine: its resume method advances a
 * state number and returns at each Sleep or WaitFor, so several of these sequences interleave on
 * the UI thread. Startup runs _initialize (fields, then stores, consent and ads) before
 * B4XPage_Created builds the views in a fixed order. A play or hard-levels click calls _loadstate,
 * which hands over to newLevel; each touch-up goes through _checkword to checkWord and then to
 * either checkDictionary or finishLevel, which loops back to newLevel. The shared flags _busy and
 * _lock_click and the _last_click timestamp gate touches and button clicks while these sequences
 * run.
 */
package mkm.kalemat.crush.ar;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.audio.SoundPoolWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import mkm.Gradients.GradientAnimated;
import mkm.effectsystem.EffectSystem;
import mkm.effectsystem.ParticleEffect;

/**
 * Page class driven by the B4A runtime. innerInitialize builds its BA from the static htSubs
 * table, and callSub below reports every name as not found. The public fields carry all game state
 * between the subs and the nested ResumableSub classes, which reach them through their parent
 * reference.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public boolean _first_run = false;
    public B4XViewWrapper _banner_holder = null;
    /**
     * Player data store, opened on the "savings" file in Initialize2. Keys written in this class
     * are currentlevel, currentlevel_h, starcount and hardmode, plus the per-mode progress keys
     * grid/gridh, addwm, addw, wordsfound and wordsfoundmap; the hard variants of the last four
     * end in _h. The key rated is only read.
     */
    public keyvaluestore _key_store = null;
    /**
     * Level data store, opened on the "levels" file copied from the assets. resetVariables reads
     * "level_" plus a number and casts the value to _grid: 1 to 200 for normal levels and 201 to
     * 230 for hard ones.
     */
    public keyvaluestore _levels_store = null;
    /**
     * Initialized in Initialize2 only when Google Play services are reported available.
     */
    public FirebaseAnalyticsWrapper _analytics = null;
    public long _last_run = 0L;
    /**
     * True while a level is in play: _loadstate sets it and _clearlevel clears it.
     * _b4xpage_background saves progress only when it is set, and _rewardad_rewarded pays out only
     * when it is set.
     */
    public boolean _started = false;
    /**
     * Zero-based normal level; the level label and the store key both add one. finishLevel and
     * newLevel wrap it to 0 at 200, and finishLevel writes it under "currentlevel". It also picks
     * the scene image, which changes every ten levels.
     */
    public int _current_level = 0;
    /**
     * Zero-based hard level. finishLevel, newLevel and the hard-levels click wrap it to 0 at 30,
     * and finishLevel saves it under "currentlevel_h".
     */
    public int _hard_level = 0;
    /**
     * Star balance. It grows by 15 per rewarded video, by one per full bonus ring and by the word
     * count at each finished level, and it drops by 20 per hint. Every change is written under
     * "starcount" straight away.
     */
    public int _stars_n = 0;
    public int _hint_n = 0;
    /**
     * Read only by _maybeshowconfirmdialog, where true suppresses the rate prompt.
     */
    public boolean _game_paused = false;
    /**
     * Chooses hard or normal levels everywhere: which store keys _loadstate and _savestate use,
     * and which level counter resetVariables, newLevel and finishLevel read and advance.
     * play_Click clears it and hard_levels_Click sets it, each before calling _loadstate.
     */
    public boolean _hard_mode = false;
    /**
     * Counts words submitted through _checkword across all levels; _maybeshowconfirmdialog tests
     * its size and parity. Nothing in this class lowers it.
     */
    public int _move_n = 0;
    public String _publisher_id = "";
    /**
     * Letters picked during the current drag, appended by _selectletterat in pick order.
     * _checkword moves it into _checked_word and empties it.
     */
    public String _current_word = "";
    /**
     * The level in play. letters holds one string per wheel tile and words holds the target words.
     * resetVariables replaces it from _levels_store and _loadstate replaces it from _key_store.
     */
    public _grid _game_grid = null;
    /**
     * Side of a letter tile in pixels. It is 12%x at page creation, where it also sizes the board,
     * then 15%x per level, or 12%x when the level has exactly six letters.
     */
    public int _tilesize = 0;
    public CanvasWrapper.BitmapWrapper _star_bitmap = null;
    /**
     * True from touch-down to touch-up on the board; the play, pause, skip, hard-levels, add-stars
     * and add-words clicks return early while it is set. _busy, declared below, is also raised by
     * newLevel, checkWord, finishLevel, checkDictionary and B4XPage_Created for their whole run.
     * Every button click, board touches and the back key are refused while _busy is true.
     */
    public boolean _lock_click = false;
    // blocks touches and clicks while the letters are being shuffled
    public boolean _busy = false;
    public TypefaceWrapper _boldfont = null;
    public TypefaceWrapper _buttonfont = null;
    public TypefaceWrapper _currentfont = null;
    /**
     * Time in milliseconds of the last accepted button click; each click handler drops a click
     * that comes less than 500 ms later. Shuffle and hint store the time before their _busy check,
     * while the others store it only after every check passes.
     */
    public long _last_click = 0L; // منع الضغط
    public String _bnr_id = "";
    public String _iad_id = "";
    public String _rewd_id = "";
    /**
     * Play panel background chosen by level block. resetVariables reloads it on every tenth level
     * and the hard-levels click reloads it before play starts.
     */
    public CanvasWrapper.BitmapWrapper _scene_bitmap = null;
    public CanvasWrapper.BitmapWrapper _intro_bitmap = null;
    public CanvasWrapper.BitmapWrapper _background_bitmap = null;
    public CanvasWrapper.BitmapWrapper _start_bitmap = null;
    public CanvasWrapper.BitmapWrapper _hard_bitmap = null;
    /**
     * Raises the "awake" event every 15000 ms once B4XPage_Created enables it.
     */
    public Timer _awake_timer = null;
    /**
     * Created in InitializeAudio with room for five streams. The *_sound fields below hold the ids
     * its Load calls return, and _playsound plays them.
     */
    public SoundPoolWrapper _soundpool = null;
    public boolean _bgm_on = false;
    public boolean _sfx_on = false;
    /**
     * Each sound id stays 0 until InitializeAudio has loaded its file.
     */
    public int _found_sound = 0;
    public int _bonus_sound = 0;
    public int _popup_sound = 0;
    public int _repeat_sound = 0;
    public int _shuffle_sound = 0;
    public int _level_end_sound = 0;
    public int _select_sound = 0;
    public int _tren2_sound = 0;
    public int _ani_xy = 0;
    public int _anim_x = 0;
    public int _anim_y = 0;
    public int _anim_step = 0;
    public int _anim_count = 0;
    /**
     * Drives consent and ads in Initialize2; _showad shows an ad through it when it reports ready.
     */
    public adshelper _ad_helper = null;
    /**
     * Bottom banner, created only after the ads SDK reports ready in Initialize2.
     */
    public AdViewWrapper _banner_ad = null;
    /**
     * Loaded in _initbannerad. newLevel shows it between levels when it is ready and waits for its
     * "iad_adclosed" event before continuing.
     */
    public AdViewWrapper.InterstitialAdWrapper _interstitial_ad = null;
    public PanelWrapper _home_panel = null;
    public PanelWrapper _play_panel = null;
    public PanelWrapper _board_panel = null;
    public PanelWrapper _highlight_panel = null;
    public PanelWrapper _touchpad_panel = null;
    public PanelWrapper _words_panel = null;
    /**
     * Dark translucent overlay over the play panel, shown while an ad loads or plays. Its touch
     * listener returns true, so the views beneath receive no touches.
     */
    public PanelWrapper _protection_pnl = null;
    public LabelWrapper _play_button = null;
    public LabelWrapper _hard_button = null;
    public LabelWrapper _pause_button = null;
    public LabelWrapper _shuffle_button = null;
    public LabelWrapper _hint_button = null;
    public LabelWrapper _restart_button = null;
    public LabelWrapper _solword_button = null;
    public LabelWrapper _stars_button = null;
    public LabelWrapper _level_label = null;
    public LabelWrapper _currentword_label = null;
    public LabelWrapper _title_label = null;
    public LabelWrapper _star_label = null;
    /**
     * One star image per word slot; hideWordLabel flies slot i's star to the stars button when the
     * level ends.
     */
    public LabelWrapper[] _star_labels = null;
    /**
     * Twelve slot panels, one per word. Each slot's tag holds a List of seven labels built in
     * _prepare_labels: indexes 0 to 5 are letter cells and index 6 is a cover label.
     */
    public PanelWrapper[] _word_slots = null;
    /**
     * Bound to the board panel in _prepare_panels; it draws the translucent disc and the drag
     * trail on the panel's background.
     */
    public CanvasWrapper _board_canvas = null;
    public CanvasWrapper _overlay_canvas = null;
    public CanvasWrapper.RectWrapper _clip_rect = null;
    /**
     * True from _load_video_ad until the rewarded ad loads or fails. While it is set, the back key
     * only hides the loading overlay.
     */
    public boolean _loading_video = false;
    public CanvasWrapper.RectWrapper _touch_rect = null;
    /**
     * Word handed to checkWord. It is cleared as the check ends, so checkDictionary copies it
     * before any pause.
     */
    public String _checked_word = "";
    public _pos _cursor_pos = null;
    public int[] _blue_colors = null;
    public GradientAnimated _green_gradient = null;
    public int[] _orange_colors = null;
    public int[] _green_colors = null;
    public int[] _red_colors = null;
    public int[] _black_colors = null;
    public int[] _white_colors = null;
    public int _anim_n = 0;
    /**
     * True once the rate prompt has been shown in this run, or when the store holds "rated" as
     * true; either way no further prompt appears.
     */
    public boolean _is_rated = false;
    /**
     * Set by finishLevel after the star payout.
     */
    public boolean _anim_done = false;
    public List _animation_list = null;
    /**
     * False until B4XPage_Created shows the home panel; until then the back key is refused.
     */
    public boolean _home_shown = false;
    public int _found_n = 0;
    public EffectSystem _backgroundeffects = null;
    public EffectSystem _playeffects = null;
    public ParticleEffect _circleeffect = null;
    public ParticleEffect[] _bursteffects = null;
    public ParticleEffect _confettieffect = null;
    public ParticleEffect _fireworkeffect = null;
    public ParticleEffect _smokeeffect = null;
    public ParticleEffect _gloweffect = null;
    public ParticleEffect _particleeffect = null;
    public ParticleEffect _raineffect = null;
    /**
     * Popup used for the confirm, pause, rate, free-coins and extra-words dialogs. The result of
     * its _wait_for_answer drives exit_level and exit_activity.
     */
    public popup _confirmdialog = null;
    /**
     * Bonus dictionary words found in the current level, used as a set with null values. A word
     * already in it is reported as found before and earns nothing.
     */
    public Map _addwordmap = null;
    /**
     * Bonus words counted toward the ring since it last filled. _loadstate sets the ring to 20 per
     * entry, and the add-words popup receives this map.
     */
    public Map _ring_words = null;
    /**
     * Lines of dict.txt; _containsword looks a word up with an exact IndexOf over the whole list.
     */
    public List _dictionary = null;
    /**
     * Progress ring on the book panel. Each new bonus word adds 20, and reaching 100 pays one star
     * and resets the ring to 0.
     */
    public circularprogressbar _bonus_ring = null;
    /**
     * Tappable panel at the bottom left that holds the bonus ring; the answer label flies to it
     * and the ring star flies from its centre.
     */
    public PanelWrapper _bookpanel = null;
    public LabelWrapper _answerlabel = null;
    public int _loading_steps = 0;
    /**
     * Misses since the last hint-button pulse; the fifth miss pulses the button and resets the
     * count to 0.
     */
    public int _miss_n = 0;
    /**
     * Target words found in the current level; the level ends when it equals the word count. It is
     * saved as "wordsfound" or "wordsfound_h" and restored by _loadstate.
     */
    public int _found_words = 0;
    /**
     * Background of a revealed letter cell, coloured from _solvedcellcolors; one drawable is
     * shared by every revealed cell.
     */
    public ColorDrawable _correct_background = null;
    /**
     * Background of an unsolved letter cell: translucent white with a gray border.
     */
    public ColorDrawable _default_background = null;
    public ColorDrawable _letter_background = null;
    public ColorDrawable _selected_letter_background = null;
    public int _grid_height_offset = 0;
    public int _highlight_index = 0;
    /**
     * Indeterminate spinner on _root, shown with the protection overlay while an ad loads.
     */
    public ProgressBarWrapper _progress = null;
    public int _hint_index = 0;
    /**
     * Six wheel tiles, so a level can show at most six letters. _selectletterat and
     * _resetletterstyles index them by letter position.
     */
    public LabelWrapper[] _letter_labels = null;
    /**
     * Diameter of the letter circle: 45% of the screen width.
     */
    public int _wheel_size = 0;
    /**
     * Target words found in this level, stored as keys with null values; _showwords,
     * _revealhintletter and checkWord test membership.
     */
    public Map _found_words_map = null;
    /**
     * Indexes of the tiles picked in the current drag, mapped to their letters. A tile already in
     * it cannot be picked again until touch-up clears the map.
     */
    public Map _selected_letters = null;
    /**
     * Colour of the drag trail, set to gray by _initcolors.
     */
    public int _line_color = 0;
    /**
     * Stroke width of the trail, and also the diameter of the dot drawn under the finger.
     */
    public int _line_width = 0;
    /**
     * Centres of the picked tiles as _point objects in pick order; _drawpath joins them into the
     * trail.
     */
    public List _path_points = null;
    public int _path_index = 0;
    public boolean _path_active = false;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public TypefaceWrapper _wordsfont = null;
    public TypefaceWrapper _levelfont = null;
    public int _wordsfontsize = 0;
    /**
     * The colour arrays are indexed by _themeindex. _levelcolors holds eight entries and the other
     * four arrays hold four each, so _themeindex must stay below 4.
     */
    public int[] _lettercolors = null;
    public int[] _currentwordcolors = null;
    public int[] _solvedcellcolors = null;
    public int[] _levelcolors = null;
    public int[] _buttoncolors = null;
    /**
     * Index into every colour array; _class_globals sets it to 0.
     */
    public int _themeindex = 0;
    /**
     * Size of one word cell. _prepare_labels splits the words panel into three columns and four
     * rows, with 5 dip gaps.
     */
    public int _cellwidth = 0;
    public int _cellheight = 0;
    /**
     * Text size of the wheel letters, fitted to the tile.
     */
    public int _lettertextsize = 0;
    public CanvasWrapper.RectWrapper _rect_btn = null;
    public int _progressbar_max = 0;
    /**
     * When true at the end of newLevel, _runpendingaction clears it and redraws the slots.
     */
    public boolean _pendingaction = false;
    /**
     * Emptied at the start of every level by newLevel.
     */
    public List _solvedwords = null;
    public int _miss_sound = 0;
    public int _coins_sound = 0;
    public int _click_sound = 0;
    public int _hit_sound = 0;
    public AdViewWrapper.RewardedVideoAdWrapper _rewardad = null;
    public utils _utils = null;

    /**
     * Runs from innerInitialize through the "class_globals" event. It gives every field its first
     * value, creates the fixed arrays (twelve word slots and star labels, nine burst effects, six
     * letter labels) and reads the screen size for _wheel_size and _line_width. Nothing here
     * touches the stores or builds visible views; those come later.
     */
    public String _class_globals() throws Exception {
        _first_run = false;
        _banner_holder = new B4XViewWrapper();
        _key_store = new keyvaluestore();
        _levels_store = new keyvaluestore();
        _analytics = new FirebaseAnalyticsWrapper();
        _last_run = 0L;
        _started = false;
        _current_level = 0;
        _hard_level = 0;
        _stars_n = 0;
        _hint_n = 0;
        _game_paused = false;
        _hard_mode = false;
        _move_n = 0;
        _publisher_id = "YOUR_PUBLISHER_ID";
        _current_word = "";
        _game_grid = new _grid();
        _tilesize = 0;
        _star_bitmap = new CanvasWrapper.BitmapWrapper();
        _lock_click = false;
        _busy = false;
        _boldfont = new TypefaceWrapper();
        _buttonfont = new TypefaceWrapper();
        _currentfont = new TypefaceWrapper();
        _last_click = 0L;
        _bnr_id = "YOUR_BANNER_AD_UNIT_ID";
        _iad_id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        _rewd_id = "YOUR_REWARDED_AD_UNIT_ID";
        _scene_bitmap = new CanvasWrapper.BitmapWrapper();
        _intro_bitmap = new CanvasWrapper.BitmapWrapper();
        _background_bitmap = new CanvasWrapper.BitmapWrapper();
        _start_bitmap = new CanvasWrapper.BitmapWrapper();
        _hard_bitmap = new CanvasWrapper.BitmapWrapper();
        _awake_timer = new Timer();
        _soundpool = new SoundPoolWrapper();
        _bgm_on = false;
        _sfx_on = false;
        _found_sound = 0;
        _bonus_sound = 0;
        _popup_sound = 0;
        _repeat_sound = 0;
        _shuffle_sound = 0;
        _level_end_sound = 0;
        _select_sound = 0;
        _tren2_sound = 0;
        _ani_xy = 0;
        _anim_x = 0;
        _anim_y = 0;
        _anim_step = 0;
        _anim_count = 0;
        _ad_helper = new adshelper();
        _banner_ad = new AdViewWrapper();
        _interstitial_ad = new AdViewWrapper.InterstitialAdWrapper();
        _home_panel = new PanelWrapper();
        _play_panel = new PanelWrapper();
        _board_panel = new PanelWrapper();
        _highlight_panel = new PanelWrapper();
        _touchpad_panel = new PanelWrapper();
        _words_panel = new PanelWrapper();
        _protection_pnl = new PanelWrapper();
        _play_button = new LabelWrapper();
        _hard_button = new LabelWrapper();
        _pause_button = new LabelWrapper();
        _shuffle_button = new LabelWrapper();
        _hint_button = new LabelWrapper();
        _restart_button = new LabelWrapper();
        _solword_button = new LabelWrapper();
        _stars_button = new LabelWrapper();
        _level_label = new LabelWrapper();
        _currentword_label = new LabelWrapper();
        _title_label = new LabelWrapper();
        _star_label = new LabelWrapper();
        // Twelve matches the word slots and the twelve-word cap in newLevel; _prepare_labels and
        // _showwords index entries 0 to 11.
        _star_labels = new LabelWrapper[12];
        for (int i = 0; i < _star_labels.length; i++) {
            _star_labels[i] = new LabelWrapper();
        }
        _word_slots = new PanelWrapper[12];
        for (int i = 0; i < _word_slots.length; i++) {
            _word_slots[i] = new PanelWrapper();
        }
        _board_canvas = new CanvasWrapper();
        _overlay_canvas = new CanvasWrapper();
        _clip_rect = new CanvasWrapper.RectWrapper();
        _touch_rect = new CanvasWrapper.RectWrapper();
        _checked_word = "";
        _cursor_pos = new _pos();
        _blue_colors = new int[0];
        _green_gradient = new GradientAnimated();
        _orange_colors = new int[0];
        _green_colors = new int[0];
        _red_colors = new int[0];
        _black_colors = new int[0];
        _white_colors = new int[0];
        _anim_n = 0;
        _is_rated = false;
        _anim_done = false;
        _loading_video = false;
        _animation_list = new List();
        _home_shown = false;
        _found_n = 0;
        _backgroundeffects = new EffectSystem();
        _playeffects = new EffectSystem();
        _circleeffect = new ParticleEffect();
        _bursteffects = new ParticleEffect[9];
        for (int i = 0; i < _bursteffects.length; i++) {
            _bursteffects[i] = new ParticleEffect();
        }
        _confettieffect = new ParticleEffect();
        _fireworkeffect = new ParticleEffect();
        _smokeeffect = new ParticleEffect();
        _gloweffect = new ParticleEffect();
        _particleeffect = new ParticleEffect();
        _raineffect = new ParticleEffect();
        _confirmdialog = new popup();
        _addwordmap = new Map();
        _ring_words = new Map();
        _dictionary = new List();
        _bonus_ring = new circularprogressbar();
        _bookpanel = new PanelWrapper();
        _answerlabel = new LabelWrapper();
        _loading_steps = 0;
        _miss_n = 0;
        _found_words = 0;
        _correct_background = new ColorDrawable();
        _default_background = new ColorDrawable();
        _letter_background = new ColorDrawable();
        _selected_letter_background = new ColorDrawable();
        _grid_height_offset = 0;
        // -1 is the starting value; checkWord and resetVariables set it back to -1.
        _highlight_index = -1;
        _progress = new ProgressBarWrapper();
        _hint_index = 5;
        // Six tiles: newLevel's placement loop runs indexes 0 to 5 and hides every tile past the
        // letter count.
        _letter_labels = new LabelWrapper[6];
        for (int i = 0; i < _letter_labels.length; i++) {
            _letter_labels[i] = new LabelWrapper();
        }
        // The wheel scales with screen width: on a 1080 px wide screen, 45% gives 486 px.
        _wheel_size = Common.PerXToCurrent(45.0F, ba);
        _found_words_map = new Map();
        _selected_letters = new Map();
        _line_color = 0;
        // 10 dip in pixels: 30 px at a density of 3.
        _line_width = Common.DipToCurrent(10);
        _path_points = new List();
        _path_index = 0;
        _path_active = false;
        _root = new B4XViewWrapper();
        _wordsfont = new TypefaceWrapper();
        _levelfont = new TypefaceWrapper();
        _wordsfontsize = 0;
        _lettercolors = new int[0];
        _currentwordcolors = new int[0];
        _solvedcellcolors = new int[0];
        _levelcolors = new int[0];
        _buttoncolors = new int[0];
        _themeindex = 0;
        _cellwidth = 0;
        _cellheight = 0;
        _lettertextsize = 0;
        _rect_btn = new CanvasWrapper.RectWrapper();
        _progressbar_max = 0;
        _pendingaction = false;
        _solvedwords = new List();
        _miss_sound = 0;
        _coins_sound = 0;
        _click_sound = 0;
        _hit_sound = 0;
        _rewardad = new AdViewWrapper.RewardedVideoAdWrapper();
        return "";
    }

    /**
     * Loads every bitmap the page uses from the assets. Each requested size is capped, so large
     * screens never ask for more than the image's nominal size. B4XPage_Created calls it before
     * _prepare_panels and _prepare_buttons, which read these bitmaps and their sizes.
     */
    public String _loadimages() throws Exception {
        // The star is a 10%x square: 100 px on a 1000 px wide screen.
        _star_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "star.png", Common.PerXToCurrent(10.0F, ba),
                Common.PerXToCurrent(10.0F, ba), true);
        // one scene image per block of ten levels, scaled to the screen height with an 853x1280 aspect
        String sceneName = "scene" + BA.NumberToString(Common.Floor(_current_level / 10.0) + 1.0) + ".jpg";
        // Example: a 1000 px tall screen requests min(1000 * 853 / 1280, 853) = 666 by 1000. From
        // 1280 px tall both caps apply, giving 853 x 1280. With _current_level 23 the file is
        // scene3.jpg, since floor(2.3) + 1 = 3.
        _scene_bitmap = Common.LoadBitmapResize(File.getDirAssets(), sceneName,
                (int) Common.Min(Common.PerYToCurrent(100.0F, ba) * 853 / 1280.0, 853.0),
                (int) Common.Min(Common.PerYToCurrent(100.0F, ba), 1280), true);
        // Example: a 1080 x 2340 screen requests min(722, 1080) = 722 wide by min(2340, 1280) =
        // 1280 tall.
        _background_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "bkgrnd.jpg",
                (int) Common.Min(722, Common.PerXToCurrent(100.0F, ba)),
                (int) Common.Min(Common.PerYToCurrent(100.0F, ba), 1280), true);
        // buttons keep a 256x96 aspect
        // Width and height both reach their caps at 60%x = 256, so the 256:96 ratio holds. A 400
        // px wide screen gives 240 x 90. A 1080 px wide screen gives 256 x 96.
        _start_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "start_btn.png",
                (int) Common.Min(Common.PerXToCurrent(60.0F, ba), 256),
                (int) Common.Min(Common.PerXToCurrent(60.0F, ba) * 96 / 256.0, 96.0), true);
        // Same sizing as the start button, so the two home buttons match in size.
        _hard_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "hard_btn.png",
                (int) Common.Min(Common.PerXToCurrent(60.0F, ba), 256),
                (int) Common.Min(Common.PerXToCurrent(60.0F, ba) * 96 / 256.0, 96.0), true);
        // A square of 100%x capped at 720, so the logo bitmap never exceeds 720 x 720.
        _intro_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "intro.png",
                (int) Common.Min(Common.PerXToCurrent(100.0F, ba), 720),
                (int) Common.Min(Common.PerXToCurrent(100.0F, ba), 720), true);
        return "";
    }

    /**
     * Builds a string of count copies of the character with code 9672. A count of 0 or less skips
     * the loop and returns an empty string.
     */
    public String _repeatsymbol(int count) throws Exception {
        StringBuilderWrapper builder = new StringBuilderWrapper();
        builder.Initialize();
        int last = count - 1;
        for (int i = 0; i <= last; i++) {
            builder.Append(BA.ObjectToString(Common.Chr(9672)));
        }
        return builder.ToString();
    }

    /**
     * Used by _drawpath on every move, at touch-up and at each new level. _board_canvas must
     * already be bound to _board_panel by _prepare_panels.
     */
    public String _clearboard() throws Exception {
        // clear, then draw the translucent board circle
        _board_canvas.DrawColor(Colors.Transparent);
        // The disc fills the square board: its centre is at half the width and half the height,
        // and its radius is half the width.
        _board_canvas.DrawCircle((float) (_board_panel.getWidth() / 2.0), (float) (_board_panel.getHeight() / 2.0),
                (float) (_board_panel.getWidth() / 2.0), Colors.ARGB(150, 255, 255, 255), true, 0.0F);
        // Invalidate makes the panel redraw with what the canvas now holds.
        _board_panel.Invalidate();
        return "";
    }

    /**
     * Repaints the whole trail on each move instead of adding one segment, because the line to the
     * finger changes every time. The order is: clear, dot at the finger, line from the last tile
     * to the finger, then the fixed segments from newest to oldest.
     */
    public String _drawpath(float x, float y) throws Exception {
        // Before any tile is picked the trail stays empty, so a drag that starts between tiles
        // draws nothing until it hits one.
        if (_path_points.getSize() == 0) {
            return "";
        }
        _clearboard();
        _board_canvas.DrawCircle(x, y, (float) (_line_width / 2.0), _line_color, true, 0.0F);
        // line from the last selected point to the current touch position
        _point lastPoint = (_point) _path_points.Get(_path_points.getSize() - 1);
        _board_canvas.DrawLine(lastPoint.x, lastPoint.y, x, y, _line_color, _line_width);
        // lines between the selected points
        for (int i = _path_points.getSize() - 1; i >= 1; i--) {
            // With three points the loop runs for i = 2 and 1, drawing point 1 to point 2 and
            // point 0 to point 1. With one point it draws no fixed segment.
            _point current = (_point) _path_points.Get(i);
            _point previous = (_point) _path_points.Get(i - 1);
            _board_canvas.DrawLine(previous.x, previous.y, current.x, current.y, _line_color, _line_width);
        }
        _board_panel.Invalidate();
        return "";
    }

    /**
     * Starts the exit-activity coroutine, which returns at its first WaitFor before the answer is
     * known.
     */
    public void _exit_activity() throws Exception {
        new ResumableSub_exit_activity(this).resume(ba, null);
    }

    public void _exit_level() throws Exception {
        new ResumableSub_exit_level(this).resume(ba, null);
    }

    public void _finishlevel() throws Exception {
        new ResumableSub_finishLevel(this).resume(ba, null);
    }

    /**
     * Builds the level label, the twelve word slots with their cells and star labels, the
     * current-word and answer labels, the flying star and the six wheel tiles. It reads
     * _play_panel, _words_panel and _board_panel from _prepare_panels, the colour arrays from
     * _initcolors and _star_bitmap from _loadimages, so B4XPage_Created runs it after those three.
     */
    public String _prepare_labels() throws Exception {
        _level_label.Initialize(this.ba, "");
        _level_label.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        _play_panel.AddView(_level_label.getObject(), Common.PerXToCurrent(2.0F, this.ba), Common.DipToCurrent(2),
                Common.PerXToCurrent(60.0F, this.ba), Common.PerYToCurrent(4.0F, this.ba));
        // A sample text sets the font size through _sizelabeltext; newLevel later replaces it with
        // the real level number.
        _level_label.setText(BA.ObjectToCharSequence("\u0645\u0631\u062d\u0644\u0629-999"));
        _level_label.setTypeface(_levelfont.getObject());
        _level_label.setTextColor(_levelcolors[_themeindex]);
        // Fits the text in 60% of the label height and 80% of its width.
        utils._sizelabeltext(this.ba, _level_label, (int) (_level_label.getHeight() * 0.6),
                (int) (_level_label.getWidth() * 0.8));
        ConcreteViewWrapper levelView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _level_label.getObject());
        utils._setshadow(this.ba, levelView, Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
                Colors.DarkGray);
        // three columns and four rows of word cells with 5dip gaps
        // Three columns leave four 5dip gaps across, and four rows leave five gaps down; at a
        // density of 1 a 1000-pixel-wide panel gives (1000 - 20) / 3 = 326 per cell.
        _cellwidth = (int) ((_words_panel.getWidth() - Common.DipToCurrent(5) * 4) / 3.0);
        // Four rows leave five gaps down: a 600 px tall panel at density 1 gives (600 - 25) / 4 =
        // 143 per cell.
        _cellheight = (int) ((_words_panel.getHeight() - Common.DipToCurrent(5) * 5) / 4.0);
        // Starting size for the word letters; _initialize_fontsize recomputes it per level and
        // _setupwordlabels shrinks it when a word is too wide.
        _wordsfontsize = utils._fittextsize(this.ba, "ABCXYZ", _wordsfont, _cellheight, _cellwidth);
        // Rounded 5 dip corners. The same drawable object goes to every revealed cell.
        _correct_background.Initialize(_solvedcellcolors[_themeindex], Common.DipToCurrent(5));
        // translucent white with a gray border
        _default_background.Initialize2(Colors.ARGB(150, 255, 255, 255), Common.DipToCurrent(5),
                Common.DipToCurrent(2), Colors.Gray);
        // Twelve word slots; _word_slots and _star_labels must each hold at least twelve
        // wrappers, and _showwords assumes the same count.
        for (int word = 0; word <= 11; word++) {
            // Each slot starts at 0,0 with the cell size; _setupwordlabels places it once a level
            // loads.
            _word_slots[word].Initialize(this.ba, "");
            _words_panel.AddView(_word_slots[word].getObject(), 0, 0, _cellwidth, _cellheight);
            List cells = new List();
            cells.Initialize();
            // six letter cells and one cover label
            for (int cell = 0; cell <= 6; cell++) {
                LabelWrapper cellLabel = new LabelWrapper();
                cellLabel.Initialize(this.ba, "");
                // Cells start as 5 dip squares; _showwords gives them their real size and
                // position.
                _word_slots[word].AddView(cellLabel.getObject(), 0, 0, Common.DipToCurrent(5), Common.DipToCurrent(5));
                cellLabel.setGravity(Gravity.CENTER);
                cellLabel.setTypeface(_wordsfont.getObject());
                cellLabel.setTextColor(_lettercolors[_themeindex]);
                cellLabel.setTextSize(_wordsfontsize);
                cells.Add(cellLabel.getObject());
            }
            // The tag is the only link from a slot to its cells. checkWord, finishLevel,
            // hideWordLabel, _showwords and _revealhintletter all read the list back from it and
            // cast entries to labels by index.
            _word_slots[word].setTag(cells.getObject());
            _star_labels[word].Initialize(this.ba, "");
            // Stars sit hidden on the play panel at 10 x 10 until hideWordLabel moves them.
            _play_panel.AddView(_star_labels[word].getObject(), 0, 0, 10, 10);
            _star_labels[word].setVisible(false);
            _star_labels[word].SetBackgroundImageNew(_star_bitmap.getObject());
        }
        _currentword_label.Initialize(this.ba, "");
        _currentword_label.setGravity(Gravity.CENTER);
        _currentword_label.setTypeface(_currentfont.getObject());
        _currentword_label.setTextColor(_currentwordcolors[_themeindex]);
        _currentword_label.setText(BA.ObjectToCharSequence("\u0623\u062c \u064a"));
        // Half the screen wide and centred, placed one label height plus 10 dip above the board.
        _play_panel.AddView(_currentword_label.getObject(), Common.PerXToCurrent(25.0F, this.ba),
                _board_panel.getTop() - Common.PerYToCurrent(6.0F, this.ba) - Common.DipToCurrent(10),
                Common.PerXToCurrent(50.0F, this.ba), Common.PerYToCurrent(6.0F, this.ba));
        utils._sizelabeltext(this.ba, _currentword_label, (int) (_currentword_label.getHeight() * 0.9),
                _currentword_label.getWidth());
        // The sample text was only for sizing, so the label starts empty.
        _currentword_label.setText(BA.ObjectToCharSequence(""));
        utils._adjustlabel(this.ba, _currentword_label);
        _star_label.Initialize(this.ba, "");
        _star_label.setVisible(false);
        // Added to _root rather than the play panel, as a square of one cell height;
        // checkDictionary flies it from the book panel to the stars button.
        _root.AddView(_star_label.getObject(), 0, 0, _cellheight, _cellheight);
        _star_label.SetBackgroundImageNew(_star_bitmap.getObject());
        _answerlabel.Initialize(this.ba, "");
        _answerlabel.setGravity(Gravity.CENTER);
        _answerlabel.setTextColor(Colors.White);
        _answerlabel.setTypeface(_currentword_label.getTypeface());
        _answerlabel.setTextSize(_currentword_label.getTextSize());
        _answerlabel.setVisible(false);
        // Width 50 is provisional; checkDictionary resizes the label to the measured word each
        // time.
        _play_panel.AddView(_answerlabel.getObject(), 0, _currentword_label.getTop(), 50,
                _currentword_label.getHeight());
        // Tile background with a corner radius equal to the tile side.
        _letter_background.Initialize(Colors.DarkGray, _tilesize);
        // Selected tile: gray with a 1 dip white border, the same corner radius as the plain tile.
        _selected_letter_background.Initialize2(Colors.Gray, _tilesize, Common.DipToCurrent(1), Colors.White);
        // One sample glyph sets a single text size that fits a _tilesize square, shared by every
        // letter label.
        _lettertextsize = utils._fittextsize(this.ba, "\u062c", _currentfont, _tilesize, _tilesize);
        // The loop runs over every tile, so all six get the same text size, colour and font.
        int last = _letter_labels.length - 1;
        for (int i = 0; i <= last; i++) {
            _letter_labels[i].Initialize(this.ba, "");
            _letter_labels[i].setVisible(false);
            _letter_labels[i].setTextSize(_lettertextsize);
            _letter_labels[i].setTextColor(Colors.Black);
            _letter_labels[i].setGravity(Gravity.CENTER);
            _letter_labels[i].setTypeface(_currentfont.getObject());
            // Tiles start hidden at 0,0 with the side _tilesize had at page creation; newLevel
            // places and resizes them.
            _board_panel.AddView(_letter_labels[i].getObject(), 0, 0, _tilesize, _tilesize);
        }
        return "";
    }

    /**
     * Builds the view tree: the home panel with its logo, the play panel with the scene
     * background, the protection overlay, the spinner on _root, the square board and the words
     * panel. Both main panels start hidden; B4XPage_Created fades the home panel in, and the play
     * and hard-levels clicks swap to the play panel.
     */
    public String _prepare_panels() throws Exception {
        _home_panel.Initialize(ba, "");
        _root.AddView(_home_panel.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(100.0F, ba));
        BitmapDrawable homeBackground = _home_panel.SetBackgroundImageNew(_background_bitmap.getObject());
        homeBackground.setGravity(Gravity.FILL);
        LabelWrapper logo = new LabelWrapper();
        logo.Initialize(ba, "");
        _home_panel.AddView(logo.getObject(), 0, -Common.DipToCurrent(5), Common.PerXToCurrent(100.0F, ba),
                Common.PerXToCurrent(100.0F, ba));
        // keep the logo within the upper half on wide screens
        if (Common.PerXToCurrent(100.0F, ba) > Common.PerYToCurrent(50.0F, ba)) {
            // Example: on a 1080 x 1920 screen, 1080 > 960, so the logo becomes a 960 px square
            // with left 540 - 480 = 60. On a 1080 x 2400 screen the full-width logo stays.
            logo.SetLayout(Common.PerXToCurrent(50.0F, ba) - Common.PerYToCurrent(25.0F, ba),
                    -Common.DipToCurrent(5), Common.PerYToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba));
        }
        BitmapDrawable logoBackground = logo.SetBackgroundImageNew(_intro_bitmap.getObject());
        logoBackground.setGravity(Gravity.FILL);
        _home_panel.setVisible(false);
        _play_panel.Initialize(ba, "");
        _root.AddView(_play_panel.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(100.0F, ba));
        _play_panel.setVisible(false);
        // Needs _scene_bitmap from _loadimages and the play panel just initialized.
        _setplaybackground();
        _protection_pnl.Initialize(ba, "");
        _play_panel.AddView(_protection_pnl.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(100.0F, ba));
        _protection_pnl.setVisible(false);
        // The overlay dims the play panel while an ad loads or plays.
        _protection_pnl.setColor(Colors.ARGB(150, 20, 20, 20));
        Reflection protectionReflection = new Reflection();
        protectionReflection.Target = _protection_pnl.getObject();
        // Touches on the overlay go to _protection_touch, which consumes them.
        protectionReflection.SetOnTouchListener(ba, "protection_Touch");
        _progress.Initialize(ba, "");
        // Indeterminate: the spinner only says something is loading, with no progress amount.
        _progress.setIndeterminate(true);
        _progress.setVisible(false);
        // Placed on _root so it shows above both main panels, as a 20%x square at 40%x, 60%y.
        _root.AddView(_progress.getObject(), Common.PerXToCurrent(40.0F, ba),
                Common.PerYToCurrent(60.0F, ba), Common.PerXToCurrent(20.0F, ba), Common.PerXToCurrent(20.0F, ba));
        _board_panel.Initialize(ba, "");
        // The side adds one _tilesize to _wheel_size; halving it centres the board horizontally,
        // and its bottom edge sits at 83% of the height.
        int boardSide = _wheel_size + _tilesize;
        // Example on a 1000 px wide screen: 450 + 120 = 570 px side, left 500 - 285 = 215, bottom
        // edge at 83%y.
        _play_panel.AddView(_board_panel.getObject(), (int) (Common.PerXToCurrent(50.0F, ba) - boardSide / 2.0),
                Common.PerYToCurrent(83.0F, ba) - boardSide, boardSide, boardSide);
        _words_panel.Initialize(ba, "");
        // Fills the gap from 5%y down to 12%y above the board, and stays hidden until newLevel
        // fades it in.
        _play_panel.AddView(_words_panel.getObject(), 0, Common.PerYToCurrent(5.0F, ba),
                Common.PerXToCurrent(100.0F, ba), _board_panel.getTop() - Common.PerYToCurrent(12.0F, ba));
        _words_panel.setVisible(false);
        Reflection boardReflection = new Reflection();
        boardReflection.Target = _board_panel.getObject();
        // Board touches go to _touchpad_touch with coordinates relative to the board panel, which
        // is what _selectletterat and _drawpath expect.
        boardReflection.SetOnTouchListener(ba, "touchpad_Touch");
        // The canvas draws onto the board panel and must exist before _clearboard runs.
        _board_canvas.Initialize(_board_panel.getObject());
        // The first clear draws the empty disc so the board is visible before any level loads.
        _clearboard();
        return "";
    }

    /**
     * Sizes and fills every slot from the current _game_grid.words and _wordsfontsize, showing
     * letters only for words in _found_words_map. Slots past the word count are hidden.
     * _setupwordlabels calls it repeatedly while shrinking the font, then positions the slots.
     */
    public String _showwords() throws Exception {
        int[] measured = utils._measuretext(ba, "\u0648\u0623\u062c", _wordsfont, _wordsfontsize);
        // The cell side is the larger of the sample's width and height, so each cell is square.
        int cellSide = (int) Common.Max(measured[0], measured[1]);
        for (int word = 0; word <= 11; word++) {
            // A level with fewer than twelve words leaves the remaining slots hidden.
            if (word < _game_grid.words.getSize()) {
                String text = BA.ObjectToString(_game_grid.words.Get(word));
                boolean found = _found_words_map.ContainsKey(text);
                // Example: a 4-letter word with cellSide 40 and 4 dip = 4 px is 4 * 40 + 5 * 4 =
                // 180 px wide.
                _word_slots[word].setWidth(text.length() * cellSide + (text.length() + 1) * Common.DipToCurrent(4));
                _word_slots[word].setHeight(cellSide);
                List cells = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _word_slots[word].getTag());
                // the seventh label covers the whole word
                LabelWrapper cover = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) cells.Get(6));
                // The cover label is sized and styled here but kept hidden.
                cover.setVisible(false);
                cover.setWidth(_word_slots[word].getWidth());
                cover.setHeight(_word_slots[word].getHeight());
                // Two points smaller than the letter font.
                cover.setTextSize(_wordsfontsize - 2);
                utils._adjustlabel(ba, cover);
                ColorDrawable coverBackground = new ColorDrawable();
                coverBackground.Initialize(-1250292, Common.DipToCurrent(4));
                cover.setBackground(coverBackground.getObject());
                // Cells past the word length are hidden, so a 3-letter word shows only cells 0 to
                // 2.
                for (int cell = 5; cell >= 0; cell--) {
                    LabelWrapper cellLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                            (TextView) cells.Get(cell));
                    if (cell < text.length()) {
                        // letters are placed right to left
                        if (found) {
                            // Cell c shows character length - 1 - c. For "abcd", cell 3
                            // (rightmost) shows 'a' and cell 0 shows 'd', so the word reads right
                            // to left.
                            cellLabel.setText(BA.ObjectToCharSequence(Character.valueOf(text.charAt(Common.Abs(cell
                                    - text.length() + 1)))));
                        } else {
                            cellLabel.setText(BA.ObjectToCharSequence(""));
                        }
                        cellLabel.setTextSize((float) (_wordsfontsize * 0.8));
                        cellLabel.setTextColor(_lettercolors[_themeindex]);
                        cellLabel.setWidth(cellSide);
                        // Cell c starts at (4 + cellSide) * c + 4. With cellSide 40, cells 0 to 3
                        // sit at 4, 48, 92 and 136.
                        cellLabel.setLeft((Common.DipToCurrent(4) + cellSide) * cell + Common.DipToCurrent(4));
                        cellLabel.setHeight(cellSide);
                        if (found) {
                            cellLabel.setBackground(_correct_background.getObject());
                        } else {
                            cellLabel.setBackground(_default_background.getObject());
                        }
                        cellLabel.setVisible(true);
                    } else {
                        cellLabel.setVisible(false);
                    }
                }
                _word_slots[word].setVisible(true);
            } else {
                _word_slots[word].setVisible(false);
            }
        }
        return "";
    }

    public void _pulseview(ConcreteViewWrapper view) throws Exception {
        new ResumableSub_PulseView(this, view).resume(ba, null);
    }

    /**
     * Each call lowers the font by one point and re-measures every slot; _setupwordlabels calls it
     * until every slot fits its cell.
     */
    public String _shrinkandredraw() throws Exception {
        _wordsfontsize--;
        _showwords();
        return "";
    }

    /**
     * Runs synchronously up to its first Sleep, so _game_grid is already replaced when newLevel
     * continues; only the scene fade may finish later.
     */
    public void _resetvariables() throws Exception {
        new ResumableSub_resetVariables(this).resume(ba, null);
    }

/**
 * Restores the current mode's saved progress from _key_store and starts the level, resuming the
 * saved grid when a usable one exists. The play and hard-levels clicks call it after setting
 * _hard_mode.
 */
public String  _loadstate() throws Exception{
// A level is in play from here until _clearlevel: the background save and the rewards need it.
_started = true;
// Every container is reset first, so a key missing from the store leaves it empty rather than
// holding the previous level's data. _found_words is not reset here.
_game_grid.Initialize();
_game_grid.letters.Initialize();
_game_grid.words.Initialize();
_ring_words.Initialize();
_addwordmap.Initialize();
_found_words_map.Initialize();
if (_hard_mode) { 
if (_key_store._containskey("addwm_h")) { 
_ring_words = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_key_store._get("addwm_h")));
 };
if (_key_store._containskey("addw_h")) { 
_addwordmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_key_store._get("addw_h")));
 };
if (_key_store._containskey("wordsfound_h")) { 
_found_words = (int) (BA.ObjectToNumber(_key_store._get("wordsfound_h")));
 };
if (_key_store._containskey("wordsfoundmap_h")) { 
_found_words_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_key_store._get("wordsfoundmap_h")));
 };
 }else {
if (_key_store._containskey("addwm")) { 
// Both modes load into _ring_words, so this field holds whichever mode's data is active.
_ring_words = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_key_store._get("addwm")));
 };
if (_key_store._containskey("addw")) { 
_addwordmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_key_store._get("addw")));
 };
if (_key_store._containskey("wordsfound")) { 
_found_words = (int) (BA.ObjectToNumber(_key_store._get("wordsfound")));
 };
if (_key_store._containskey("wordsfoundmap")) { 
_found_words_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_key_store._get("wordsfoundmap")));
 };
 };
// Each saved bonus word counts 20: three saved words show 60, and five fill the ring.
_bonus_ring._setprogress(_ring_words.getSize()*20);
// resume only when there is saved progress and a saved grid
if (_found_words!=0 && !Common.Not(_key_store._containskey("grid") || _key_store._containskey("gridh"))) { 
if (_hard_mode) { 
_game_grid = (_grid)(_key_store._get("gridh"));
 }else {
_game_grid = (_grid)(_key_store._get("grid"));
 };
if (_game_grid!= null && _game_grid.letters.getSize()!=0 && _game_grid.words.getSize()!=0) { 
// A resume keeps the stored grid, found words and bonus maps; newLevel skips resetVariables when
// given true.
_newlevel(true);
return "";
 };
// A saved count without a usable grid starts a fresh level, and resetVariables then zeroes
// _found_words.
_newlevel(false);
return "";
 };
// No saved progress: a fresh level from _levels_store.
_newlevel(false);
return "";
}
/**
 * Shows an error toast, drops the loading overlay and clears _loading_video; _errorcode is not
 * read.
 */
public String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648\u060c \u062d\u0627\u0648\u0644 \u0645\u062c\u062f\u062f\u0627\u064b"),true);
if (_progress.IsInitialized()) { 
_progress.setVisible(false);
 };
if (_protection_pnl.IsInitialized()) { 
_protection_pnl.setVisible(false);
 };
_loading_video = false;
return "";
}
/**
 * The ad is shown as soon as it arrives, after the overlay and spinner are removed.
 */
public String  _rewardad_receivead() throws Exception{
if (_progress.IsInitialized()) { 
_progress.setVisible(false);
 };
if (_protection_pnl.IsInitialized()) { 
_protection_pnl.setVisible(false);
 };
_loading_video = false;
_showrewardad();
return "";
}
/**
 * The 15-star reward counts only while a level is in play (_started); otherwise it is dropped. The
 * new balance is written straight away.
 */
public String  _rewardad_rewarded(Object _rewarditem) throws Exception{
if (_started) { 
_stars_n = _stars_n+15;
_stars_button.setText(BA.ObjectToCharSequence(Integer.valueOf(_stars_n)));
_pulseview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_stars_button.getObject())));
_playsound(_coins_sound);
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0645 \u0625\u0636\u0627\u0641\u0629 15 \u0639\u0645\u0644\u0629 \u0625\u0641\u062a\u0631\u0627\u0636\u064a\u0629"),true);
_key_store._put("starcount",_stars_n);
// Logs "Rewrd" with a null parameter map.
utils._log_event(ba,"Rewrd",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(Common.Null)));
 };
return "";
}
/**
 * Writes the grid, both bonus maps, the found count and the found map under the current mode's
 * keys. The hard keys end in _h, except the grid, which uses "gridh". _loadstate and
 * _restoreboardstate read the same keys back.
 */
public String  _savestate() throws Exception{
// With no grid there is nothing to save.
if (_game_grid== null) { 
return "";
 };
if (_hard_mode) { 
_key_store._put("gridh",_game_grid);
_key_store._put("addwm_h",_ring_words.getObject());
_key_store._put("addw_h",_addwordmap.getObject());
_key_store._put("wordsfound_h",_found_words);
_key_store._put("wordsfoundmap_h",_found_words_map.getObject());
 }else {
_key_store._put("grid",_game_grid);
_key_store._put("addwm",_ring_words.getObject());
_key_store._put("addw",_addwordmap.getObject());
_key_store._put("wordsfound",_found_words);
_key_store._put("wordsfoundmap",_found_words_map.getObject());
 };
return "";
}
/**
 * Hit-tests (x, y), in board coordinates, against each tile's bounds, edges included; the first
 * tile hit is picked once. Example: a tile at left 100 with width 60 catches x from 100 to 160.
 */
public String  _selectletterat(int _x,int _y) throws Exception{
int _i = 0;
_point _p = null;
{
final int step2 = 1;
// The loop runs over the letter count but reads _letter_labels, so _letter_labels needs at least as many entries
// as grid.letters. An empty letter list gives a limit of -1 and no iterations.
final int limit2 = (int) (_game_grid.letters.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2);_i = ((int)(0 + _i + step2))  ) {
if (((_x >= _letter_labels[_i].getLeft()) && (_x <= _letter_labels[_i].getLeft()+_letter_labels[_i].getWidth()))) {
if (((_y >= _letter_labels[_i].getTop()) && (_y <= _letter_labels[_i].getTop()+_letter_labels[_i].getHeight()))) {
// Passing over a tile already picked changes nothing, so a drag back over a letter does not repeat
// it.
if (_selected_letters.ContainsKey((Object)(_i))) { 
if (true) return "";}
_selected_letters.Put((Object)(_i),(Object)(_letter_labels[_i].getText()));
_letter_labels[_i].setBackground(_selected_letter_background.getObject());
_letter_labels[_i].setTextColor(Colors.White);
// Letters are appended in pick order, which is the order the word is compared in.
_current_word = _current_word+_letter_labels[_i].getText();
_currentword_label.setText(BA.ObjectToCharSequence(_current_word));
// remember the centre of the selected letter
_p = new _point();
// Example: left 100 and width 60 give a centre x of 130; the trail segments meet at this point.
_p.x = (int) (_letter_labels[_i].getLeft()+_letter_labels[_i].getWidth()/(double)2);
_p.y = (int) (_letter_labels[_i].getTop()+_letter_labels[_i].getHeight()/(double)2);
_path_points.Add((Object)(_p));
_playsound(_select_sound);
if (true) return "";
 };
 };
 }
};
return "";
}
/**
 * Fills the theme colour tables. _hex_to_color receives strings both with and without a leading #.
 * Only _line_color is set directly.
 */
public String  _initcolors() throws Exception{
_levelcolors = new int[]{utils._hex_to_color(ba,"#006beb"),utils._hex_to_color(ba,"#006beb"),utils._hex_to_color(ba,"#120078"),utils._hex_to_color(ba,"#9d0191"),utils._hex_to_color(ba,"#062ac8"),utils._hex_to_color(ba,"#1e96fc"),utils._hex_to_color(ba,"#8ecae6"),utils._hex_to_color(ba,"#219ebc")};
_currentwordcolors = new int[]{Colors.White,utils._hex_to_color(ba,"fd3a69"),utils._hex_to_color(ba,"a2d6f9"),utils._hex_to_color(ba,"f8f9f4")};
_buttoncolors = new int[]{Colors.White,utils._hex_to_color(ba,"f8f9f4"),utils._hex_to_color(ba,"0f0f0f"),utils._hex_to_color(ba,"023047")};
_solvedcellcolors = new int[]{(int) (-1509949360),utils._hex_to_color(ba,"fecd1a"),utils._hex_to_color(ba,"ffc600"),utils._hex_to_color(ba,"fb8500")};
_lettercolors = new int[]{utils._hex_to_color(ba,"f8f9f4"),utils._hex_to_color(ba,"f8f9f4"),utils._hex_to_color(ba,"f8f9f4"),utils._hex_to_color(ba,"0f0f0f")};
_line_color = Colors.Gray;
return "";
}
/**
 * Rounds _tilesize up to an even number, then sizes _rect_btn and fits the words panel between the
 * title label and the current-word label.
 */
public String  _layoutpanels() throws Exception{
// make sure the tile size is an even number
if (_tilesize%2!=0) { 
// Example: 129 becomes 130, while 130 stays.
_tilesize = (int) (_tilesize+1);};
// One tile wide and 1.2 tiles tall: 130 x 156 for a 130 px tile.
_rect_btn.Initialize((int) (0),(int) (0),_tilesize,(int) (_tilesize*1.2));
// A quarter tile: 32 for a 130 px tile.
_progressbar_max = (int) (_tilesize*0.25);
_words_panel.setWidth(Common.PerXToCurrent((float) (100),ba));
_words_panel.setTop((int) (_title_label.getTop()+_title_label.getHeight()+Common.DipToCurrent((int) (1))));
_words_panel.setLeft((int) (0));
// The words panel ends where the current-word label starts.
_words_panel.setHeight((int) (_currentword_label.getTop()-_words_panel.getTop()));
_title_label.setVisible(true);
return "";
}
public void  _setnotifications() throws Exception{
new ResumableSub_SetNotifications(this).resume(ba, null);
}
/**
 * Stretches _scene_bitmap over the play panel with FILL gravity; the play panel must already be
 * initialized.
 */
public String  _setplaybackground() throws Exception{
BitmapDrawable _bmpd = null;
_bmpd = _play_panel.SetBackgroundImageNew(_scene_bitmap.getObject());
_bmpd.setGravity(Gravity.FILL);
return "";
}
public void  _shakeview(ConcreteViewWrapper _view) throws Exception{
new ResumableSub_ShakeView(this,_view).resume(ba, null);
}


    
    
    
    
    


// shows the dialog on odd move counts once the player is past level 3, at most once
public String  _maybeshowconfirmdialog() throws Exception{
// Example: with _current_level 4, the prompt first shows on the third submitted word, since 3 > 2
// and 3 is odd. The level test here needs more than 3, stricter than newLevel's own test of more
// than 2.
if (_move_n > 2 && _move_n % 2 == 1 && Common.Not(_is_rated) && Common.Not(_game_paused) && _current_level > 3) { 
_confirmdialog._show_rate();
_is_rated = true;
 };
return "";
}
/**
 * Shows an ad through _ad_helper only when it reports ready.
 */
public String  _showad() throws Exception{
if (_ad_helper._isready()) { 
_ad_helper._show();
 };
return "";
}
public void  _shuffle_click() throws Exception{
ResumableSub_shuffle_Click rsub = new ResumableSub_shuffle_Click(this);
rsub.resume(ba, null);
}
public void  _shuffle_letters() throws Exception{
ResumableSub_shuffle_Letters rsub = new ResumableSub_shuffle_Letters(this);
rsub.resume(ba, null);
}
public void  _solword_click() throws Exception{
ResumableSub_solword_click rsub = new ResumableSub_solword_click(this);
rsub.resume(ba, null);
}
/**
 * Handles the drag over the board and always returns true, so every touch is consumed, including
 * those dropped while _busy.
 */
public boolean  _touchpad_touch(Object _viewtag,int _action,float _x,float _y, Object _motionevent) throws Exception{
if (_busy) { return true; };
// Touch-down starts a drag: _lock_click blocks the buttons until touch-up, and the firework fires
// at the touch point, moved into play-panel coordinates by adding the board's offset.
if (_action == MotionEvent.ACTION_DOWN) { 
_lock_click = true;
_currentword_label.setVisible(false);
_selectletterat((int) _x,(int) _y);
if (!_currentword_label.getVisible()) { 
_currentword_label.setVisible(true);};
_fireworkeffect.setPosition(_x+_board_panel.getLeft(),_y+_board_panel.getTop());
_fireworkeffect.reset2(false);
 }else if(_action == MotionEvent.ACTION_MOVE) { 
// A move picks any tile it has just crossed before drawing, so the trail already ends at that
// tile's centre.
_selectletterat((int) _x,(int) _y);
_drawpath(_x,_y);
if (!_currentword_label.getVisible()) { 
_currentword_label.setVisible(true);};
 }else if(_action == MotionEvent.ACTION_UP) { 
// The word is checked before the letter styles, the trail and the selection are cleared.
_checkword();
// Only tiles up to the letter count are restyled; the rest are already hidden.
_resetletterstyles();
_clearboard();
// The selection and trail are emptied after _checkword has copied the word, so the next drag
// starts clean.
_selected_letters.Initialize();
_path_points.Initialize();
_lock_click = false;
 };
return true;
}
/**
 * Returns each tile to its unpicked look: no background, black text and the level's letter size.
 */
public String  _resetletterstyles() throws Exception{
// With an empty letter list the limit is -1 and nothing runs; _letter_labels must hold at least as
// many labels as there are letters.
final int limit = _game_grid.letters.getSize()-1;
for (int _i = 0;_i <= limit ;_i++ ) {
_letter_labels[_i].setBackground((Drawable)(Common.Null));
_letter_labels[_i].setTextColor(Colors.Black);
_letter_labels[_i].setTextSize((float) (_lettertextsize));
 }
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Stores the sender, then reports every sub name as not found.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
public void  _b4xpage_permissionresult(String _permission, boolean _result) throws Exception{
}
public void  _complete(boolean _result) throws Exception{
}
public void  _iad_adclosed() throws Exception{
}
public String  _iad_failedtoreceivead(String _adname) throws Exception{
return "";
}
public void  _mobileads_ready() throws Exception{
}
/**
 * Returning true consumes every touch on the overlay, so nothing beneath reacts while an ad loads.
 */
public boolean  _protection_touch(Object _viewtag, int _action, float _x, float _y, Object _motionevent) throws Exception{
return true;
}
    /**
     * Row and column are 1-based. Example: row 2, column 3 on a 4-wide board gives (2 - 1) * 4 +
     * (3 - 1) = 6.
     */
    public int _cellindex(int _row,int _col,int _boardsize) throws Exception{
return (_row-1)*_boardsize+(_col-1);
}
public String  _refreshui() throws Exception{
return "";
}
public _grid  _parsegrid(String _data) throws Exception{
return null;
}
public String  _cleanup() throws Exception{
return "";
}
public String  _prepare() throws Exception{
return "";
}
/**
 * Skip-button coroutine. As in every ResumableSub here, resume loops on state; a Sleep records the
 * state to continue from and returns, and the runtime calls resume again later, while state -1
 * ends the run. This one passes the debounce, _lock_click and _busy checks, pulses the button and
 * moves one normal level on.
 */
public static class ResumableSub_solword_click extends BA.ResumableSub {
public ResumableSub_solword_click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// ignore clicks that come less than 500 ms after the previous one
this.state = 6;
// Example: a click at 1300 after one accepted at 1000 comes 300 ms later, under 500, so it ends
// here without updating _last_click.
if (DateTime.getNow()-parent._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
if (parent._lock_click) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
break;

case 13:
this.state = 18;
if (parent._busy) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
return;

case 18:
this.state = -1;
// Stored only after every check passes, so a rejected click does not extend the window.
parent._last_click = DateTime.getNow();
utils._pulse_view(ba,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(parent._solword_button.getObject())),Common.PerXToCurrent(4.0F,ba));
// The 100 ms pause lets the pulse show before the level changes.
Common.Sleep(ba,this,100);
this.state = 19;
return;

case 19:
this.state = -1;
// Nothing here charges stars or writes the new level to the store.
parent._current_level++;
parent._newlevel(false);
break;

            }
        }
    }
}
/**
 * Reshuffles the level's letters and lays the tiles out again on the circle, fading each in 50 ms
 * after the previous one. _busy stays true from the first state until the loop ends.
 */
public static class ResumableSub_shuffle_Letters extends BA.ResumableSub {
public ResumableSub_shuffle_Letters(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int _lcount = 0;
int _startangle = 0;
int _i = 0;
String _ltr = "";
int _x = 0;
int _y = 0;
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// _busy stays true until the last letter is placed, blocking touches and both buttons for the whole
// animation.
parent._busy = true;
// The letter count fixes both the loop bound and the angle step of 360 / _lcount degrees: five
// letters sit 72 degrees apart.
_lcount = parent._game_grid.letters.getSize();
_startangle = 90;
break;

case 1:
this.state = 6;
// Rnd(0, 3) returns 0, 1 or 2, so one shuffle in three uses the rotated start angle.
if (Common.Rnd(0,3)==0) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
// Example: five letters give (3 * 180) / 5 / 2 = 54 degrees, and six give 60.
_startangle = (int) (((_lcount-2)*180)*1d/_lcount/2d);
break;

case 6:
this.state = 7;
// _shufflelist receives the grid's own list. The tiles then read their letters from it by index,
// and a later _savestate stores that order.
utils._shufflelist(ba,parent._game_grid.letters);
parent._playsound(parent._shuffle_sound);
break;

case 7:
this.state = 10;
step7 = 1;
limit7 = _lcount-1;
_i = 0;
this.state = 11;
break;

case 11:
this.state = 10;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 9;
break;

case 12:
this.state = 11;
_i = _i + 0 + step7;
break;

case 9:
// place each letter on a circle around the board centre and fade it in
this.state = 12;
// Hidden first so SetVisibleAnimated has a fade to play.
parent._letter_labels[_i].setVisible(false);
_ltr = BA.ObjectToString(parent._game_grid.letters.Get(_i));
parent._letter_labels[_i].setText(BA.ObjectToCharSequence(_ltr));
// Letter _i sits at angle _startangle + (_i+1)*360/_lcount on a circle of radius _wheel_size/2
// minus 10 dip.
_x = (int) ((parent._wheel_size/2.0-Common.DipToCurrent(10))*Common.CosD(_startangle+(_i+1)*360/(double) _lcount)+parent._board_panel.getWidth()/2.0);
// Both coordinates add half the board width, which is also half its height because the board is
// square.
_y = (int) ((parent._wheel_size/2.0-Common.DipToCurrent(10))*Common.SinD(_startangle+(_i+1)*360/(double) _lcount)+parent._board_panel.getWidth()/2.0);
// Keeps each tile's current size; only its position changes.
parent._letter_labels[_i].SetLayout((int) (_x-parent._tilesize/2.0),(int) (_y-parent._tilesize/2.0),parent._letter_labels[_i].getWidth(),parent._letter_labels[_i].getHeight());
parent._letter_labels[_i].SetVisibleAnimated(200,true);
// With six letters the last tile starts fading about 250 ms after the first.
Common.Sleep(ba,this,50);
this.state = 13;
return;

case 13:
this.state = 12;
break;

case 10:
this.state = -1;
// Touches and buttons work again only once every tile is placed.
parent._busy = false;
break;

            }
        }
    }
}
/**
 * Shuffle-button coroutine: debounce, _busy check, a pulse on the clicked view, then a 100 ms
 * pause before the reshuffle starts.
 */
public static class ResumableSub_shuffle_Click extends BA.ResumableSub {
public ResumableSub_shuffle_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// ignore clicks that come less than 500 ms after the previous one
this.state = 6;
if (DateTime.getNow()-parent._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// The time is stored before the _busy check, so a click rejected while _busy still restarts the 500
// ms window.
parent._last_click = DateTime.getNow();
break;

case 7:
this.state = 12;
if (parent._busy) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = -1;
// Sender is the view whose click started this sub, so the pulse hits the shuffle button.
utils._pulse_view(ba,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(ba))),Common.PerXToCurrent(4.0F,ba));
Common.Sleep(ba,this,100);
this.state = 13;
return;

case 13:
this.state = -1;
// The reshuffle runs as its own coroutine and raises _busy itself.
parent._shuffle_letters();
break;

            }
        }
    }
}
/**
 * Shakes a view sideways six times around its original left edge, 50 ms per step.
 */
public static class ResumableSub_ShakeView extends BA.ResumableSub {
public ResumableSub_ShakeView(b4xmainpage parent, ConcreteViewWrapper _view) {
this.parent = parent;
this._view = _view;
}
b4xmainpage parent;
ConcreteViewWrapper _view;
int _left = 0;
int _i = 0;
int _new_left = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Every offset is applied to this saved left, not to the moving one, so the view cannot drift.
_left = _view.getLeft();
break;

case 1:
this.state = 10;
step2 = -1;
limit2 = 0;
_i = 5;
this.state = 11;
break;

case 3:
this.state = 4;
_new_left = 0;
break;

case 4:
// alternate left and right with a shrinking offset
this.state = 9;
// Trace for i from 5 down to 0: left -5, +4, -3, +2, -1 and +0 dip, so the view ends where it
// began after about 300 ms.
if (_i % 2 == 1) { 
this.state = 6;
break;
}
this.state = 8;
break;

case 6:
this.state = 9;
_new_left = _left-_i*Common.DipToCurrent(1);
break;

case 8:
this.state = 9;
_new_left = _left+_i*Common.DipToCurrent(1);
break;

case 9:
this.state = 12;
_view.SetLayout(_new_left,_view.getTop(),_view.getWidth(),_view.getHeight());
Common.Sleep(ba,this,50);
this.state = 13;
return;

case 10:
this.state = -1;
break;

case 11:
this.state = 10;
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 3;
break;

case 12:
this.state = 11;
_i = _i + 0 + step2;
break;

case 13:
this.state = 12;
break;

            }
        }
    }
}

public static class ResumableSub_SetNotifications extends BA.ResumableSub {
public ResumableSub_SetNotifications(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
boolean _haspermission = false;
JavaObject _ctxt = null;
JavaObject _manager = null;

// Waits for the permission result, schedules the reminder two days ahead when granted,
// then cancels the notification with id 1.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Waits for "complete" from the coroutine returned by _checkandrequestnotificationpermission;
// result[0] carries its Boolean answer.
Common.WaitFor("complete", ba, this, parent._checkandrequestnotificationpermission());
this.state = 5;
return;

case 5:
this.state = 1;
_haspermission = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_haspermission) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// two days in milliseconds
Common.StartReceiverAt(ba, reminder.getObject(), DateTime.getNow() + 172800000L, false);
if (true) break;

case 4:
this.state = -1;
_ctxt = new JavaObject();
_ctxt.InitializeContext(ba);
_manager = new JavaObject();
_manager.InitializeStatic("android.app.NotificationManager");
// The static NotificationManager handle is replaced by the context's notification service, which
// receives the cancel call.
_manager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService", new Object[]{"notification"}));
// Runs whether or not permission was granted.
_manager.RunMethod("cancel", new Object[]{1});
if (true) break;

            }
        }
    }
}
/**
 * Clears progress for the level and loads its _game_grid. _hard_mode picks the hard-level branch (states
 * 3 to 7) or the normal branch (states 9 to 13).
 */
public static class ResumableSub_resetVariables extends BA.ResumableSub {
public ResumableSub_resetVariables(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The found counters restart for the new level; the bonus maps _ring_words and _addwordmap are not
// cleared here.
parent._found_words = 0;
parent._found_words_map.Initialize();
// -1 is set here as the starting _highlight_index for every level.
parent._highlight_index = -1;
if (true) break;

case 1:
this.state = 14;
if (parent._hard_mode) {
this.state = 3;
}
else {
this.state = 9;
}
if (true) break;

case 3:
this.state = 4;
// Hard levels start at key 201, so _hard_level 0 reads "level_201".
parent._game_grid = (_grid) parent._levels_store._get("level_" + BA.NumberToString(parent._hard_level + 201));
if (true) break;

case 4:
this.state = 7;
// The scene changes only on hard levels 0, 10 and 20; the others keep the current image.
if (parent._hard_level % 10 == 0) {
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
// scene image scaled to the screen height, keeping the 853x1280 aspect ratio
parent._scene_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "scene" + BA.NumberToString(Common.Floor((parent._hard_level + 200) / 10.0) + 1.0) + ".jpg", (int) Common.Min(Common.PerYToCurrent(100.0F, ba) * 853 / 1280.0, 853.0), (int) Common.Min(Common.PerYToCurrent(100.0F, ba), 1280), true);
// The panel is hidden, given its new background, and faded back in over 500 ms after a 100 ms
// pause.
parent._play_panel.setVisible(false);
parent._play_panel.SetBackgroundImageNew(parent._scene_bitmap.getObject());
Common.Sleep(ba, this, 100);
this.state = 15;
return;
case 15:
this.state = 7;
parent._play_panel.SetVisibleAnimated(500, true);
if (true) break;

case 7:
this.state = 14;
if (true) break;

case 9:
this.state = 10;
// Normal keys are one-based: _current_level 0 reads "level_1" and 199 reads "level_200".
parent._game_grid = (_grid) parent._levels_store._get("level_" + BA.NumberToString(parent._current_level + 1));
if (true) break;

case 10:
this.state = 13;
// The same tenth-level rule: normal levels 0, 10, 20 and so on change the scene.
if (parent._current_level % 10 == 0) {
this.state = 12;
}
if (true) break;

case 12:
this.state = 13;
// _current_level 0 to 9 use scene1.jpg and 10 to 19 use scene2.jpg.
parent._scene_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "scene" + BA.NumberToString(Common.Floor(parent._current_level / 10.0) + 1.0) + ".jpg", (int) Common.Min(Common.PerYToCurrent(100.0F, ba) * 853 / 1280.0, 853.0), (int) Common.Min(Common.PerYToCurrent(100.0F, ba), 1280), true);
parent._play_panel.setVisible(false);
parent._play_panel.SetBackgroundImageNew(parent._scene_bitmap.getObject());
Common.Sleep(ba, this, 100);
this.state = 16;
return;
case 16:
this.state = 13;
parent._play_panel.SetVisibleAnimated(500, true);
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static class ResumableSub_PulseView extends BA.ResumableSub {
public ResumableSub_PulseView(b4xmainpage parent, ConcreteViewWrapper _view) {
this.parent = parent;
this._view = _view;
}
b4xmainpage parent;
ConcreteViewWrapper _view;

// Grows the view briefly, then shrinks it back.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Example on a 1000 px wide screen: 3%x is 30, so the view grows 30 px on every side, 60 px in
// width and height, over 100 ms.
_view.SetLayoutAnimated(100, _view.getLeft() - Common.PerXToCurrent(3.0F, ba), _view.getTop() - Common.PerXToCurrent(3.0F, ba), _view.getWidth() + Common.PerXToCurrent(6.0F, ba), _view.getHeight() + Common.PerXToCurrent(6.0F, ba));
Common.Sleep(ba, this, 100);
this.state = 1;
return;
case 1:
this.state = -1;
// Undoes the growth from the layout at that moment, so the view ends where it began if nothing
// moved it meanwhile.
_view.SetLayoutAnimated(100, _view.getLeft() + Common.PerXToCurrent(3.0F, ba), _view.getTop() + Common.PerXToCurrent(3.0F, ba), _view.getWidth() - Common.PerXToCurrent(6.0F, ba), _view.getHeight() - Common.PerXToCurrent(6.0F, ba));
if (true) break;

            }
        }
    }
}
/**
 * Pops a view 20% larger for 50 ms, then restores the layout saved at the start.
 */
public static class ResumableSub_popUpView extends BA.ResumableSub {
public ResumableSub_popUpView(b4xmainpage parent, ConcreteViewWrapper _view) {
this.parent = parent;
this._view = _view;
}
b4xmainpage parent;
ConcreteViewWrapper _view;
int _l = 0;
int _t = 0;
int _w = 0;
int _h = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_l = _view.getLeft();
_t = _view.getTop();
_w = _view.getWidth();
_h = _view.getHeight();
// Example: a 100 x 80 view at (0, 0) goes to (-10, -2) at 120 x 96; the left shift of 10% of the
// width on each side keeps it centred across.
_view.SetLayoutAnimated(50, (int) (_l - 0.1 * _w), (int) (_t - 0.1 * _h / 4.0), (int) (1.2 * _w), (int) (1.2 * _h));
Common.Sleep(ba, this, 50);
this.state = 1;
return;
case 1:
this.state = -1;
// Restores the exact saved values, so repeated pops do not accumulate.
_view.SetLayoutAnimated(50, _l, _t, _w, _h);
if (true) break;

            }
        }
    }
}
/**
 * Play-button coroutine: after the checks and the pulse, it swaps from home to the play panel in
 * normal mode and loads the saved state.
 */
public static class ResumableSub_play_Click extends BA.ResumableSub {
public ResumableSub_play_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// ignore clicks within 500 ms of the previous one
this.state = 6;
// Checks run in order: debounce, then _lock_click, then _busy. Any one of them ends the click
// without updating _last_click.
if (DateTime.getNow() - parent._last_click < 500L) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent._lock_click) {
this.state = 9;
}
if (true) break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (parent._busy) {
this.state = 15;
}
if (true) break;

case 15:
this.state = 18;
return;

case 18:
this.state = 19;
parent._last_click = DateTime.getNow();
utils._pulse_view(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(ba)), Common.PerXToCurrent(4.0F, ba));
Common.Sleep(ba, this, 100);
this.state = 19;
return;
case 19:
this.state = -1;
// Cleared so that resetVariables takes the _current_level branch, not the hard-level one.
parent._hard_mode = false;
parent._home_panel.setVisible(false);
parent._play_panel.setVisible(true);
// _loadstate reads the normal-mode keys and then starts newLevel.
parent._loadstate();
if (true) break;

            }
        }
    }
}
/**
 * Pause-button coroutine: the same three checks and pulse, then the pause dialog.
 */
public static class ResumableSub_pause_Click extends BA.ResumableSub {
public ResumableSub_pause_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// ignore clicks within 500 ms of the previous one
this.state = 6;
if (DateTime.getNow() - parent._last_click < 500L) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent._lock_click) {
this.state = 9;
}
if (true) break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (parent._busy) {
this.state = 15;
}
if (true) break;

case 15:
this.state = 18;
return;

case 18:
this.state = 19;
parent._last_click = DateTime.getNow();
utils._pulse_view(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._pause_button.getObject()), Common.PerXToCurrent(4.0F, ba));
Common.Sleep(ba, this, 100);
this.state = 19;
return;
case 19:
this.state = -1;
// show_pause opens the dialog; the level itself is left as it is.
parent._confirmdialog._show_pause();
if (true) break;

            }
        }
    }
}

    // Starts a new level (or resumes the saved one): shows an interstitial if ready,
    // prepares the word list and lays the letters out on a circle.
    public static class ResumableSub_newLevel extends BA.ResumableSub {
        int _wordlimit;
        int _letterlimit;
        int _wordstep;
        int _letterstep;
        int _i = 0;
        String _wrd = "";
        int _lcount = 0;
        int _startangle = 0;
        String _ltr = "";
        int _x = 0;
        int _y = 0;
        b4xmainpage parent;
        boolean _resume;

        public ResumableSub_newLevel(b4xmainpage parent, boolean resume) {
            this.parent = parent;
            _resume = resume;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // _busy holds through the ad, the layout and the letter animations, until
                        // state 86.
                        parent._busy = true;
                        continue;
                    case 1:
                        state = 22;
                        // Only a loaded and ready interstitial interrupts; otherwise the flow
                        // jumps straight to state 22.
                        if (parent._interstitial_ad.IsInitialized() && parent._interstitial_ad.getReady()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._protection_pnl.setVisible(true);
                        continue;
                    case 4:
                        state = 9;
                        if (parent._progress.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        parent._progress.setVisible(true);
                        continue;
                    case 9:
                        state = 10;
                        parent._interstitial_ad.Show(ba);
                        // Resumes when the "iad_adclosed" event fires, going through state 99 to
                        // state 10, where the overlay and spinner are hidden.
                        Common.WaitFor("iad_adclosed", ba, this, null);
                        state = 99;
                        return;
                    case 10:
                        state = 15;
                        if (parent._protection_pnl.IsInitialized()) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 15;
                        parent._protection_pnl.setVisible(false);
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 21;
                        if (parent._progress.IsInitialized()) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 21;
                        parent._progress.setVisible(false);
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 23;
                        parent._solvedwords.Initialize();
                        continue;
                    case 23:
                        state = 40;
                        if (parent._hard_mode) {
                            state = 25;
                            continue;
                        }
                        state = 33;
                        continue;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 31;
                        // hard levels wrap around after 30
                        if (parent._hard_level >= 30) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 31;
                        parent._hard_level = 0;
                        continue;
                    case 31:
                        state = 40;
                        // The hard label shows the level plus one, so _hard_level 0 reads as 1.
                        parent._level_label.setText(BA.ObjectToCharSequence("\u0645\u0631\u062d\u0644\u0629 \u0635\u0639\u0628\u0629-"
                                + BA.NumberToString(parent._hard_level + 1)));
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = 39;
                        // normal levels wrap around after 200
                        if (parent._current_level >= 200) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        state = 39;
                        parent._current_level = 0;
                        continue;
                    case 39:
                        state = 40;
                        // _current_level 0 shows as 1.
                        parent._level_label.setText(BA.ObjectToCharSequence("\u0645\u0631\u062d\u0644\u0629-"
                                + BA.NumberToString(parent._current_level + 1)));
                        continue;
                    case 40:
                        state = 45;
                        // A resumed level keeps its saved grid and found words. A new one runs
                        // resetVariables, which loads the grid before newLevel continues.
                        if (Common.Not(_resume)) {
                            state = 42;
                        }
                        continue;
                    case 42:
                        state = 45;
                        parent._resetvariables();
                        continue;
                    case 45:
                        state = 46;
                        continue;
                    case 46:
                        state = 49;
                        // Twelve slots exist, so the last word is removed when the list holds more
                        // than twelve.
                        if (parent._game_grid.words.getSize() > 12) {
                            state = 48;
                        }
                        continue;
                    case 48:
                        state = 49;
                        parent._game_grid.words.RemoveAt(parent._game_grid.words.getSize() - 1);
                        continue;
                    case 49:
                        // drop empty words and words with spaces, walking backwards
                        state = 58;
                        _wordstep = -1;
                        _wordlimit = 0;
                        _i = parent._game_grid.words.getSize() - 1;
                        state = 100;
                        continue;
                    case 51:
                        state = 52;
                        _wrd = BA.ObjectToString(parent._game_grid.words.Get(_i));
                        continue;
                    case 52:
                        state = 57;
                        // Walking from the end keeps indexes valid after RemoveAt. Example: ["ab",
                        // "", "cd"] visits 2 (kept), 1 (removed) and 0 (kept), leaving ["ab",
                        // "cd"].
                        if (!_wrd.equals("") && !_wrd.contains(" ")) {
                            continue;
                        }
                        state = 54;
                        continue;
                    case 54:
                        state = 57;
                        parent._game_grid.words.RemoveAt(_i);
                        continue;
                    case 57:
                        state = 101;
                        continue;
                    case 58:
                        state = 59;
                        parent._words_panel.setVisible(false);
                        parent._currentword_label.setText(BA.ObjectToCharSequence(""));
                        // The font size is reset first so _setupwordlabels can shrink it again
                        // from the cell-fitting size.
                        parent._initialize_fontsize();
                        parent._clearboard();
                        parent._setupwordlabels(parent._game_grid.words);
                        // Cleared after the slots are laid out; for a resumed level, state 102
                        // reloads it from the store through _restoreboardstate.
                        parent._found_words_map.Initialize();
                        // The angle step is 360 / _lcount degrees: five letters sit 72 degrees
                        // apart.
                        _lcount = parent._game_grid.letters.getSize();
                        _startangle = 90;
                        continue;
                    case 59:
                        state = 64;
                        // One level start in three uses the rotated start angle, as in the
                        // shuffle.
                        if (Common.Rnd(0, 3) == 0) {
                            state = 61;
                        }
                        continue;
                    case 61:
                        state = 64;
                        // half of the polygon's interior angle
                        _startangle = (int) ((_lcount - 2) * 180.0 / _lcount / 2.0);
                        continue;
                    case 64:
                        state = 65;
                        utils._shufflelist(ba, parent._game_grid.letters);
                        // Example at 1000 px wide: 150 px tiles normally, 120 px when six letters
                        // must fit the circle.
                        parent._tilesize = Common.PerXToCurrent(15.0F, ba);
                        continue;
                    case 65:
                        state = 70;
                        if (parent._game_grid.letters.getSize() == 6) {
                            state = 67;
                        }
                        continue;
                    case 67:
                        state = 70;
                        parent._tilesize = Common.PerXToCurrent(12.0F, ba);
                        continue;
                    case 70:
                        state = 71;
                        // Fits the sample into 90% of the tile height and the full tile width.
                        parent._lettertextsize = utils._fittextsize(ba, "\u0623\u062c", parent._currentfont,
                                (int) (parent._tilesize * 0.9), parent._tilesize);
                        // The 500 ms pause ends in state 102, which restores found words before
                        // the tiles appear.
                        Common.Sleep(ba, this, 500);
                        state = 102;
                        return;
                    case 71:
                        state = 80;
                        _letterstep = 1;
                        // Always six passes: tiles past _lcount are hidden in state 78, so tiles
                        // left from a longer previous level do not linger.
                        _letterlimit = 5;
                        _i = 0;
                        state = 103;
                        continue;
                    case 73:
                        state = 74;
                        continue;
                    case 74:
                        state = 79;
                        if (_i < _lcount) {
                            state = 76;
                            continue;
                        }
                        state = 78;
                        continue;
                    case 76: {
                        state = 79;
                        _ltr = BA.ObjectToString(parent._game_grid.letters.Get(_i));
                        LabelWrapper lbl = parent._letter_labels[_i];
                        lbl.setText(BA.ObjectToCharSequence(_ltr));
                        lbl.setTextSize(parent._lettertextsize);
                        lbl.setVisible(false);
                        // place the letter on a circle around the board's centre
                        double radius = parent._wheel_size / 2.0 - Common.PerXToCurrent(3.0F, ba);
                        // Example at 1000 px wide: the radius is 225 - 30 = 195 and the centre
                        // 285. With five letters from 90 degrees, letter 4 sits at 450 = 90
                        // degrees, straight below the centre at (285, 480).
                        double angle = _startangle + (_i + 1) * 360.0 / _lcount;
                        double center = parent._board_panel.getWidth() / 2.0;
                        _x = (int) (radius * Common.CosD(angle) + center);
                        _y = (int) (radius * Common.SinD(angle) + center);
                        lbl.SetLayout((int) (_x - parent._tilesize / 2.0), (int) (_y - parent._tilesize / 2.0),
                                parent._tilesize, parent._tilesize);
                        // _stylelabel styles each tile after it is placed and before it fades in.
                        utils._stylelabel(ba, lbl);
                        lbl.SetVisibleAnimated(200, true);
                        // 50 ms between tiles, so five letters take about 250 ms to start.
                        Common.Sleep(ba, this, 50);
                        state = 105;
                        return;
                    }
                    case 78:
                        state = 79;
                        parent._letter_labels[_i].setVisible(false);
                        continue;
                    case 79:
                        state = 104;
                        continue;
                    case 80:
                        state = 81;
                        // The words panel fades in 500 ms after the last tile starts, in state
                        // 106.
                        Common.Sleep(ba, this, 500);
                        state = 106;
                        return;
                    case 81:
                        state = 86;
                        if (parent._pendingaction) {
                            state = 83;
                        }
                        continue;
                    case 83:
                        state = 86;
                        parent._runpendingaction();
                        continue;
                    case 86:
                        state = 87;
                        // From here touches and buttons work again.
                        parent._busy = false;
                        continue;
                    case 87:
                        state = 92;
                        // The outer gate needs a level above 2; _maybeshowconfirmdialog itself
                        // needs above 3 and an odd move count.
                        if (parent._current_level > 2) {
                            state = 89;
                        }
                        continue;
                    case 89:
                        state = 92;
                        parent._maybeshowconfirmdialog();
                        continue;
                    case 92:
                        state = 93;
                        continue;
                    case 93:
                        state = 98;
                        if (_resume) {
                            state = 95;
                            continue;
                        }
                        state = 97;
                        continue;
                    case 95:
                        state = 98;
                        // The event id is _current_level in both modes.
                        utils._log_event(ba, "resumelvl",
                                Common.createMap(new Object[]{"id", parent._current_level}));
                        continue;
                    case 97:
                        state = 98;
                        utils._log_event(ba, "newlvl", Common.createMap(new Object[]{"id", parent._current_level}));
                        continue;
                    case 98:
                        state = -1;
                        continue;
                    case 99:
                        state = 10;
                        continue;
                    case 100:
                        state = 58;
                        if (_wordstep > 0 && _i <= _wordlimit || _wordstep < 0 && _i >= _wordlimit) {
                            state = 51;
                        }
                        continue;
                    case 101:
                        state = 100;
                        _i = _i + 0 + _wordstep;
                        continue;
                    case 102:
                        state = 71;
                        parent._restoreboardstate(parent._found_words);
                        continue;
                    case 103:
                        state = 80;
                        if (_letterstep > 0 && _i <= _letterlimit || _letterstep < 0 && _i >= _letterlimit) {
                            state = 73;
                        }
                        continue;
                    case 104:
                        state = 103;
                        _i = _i + 0 + _letterstep;
                        continue;
                    case 105:
                        state = 79;
                        continue;
                    case 106:
                        state = 81;
                        parent._words_panel.SetVisibleAnimated(500, true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Reads the music and effects flags, then loads the sounds. _key_store must already be
     * initialized, since containsKey and get are called on it.
     */
    public static class ResumableSub_InitializeAudio extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_InitializeAudio(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // music and sound effects are on unless a saved setting says otherwise
                        this.parent._bgm_on = true;
                        this.parent._sfx_on = true;
                        break;
                    case 1:
                        this.state = 6;
                        if (!this.parent._key_store._containskey("bgm_on")) {
                            break;
                        } else {
                            this.state = 3;
                            break;
                        }
                    case 3:
                        this.state = 6;
                        this.parent._bgm_on = BA.ObjectToBoolean(this.parent._key_store._get("bgm_on"));
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 12;
                        if (!this.parent._key_store._containskey("sfx_on")) {
                            break;
                        } else {
                            this.state = 9;
                            break;
                        }
                    case 9:
                        this.state = 12;
                        this.parent._sfx_on = BA.ObjectToBoolean(this.parent._key_store._get("sfx_on"));
                        break;
                    case 12:
                        this.state = -1;
                        // Sleep(0) hands control back at once, so B4XPage_Created carries on with
                        // colours and views while the sounds load on the next resume.
                        Common.Sleep(ba, this, 0);
                        this.state = 13;
                        return;
                    case 13:
                        this.state = -1;
                        // Up to five streams can play at the same time.
                        this.parent._soundpool.Initialize(5);
                        this.parent._found_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/true.ogg");
                        this.parent._bonus_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/true2.mp3");
                        this.parent._popup_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/tren.ogg");
                        this.parent._miss_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/false.ogg");
                        this.parent._shuffle_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/start2.mp3");
                        this.parent._level_end_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/clear.ogg");
                        this.parent._select_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/pop.ogg");
                        this.parent._tren2_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/tren2.wav");
                        this.parent._coins_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/coins.mp3");
                        this.parent._click_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/click.ogg");
                        this.parent._hit_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/hit.ogg");
                        this.parent._repeat_sound = this.parent._soundpool.Load(File.getDirAssets(), "audio/shake.mp3");
                        break;
                }
            }
        }
    }

    /**
     * Startup order matters: the levels file must exist before _levels_store opens it, and both
     * stores must be open before loadSettings runs.
     */
    public static class ResumableSub_Initialize2 extends BA.ResumableSub {
        boolean _success = false;
        AdViewWrapper.MobileAdsWrapper _mobilads = null;
        b4xmainpage parent;

        public ResumableSub_Initialize2(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        // Analytics start only when Google Play services are available.
                        if (!this.parent._analytics.getIsGooglePlayServicesAvailable()) {
                            break;
                        } else {
                            this.state = 3;
                            break;
                        }
                    case 3:
                        this.state = 6;
                        this.parent._analytics.Initialize();
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 14;
                        // first run: copy the levels database out of the assets
                        if (File.Exists(File.getDirInternal(), "levels")) {
                            break;
                        } else {
                            this.state = 9;
                            break;
                        }
                    case 9:
                        this.state = 10;
                        // The copy runs only when no "levels" file exists, so later runs keep
                        // using the copied file.
                        File.Copy(File.getDirAssets(), "levels", File.getDirInternal(), "levels");
                        break;
                    case 10:
                        this.state = 13;
                        // wait until the copied file is there
                        if (File.Exists(File.getDirInternal(), "levels")) {
                            break;
                        } else {
                            this.state = 12;
                            break;
                        }
                    case 12:
                        this.state = 10;
                        Common.Sleep(ba, this, 100);
                        this.state = 25;
                        return;
                    case 13:
                        this.state = 14;
                        break;
                    case 14:
                        this.state = 15;
                        // _levels_store reads the copied "levels" file; _key_store holds
                        // player data in "savings".
                        this.parent._levels_store._initialize(ba, File.getDirInternal(), "levels");
                        this.parent._key_store._initialize(ba, File.getDirInternal(), "savings");
                        this.parent._loadsettings();
                        this.parent._ad_helper._initialize(ba);
                        break;
                    case 15:
                        this.state = 18;
                        // Consent is requested when the status is UNKNOWN or REQUIRED; the answer
                        // comes back through "complete" into _success.
                        if (!this.parent._ad_helper._getconsentstatus().equals("UNKNOWN") &&
                                !this.parent._ad_helper._getconsentstatus().equals("REQUIRED")) {
                            break;
                        } else {
                            this.state = 17;
                            break;
                        }
                    case 17:
                        this.state = 18;
                        Common.WaitFor("complete", ba, this, this.parent._ad_helper._requestconsent(false));
                        this.state = 26;
                        return;
                    case 18:
                        this.state = 21;
                        // The consent form shows only when the status is still REQUIRED and a form
                        // is available.
                        if (!this.parent._ad_helper._getconsentstatus().equals("REQUIRED") ||
                                !this.parent._ad_helper._isformavailable()) {
                            break;
                        } else {
                            this.state = 20;
                            break;
                        }
                    case 20:
                        this.state = 21;
                        Common.WaitFor("complete", ba, this, this.parent._ad_helper._showconsentform());
                        this.state = 27;
                        return;
                    case 21:
                        this.state = 24;
                        // The ads SDK starts only when the ads helper reports ads enabled, and the
                        // banner is built only after "mobileads_ready".
                        if (!this.parent._ad_helper._isadsenabled()) {
                            break;
                        } else {
                            this.state = 23;
                            break;
                        }
                    case 23:
                        this.state = 24;
                        this._mobilads = new AdViewWrapper.MobileAdsWrapper();
                        // The "mobileads_ready" wait ends in state 28, where _initbannerad builds
                        // the banner and loads the interstitial.
                        Common.WaitFor("mobileads_ready", ba, this, this._mobilads.Initialize(ba));
                        this.state = 28;
                        return;
                    case 24:
                        this.state = -1;
                        break;
                    case 25:
                        this.state = 10;
                        break;
                    case 26:
                        this.state = 18;
                        this._success = (Boolean) result[0];
                        break;
                    case 27:
                        this.state = 21;
                        this._success = (Boolean) result[0];
                        break;
                    case 28:
                        this.state = 24;
                        // The banner and interstitial are set up only after the SDK is ready.
                        this.parent._initbannerad();
                        break;
                }
            }
        }
    }

    /**
     * Handles a hint tap: throttles, checks _busy, pulses the button, then either charges 20 stars
     * for a letter or offers an ad.
     */
    public static class ResumableSub_hint_Click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_hint_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        // ignore clicks that come less than 500 ms after the last one
                        if (DateTime.getNow() - this.parent._last_click < 500L) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        this.parent._last_click = DateTime.getNow();
                        break;
                    case 7:
                        this.state = 12;
                        // The timestamp is already updated here, so a click rejected for being
                        // _busy still starts a new 500 ms window.
                        if (this.parent._busy) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 13;
                        utils._pulse_view(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) this.parent._hint_button.getObject()), Common.PerXToCurrent(4.0F, ba));
                        // The pulse plays for 100 ms before the balance check in state 13.
                        Common.Sleep(ba, this, 100);
                        this.state = 25;
                        return;
                    case 13:
                        this.state = 24;
                        // a hint costs 20 stars; without them, offer an ad instead
                        if (this.parent._stars_n < 20) {
                            this.state = 23;
                            break;
                        } else {
                            this.state = 15;
                            break;
                        }
                    case 15:
                        this.state = 16;
                        break;
                    case 16:
                        this.state = 21;
                        // Stars are charged only when a letter was revealed; with none left it
                        // returns at state 18 and the balance stays.
                        if (Common.Not(this.parent._revealhintletter())) {
                            this.state = 18;
                        }
                        break;
                    case 18:
                        this.state = 21;
                        return;
                    case 21:
                        this.state = 24;
                        // Example: 35 stars become 15, which are shown on the button and written
                        // under "starcount".
                        this.parent._stars_n -= 20;
                        this.parent._stars_button.setText(BA.ObjectToCharSequence(Integer.valueOf(this.parent._stars_n)));
                        this.parent._key_store._put("starcount", this.parent._stars_n);
                        break;
                    case 23:
                        this.state = 24;
                        // With fewer than 20 stars the free-coins popup opens instead.
                        this.parent._confirmdialog._show_free_coins();
                        break;
                    case 24:
                        this.state = -1;
                        break;
                    case 25:
                        this.state = 13;
                        break;
                }
            }
        }
    }

    // Hides the letters of a word one by one (forward for even rows, backward for odd rows),
    // then flies the word's star label to the stars button.
    public static class ResumableSub_hideWordLabel extends BA.ResumableSub {
        int limit17;
        int limit5;
        int step17;
        int step5;
        List _lblslist = null;
        String _wrd = "";
        int _lastltr = 0;
        int _j = 0;
        LabelWrapper _inrlbl = null;
        b4xmainpage parent;
        int _index;

        public ResumableSub_hideWordLabel(b4xmainpage parent, int index) {
            this.parent = parent;
            this._index = index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this._lblslist = new List();
                        this._lblslist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) this.parent._word_slots[this._index].getTag());
                        this._wrd = BA.ObjectToString(this.parent._game_grid.words.Get(this._index));
                        // The index of the last letter. An empty word gives -1, so neither loop
                        // runs and no star flies.
                        this._lastltr = this._wrd.length() - 1;
                        break;
                    case 1:
                        this.state = 22;
                        // Even slot indexes hide their cells left to right and odd ones right to
                        // left; the star leaves from whichever cell is hidden last.
                        if (this._index % 2 == 0) {
                            this.state = 3;
                            continue;
                        }
                        this.state = 13;
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 11;
                        this.step5 = 1;
                        this.limit5 = this._lastltr;
                        this._j = 0;
                        this.state = 23;
                        break;
                    case 6: {
                        this.state = 7;
                        this._inrlbl = new LabelWrapper();
                        this._inrlbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) this._lblslist.Get(this._j));
                        // Each cell fades out over 200 ms, and the next starts 200 ms later in
                        // state 10.
                        this._inrlbl.SetVisibleAnimated(200, false);
                        break;
                    }
                    case 7:
                        this.state = 10;
                        if (this._j == this._lastltr) {
                            this.state = 9;
                        }
                        break;
                    case 9: {
                        this.state = 10;
                        LabelWrapper starLabel = this.parent._star_labels[this._index];
                        // Absolute position on the play panel: the words panel, plus the slot,
                        // plus the cell offset.
                        int left = this.parent._words_panel.getLeft() + this.parent._word_slots[this._index].getLeft()
                                + this._inrlbl.getLeft();
                        int top = this.parent._words_panel.getTop() + this.parent._word_slots[this._index].getTop()
                                + this._inrlbl.getTop();
                        starLabel.SetLayout(left, top, Common.PerXToCurrent(8.0F, ba), Common.PerXToCurrent(8.0F, ba));
                        starLabel.setVisible(true);
                        // The star, an 8%x square, shrinks to the button height while moving to
                        // the stars button over 400 ms and fading out.
                        starLabel.SetLayoutAnimated(400, this.parent._stars_button.getLeft(),
                                this.parent._stars_button.getTop(), this.parent._stars_button.getHeight(),
                                this.parent._stars_button.getHeight());
                        starLabel.SetVisibleAnimated(400, false);
                        break;
                    }
                    case 10:
                        this.state = 24;
                        // A 4-letter word takes about 800 ms to hide.
                        Common.Sleep(ba, this, 200);
                        this.state = 25;
                        return;
                    case 11:
                        this.state = 22;
                        break;
                    case 13:
                        this.state = 14;
                        break;
                    case 14:
                        this.state = 21;
                        this.step17 = -1;
                        this.limit17 = 0;
                        this._j = this._lastltr;
                        this.state = 26;
                        break;
                    case 16: {
                        this.state = 17;
                        this._inrlbl = new LabelWrapper();
                        this._inrlbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) this._lblslist.Get(this._j));
                        this._inrlbl.SetVisibleAnimated(200, false);
                        break;
                    }
                    case 17:
                        this.state = 20;
                        if (this._j == 0) {
                            this.state = 19;
                        }
                        break;
                    case 19: {
                        this.state = 20;
                        LabelWrapper starLabel = this.parent._star_labels[this._index];
                        int left = this.parent._words_panel.getLeft() + this.parent._word_slots[this._index].getLeft()
                                + this._inrlbl.getLeft();
                        int top = this.parent._words_panel.getTop() + this.parent._word_slots[this._index].getTop()
                                + this._inrlbl.getTop();
                        starLabel.SetLayout(left, top, Common.PerXToCurrent(8.0F, ba), Common.PerXToCurrent(8.0F, ba));
                        starLabel.setVisible(true);
                        starLabel.SetLayoutAnimated(400, this.parent._stars_button.getLeft(),
                                this.parent._stars_button.getTop(), this.parent._stars_button.getHeight(),
                                this.parent._stars_button.getHeight());
                        starLabel.SetVisibleAnimated(400, false);
                        break;
                    }
                    case 20:
                        this.state = 27;
                        Common.Sleep(ba, this, 200);
                        this.state = 28;
                        return;
                    case 21:
                        this.state = 22;
                        break;
                    case 22:
                        this.state = -1;
                        break;
                    case 23:
                        this.state = 11;
                        if (this.step5 > 0 && this._j <= this.limit5 || this.step5 < 0 && this._j >= this.limit5) {
                            this.state = 6;
                        }
                        break;
                    case 24:
                        this.state = 23;
                        this._j = this._j + 0 + this.step5;
                        break;
                    case 25:
                        this.state = 24;
                        break;
                    case 26:
                        this.state = 21;
                        if (this.step17 > 0 && this._j <= this.limit17 || this.step17 < 0 && this._j >= this.limit17) {
                            this.state = 16;
                        }
                        break;
                    case 27:
                        this.state = 26;
                        this._j = this._j + 0 + this.step17;
                        break;
                    case 28:
                        this.state = 27;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static class ResumableSub_hard_levels_Click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_hard_levels_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        // The same 500 ms debounce; a rejected click leaves _last_click unchanged.
                        if (DateTime.getNow() - this.parent._last_click < 500L) {
                            this.state = 3;
                            continue;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 12;
                        if (this.parent._lock_click) {
                            this.state = 9;
                            continue;
                        }
                        break;
                    case 9:
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 13;
                        break;
                    case 13:
                        this.state = 18;
                        if (this.parent._busy) {
                            this.state = 15;
                        }
                        break;
                    case 15:
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 19;
                        // Stored before the pulse; the hard-mode check in state 19 comes after the
                        // 100 ms pause.
                        this.parent._last_click = DateTime.getNow();
                        utils._pulse_view(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) Common.Sender(ba)), Common.PerXToCurrent(4.0F, ba));
                        Common.Sleep(ba, this, 100);
                        this.state = 31;
                        return;
                    case 19:
                        this.state = 30;
                        // Hard mode opens after 50 normal levels, or if it was already entered once.
                        if (this.parent._current_level < 50
                                && !this.parent._key_store._containskey("hardmode")) {
                            this.state = 29;
                            continue;
                        }
                        this.state = 21;
                        break;
                    case 21:
                        this.state = 22;
                        break;
                    case 22:
                        this.state = 27;
                        // Sends a finished set of 30 hard levels back to the first before loading.
                        if (this.parent._hard_level >= 30) {
                            this.state = 24;
                        }
                        break;
                    case 24:
                        this.state = 27;
                        this.parent._hard_level = 0;
                        break;
                    case 27:
                        this.state = 30;
                        this.parent._hard_mode = true;
                        // The scene number is floor((_hard_level + 200) / 10) + 1. _hard_level 0 gives
                        // 21, 15 gives 22, and 29 gives 23, so each scene covers ten hard levels.
                        // The width keeps an 853:1280 ratio to the screen height and is capped at
                        // 853. A 960 px tall screen gives 640 x 960, while 1920 px gives 853 x
                        // 1280.
                        this.parent._scene_bitmap = Common.LoadBitmapResize(File.getDirAssets(),
                                "scene" + BA.NumberToString(Common.Floor((this.parent._hard_level + 200) / 10.0) + 1.0) + ".jpg",
                                (int) Common.Min(Common.PerYToCurrent(100.0F, ba) * 853 / 1280.0, 853.0),
                                (int) Common.Min(Common.PerYToCurrent(100.0F, ba), 1280), true);
                        this.parent._play_panel.SetBackgroundImageNew(this.parent._scene_bitmap.getObject());
                        // Home hides and play shows before _loadstate starts the level.
                        this.parent._home_panel.setVisible(false);
                        this.parent._play_panel.setVisible(true);
                        // Storing this key lets later clicks pass the 50-level check even if
                        // _current_level is below 50.
                        this.parent._key_store._put("hardmode", true);
                        this.parent._loadstate();
                        break;
                    case 29:
                        this.state = 30;
                        // Below 50 normal levels without the stored flag, only a toast shows and
                        // nothing else changes.
                        Common.ToastMessageShow(BA.ObjectToCharSequence("يجب إنهاء 50 من المستويات العادية"), true);
                        break;
                    case 30:
                        this.state = -1;
                        break;
                    case 31:
                        this.state = 19;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Ends a level: a colour fade on every word, staggered hiding with flying stars, the star
     * payout, then the next level in the current mode. _busy is raised here and newLevel raises it
     * again, so input stays blocked until that level is laid out.
     */
    public static class ResumableSub_finishLevel extends BA.ResumableSub {
        int limit14;
        int limit6;
        int limit8;
        int step14;
        int step6;
        int step8;
        int _i = 0;
        List _lblslist = null;
        int _j = 0;
        LabelWrapper _inrlbl = null;
        b4xmainpage parent;

        public ResumableSub_finishLevel(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Raised before any animation, so a touch cannot start a drag during the
                        // ending.
                        parent._busy = true;
                        parent._checked_word = "";
                        parent._currentword_label.setText(BA.ObjectToCharSequence(""));
                        // Confetti and the level-end sound start at once.
                        parent._confettieffect.reset2(false);
                        parent._playsound(parent._level_end_sound);
                        continue;
                    case 1:
                        // color the letters of every word label, last word first
                        state = 8;
                        step6 = -1;
                        limit6 = 0;
                        // The colour fade starts with the last word and goes down to index 0.
                        _i = parent._game_grid.words.getSize() - 1;
                        state = 27;
                        continue;
                    case 3:
                        state = 4;
                        _lblslist = new List();
                        _lblslist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent._word_slots[_i].getTag());
                        continue;
                    case 4:
                        state = 7;
                        step8 = 1;
                        // Only cells 0 to 5; the cover label at index 6 is left alone.
                        limit8 = 5;
                        _j = 0;
                        state = 29;
                        continue;
                    case 6:
                        state = 30;
                        _inrlbl = new LabelWrapper();
                        _inrlbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _lblslist.Get(_j));
                        // The colour fades over 2000 ms, and state 8 then sleeps the same 2000 ms
                        // so every fade finishes.
                        _inrlbl.SetTextColorAnimated(2000, -526586);
                        continue;
                    case 7:
                        state = 28;
                        continue;
                    case 8:
                        state = 9;
                        Common.Sleep(ba, this, 2000);
                        state = 31;
                        return;
                    case 9:
                        state = 12;
                        step14 = -1;
                        limit14 = 0;
                        _i = parent._game_grid.words.getSize() - 1;
                        state = 32;
                        continue;
                    case 11:
                        state = 33;
                        // Each hideWordLabel runs on its own; this loop only waits 50 ms before
                        // starting the next one, so the words hide overlapping.
                        parent._hidewordlabel(_i);
                        Common.Sleep(ba, this, 50);
                        state = 34;
                        return;
                    case 12:
                        state = 13;
                        // 500 ms after the last hide starts, state 35 pays out.
                        Common.Sleep(ba, this, 500);
                        state = 35;
                        return;
                    case 13:
                        state = 26;
                        if (parent._hard_mode) {
                            state = 15;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 15:
                        state = 16;
                        parent._hard_level++;
                        continue;
                    case 16:
                        state = 19;
                        if (parent._hard_level >= 30) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        parent._hard_level = 0;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0647\u0627\u0646\u064a\u0646\u0627\u060c \u0644\u0642\u062f \u0623\u0643\u0645\u0644\u062a \u062c\u0645\u064a\u0639 \u0627\u0644\u0645\u0633\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0635\u0639\u0628\u0629"), true);
                        continue;
                    case 19:
                        state = 26;
                        // Saved at once; _loadsettings reads it back on the next start.
                        parent._key_store._put("currentlevel_h", parent._hard_level);
                        continue;
                    case 21:
                        state = 22;
                        parent._current_level++;
                        continue;
                    case 22:
                        state = 25;
                        if (parent._current_level >= 200) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        parent._current_level = 0;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0647\u0627\u0646\u064a\u0646\u0627\u060c \u0644\u0642\u062f \u0623\u0643\u0645\u0644\u062a \u062c\u0645\u064a\u0639 \u0627\u0644\u0645\u0633\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0639\u0627\u062f\u064a\u0629"), true);
                        continue;
                    case 25:
                        state = 26;
                        // Example: finishing level 199 sets 200, which wraps to 0 with a toast,
                        // and 0 is written.
                        parent._key_store._put("currentlevel", parent._current_level);
                        continue;
                    case 26:
                        state = -1;
                        // A fresh start, not a resume, so resetVariables loads the next grid.
                        parent._newlevel(false);
                        continue;
                    case 27:
                        state = 8;
                        if (step6 > 0 && _i <= limit6 || step6 < 0 && _i >= limit6) {
                            state = 3;
                        }
                        continue;
                    case 28:
                        state = 27;
                        _i = _i + step6;
                        continue;
                    case 29:
                        state = 7;
                        if (step8 > 0 && _j <= limit8 || step8 < 0 && _j >= limit8) {
                            state = 6;
                        }
                        continue;
                    case 30:
                        state = 29;
                        _j = _j + step8;
                        continue;
                    case 31:
                        state = 9;
                        continue;
                    case 32:
                        state = 12;
                        if (step14 > 0 && _i <= limit14 || step14 < 0 && _i >= limit14) {
                            state = 11;
                        }
                        continue;
                    case 33:
                        state = 32;
                        _i = _i + step14;
                        continue;
                    case 34:
                        state = 33;
                        continue;
                    case 35:
                        state = 13;
                        parent._playsound(parent._coins_sound);
                        // One star per target word: a 7-word level pays 7.
                        parent._stars_n += parent._game_grid.words.getSize();
                        parent._stars_button.setText(BA.ObjectToCharSequence(Integer.valueOf(parent._stars_n)));
                        parent._key_store._put("starcount", parent._stars_n);
                        // After 1000 ms, state 36 sets _anim_done and state 13 picks which counter
                        // to advance.
                        Common.Sleep(ba, this, 1000);
                        state = 36;
                        return;
                    case 36:
                        state = 13;
                        parent._anim_done = true;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Coroutine that leaves a level after confirmation. WaitFor suspends until the dialog's result
     * sub raises "complete", and its first parameter arrives in result[0].
     */
    public static class ResumableSub_exit_level extends BA.ResumableSub {
        Common.ResumableSubWrapper _rs = null;
        boolean _res = false;
        b4xmainpage parent;

        public ResumableSub_exit_level(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // ask for confirmation and wait for the dialog's answer
                        state = 1;
                        parent._confirmdialog._show_confirm("\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u0644\u062e\u0631\u0648\u062c \u0645\u0646 \u0627\u0644\u0645\u0633\u062a\u0648\u0649\u061f",
                                "\u062a\u0623\u0643\u064a\u062f");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = parent._confirmdialog._wait_for_answer();
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        // Only a yes answer leaves; no keeps the level running.
                        if (_res) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._play_panel.setVisible(false);
                        parent._home_panel.setVisible(true);
                        // _clearlevel saves progress first, so the level resumes next time.
                        parent._clearlevel();
                        parent._refreshhome();
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        _res = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Asks for confirmation the same way and closes the page through b4xpages._closepage on a yes
     * answer.
     */
    public static class ResumableSub_exit_activity extends BA.ResumableSub {
        Common.ResumableSubWrapper _rs = null;
        boolean _res = false;
        b4xmainpage parent;

        public ResumableSub_exit_activity(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // ask for confirmation and wait for the dialog's answer
                        state = 1;
                        parent._confirmdialog._show_confirm("\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u0644\u062e\u0631\u0648\u062c \u0628\u0627\u0644\u0641\u0639\u0644\u061f",
                                "\u062a\u0623\u0643\u064a\u062f");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = parent._confirmdialog._wait_for_answer();
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (_res) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // On a no answer the page simply stays.
                        b4xpages._closepage(ba, parent);
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        _res = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Coroutine that checks _checked_word against the level's words as wrong, repeated or new. It
     * finishes the level once every word has been found.
     */
    public static class ResumableSub_checkWord extends BA.ResumableSub {
        int limit17;
        int limit3;
        int step17;
        int step3;
        boolean _trueword = false;
        int _i = 0;
        List _lblslist = null;
        int _j = 0;
        LabelWrapper _inrlbl = null;
        b4xmainpage parent;

        public ResumableSub_checkWord(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Raised for the whole check; every exit below lowers it again except the
                        // finish path.
                        parent._busy = true;
                        _trueword = false;
                        continue;
                    case 1:
                        // look for the selected word among the level's words
                        state = 8;
                        step3 = 1;
                        limit3 = parent._game_grid.words.getSize() - 1;
                        _i = 0;
                        state = 34;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // An exact string match, with no case or spacing changes.
                        if (parent._checked_word.equals(BA.ObjectToString(parent._game_grid.words.Get(_i)))) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _trueword = true;
                        // Jumps straight out of the search loop, so _i keeps the index of the
                        // matching word. The label, tag-list and smoke code below all index
                        // _word_slots with it.
                        state = 8;
                        continue;
                    case 7:
                        state = 35;
                        continue;
                    case 8:
                        state = 27;
                        if (_trueword) {
                            state = 10;
                            continue;
                        }
                        state = 26;
                        continue;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 24;
                        // A word found before shakes its slot and plays the repeat sound, with no
                        // change to the counts.
                        if (parent._found_words_map.ContainsKey(parent._checked_word)) {
                            state = 13;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 13:
                        // word was already found before
                        state = 24;
                        parent._shakeview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) parent._word_slots[_i].getObject()));
                        parent._playsound(parent._repeat_sound);
                        continue;
                    case 15:
                        state = 16;
                        parent._found_words++;
                        // The map serves as a set of found words.
                        parent._found_words_map.Put(parent._checked_word, Common.Null);
                        _lblslist = new List();
                        _lblslist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent._word_slots[_i].getTag());
                        continue;
                    case 16:
                        // reveal the letters of the found word, one by one
                        state = 19;
                        step17 = -1;
                        limit17 = 0;
                        // The reveal walks the cells from length - 1 down to 0. For "abc", cell 2
                        // gets 'a', cell 1 'b' and cell 0 'c', 50 ms apart, so the word fills
                        // right to left.
                        _j = parent._checked_word.length() - 1;
                        state = 36;
                        continue;
                    case 18:
                        state = 37;
                        _inrlbl = new LabelWrapper();
                        _inrlbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _lblslist.Get(_j));
                        _inrlbl.setText(BA.ObjectToCharSequence(Character.valueOf(parent._checked_word.charAt(Common.Abs(_j
                                - parent._checked_word.length() + 1)))));
                        _inrlbl.setBackground(parent._correct_background.getObject());
                        Common.Sleep(ba, this, 50);
                        state = 38;
                        return;
                    case 19: {
                        state = 20;
                        parent._playsound(parent._found_sound);
                        parent._highlight_index = -1;
                        // The smoke emitter "Untitled" spawns across the slot's width, at its left
                        // edge and vertical centre.
                        parent._smokeeffect.findEmitter("Untitled").getSpawnWidth()
                                .setHigh(parent._word_slots[_i].getWidth());
                        parent._smokeeffect.setPosition(parent._words_panel.getLeft() + parent._word_slots[_i].getLeft(),
                                (float) (parent._words_panel.getTop() + parent._word_slots[_i].getTop()
                                        + parent._word_slots[_i].getHeight() / 2.0));
                        parent._smokeeffect.reset2(false);
                        continue;
                    }
                    case 20:
                        state = 23;
                        // Equality can be reached because a repeated word never raises
                        // _found_words.
                        if (parent._found_words == parent._game_grid.words.getSize()) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        state = 23;
                        parent._finishlevel();
                        // Returns before the cleanup below, so _busy stays true and _checked_word
                        // is not cleared here. _finishlevel clears the word itself and keeps _busy
                        // raised.
                        return;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = 27;
                        continue;
                    case 26:
                        state = 27;
                        // Not a target word: checkDictionary runs until its first Sleep or return
                        // before this sub continues.
                        parent._checkdictionary();
                        continue;
                    case 27:
                        state = 28;
                        // This clear is why checkDictionary keeps its own copy of the word in
                        // _wrd.
                        parent._checked_word = "";
                        parent._busy = false;
                        // 500 ms later the current-word label is emptied for words that were not
                        // targets, such as a bonus word checkDictionary has just shown.
                        Common.Sleep(ba, this, 500);
                        state = 39;
                        return;
                    case 28:
                        state = 33;
                        if (Common.Not(_trueword)) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        state = 33;
                        parent._currentword_label.setText(BA.ObjectToCharSequence(""));
                        continue;
                    case 33:
                        state = -1;
                        continue;
                    case 34:
                        state = 8;
                        if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) {
                            state = 3;
                        }
                        continue;
                    case 35:
                        state = 34;
                        _i = _i + step3;
                        continue;
                    case 36:
                        state = 19;
                        if (step17 > 0 && _j <= limit17 || step17 < 0 && _j >= limit17) {
                            state = 18;
                        }
                        continue;
                    case 37:
                        state = 36;
                        _j = _j + step17;
                        continue;
                    case 38:
                        state = 37;
                        continue;
                    case 39:
                        state = 28;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

/**
 * Checks _checked_word against the found-word maps and the dictionary. Every path that leaves this
 * sub sets _busy back to False, including the early returns in states 7 and 10. Any new exit must
 * do the same.
 */
public static class ResumableSub_checkDictionary extends BA.ResumableSub {
public ResumableSub_checkDictionary(mkm.kalemat.crush.ar.b4xmainpage parent) {
this.parent = parent;
}
mkm.kalemat.crush.ar.b4xmainpage parent;
int _w = 0;
String _wrd = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// _busy = True
parent._busy = anywheresoftware.b4a.keywords.Common.True;
// the caller clears _checked_word while the star path sleeps: keep the word
_wrd = parent._checked_word;
break;

case 1:
// Example: a 2-letter word counts as a miss without any lookup.
this.state = 8;
// words shorter than three letters count as a miss
if (parent._checked_word.length()<3) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._playsound(parent._miss_sound);
parent._currentword_label.setText(BA.ObjectToCharSequence(""));
parent._miss_n = (int) (parent._miss_n+1);
break;

case 4:
this.state = 7;
// The fifth miss makes _miss_n 5, which is more than 4, so the hint button pulses and the
// count restarts at 0.
if (parent._miss_n>4) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// _miss_n  = 0
parent._miss_n = (int) (0);
// _pulseview(hint_button)
parent._pulseview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._hint_button.getObject())));
break;

case 7:
this.state = 8;
// _busy = False
parent._busy = anywheresoftware.b4a.keywords.Common.False;
// Return
return;

case 8:
// A bonus word already found in this level shows a toast, plays the bonus sound and adds nothing.
this.state = 11;
// If addWordMap.ContainsKey(_checked_word) Then
if (parent._addwordmap.ContainsKey((Object)(parent._checked_word))) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
// ToastMessageShow("موجودة بالفعل", False)
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("موجودة بالفعل"),anywheresoftware.b4a.keywords.Common.False);
// _playsound(_bonus_sound)
parent._playsound(parent._bonus_sound);
// _busy = False
parent._busy = anywheresoftware.b4a.keywords.Common.False;
// Return
return;

case 11:
// An exact lookup in the dictionary list.
this.state = 24;
// If _containsword(_checked_word) Then
if (parent._containsword(parent._checked_word)) { 
this.state = 13;
}else {
this.state = 19;
}
break;

case 13:
// Each new bonus word adds 20, so the fifth one reaches 100.
this.state = 14;
// bonus_ring.Progress = bonus_ring.Progress + 20
parent._bonus_ring._setprogress((float) (parent._bonus_ring._getprogress()+20));
// answerLabel.Text = _checked_word
parent._answerlabel.setText(BA.ObjectToCharSequence(parent._checked_word));
// answerLabel.Visible = True
parent._answerlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// measure the word to centre the answer label horizontally
_w = mkm.kalemat.crush.ar.utils._measuretext(ba,parent._checked_word+"A",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), parent._answerlabel.getTypeface()),parent._answerlabel.getTextSize())[(int) (0)];
// The width measured is the word plus one extra character; element 0 of the result is the width.
// The label is centred on the screen: a 200 px word on a 1000 px screen starts at 400.
parent._answerlabel.SetLayout((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-(double)(_w/(double)2))),parent._currentword_label.getTop(),(int) (_w),parent._currentword_label.getHeight());
// Slides to the book panel's top-left over 300 ms while fading out over 400 ms.
parent._answerlabel.SetLayoutAnimated((int) (300),parent._bookpanel.getLeft(),parent._bookpanel.getTop(),parent._answerlabel.getWidth(),parent._answerlabel.getHeight());
// answerLabel.SetVisibleAnimated(400, False)
parent._answerlabel.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
// _playsound(_bonus_sound)
parent._playsound(parent._bonus_sound);
break;

case 14:
this.state = 17;
// A full ring: after 300 ms, the particle burst, the star flight and the payout run in states 25
// and 26.
if (parent._bonus_ring._getprogress()>=100) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
// Sleep(300)
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (300));
this.state = 25;
return;
case 25:
this.state = 17;
// particleEffect.Reset2 (False)
parent._particleeffect.reset2(anywheresoftware.b4a.keywords.Common.False);
// bonus_ring.Progress = 0
parent._bonus_ring._setprogress((float) (0));
// fly a star from the centre of the book panel to the stars button
parent._star_label.SetLayout((int) ((parent._bookpanel.getLeft()+(double)(parent._bookpanel.getWidth()/(double)2))),(int) ((parent._bookpanel.getTop()+(double)(parent._bookpanel.getHeight()/(double)2))),parent._star_label.getWidth(),parent._star_label.getHeight());
// star_label.Visible = True
parent._star_label.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._star_label.SetLayoutAnimated((int) (400),parent._stars_button.getLeft(),parent._stars_button.getTop(),parent._star_label.getWidth(),parent._star_label.getHeight());
// _pulseview(bookPanel)
parent._pulseview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._bookpanel.getObject())));
// _playsound(_coins_sound)
parent._playsound(parent._coins_sound);
// Sleep(400)
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (400));
this.state = 26;
return;
case 26:
// One star per full ring, shown and written at once; the ring map then restarts.
this.state = 17;
// _stars_n = _stars_n + 1
parent._stars_n = (int) (parent._stars_n+1);
// stars_button.Text = _stars_n
parent._stars_button.setText(BA.ObjectToCharSequence(parent._stars_n));
parent._key_store._put("starcount",parent._stars_n);
// star_label.Visible = False
parent._star_label.setVisible(anywheresoftware.b4a.keywords.Common.False);
// ring_words.Initialize
parent._ring_words.Initialize();
break;

case 17:
// Uses the saved copy because on the ring-full path checkWord has already cleared _checked_word by
// the time this state runs.
this.state = 24;
// currentWord_label.Text = wrd
parent._currentword_label.setText(BA.ObjectToCharSequence(_wrd));
// addWordMap.Put(wrd, Null)
parent._addwordmap.Put((Object)(_wrd),anywheresoftware.b4a.keywords.Common.Null);
// ring_words.Put(wrd, Null)
parent._ring_words.Put((Object)(_wrd),anywheresoftware.b4a.keywords.Common.Null);
break;

case 19:
this.state = 20;
// _playsound(_miss_sound)
parent._playsound(parent._miss_sound);
// currentWord_label.Text = ""
parent._currentword_label.setText(BA.ObjectToCharSequence(""));
// _miss_n = _miss_n +  1
parent._miss_n = (int) (parent._miss_n+1);
break;

case 20:
this.state = 23;
// The same miss rule as for short words: the fifth miss pulses the hint button.
if (parent._miss_n>4) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
// _miss_n  = 0
parent._miss_n = (int) (0);
// _pulseview(hint_button)
parent._pulseview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._hint_button.getObject())));
break;

case 23:
this.state = 24;
break;

case 24:
this.state = -1;
// _busy = False
parent._busy = anywheresoftware.b4a.keywords.Common.False;
return;

            }
        }
    }
}
/**
 * Returns true when notifications need no runtime permission (device or target SDK below 33) or
 * are already enabled. Otherwise it asks for POST_NOTIFICATIONS and returns the granted flag.
 */
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(mkm.kalemat.crush.ar.b4xmainpage parent) {
this.parent = parent;
}
mkm.kalemat.crush.ar.b4xmainpage parent;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
int _targetsdkversion = 0;
anywheresoftware.b4j.object.JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
// A plain end returns null to the waiter.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Dim p As Phone
_p = new anywheresoftware.b4a.phone.Phone();
break;

case 1:
this.state = 6;
// If p.SdkVersion < 33 Then Return True
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<33) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 6:
this.state = 7;
// Dim ctxt As JavaObject
_ctxt = new anywheresoftware.b4j.object.JavaObject();
// ctxt.InitializeContext
_ctxt.InitializeContext(ba);
// Reads targetSdkVersion from the app's ApplicationInfo through reflection.
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).GetField("targetSdkVersion")));
break;

case 7:
this.state = 12;
// If (targetSdkVersion < 33) Then Return True
if ((_targetsdkversion<33)) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 12:
this.state = 13;
_notificationsmanager = new anywheresoftware.b4j.object.JavaObject();
_notificationsmanager = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
// Notifications already enabled means no prompt is needed.
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
break;

case 13:
this.state = 18;
// If NotificationsEnabled Then
if (_notificationsenabled) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 18:
this.state = -1;
// Dim rp As RuntimePermissions
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
// The request shows the system dialog; the answer arrives as the B4XPage_PermissionResult event.
_rp.CheckAndRequest(ba,"android.permission.POST_NOTIFICATIONS");
// The sub resumes when B4XPage_PermissionResult fires. result[0] is the permission name and
// result[1] is whether it was granted.
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
_permission = (String) result[0];
// result[1] is the grant for the requested permission; result[0] is kept in _permission.
_result = (Boolean) result[1];
// Return Result
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_result);
return;

            }
        }
    }
}
/**
 * Builds the page. _busy is True from the first step until the home panel is shown, about two
 * seconds later.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(mkm.kalemat.crush.ar.b4xmainpage parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
mkm.kalemat.crush.ar.b4xmainpage parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
anywheresoftware.b4a.agraham.reflection.Reflection _r2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Root = Root1
parent._root = _root1;
// _busy = True
parent._busy = anywheresoftware.b4a.keywords.Common.True;
// Sleep(10)
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10));
this.state = 1;
return;
case 1:
this.state = 2;
// CallSub(main, "hideLogoView")
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(mkm.kalemat.crush.ar.main.getObject()),"hideLogoView");
// _home_shown = False
parent._home_shown = anywheresoftware.b4a.keywords.Common.False;
// From here the setup order matters. _tilesize is set before _prepare_panels sizes the board from
// it. _initializeaudio returns at its Sleep(0), so sounds finish loading later. utils is
// initialized before _prepare_labels uses its text helpers. _resetgrid leaves empty letter lists
// so letter loops do nothing until a level loads. _setupparticles needs the play panel. The dialog
// attaches to _root, and the activity window gets FLAG_KEEP_SCREEN_ON.
parent._dictionary = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dict.txt");
// ring_words.Initialize
parent._ring_words.Initialize();
// addWordMap.Initialize
parent._addwordmap.Initialize();
// found_words_map.Initialize
parent._found_words_map.Initialize();
// _tilesize = PerXToCurrent(12, Bc)
parent._tilesize = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
// loadFonts
parent._loadfonts();
// loadImages
parent._loadimages();
// initializeAudio
parent._initializeaudio();
// initColors
parent._initcolors();
// _utils.Initialize(Bc)
mkm.kalemat.crush.ar.utils._initialize(ba);
// prepare_panels
parent._prepare_panels();
// prepare_buttons
parent._prepare_buttons();
// prepare_labels
parent._prepare_labels();
// resetGrid
parent._resetgrid();
// setupParticles
parent._setupparticles();
// the dialog is attached to the page's root view
parent._confirmdialog._initialize(ba,(anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(parent._root.getObject())));
// awake_Timer.Initialize(Bc, "awake", 15000)
parent._awake_timer.Initialize(ba,"awake",(long) (15000));
// awake_Timer.Enabled = True
parent._awake_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// setKeepScreenOn(True)
parent._setkeepscreenon(anywheresoftware.b4a.keywords.Common.True);
// Dim r2 As Reflector
_r2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
// r2.Target = r2.GetActivity(Bc)
_r2.Target = (Object)(_r2.GetActivity(ba));
// volume keys control the music stream
_r2.RunMethod2("setVolumeControlStream",BA.NumberToString(android.media.AudioManager.STREAM_MUSIC),"java.lang.int");
// Sleep(2000)
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (2000));
// After about 2 s on the logo, state 2 shows the home panel and starts the notification setup.
this.state = 2;
return;
case 2:
this.state = -1;
// CallSub(main, "hideLogoPanel")
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(mkm.kalemat.crush.ar.main.getObject()),"hideLogoPanel");
// home_panel.SetVisibleAnimated(1000, True)
parent._home_panel.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.True);
// setNotifications
parent._setnotifications();
// _home_shown = True
parent._home_shown = anywheresoftware.b4a.keywords.Common.True;
// _busy = False
parent._busy = anywheresoftware.b4a.keywords.Common.False;
return;

            }
        }
    }
}

	/**
	 * A row and column pair; Initialize zeroes both.
	 */
	public static class _pos {
		public boolean IsInitialized;
		public int col;
		public int row;
		public void Initialize() {
			IsInitialized = true;
			row = 0;
			col = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	/**
	 * One level: letters for the wheel tiles and the target words. Both stores hand back instances
	 * of it.
	 */
	public static class _grid {
		public boolean IsInitialized;
		public List letters;
		public List words;
		public void Initialize() {
			IsInitialized = true;
			letters = new List();
			words = new List();
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}


	/**
	 * A pixel point in board coordinates; _selectletterat stores tile centres in it.
	 */
	public static class _point {
		public boolean IsInitialized;
		public int x;
		public int y;
		public void Initialize() {
			IsInitialized = true;
			x = 0;
			y = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static class _adsize {
		public boolean IsInitialized;
		public Object Native;
		public int Width;
		public int height;
		public void Initialize() {
			IsInitialized = true;
			Native = new Object();
			Width = 0;
			height = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	// Back/close request: every branch answers False so the page itself is never closed directly.
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		b4xmainpage parent;

		public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					this.state = 1;
					continue;
				// The checks run in a fixed order and the first match wins: not on home, _busy,
				// video loading, open dialog, visible play panel, and only then leaving the
				// activity.
				case 1:
					this.state = 6;
					if (Common.Not(parent._home_shown)) {
						this.state = 3;
					}
					continue;
				case 3:
					this.state = 6;
					Common.ReturnFromResumableSub(this, false);
					return;
				case 6:
					this.state = 7;
					continue;
				case 7:
					this.state = 12;
					if (parent._busy) {
						this.state = 9;
					}
					continue;
				case 9:
					this.state = 12;
					Common.ReturnFromResumableSub(this, false);
					return;
				case 12:
					this.state = 13;
					continue;
				case 13:
					this.state = 28;
					// While a rewarded video loads, back only hides the spinner and overlay and
					// keeps the page.
					if (parent._loading_video) {
						this.state = 15;
					}
					continue;
				case 15:
					this.state = 16;
					continue;
				case 16:
					this.state = 21;
					if (parent._progress.IsInitialized()) {
						this.state = 18;
					}
					continue;
				case 18:
					this.state = 21;
					parent._progress.setVisible(false);
					continue;
				case 21:
					this.state = 22;
					continue;
				case 22:
					this.state = 27;
					if (parent._protection_pnl.IsInitialized()) {
						this.state = 24;
					}
					continue;
				case 24:
					this.state = 27;
					parent._protection_pnl.setVisible(false);
					continue;
				case 27:
					this.state = 28;
					Common.ReturnFromResumableSub(this, false);
					return;
				case 28:
					this.state = 31;
					// An open dialog is closed and the page stays.
					if (parent._confirmdialog._is_shown) {
						this.state = 30;
					}
					continue;
				case 30:
					this.state = 31;
					parent._confirmdialog._hide(true);
					Common.ReturnFromResumableSub(this, false);
					return;
				case 31:
					this.state = 34;
					// During play, back asks before leaving the level.
					if (parent._play_panel.getVisible()) {
						this.state = 33;
					}
					continue;
				case 33:
					this.state = 34;
					parent._exit_level();
					Common.ReturnFromResumableSub(this, false);
					return;
				case 34:
					this.state = -1;
					// On the home panel, back asks before closing the page; the false result does
					// not depend on the answer.
					parent._exit_activity();
					Common.ReturnFromResumableSub(this, false);
					return;
				default:
					continue;
				}
			}
		}
	}

	/**
	 * Moves the tiles one step every 50 ms; the animation type is fixed at 2, the shift.
	 */
	public static class ResumableSub_animateLetters extends BA.ResumableSub {
		int limit3;
		int limit9;
		int step3;
		int step9;
		int _animtype = 0;
		int _i = 0;
		int _j = 0;
		b4xmainpage parent;

		public ResumableSub_animateLetters(b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					state = 1;
					// the random pick is discarded; the shift animation is always used
					Common.Rnd(0, 2);
					_animtype = 2;
					continue;
				case 1:
					state = 16;
					this.step3 = 1;
					limit3 = parent._game_grid.letters.getSize() - 1;
					_i = 0;
					state = 17;
					continue;
				case 3:
					state = 4;
					continue;
				case 4:
					state = 15;
					if (_animtype == 0) {
						state = 6;
						continue;
					}
					if (_animtype == 1) {
						state = 8;
						continue;
					}
					if (_animtype == 2) {
						state = 10;
					}
					continue;
				case 6:
					state = 15;
					parent._popupview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
							(View) parent._letter_labels[_i].getObject()));
					continue;
				case 8:
					state = 15;
					parent._letter_labels[_i].SetVisibleAnimated(200, true);
					continue;
				case 10:
					state = 11;
					continue;
				case 11:
					state = 14;
					this.step9 = 1;
					// The whole inner shift runs again for every step of the outer loop. With 5
					// letters the row shifts 5 times, about 250 ms in all. The last letter has none
					// after it and stays.
					limit9 = parent._game_grid.letters.getSize() - 2;
					_j = 0;
					state = 19;
					continue;
				case 13:
					// move each letter onto the position of the one after it
					state = 20;
					// Trace with tiles at A, B and C: the first pass gives B, C, C and the second
					// C, C, C, so every tile ends on the last tile's spot, and the third pass
					// changes nothing.
					parent._letter_labels[_j].setLeft(parent._letter_labels[_j + 1].getLeft());
					parent._letter_labels[_j].setTop(parent._letter_labels[_j + 1].getTop());
					continue;
				case 14:
					state = 15;
					continue;
				case 15:
					state = 18;
					Common.Sleep(ba, this, 50);
					state = 21;
					return;
				case 16:
					state = -1;
					// Waiters receive true once every step has run.
					Common.ReturnFromResumableSub(this, true);
					return;
				case 17:
					state = 16;
					if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) {
						state = 3;
					}
					continue;
				case 18:
					state = 17;
					_i = _i + step3;
					continue;
				case 19:
					state = 14;
					if (step9 > 0 && _j <= limit9 || step9 < 0 && _j >= limit9) {
						state = 13;
					}
					continue;
				case 20:
					state = 19;
					_j = _j + step9;
					continue;
				case 21:
					state = 18;
					continue;
				default:
					continue;
				}
			}
		}
	}

	/**
	 * Watch-ad button: drops the tap when it comes too soon, when clicks are locked or when the
	 * page is _busy. Otherwise it pulses the stars button and opens the watch-ad popup.
	 */
	public static class ResumableSub_addstars_Click extends BA.ResumableSub {
		b4xmainpage parent;

		public ResumableSub_addstars_Click(b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					this.state = 1;
					continue;
				case 1:
					// ignore clicks that come too quickly after the previous one
					this.state = 6;
					if (DateTime.getNow() - parent._last_click < 500L) {
						this.state = 3;
					}
					continue;
				case 3:
					this.state = 6;
					return;
				case 6:
					this.state = 7;
					continue;
				case 7:
					this.state = 12;
					// A tap rejected here or by _busy leaves _last_click unchanged.
					if (parent._lock_click) {
						this.state = 9;
					}
					continue;
				case 9:
					this.state = 12;
					return;
				case 12:
					this.state = 13;
					continue;
				case 13:
					this.state = 18;
					if (parent._busy) {
						this.state = 15;
					}
					continue;
				case 15:
					this.state = 18;
					return;
				case 18:
					this.state = -1;
					parent._last_click = DateTime.getNow();
					utils._pulse_view(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
							(View) parent._stars_button.getObject()), Common.PerXToCurrent(4.0F, ba));
					Common.Sleep(ba, this, 100);
					this.state = 19;
					return;
				case 19:
					this.state = -1;
					// After the pulse, the free-coins popup opens.
					parent._confirmdialog._show_free_coins();
					continue;
				default:
					continue;
				}
			}
		}
	}

	public static class ResumableSub_addwords_Click extends BA.ResumableSub {
		b4xmainpage parent;

		public ResumableSub_addwords_Click(b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					this.state = 1;
					continue;
				case 1:
					// ignore clicks that come too quickly after the previous one
					this.state = 6;
					if (DateTime.getNow() - parent._last_click < 500L) {
						this.state = 3;
					}
					continue;
				case 3:
					this.state = 6;
					return;
				case 6:
					this.state = 7;
					continue;
				case 7:
					this.state = 12;
					if (parent._lock_click) {
						this.state = 9;
					}
					continue;
				case 9:
					this.state = 12;
					return;
				case 12:
					this.state = 13;
					continue;
				case 13:
					this.state = 18;
					if (parent._busy) {
						this.state = 15;
					}
					continue;
				case 15:
					this.state = 18;
					return;
				case 18:
					this.state = -1;
					parent._last_click = DateTime.getNow();
					// The pulse plays on the book panel, the view that raised the click.
					utils._pulse_view(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
							(View) parent._bookpanel.getObject()), Common.PerXToCurrent(4.0F, ba));
					Common.Sleep(ba, this, 100);
					this.state = 19;
					return;
				case 19:
					this.state = -1;
					// The popup receives the map held in _ring_words.
					parent._confirmdialog._show_extra_words(parent._ring_words);
					continue;
				default:
					continue;
				}
			}
		}
	}

    /**
     * The sub table is shared by all instances; the first instance loads it from this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // ba is created once per instance, and later calls reuse it.
            ba = new BA(_ba, this, htSubs, "mkm.kalemat.crush.ar.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Raises "class_globals", which runs _class_globals and sets every field.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Sets every field, then opens the stores and starts consent and ads; B4XPage_Created follows.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        // Initialize2 runs until its first Sleep or WaitFor, so consent and ads work can finish
        // after _initialize returns.
        _initialize2();
        return "";
    }

    public void _initialize2() throws Exception {
        new ResumableSub_Initialize2(this).resume(ba, null);
    }

    public void _initializeaudio() throws Exception {
        new ResumableSub_InitializeAudio(this).resume(ba, null);
    }

    public void _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        new ResumableSub_B4XPage_Created(this, _root1).resume(ba, null);
    }

    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        // The wrapper lets the page runtime wait for the coroutine's Boolean answer.
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * The app goes to the background and may be closed there: a level in play is saved so it resumes.
     */
    public String _b4xpage_background() throws Exception {
        if (_started) {
            _savestate();
        }
        return "";
    }

    public Common.ResumableSubWrapper _checkandrequestnotificationpermission() throws Exception {
        ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(this);
        rsub.resume(ba, null);
        // SetNotifications waits on "complete" from this wrapper.
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Each button event starts its own coroutine, which may stop at its first check or pause
     * before the work is done.
     */
    public void _play_click() throws Exception {
        new ResumableSub_play_Click(this).resume(ba, null);
    }

    public void _hard_levels_click() throws Exception {
        new ResumableSub_hard_levels_Click(this).resume(ba, null);
    }

    public void _pause_click() throws Exception {
        new ResumableSub_pause_Click(this).resume(ba, null);
    }

    public void _hint_click() throws Exception {
        new ResumableSub_hint_Click(this).resume(ba, null);
    }

    public void _addstars_click() throws Exception {
        new ResumableSub_addstars_Click(this).resume(ba, null);
    }

    public void _addwords_click() throws Exception {
        new ResumableSub_addwords_Click(this).resume(ba, null);
    }

    public void _newlevel(boolean _resume) throws Exception {
        new ResumableSub_newLevel(this, _resume).resume(ba, null);
    }

    public void _hidewordlabel(int _index) throws Exception {
        new ResumableSub_hideWordLabel(this, _index).resume(ba, null);
    }

    public void _popupview(ConcreteViewWrapper _view) throws Exception {
        new ResumableSub_popUpView(this, _view).resume(ba, null);
    }

    public void _checkdictionary() throws Exception {
        new ResumableSub_checkDictionary(this).resume(ba, null);
    }

    /**
     * The finger is lifted: the word formed so far goes to the check and the next one starts empty.
     * Each checked word is one move for the rate prompt.
     */
    public void _checkword() throws Exception {
        // Example: the fifth checked word makes _move_n 5, which counts for the rate prompt's
        // odd-count rule.
        _move_n = _move_n + 1;
        // Copied before touch-up clears the selection, so the check keeps the word.
        _checked_word = _current_word;
        _current_word = "";
        new ResumableSub_checkWord(this).resume(ba, null);
    }

    public String _playsound(int _id) throws Exception {
        if (_sfx_on) {
            // Full volume on both sides, priority 1, no loop and normal rate; nothing plays while
            // effects are off.
            _soundpool.Play(_id, 1, 1, 1, 0, 1);
        }
        return "";
    }

    public boolean _containsword(String _w) throws Exception {
        // Example: "abc" matches only an entry that is exactly "abc"; -1 means it is absent.
        return _dictionary.IndexOf(_w) > -1;
    }

    public String _loadfonts() throws Exception {
        // Buttons, tiles and words share the one bold typeface; only the level label uses the
        // default one.
        _boldfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT_BOLD);
        _buttonfont = _boldfont;
        _currentfont = _boldfont;
        _wordsfont = _boldfont;
        _levelfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT);
        return "";
    }

    /**
     * Reads the saved progress; a key that is missing leaves the starting value.
     */
    public String _loadsettings() throws Exception {
        // Missing keys keep the values from _class_globals: level 0, hard level 0, no stars and
        // not rated.
        if (_key_store._containskey("currentlevel")) {
            _current_level = (int) BA.ObjectToNumber(_key_store._get("currentlevel"));
        }
        if (_key_store._containskey("currentlevel_h")) {
            _hard_level = (int) BA.ObjectToNumber(_key_store._get("currentlevel_h"));
        }
        if (_key_store._containskey("starcount")) {
            _stars_n = (int) BA.ObjectToNumber(_key_store._get("starcount"));
        }
        // a player who rated is not asked again
        if (_key_store._containskey("rated")) {
            _is_rated = BA.ObjectToBoolean(_key_store._get("rated"));
        }
        return "";
    }

    public String _addbutton(PanelWrapper _parent, LabelWrapper _b, String _event, String _text, int _left, int _top,
            int _width, int _height) throws Exception {
        ColorDrawable _bg = new ColorDrawable();
        // The event name decides the click handler: "pause" reaches _pause_click.
        _b.Initialize(ba, _event);
        _parent.AddView((View) _b.getObject(), _left, _top, _width, _height);
        // Rounded 8 dip corners in a translucent blue.
        _bg.Initialize(Colors.ARGB(200, 30, 50, 110), Common.DipToCurrent(8));
        _b.setBackground(_bg.getObject());
        _b.setTextColor(Colors.White);
        _b.setGravity(Gravity.CENTER);
        _b.setTypeface(_buttonfont.getObject());
        _b.setText(BA.ObjectToCharSequence(_text));
        // Text fitted to 60% of the height and 80% of the width.
        utils._sizelabeltext(ba, _b, (int) (_height * 0.6), (int) (_width * 0.8));
        return "";
    }

    /**
     * Home: play and hard levels on their images. Play panel: pause and the stars owned on top, the
     * extra-words book with its ring, shuffle, hint and skip along the bottom.
     */
    public String _prepare_buttons() throws Exception {
        _play_button.Initialize(ba, "play");
        // Centred across at 62%y and sized to the start image.
        _home_panel.AddView((View) _play_button.getObject(), (int) (Common.PerXToCurrent(50.0F, ba) - _start_bitmap.getWidth() / 2.0),
                Common.PerYToCurrent(62.0F, ba), _start_bitmap.getWidth(), _start_bitmap.getHeight());
        _play_button.SetBackgroundImageNew(_start_bitmap.getObject());
        _hard_button.Initialize(ba, "hard_levels");
        // Placed 3%y below the play button.
        _home_panel.AddView((View) _hard_button.getObject(), (int) (Common.PerXToCurrent(50.0F, ba) - _hard_bitmap.getWidth() / 2.0),
                _play_button.getTop() + _play_button.getHeight() + Common.PerYToCurrent(3.0F, ba), _hard_bitmap.getWidth(), _hard_bitmap.getHeight());
        _hard_button.SetBackgroundImageNew(_hard_bitmap.getObject());
        // Top bar: pause at 62%x and stars from 74%x to 98%x, both 4%y tall.
        _addbutton(_play_panel, _pause_button, "pause", "||", Common.PerXToCurrent(62.0F, ba), Common.DipToCurrent(2),
                Common.PerXToCurrent(10.0F, ba), Common.PerYToCurrent(4.0F, ba));
        _addbutton(_play_panel, _stars_button, "addstars", BA.NumberToString(_stars_n), Common.PerXToCurrent(74.0F, ba),
                Common.DipToCurrent(2), Common.PerXToCurrent(24.0F, ba), Common.PerYToCurrent(4.0F, ba));
        // Taps on the book panel raise "addwords".
        _bookpanel.Initialize(ba, "addwords");
        _play_panel.AddView((View) _bookpanel.getObject(), Common.PerXToCurrent(3.0F, ba), Common.PerYToCurrent(84.0F, ba),
                Common.PerXToCurrent(20.0F, ba), Common.PerYToCurrent(7.0F, ba));
        _bonus_ring._initialize(ba);
        // The ring covers the whole book panel.
        _bonus_ring._addtoparent(_bookpanel, 0, 0, _bookpanel.getWidth(), _bookpanel.getHeight());
        // Bottom row from 84%y to 91%y: book at 3 to 23%x, shuffle 27 to 49, hint 51 to 73 and
        // skip 75 to 97.
        _addbutton(_play_panel, _shuffle_button, "shuffle", "خلط", Common.PerXToCurrent(27.0F, ba), Common.PerYToCurrent(84.0F, ba),
                Common.PerXToCurrent(22.0F, ba), Common.PerYToCurrent(7.0F, ba));
        _addbutton(_play_panel, _hint_button, "hint", "تلميح", Common.PerXToCurrent(51.0F, ba), Common.PerYToCurrent(84.0F, ba),
                Common.PerXToCurrent(22.0F, ba), Common.PerYToCurrent(7.0F, ba));
        _addbutton(_play_panel, _solword_button, "solword", "تخطي", Common.PerXToCurrent(75.0F, ba), Common.PerYToCurrent(84.0F, ba),
                Common.PerXToCurrent(22.0F, ba), Common.PerYToCurrent(7.0F, ba));
        return "";
    }

    /**
     * No level yet: an empty grid, and no letters selected or trail drawn.
     */
    public String _resetgrid() throws Exception {
        // The containers are recreated, not reused, so nothing from an earlier level remains.
        _game_grid.Initialize();
        _game_grid.letters.Initialize();
        _game_grid.words.Initialize();
        _selected_letters.Initialize();
        _path_points.Initialize();
        return "";
    }

    /**
     * The play panel's effects: smoke over a found word, confetti at a level's end, sparks under the
     * finger and a burst when the ring fills.
     */
    public String _setupparticles() throws Exception {
        // Effects draw on the play panel; the four effects loaded here are added to it.
        _playeffects.Initialize(ba, _play_panel);
        _smokeeffect.load("smoke");
        _confettieffect.load("confetti");
        _fireworkeffect.load("firework");
        _particleeffect.load("particle");
        _playeffects.add(_smokeeffect);
        _playeffects.add(_confettieffect);
        _playeffects.add(_fireworkeffect);
        _playeffects.add(_particleeffect);
        return "";
    }

    public String _setkeepscreenon(boolean _on) throws Exception {
        JavaObject _ctxt = new JavaObject();
        JavaObject _window = null;
        _ctxt.InitializeContext(ba);
        // The activity window comes from the context by reflection.
        _window = _ctxt.RunMethodJO("getWindow", null);
        if (_on) {
            _window.RunMethod("addFlags", new Object[]{android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON});
        } else {
            _window.RunMethod("clearFlags", new Object[]{android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON});
        }
        return "";
    }

    /**
     * Each level starts from the size that fits a cell; _shrinkandredraw lowers it for long words.
     */
    public String _initialize_fontsize() throws Exception {
        // The same fit as in _prepare_labels: "ABCXYZ" in one cell.
        _wordsfontsize = utils._fittextsize(ba, "ABCXYZ", _wordsfont, _cellheight, _cellwidth);
        return "";
    }

    /**
     * Lays the level's slots out three to a row, right to left, each centred in its cell of the words
     * panel, after the font has shrunk until every word fits its cell.
     */
    public String _setupwordlabels(List _words) throws Exception {
        int _gap = Common.DipToCurrent(5);
        _showwords();
        // Each slot wider than a cell shrinks the font for every slot, one point per pass, until
        // it fits.
        for (int _i = 0; _i <= _words.getSize() - 1; _i++) {
            while (_word_slots[_i].getWidth() > _cellwidth) {
                _shrinkandredraw();
            }
        }
        for (int _i = 0; _i <= _words.getSize() - 1; _i++) {
            int _w = _word_slots[_i].getWidth();
            int _h = _word_slots[_i].getHeight();
            // Example with cellwidth 326, gap 5 and a 180 px slot: slot 0 goes in column 2 at 5 +
            // 2 * 331 + 73 = 740, slot 3 starts row 1 in that same column, and slot 2 sits at 5 +
            // 73 = 78.
            _word_slots[_i].SetLayout(_gap + (2 - _i % 3) * (_cellwidth + _gap) + (_cellwidth - _w) / 2,
                    _gap + (_i / 3) * (_cellheight + _gap) + (_cellheight - _h) / 2, _w, _h);
        }
        return "";
    }

    /**
     * _state is the number of words found before the level was left (0 for a new level); those words
     * come back from the store into their slots.
     */
    public String _restoreboardstate(int _state) throws Exception {
        // 0 means a new level, so there is nothing to restore.
        if (_state == 0) {
            return "";
        }
        if (_hard_mode) {
            // The found map comes from the store because newLevel cleared it just before.
            _found_words_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _key_store._get("wordsfoundmap_h"));
        } else {
            _found_words_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _key_store._get("wordsfoundmap"));
        }
        _showwords();
        return "";
    }

    /**
     * The deferred action: the level's slots are shown again.
     */
    public String _runpendingaction() throws Exception {
        // Cleared before the redraw, so the action runs once.
        _pendingaction = false;
        _showwords();
        return "";
    }

    /**
     * The level is left midway: its state is saved for the next play and rewards stop counting.
     */
    public String _clearlevel() throws Exception {
        _savestate();
        // Rewards and background saves stop once this is false.
        _started = false;
        _currentword_label.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    /**
     * Home again: the play button pulses for the next level.
     */
    public String _refreshhome() throws Exception {
        utils._pulse_view(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _play_button.getObject()), Common.PerXToCurrent(4.0F, ba));
        return "";
    }

    /**
     * The banner goes in its holder along the bottom of the page, and the interstitial loads for the
     * next level change.
     */
    public String _initbannerad() throws Exception {
        // The holder spans 93%y to 100%y, below the bottom buttons, which end at 91%y.
        PanelWrapper _holder = new PanelWrapper();
        _holder.Initialize(ba, "");
        _root.AddView((View) _holder.getObject(), 0, Common.PerYToCurrent(93.0F, ba), Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(7.0F, ba));
        _banner_holder = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _holder.getObject());
        _banner_ad.Initialize(ba, "banner", _bnr_id);
        _holder.AddView((View) _banner_ad.getObject(), 0, 0, _holder.getWidth(), _holder.getHeight());
        _banner_ad.LoadAd();
        // The interstitial starts loading now, so newLevel can show it once it is ready.
        _interstitial_ad.Initialize(ba, "iad", _iad_id);
        _interstitial_ad.LoadAd();
        return "";
    }

    /**
     * Shows the first hidden letter, from the right, of the first word not found yet. False when no
     * letter is left to show.
     */
    public boolean _revealhintletter() throws Exception {
        // Example for an unsolved "abcd" with no hints: cell 3 is empty and gets 'a', and the next
        // hint fills cell 2 with 'b'. The found map is not touched, so the word still has to be
        // formed.
        for (int _i = 0; _i <= _game_grid.words.getSize() - 1; _i++) {
            String _wrd = BA.ObjectToString(_game_grid.words.Get(_i));
            if (_found_words_map.ContainsKey(_wrd)) {
                continue;
            }
            List _cells = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _word_slots[_i].getTag());
            // cell j shows letter length - 1 - j, as in _showwords
            for (int _j = _wrd.length() - 1; _j >= 0; _j--) {
                LabelWrapper _cell = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _cells.Get(_j));
                if (_cell.getText().length() == 0) {
                    _cell.setText(BA.ObjectToCharSequence(Character.valueOf(_wrd.charAt(_wrd.length() - 1 - _j))));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads the rewarded ad with the protection panel and progress bar up; _rewardad_receivead shows it.
     */
    public String _load_video_ad() throws Exception {
        _loading_video = true;
        _protection_pnl.setVisible(true);
        _progress.setVisible(true);
        // Initialized once; later calls only load another ad.
        if (Common.Not(_rewardad.IsInitialized())) {
            _rewardad.Initialize(ba, "rewardad", _rewd_id);
        }
        _rewardad.LoadAd();
        return "";
    }

    public String _showrewardad() throws Exception {
        // An ad that is not ready is skipped without any message.
        if (_rewardad.getReady()) {
            _rewardad.Show(ba);
        }
        return "";
    }
}
