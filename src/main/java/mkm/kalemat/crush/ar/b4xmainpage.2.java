package mkm.kalemat.crush.ar;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _root = null;
    public _grid _levelgrid = null;
    public int _lettersize = 0;
    public CanvasWrapper.BitmapWrapper _starbitmap = null;
    public TypefaceWrapper _currentfont = null;
    public TypefaceWrapper _wordsfont = null;
    public TypefaceWrapper _levelfont = null;
    public CanvasWrapper.BitmapWrapper _logobitmap = null;
    public CanvasWrapper.BitmapWrapper _homebackground = null;
    public int _wordsfontsize = 0;
    public PanelWrapper _home_panel = null;
    public PanelWrapper _play_panel = null;
    public PanelWrapper _board_panel = null;
    public PanelWrapper _words_panel = null;
    public PanelWrapper _protection_pnl = null;
    public LabelWrapper _level_label = null;
    public LabelWrapper _currentword_label = null;
    public LabelWrapper _star_label = null;
    public LabelWrapper[] _flyingstars = null;
    public PanelWrapper[] _words_labels = null;
    public CanvasWrapper _boardcanvas = null;
    public int[] _lettercolors = null;
    public int[] _currentwordcolors = null;
    public int[] _solvedcellcolors = null;
    public int[] _levelcolors = null;
    public int _themeindex = 0;
    public LabelWrapper _popuplabel = null;
    public int _cellwidth = 0;
    public int _cellheight = 0;
    public ColorDrawable _solvedcellbackground = null;
    public ColorDrawable _emptycellbackground = null;
    public ColorDrawable _letterbackground = null;
    public ColorDrawable _selectedletterbackground = null;
    public ProgressBarWrapper _loadingprogress = null;
    public LabelWrapper[] _letterlabels = null;
    public int _boardsize = 0;
    public Map _foundwords = null;
    public int _lettertextsize = 0;

    /**
     * Reads the sizes of _words_panel and the top of _board_panel, so it has to run after
     * _prepare_panels has added those panels.
     */
    public String _prepare_labels() throws Exception {
        _level_label.Initialize(this.ba, "");
        // gravity: center vertical, left
        _level_label.setGravity(19);
        _play_panel.AddView(_level_label.getObject(), Common.PerXToCurrent(2.0F, this.ba), Common.DipToCurrent(2),
                Common.PerXToCurrent(60.0F, this.ba), Common.PerYToCurrent(4.0F, this.ba));
        // The sample text only gives a wide string to fit the font to 60% of the height and 80% of
        // the width.
        _level_label.setText(BA.ObjectToCharSequence("\u0645\u0631\u062d\u0644\u0629-999"));
        _level_label.setTypeface(_levelfont.getObject());
        _level_label.setTextColor(_levelcolors[_themeindex]);
        double levelHeight = _level_label.getHeight();
        double levelWidth = _level_label.getWidth();
        utils._sizelabeltext(this.ba, _level_label, (int) (levelHeight * 0.6), (int) (levelWidth * 0.8));
        ConcreteViewWrapper levelView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _level_label.getObject());
        // dark gray shadow
        utils._setshadow(this.ba, levelView, Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
                -12303292);
        // three columns and four rows of word cells with 5dip gaps
        double wordsWidth = _words_panel.getWidth() - Common.DipToCurrent(5) * 4;
        // Three columns leave four 5dip gaps across, and four rows leave five gaps down; at a
        // density of 1 a 1000-pixel-wide panel gives (1000 - 20) / 3 = 326 per cell.
        _cellwidth = (int) (wordsWidth / 3.0);
        double wordsHeight = _words_panel.getHeight() - Common.DipToCurrent(5) * 5;
        _cellheight = (int) (wordsHeight / 4.0);
        _wordsfontsize = utils._textsizeforcell(this.ba, "ABCXYZ", _wordsfont, _cellheight, _cellwidth);
        _solvedcellbackground.Initialize(_solvedcellcolors[_themeindex], Common.DipToCurrent(5));
        // translucent white with a gray border
        _emptycellbackground.Initialize2(Colors.ARGB(150, 255, 255, 255), Common.DipToCurrent(5),
                Common.DipToCurrent(2), -7829368);
        // Twelve word slots; _words_labels and _flyingstars must each hold at least twelve
        // wrappers, and _showwords assumes the same count.
        for (int word = 0; word <= 11; word++) {
            _words_labels[word].Initialize(this.ba, "");
            _words_panel.AddView(_words_labels[word].getObject(), 0, 0, _cellwidth, _cellheight);
            List cells = new List();
            cells.Initialize();
            // six letter cells and one cover label
            for (int cell = 0; cell <= 6; cell++) {
                LabelWrapper cellLabel = new LabelWrapper();
                cellLabel.Initialize(this.ba, "");
                _words_labels[word].AddView(cellLabel.getObject(), 0, 0, Common.DipToCurrent(5), Common.DipToCurrent(5));
                cellLabel.setGravity(17);
                cellLabel.setTypeface(_wordsfont.getObject());
                cellLabel.setTextColor(_lettercolors[_themeindex]);
                cellLabel.setTextSize(_wordsfontsize);
                cells.Add(cellLabel.getObject());
            }
            // The tag carries the seven child labels so _showwords can find them again without
            // searching the panel.
            _words_labels[word].setTag(cells.getObject());
            _flyingstars[word].Initialize(this.ba, "");
            _play_panel.AddView(_flyingstars[word].getObject(), 0, 0, 10, 10);
            _flyingstars[word].setVisible(false);
            _flyingstars[word].SetBackgroundImageNew(_starbitmap.getObject());
        }
        _currentword_label.Initialize(this.ba, "");
        _currentword_label.setGravity(17);
        _currentword_label.setTypeface(_currentfont.getObject());
        _currentword_label.setTextColor(_currentwordcolors[_themeindex]);
        // Sample text used to fit the font to the label, cleared again once the size is set.
        _currentword_label.setText(BA.ObjectToCharSequence("\u0623\u062c \u064a"));
        _play_panel.AddView(_currentword_label.getObject(), Common.PerXToCurrent(25.0F, this.ba),
                _board_panel.getTop() - Common.PerYToCurrent(6.0F, this.ba) - Common.DipToCurrent(10),
                Common.PerXToCurrent(50.0F, this.ba), Common.PerYToCurrent(6.0F, this.ba));
        double currentWordHeight = _currentword_label.getHeight();
        utils._sizelabeltext(this.ba, _currentword_label, (int) (currentWordHeight * 0.9),
                _currentword_label.getWidth());
        _currentword_label.setText(BA.ObjectToCharSequence(""));
        utils._adjustlabel(this.ba, _currentword_label);
        _star_label.Initialize(this.ba, "");
        _star_label.setVisible(false);
        _root.AddView(_star_label.getObject(), 0, 0, _cellheight, _cellheight);
        _star_label.SetBackgroundImageNew(_starbitmap.getObject());
        _popuplabel.Initialize(this.ba, "");
        _popuplabel.setGravity(17);
        _popuplabel.setTextColor(-1);
        // Copies the typeface and size from the current word label, so this has to follow the
        // sizing call above.
        _popuplabel.setTypeface(_currentword_label.getTypeface());
        _popuplabel.setTextSize(_currentword_label.getTextSize());
        _popuplabel.setVisible(false);
        _play_panel.AddView(_popuplabel.getObject(), 0, _currentword_label.getTop(), 50,
                _currentword_label.getHeight());
        _letterbackground.Initialize(-12303292, _lettersize);
        _selectedletterbackground.Initialize2(-7829368, _lettersize, Common.DipToCurrent(1), -1);
        // One sample glyph sets a single text size that fits a _lettersize square, shared by every
        // letter label.
        _lettertextsize = utils._textsizeforbox(this.ba, "\u062c", _currentfont, _lettersize, _lettersize);
        int last = _letterlabels.length - 1;
        for (int i = 0; i <= last; i++) {
            _letterlabels[i].Initialize(this.ba, "");
            _letterlabels[i].setVisible(false);
            _letterlabels[i].setTextSize(_lettertextsize);
            _letterlabels[i].setTextColor(-16777216);
            _letterlabels[i].setGravity(17);
            _letterlabels[i].setTypeface(_currentfont.getObject());
            _board_panel.AddView(_letterlabels[i].getObject(), 0, 0, _lettersize, _lettersize);
        }
        return "";
    }

    public String _prepare_panels() throws Exception {
        _home_panel.Initialize(ba, "");
        _root.AddView(_home_panel.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(100.0F, ba));
        BitmapDrawable homeBackground = _home_panel.SetBackgroundImageNew(_homebackground.getObject());
        // gravity: fill
        homeBackground.setGravity(119);
        LabelWrapper logo = new LabelWrapper();
        logo.Initialize(ba, "");
        _home_panel.AddView(logo.getObject(), 0, -Common.DipToCurrent(5), Common.PerXToCurrent(100.0F, ba),
                Common.PerXToCurrent(100.0F, ba));
        // keep the logo within the upper half on wide screens
        if (Common.PerXToCurrent(100.0F, ba) > Common.PerYToCurrent(50.0F, ba)) {
            logo.SetLayout(Common.PerXToCurrent(50.0F, ba) - Common.PerYToCurrent(25.0F, ba),
                    -Common.DipToCurrent(5), Common.PerYToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba));
        }
        BitmapDrawable logoBackground = logo.SetBackgroundImageNew(_logobitmap.getObject());
        logoBackground.setGravity(119);
        _home_panel.setVisible(false);
        _play_panel.Initialize(ba, "");
        _root.AddView(_play_panel.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(100.0F, ba));
        _play_panel.setVisible(false);
        _setplaybackground();
        _protection_pnl.Initialize(ba, "");
        _play_panel.AddView(_protection_pnl.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(100.0F, ba));
        _protection_pnl.setVisible(false);
        _protection_pnl.setColor(Colors.ARGB(150, 20, 20, 20));
        Reflection protectionReflection = new Reflection();
        protectionReflection.Target = _protection_pnl.getObject();
        // The touch handler is matched by the name protection_Touch.
        protectionReflection.SetOnTouchListener(ba, "protection_Touch");
        _loadingprogress.Initialize(ba, "");
        _loadingprogress.setIndeterminate(true);
        _loadingprogress.setVisible(false);
        // Added to the root after the play panel, so it is drawn above it.
        _root.AddView(_loadingprogress.getObject(), Common.PerXToCurrent(40.0F, ba),
                Common.PerYToCurrent(60.0F, ba), Common.PerXToCurrent(20.0F, ba), Common.PerXToCurrent(20.0F, ba));
        _board_panel.Initialize(ba, "");
        // The side adds one _lettersize to _boardsize; halving it centres the board horizontally,
        // and its bottom edge sits at 83% of the height.
        int boardSide = _boardsize + _lettersize;
        double centerX = Common.PerXToCurrent(50.0F, ba);
        double halfSide = boardSide;
        _play_panel.AddView(_board_panel.getObject(), (int) (centerX - halfSide / 2.0),
                Common.PerYToCurrent(83.0F, ba) - boardSide, boardSide, boardSide);
        _words_panel.Initialize(ba, "");
        // The panel's height is the board top minus 12% of the height, so its bottom stops 7%
        // above the board, clear of the current word label.
        _play_panel.AddView(_words_panel.getObject(), 0, Common.PerYToCurrent(5.0F, ba),
                Common.PerXToCurrent(100.0F, ba), _board_panel.getTop() - Common.PerYToCurrent(12.0F, ba));
        _words_panel.setVisible(false);
        Reflection boardReflection = new Reflection();
        boardReflection.Target = _board_panel.getObject();
        // Board touches go to a handler named touchpad_Touch.
        boardReflection.SetOnTouchListener(ba, "touchpad_Touch");
        // The canvas draws onto the board panel and must exist before _initboard runs.
        _boardcanvas.Initialize(_board_panel.getObject());
        _initboard();
        return "";
    }

    public String _showwords() throws Exception {
        int[] measured = utils._measuretext(ba, "\u0648\u0623\u062c", _wordsfont, _wordsfontsize);
        // Using the larger of the measured width and height keeps each letter cell square.
        int cellSide = (int) Common.Max(measured[0], measured[1]);
        for (int word = 0; word <= 11; word++) {
            // Slots past the level's word count are hidden instead of removed, so they can be
            // reused by the next level.
            if (word < _levelgrid.words.getSize()) {
                String text = BA.ObjectToString(_levelgrid.words.Get(word));
                boolean found = _foundwords.ContainsKey(text);
                // Each letter cell is a cellSide square with a 4dip gap before, between and after
                // the letters, so four letters at cellSide 30 and a density of 1 give 4*30 + 5*4 =
                // 140.
                _words_labels[word].setWidth(text.length() * cellSide + (text.length() + 1) * Common.DipToCurrent(4));
                _words_labels[word].setHeight(cellSide);
                List cells = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _words_labels[word].getTag());
                // the seventh label covers the whole word
                LabelWrapper cover = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) cells.Get(6));
                cover.setVisible(false);
                cover.setWidth(_words_labels[word].getWidth());
                cover.setHeight(_words_labels[word].getHeight());
                // The cover text is two sizes smaller than the letters.
                cover.setTextSize(_wordsfontsize - 2);
                utils._adjustlabel(ba, cover);
                ColorDrawable coverBackground = new ColorDrawable();
                coverBackground.Initialize(-1250292, Common.DipToCurrent(4));
                cover.setBackground(coverBackground.getObject());
                // Cells past the word's length are hidden, so shorter words leave no empty boxes.
                for (int cell = 5; cell >= 0; cell--) {
                    LabelWrapper cellLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                            (TextView) cells.Get(cell));
                    if (cell < text.length()) {
                        // letters are placed right to left
                        if (found) {
                            // The index is text.length() - 1 - cell, so for a four-letter word
                            // cell 0 (leftmost) shows character 3 and cell 3 shows character 0.
                            cellLabel.setText(BA.ObjectToCharSequence(Character.valueOf(text.charAt(Common.Abs(cell
                                    - text.length() + 1)))));
                        } else {
                            cellLabel.setText(BA.ObjectToCharSequence(""));
                        }
                        double fontSize = _wordsfontsize;
                        cellLabel.setTextSize((float) (fontSize * 0.8));
                        cellLabel.setTextColor(_lettercolors[_themeindex]);
                        cellLabel.setWidth(cellSide);
                        // Cell i starts after i cells and i+1 gaps, which matches the row width
                        // set above.
                        cellLabel.setLeft((Common.DipToCurrent(4) + cellSide) * cell + Common.DipToCurrent(4));
                        cellLabel.setHeight(cellSide);
                        if (found) {
                            cellLabel.setBackground(_solvedcellbackground.getObject());
                        } else {
                            cellLabel.setBackground(_emptycellbackground.getObject());
                        }
                        cellLabel.setVisible(true);
                    } else {
                        cellLabel.setVisible(false);
                    }
                }
                _words_labels[word].setVisible(true);
            } else {
                _words_labels[word].setVisible(false);
            }
        }
        return "";
    }

    public void _pulseview(ConcreteViewWrapper view) throws Exception {
        // Starts the resumable sub and returns once it first waits, before the pulse finishes.
        new ResumableSub_PulseView(this, view).resume(ba, null);
    }

    public String _shrinkandredraw() throws Exception {
        // No lower bound is applied here; every call shrinks the word font by one more step and
        // lays out all slots again.
        _wordsfontsize--;
        _showwords();
        return "";
    }

    public void _resetvariables() throws Exception {
        // Returns as soon as the resumable sub first waits, so the reset may still be in progress.
        new ResumableSub_resetVariables(this).resume(ba, null);
    }
}
