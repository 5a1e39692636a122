package mkm.kalemat.crush.ar;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.audio.SoundPoolWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import mkm.Gradients.GradientAnimated;
import mkm.effectsystem.EffectSystem;
import mkm.effectsystem.ParticleEffect;

/**
 * Main page holding game state, views, bitmaps and effects. Fields start at defaults here and are
 * set up in _class_globals, so nothing is usable before that runs.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public boolean _first_run = false;
    public B4XViewWrapper _banner_holder = null;
    public keyvaluestore _key_store = null;
    public keyvaluestore _key_store2 = null;
    public FirebaseAnalyticsWrapper _analytics = null;
    public long _last_run = 0L;
    public boolean _started = false;
    public int _current_level = 0;
    public int _hard_level = 0;
    public int _stars_n = 0;
    public int _hint_n = 0;
    public boolean _game_paused = false;
    public boolean _hard_mode = false;
    public int _move_n = 0;
    public String _publisher_id = "";
    public String _current_word = "";
    public _grid _game_grid = null;
    public int _tilesize = 0;
    public CanvasWrapper.BitmapWrapper _star_bitmap = null;
    public boolean _lock_click = false;
    public boolean _busy = false;
    public TypefaceWrapper _boldfont = null;
    public TypefaceWrapper _buttonfont = null;
    public TypefaceWrapper _currentfont = null;
    public long _last_click = 0L;
    public String _bnr_id = "";
    public String _iad_id = "";
    public String _rewd_id = "";
    public CanvasWrapper.BitmapWrapper _scene_bitmap = null;
    public CanvasWrapper.BitmapWrapper _intro_bitmap = null;
    public CanvasWrapper.BitmapWrapper _background_bitmap = null;
    public CanvasWrapper.BitmapWrapper _start_bitmap = null;
    public CanvasWrapper.BitmapWrapper _hard_bitmap = null;
    public Timer _awake_timer = null;
    public SoundPoolWrapper _soundpool = null;
    public boolean _bgm_on = false;
    public boolean _sfx_on = false;
    public int _cellsize = 0;
    public int _rowcount = 0;
    public int _columncount = 0;
    public int _cell_size = 0;
    public int _board_size = 0;
    public int _animation_idx = 0;
    public int _cell_x = 0;
    public int _cell_y = 0;
    public int _ani_xy = 0;
    public int _anim_x = 0;
    public int _anim_y = 0;
    public int _anim_step = 0;
    public int _anim_count = 0;
    public adshelper _ad_helper = null;
    public AdViewWrapper _banner_ad = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitial_ad = null;
    public PanelWrapper _home_panel = null;
    public PanelWrapper _play_panel = null;
    public PanelWrapper _board_panel = null;
    public PanelWrapper _highlight_panel = null;
    public PanelWrapper _touchpad_panel = null;
    public PanelWrapper _words_panel = null;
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
    public LabelWrapper[] _letter_labels = null;
    public PanelWrapper[] _words_labels = null;
    public CanvasWrapper _board_canvas = null;
    public CanvasWrapper _overlay_canvas = null;
    public CanvasWrapper.RectWrapper _clip_rect = null;
    public boolean _loading_video = false;

    /**
     * Resets every field. Each array slot gets its own new wrapper, so no element is ever left
     * null, and the array lengths fix how many letters, word panels and burst effects exist.
     */
    public String _class_globals() throws Exception {
        _first_run = false;
        _banner_holder = new B4XViewWrapper();
        _key_store = new keyvaluestore();
        _key_store2 = new keyvaluestore();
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
        _cellsize = 0;
        _rowcount = 0;
        _columncount = 0;
        _cell_size = 0;
        _board_size = 0;
        _animation_idx = 0;
        _cell_x = 0;
        _cell_y = 0;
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
        _letter_labels = new LabelWrapper[12];
        for (int i = 0; i < _letter_labels.length; i++) {
            _letter_labels[i] = new LabelWrapper();
        }
        _words_labels = new PanelWrapper[12];
        for (int i = 0; i < _words_labels.length; i++) {
            _words_labels[i] = new PanelWrapper();
        }
        _board_canvas = new CanvasWrapper();
        _overlay_canvas = new CanvasWrapper();
        _clip_rect = new CanvasWrapper.RectWrapper();
        _touch_rect = new CanvasWrapper.RectWrapper();
        _current_word2 = "";
        _cursor_pos = new _pos();
        _blue_colors = new int[0];
        _green_gradient = new GradientAnimated();
        _orange_colors = new int[0];
        _green_colors = new int[0];
        _red_colors = new int[0];
        _black_colors = new int[0];
        _white_colors = new int[0];
        _anim_n = 0;
        _is_locked = false;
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
        _addwordmaph = new Map();
        _dictionary = new List();
        _loadingring = new circularprogressbar();
        _bookpanel = new PanelWrapper();
        _answerlabel = new LabelWrapper();
        _loading_steps = 0;
        _loading_step = 0;
        _found_words = 0;
        _correct_background = new ColorDrawable();
        _default_background = new ColorDrawable();
        _blue_drawable = new ColorDrawable();
        _border_drawable = new ColorDrawable();
        _grid_height_offset = 0;
        // Starts at -1, unlike the other indices, which start at 0.
        _highlight_index = -1;
        _progress = new ProgressBarWrapper();
        _hint_index = 5;
        _letter_labels2 = new LabelWrapper[6];
        for (int i = 0; i < _letter_labels2.length; i++) {
            _letter_labels2[i] = new LabelWrapper();
        }
        // Padding scales with screen width: on a 1080 px wide screen, 45% gives 486 px.
        _boardpadding = Common.PerXToCurrent(45.0F, ba);
        _foundwords2 = new Map();
        _foundwords3 = new Map();
        _line_color = 0;
        // Line width is in dip, so strokes keep the same physical thickness across screen
        // densities.
        _line_width = Common.DipToCurrent(10);
        _path_points = new List();
        _path_index = 0;
        _path_active = false;
        return "";
    }

    /**
     * Bitmaps are sized from the current screen and, for scenes, from _current_level, so call this
     * again after either changes.
     */
    public String _loadimages() throws Exception {
        _star_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "star.png", Common.PerXToCurrent(10.0F, ba),
                Common.PerXToCurrent(10.0F, ba), true);
        // one scene image per block of ten levels, scaled to the screen height with an 853x1280 aspect
        String sceneName = "scene" + BA.NumberToString(Common.Floor(_current_level / 10.0) + 1.0) + ".jpg";
        // Width follows screen height at 853/1280, capped at 853. A 1000 px tall screen gives 666
        // x 1000. A 1920 px tall screen gives 853 x 1280, because both caps apply.
        double sceneWidth = Common.PerYToCurrent(100.0F, ba) * 853;
        _scene_bitmap = Common.LoadBitmapResize(File.getDirAssets(), sceneName,
                (int) Common.Min(sceneWidth / 1280.0, 853.0),
                (int) Common.Min(Common.PerYToCurrent(100.0F, ba), 1280), true);
        // Width is capped at 722 and height at 1280, each independently, so on large screens the
        // aspect can change.
        _background_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "bkgrnd.jpg",
                (int) Common.Min(722, Common.PerXToCurrent(100.0F, ba)),
                (int) Common.Min(Common.PerYToCurrent(100.0F, ba), 1280), true);
        // buttons keep a 256x96 aspect
        int startWidth = (int) Common.Min(Common.PerXToCurrent(60.0F, ba), 256);
        // Width and height both reach their caps at 60%x = 256, so the 256:96 ratio holds. A 400
        // px wide screen gives 240 x 90. A 1080 px wide screen gives 256 x 96.
        double startHeight = Common.PerXToCurrent(60.0F, ba) * 96;
        _start_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "start_btn.png", startWidth,
                (int) Common.Min(startHeight / 256.0, 96.0), true);
        int hardWidth = (int) Common.Min(Common.PerXToCurrent(60.0F, ba), 256);
        double hardHeight = Common.PerXToCurrent(60.0F, ba) * 96;
        _hard_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "hard_btn.png", hardWidth,
                (int) Common.Min(hardHeight / 256.0, 96.0), true);
        // Square bitmap, both sides min(100%x, 720).
        _intro_bitmap = Common.LoadBitmapResize(File.getDirAssets(), "intro.png",
                (int) Common.Min(Common.PerXToCurrent(100.0F, ba), 720),
                (int) Common.Min(Common.PerXToCurrent(100.0F, ba), 720), true);
        return "";
    }

    /**
     * Builds a string of count copies of code point 9672. A count of zero or less skips the loop
     * and returns an empty string.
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

    public String _clearboard() throws Exception {
        // clear to transparent, then draw the translucent board circle
        _board_canvas.DrawColor(0);
        // Radius is half the width, centred on the panel, so the circle fills the width of a
        // square panel. Alpha 150 of 255 keeps the background partly visible.
        _board_canvas.DrawCircle((float) (_board_panel.getWidth() / 2.0), (float) (_board_panel.getHeight() / 2.0),
                (float) (_board_panel.getWidth() / 2.0), Colors.ARGB(150, 255, 255, 255), true, 0.0F);
        // Needed so the panel repaints; drawing to the canvas alone does not refresh the view.
        _board_panel.Invalidate();
        return "";
    }

    /**
     * Redraws the whole path on every call, because the canvas is cleared first. With no selected
     * points it returns before clearing, so the board keeps whatever was drawn last.
     */
    public String _drawpath(float x, float y) throws Exception {
        if (_path_points.getSize() == 0) {
            return "";
        }
        _clearboard();
        // Dot at the touch point with diameter _line_width, so the free end of the line looks
        // rounded.
        _board_canvas.DrawCircle(x, y, (float) (_line_width / 2.0), _line_color, true, 0.0F);
        // line from the last selected point to the current touch position
        _point lastPoint = (_point) _path_points.Get(_path_points.getSize() - 1);
        _board_canvas.DrawLine(lastPoint.x, lastPoint.y, x, y, _line_color, _line_width);
        // lines between the selected points
        for (int i = _path_points.getSize() - 1; i >= 1; i--) {
            _point current = (_point) _path_points.Get(i);
            _point previous = (_point) _path_points.Get(i - 1);
            _board_canvas.DrawLine(previous.x, previous.y, current.x, current.y, _line_color, _line_width);
        }
        _board_panel.Invalidate();
        return "";
    }

    /**
     * Starts the resumable sub. It runs up to its first wait, and the rest continues later, so
     * this returns before the sub has finished.
     */
    public void _exit_activity() throws Exception {
        new ResumableSub_exit_activity(this).resume(ba, null);
    }

    /**
     * Same resumable behaviour: callers must not assume the level has exited when this returns.
     */
    public void _exit_level() throws Exception {
        new ResumableSub_exit_level(this).resume(ba, null);
    }

    /**
     * Resumable as well. Any work that depends on the finished level must happen inside the sub,
     * not after this call.
     */
    public void _finishlevel() throws Exception {
        new ResumableSub_finishLevel(this).resume(ba, null);
    }
}
