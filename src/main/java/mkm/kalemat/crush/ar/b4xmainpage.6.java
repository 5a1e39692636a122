package mkm.kalemat.crush.ar;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Main page. The nested resumable sub reads and writes these fields directly across its pauses.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;

    // ── game state ────────────────────────────────────────────
    public int _currentlevel = 0;
    /**
     * newLevel keeps this in 0..29 by resetting 30 or more to 0. The label shows the value plus
     * one.
     */
    public int _hardlevel = 0;
    public _grid _currentgrid = null;
    public int _lettersize = 0;
    /**
     * Set by newLevel for its whole run, through the ad and every sleep. Cleared only after the
     * letters are placed and any pending action has run.
     */
    public boolean _busy = false;
    public TypefaceWrapper _letterfont = null;
    public int _boardstate = 0;
    public AdViewWrapper.InterstitialAdWrapper _interstitial = null;

    // ── UI panels ─────────────────────────────────────────────
    public PanelWrapper _board_panel = null;
    public PanelWrapper _words_panel = null;
    public PanelWrapper _protection_pnl = null;
    public LabelWrapper _level_label = null;
    public LabelWrapper _currentword_label = null;
    public boolean _pendingaction = false;
    public ProgressBarWrapper _loadingbar = null;

    // ── letter wheel ──────────────────────────────────────────
    public LabelWrapper[] _letterlabels = null;
    /**
     * Diameter of the letter wheel. Each letter centre sits half of this, minus 3% of the screen
     * width, from the board centre.
     */
    public int _wheelsize = 0;
    public Map _foundwords = null;
    public List _solvedwords = null;
    public int _lettertextsize = 0;
    public boolean _hardmode = false;
    public utils _utils = null;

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
        public void resume(BA ba, Object[] os) throws Exception {
            // Each case sets the next state. Sleep and WaitFor store a resume state and return,
            // and resume is called again later at that state. State -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Raised first so it is already true before the ad or any sleep gives
                        // control away.
                        parent._busy = true;
                        continue;
                    case 1:
                        state = 22;
                        // The ad is shown only when loaded and ready; otherwise the flow goes
                        // straight to word preparation at state 22.
                        if (parent._interstitial.IsInitialized() && parent._interstitial.getReady()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Covers the board while the ad opens, so taps do not reach the game.
                        parent._protection_pnl.setVisible(true);
                        continue;
                    case 4:
                        state = 9;
                        if (parent._loadingbar.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        parent._loadingbar.setVisible(true);
                        continue;
                    case 9:
                        state = 10;
                        parent._interstitial.Show(ba);
                        Common.WaitFor("iad_adclosed", ba, this, null);
                        // When the ad closes, execution continues at 99, which leads to 10 to hide
                        // the protection panel and loading bar.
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
                        if (parent._loadingbar.IsInitialized()) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 21;
                        parent._loadingbar.setVisible(false);
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 23;
                        // Cleared for every level, new or resumed.
                        parent._solvedwords.Initialize();
                        continue;
                    case 23:
                        state = 40;
                        if (parent._hardmode) {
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
                        if (parent._hardlevel >= 30) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 31;
                        // For example, 30 becomes 0 and the label then shows 1.
                        parent._hardlevel = 0;
                        continue;
                    case 31:
                        state = 40;
                        parent._level_label.setText(BA.ObjectToCharSequence("\u0645\u0631\u062d\u0644\u0629 \u0635\u0639\u0628\u0629-"
                                + BA.NumberToString(parent._hardlevel + 1)));
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = 39;
                        // normal levels wrap around after 200
                        if (parent._currentlevel >= 200) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        state = 39;
                        parent._currentlevel = 0;
                        continue;
                    case 39:
                        state = 40;
                        parent._level_label.setText(BA.ObjectToCharSequence("\u0645\u0631\u062d\u0644\u0629-"
                                + BA.NumberToString(parent._currentlevel + 1)));
                        continue;
                    case 40:
                        state = 45;
                        // A resumed level keeps the current grid and its words; only a new level
                        // generates one.
                        if (Common.Not(_resume)) {
                            state = 42;
                        }
                        continue;
                    case 42:
                        state = 45;
                        parent._generategrid();
                        continue;
                    case 45:
                        state = 46;
                        continue;
                    case 46:
                        state = 49;
                        // Only the last word is removed, and only once, so a list of 14 keeps 13.
                        if (parent._currentgrid.words.getSize() > 12) {
                            state = 48;
                        }
                        continue;
                    case 48:
                        state = 49;
                        parent._currentgrid.words.RemoveAt(parent._currentgrid.words.getSize() - 1);
                        continue;
                    case 49:
                        // drop empty words and words with spaces, walking backwards
                        state = 58;
                        _wordstep = -1;
                        _wordlimit = 0;
                        // Walks backwards so RemoveAt(_i) only shifts entries already checked. An
                        // empty list starts at -1 and skips the loop.
                        _i = parent._currentgrid.words.getSize() - 1;
                        state = 100;
                        continue;
                    case 51:
                        state = 52;
                        _wrd = BA.ObjectToString(parent._currentgrid.words.Get(_i));
                        continue;
                    case 52:
                        state = 57;
                        if (!_wrd.equals("") && !_wrd.contains(" ")) {
                            continue;
                        }
                        state = 54;
                        continue;
                    case 54:
                        state = 57;
                        parent._currentgrid.words.RemoveAt(_i);
                        continue;
                    case 57:
                        state = 101;
                        continue;
                    case 58:
                        state = 59;
                        parent._words_panel.setVisible(false);
                        parent._currentword_label.setText(BA.ObjectToCharSequence(""));
                        parent._initialize_fontsize();
                        parent._clearboard();
                        parent._setupwordlabels(parent._currentgrid.words);
                        parent._foundwords.Initialize();
                        _lcount = parent._currentgrid.letters.getSize();
                        _startangle = 90;
                        continue;
                    case 59:
                        state = 64;
                        // Rnd(0, 3) returns 0, 1 or 2, so about one start in three uses the
                        // computed angle instead of 90.
                        if (Common.Rnd(0, 3) == 0) {
                            state = 61;
                        }
                        continue;
                    case 61:
                        state = 64;
                        // half of the polygon's interior angle
                        _startangle = (int) ((double) ((_lcount - 2) * 180) / (double) _lcount / 2.0);
                        continue;
                    case 64:
                        state = 65;
                        // Shuffled before layout, so letter positions change each time a level
                        // starts, including on resume.
                        utils._shufflelist(ba, parent._currentgrid.letters);
                        // Letters are 15% of the screen width, or 12% when there are exactly six.
                        parent._lettersize = Common.PerXToCurrent(15.0F, ba);
                        continue;
                    case 65:
                        state = 70;
                        if (parent._currentgrid.letters.getSize() == 6) {
                            state = 67;
                        }
                        continue;
                    case 67:
                        state = 70;
                        parent._lettersize = Common.PerXToCurrent(12.0F, ba);
                        continue;
                    case 70:
                        state = 71;
                        // Text size is fitted from a fixed sample string against 90% and 100% of
                        // the letter size, so all letters share one size.
                        parent._lettertextsize = utils._fittextsize(ba, "\u0623\u062c", parent._letterfont,
                                (int) (parent._lettersize * 0.9), parent._lettersize);
                        // After this pause, the saved board state is restored at 102 before the
                        // letters are placed.
                        Common.Sleep(ba, this, 500);
                        state = 102;
                        return;
                    case 71:
                        state = 80;
                        _letterstep = 1;
                        // The fixed range 0..5 needs at least six labels. Indexes at or past the
                        // letter count are hidden at 78, and letters past index 5 are never shown.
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
                        _ltr = BA.ObjectToString(parent._currentgrid.letters.Get(_i));
                        LabelWrapper lbl = parent._letterlabels[_i];
                        lbl.setText(BA.ObjectToCharSequence(_ltr));
                        lbl.setTextSize(parent._lettertextsize);
                        lbl.setVisible(false);
                        // place the letter on a circle around the board's centre
                        double radius = parent._wheelsize / 2.0 - Common.PerXToCurrent(3.0F, ba);
                        // With six letters and start 90, index 0 sits at 150 degrees and index 5
                        // at 450, which is 90.
                        double angle = _startangle + (double) ((_i + 1) * 360) / (double) _lcount;
                        // The same value is used for x and y, so the centre is taken as (width/2,
                        // width/2).
                        double center = parent._board_panel.getWidth() / 2.0;
                        _x = (int) (radius * Common.CosD(angle) + center);
                        _y = (int) (radius * Common.SinD(angle) + center);
                        // Offset by half the letter size so the label is centred on the computed
                        // point.
                        lbl.SetLayout((int) (_x - parent._lettersize / 2.0), (int) (_y - parent._lettersize / 2.0),
                                parent._lettersize, parent._lettersize);
                        utils._stylelabel(ba, lbl);
                        lbl.SetVisibleAnimated(200, true);
                        // The 50 ms pause between letters staggers their fade-in.
                        Common.Sleep(ba, this, 50);
                        state = 105;
                        return;
                    }
                    case 78:
                        state = 79;
                        parent._letterlabels[_i].setVisible(false);
                        continue;
                    case 79:
                        state = 104;
                        continue;
                    case 80:
                        state = 81;
                        Common.Sleep(ba, this, 500);
                        state = 106;
                        return;
                    case 81:
                        state = 86;
                        // A deferred action runs only after the layout is done and before busy is
                        // cleared.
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
                        parent._busy = false;
                        continue;
                    case 87:
                        state = 92;
                        // Compares the normal level counter in both modes.
                        if (parent._currentlevel > 2) {
                            state = 89;
                        }
                        continue;
                    case 89:
                        state = 92;
                        parent._checkprogress();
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
                        // The id logged is the normal level counter in both branches.
                        utils._logevent(ba, "resumelvl",
                                Common.createMap(new Object[]{"id", parent._currentlevel}));
                        continue;
                    case 97:
                        state = 98;
                        utils._logevent(ba, "newlvl", Common.createMap(new Object[]{"id", parent._currentlevel}));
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
                        parent._restoreboardstate(parent._boardstate);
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
}
