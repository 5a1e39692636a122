package mkm.kalemat.crush.ar;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import mkm.effectsystem.ParticleEffect;

/**
 * Main game page. Normal and hard progress are separate counters, saved under "currentlevel" and
 * "currentlevel_h" in _keyvaluestore. _busy is raised while a word check or level finish runs.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public keyvaluestore _keyvaluestore = null;
    public int _currentlevel = 0;
    public int _hardlevel = 0;
    public int _starcount = 0;
    public _grid _levelgrid = null;
    public boolean _busy = false;
    public int _soundfound = 0;
    public int _soundrepeat = 0;
    public int _soundlevelend = 0;
    public int _soundstars = 0;
    public PanelWrapper _home_panel = null;
    public PanelWrapper _play_panel = null;
    public PanelWrapper _words_panel = null;
    public LabelWrapper _stars_button = null;
    public LabelWrapper _currentword_label = null;
    public PanelWrapper[] _words_labels = null;
    public String _currentword2 = "";
    public boolean _animationdone = false;
    public int _foundcount = 0;
    public ParticleEffect _confettieffect = null;
    public ParticleEffect _smokeeffect = null;
    public popup _confirmdialog = null;
    public ColorDrawable _correctbackground = null;
    public int _highlightindex = 0;
    /**
     * Used as a set of found words: keys are the words and values are always Null.
     */
    public Map _foundwords2 = null;
    public boolean _hardmode = false;
    public b4xpages _pages = null;

    /**
     * Coroutine for the end of a level. Each Sleep stores the state to resume at and returns, and
     * BA later calls resume with that state. Loop counters and limits are fields so they survive
     * these pauses.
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
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Raised here and never lowered in this method. The level load at the end
                        // follows with it still set.
                        parent._busy = true;
                        parent._currentword2 = "";
                        parent._currentword_label.setText(BA.ObjectToCharSequence(""));
                        parent._confettieffect.reset2(false);
                        parent._playsound(parent._soundlevelend);
                        continue;
                    case 1:
                        // color the letters of every word label, last word first
                        state = 8;
                        step6 = -1;
                        limit6 = 0;
                        _i = parent._levelgrid.words.getSize() - 1;
                        state = 27;
                        continue;
                    case 3:
                        state = 4;
                        _lblslist = new List();
                        _lblslist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent._words_labels[_i].getTag());
                        continue;
                    case 4:
                        state = 7;
                        step8 = 1;
                        // j runs over 0..5 whatever the word length, so every word label's tag
                        // list must hold at least six TextViews, or Get fails.
                        limit8 = 5;
                        _j = 0;
                        state = 29;
                        continue;
                    case 6:
                        state = 30;
                        _inrlbl = new LabelWrapper();
                        _inrlbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _lblslist.Get(_j));
                        _inrlbl.SetTextColorAnimated(2000, -526586);
                        continue;
                    case 7:
                        state = 28;
                        continue;
                    case 8:
                        state = 9;
                        // Matches the 2000 ms colour animation above, so every fade ends before
                        // the words start animating.
                        Common.Sleep(ba, this, 2000);
                        state = 31;
                        return;
                    case 9:
                        state = 12;
                        step14 = -1;
                        limit14 = 0;
                        _i = parent._levelgrid.words.getSize() - 1;
                        state = 32;
                        continue;
                    case 11:
                        state = 33;
                        parent._animateword(_i);
                        // The 50 ms gap staggers the words, last word first. With 5 words the last
                        // animation starts 200 ms after the first.
                        Common.Sleep(ba, this, 50);
                        state = 34;
                        return;
                    case 12:
                        state = 13;
                        Common.Sleep(ba, this, 500);
                        state = 35;
                        return;
                    case 13:
                        state = 26;
                        // Only the counter of the active mode advances and is saved. The other
                        // mode's counter keeps its value.
                        if (parent._hardmode) {
                            state = 15;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 15:
                        state = 16;
                        parent._hardlevel++;
                        continue;
                    case 16:
                        state = 19;
                        // Hard mode wraps after 30 levels. Finishing level 29 makes 30, which
                        // resets to 0 with a toast.
                        if (parent._hardlevel >= 30) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        parent._hardlevel = 0;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0647\u0627\u0646\u064a\u0646\u0627\u060c \u0644\u0642\u062f \u0623\u0643\u0645\u0644\u062a \u062c\u0645\u064a\u0639 \u0627\u0644\u0645\u0633\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0635\u0639\u0628\u0629"), true);
                        continue;
                    case 19:
                        state = 26;
                        parent._keyvaluestore._put("currentlevel_h", parent._hardlevel);
                        continue;
                    case 21:
                        state = 22;
                        parent._currentlevel++;
                        continue;
                    case 22:
                        state = 25;
                        // Normal mode wraps after 200 levels: 199 + 1 = 200 resets to 0 with a
                        // toast.
                        if (parent._currentlevel >= 200) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        parent._currentlevel = 0;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0647\u0627\u0646\u064a\u0646\u0627\u060c \u0644\u0642\u062f \u0623\u0643\u0645\u0644\u062a \u062c\u0645\u064a\u0639 \u0627\u0644\u0645\u0633\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0639\u0627\u062f\u064a\u0629"), true);
                        continue;
                    case 25:
                        state = 26;
                        parent._keyvaluestore._put("currentlevel", parent._currentlevel);
                        continue;
                    case 26:
                        state = -1;
                        // Runs after the new counter is stored, so the saved level and the loaded
                        // level agree.
                        parent._loadlevel(false);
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
                        parent._playsound(parent._soundstars);
                        // One star per word in the level. A 6-word level adds 6.
                        parent._starcount += parent._levelgrid.words.getSize() * 1;
                        parent._stars_button.setText(BA.ObjectToCharSequence(Integer.valueOf(parent._starcount)));
                        Common.Sleep(ba, this, 1000);
                        state = 36;
                        return;
                    case 36:
                        state = 13;
                        // Set only after the stars sound, the count update and the 1 s pause, and
                        // before the level counter advances.
                        parent._animationdone = true;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Coroutine that leaves a level after confirmation. WaitFor suspends until the dialog's result
     * sub raises "complete", and its first parameter arrives in os[0].
     */
    public static class ResumableSub_exit_level extends BA.ResumableSub {
        Common.ResumableSubWrapper _rs = null;
        boolean _res = false;
        b4xmainpage parent;

        public ResumableSub_exit_level(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // ask for confirmation and wait for the dialog's answer
                        state = 1;
                        parent._confirmdialog._show("\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u0644\u062e\u0631\u0648\u062c \u0645\u0646 \u0627\u0644\u0645\u0633\u062a\u0648\u0649\u061f",
                                "\u062a\u0623\u0643\u064a\u062f");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = parent._confirmdialog._getresult();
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
                        parent._play_panel.setVisible(false);
                        parent._home_panel.setVisible(true);
                        // Level counters are not changed on this path.
                        parent._clearlevel();
                        parent._refreshhome();
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        // Unboxing a null result would throw, so the dialog must always complete
                        // with a Boolean.
                        _res = (Boolean) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Same confirm-then-act flow as exit_level, but a yes closes this page through b4xpages.
     */
    public static class ResumableSub_exit_activity extends BA.ResumableSub {
        Common.ResumableSubWrapper _rs = null;
        boolean _res = false;
        b4xmainpage parent;

        public ResumableSub_exit_activity(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // ask for confirmation and wait for the dialog's answer
                        state = 1;
                        parent._confirmdialog._show("\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u0644\u062e\u0631\u0648\u062c \u0628\u0627\u0644\u0641\u0639\u0644\u061f",
                                "\u062a\u0623\u0643\u064a\u062f");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = parent._confirmdialog._getresult();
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
                        b4xpages._closepage(ba, parent);
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        _res = (Boolean) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Coroutine that checks _currentword2 against the level's words as wrong, repeated or new. It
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
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        parent._busy = true;
                        _trueword = false;
                        continue;
                    case 1:
                        // look for the selected word among the level's words
                        state = 8;
                        step3 = 1;
                        // An empty word list gives a limit of -1, so the loop never runs and the
                        // word is handled as wrong.
                        limit3 = parent._levelgrid.words.getSize() - 1;
                        _i = 0;
                        state = 34;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        if (parent._currentword2.equals(BA.ObjectToString(parent._levelgrid.words.Get(_i)))) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _trueword = true;
                        // Jumps straight out of the search loop, so _i keeps the index of the
                        // matching word. The label, tag-list and smoke code below all index
                        // _words_labels with it.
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
                        if (parent._foundwords2.ContainsKey(parent._currentword2)) {
                            state = 13;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 13:
                        // word was already found before
                        state = 24;
                        parent._shakeview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) parent._words_labels[_i].getObject()));
                        parent._playsound(parent._soundrepeat);
                        continue;
                    case 15:
                        state = 16;
                        // Counts distinct words only, since a repeat takes the branch above and
                        // never gets here.
                        parent._foundcount++;
                        parent._foundwords2.Put(parent._currentword2, Common.Null);
                        _lblslist = new List();
                        _lblslist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent._words_labels[_i].getTag());
                        continue;
                    case 16:
                        // reveal the letters of the found word, one by one
                        state = 19;
                        step17 = -1;
                        limit17 = 0;
                        _j = parent._currentword2.length() - 1;
                        state = 36;
                        continue;
                    case 18:
                        state = 37;
                        _inrlbl = new LabelWrapper();
                        _inrlbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _lblslist.Get(_j));
                        // Label j gets character length-1-j, and labels fill from the last one
                        // down. For a 4-letter word, label 3 gets character 0 first and label 0
                        // gets character 3 last, 50 ms apart.
                        _inrlbl.setText(BA.ObjectToCharSequence(Character.valueOf(parent._currentword2.charAt(Common.Abs(_j
                                - parent._currentword2.length() + 1)))));
                        _inrlbl.setBackground(parent._correctbackground.getObject());
                        Common.Sleep(ba, this, 50);
                        state = 38;
                        return;
                    case 19: {
                        state = 20;
                        parent._playsound(parent._soundfound);
                        parent._highlightindex = -1;
                        // Smoke spans the found word's label width. It is placed at the label's
                        // left edge and vertical middle, in page coordinates made of panel offset
                        // plus label offset.
                        parent._smokeeffect.findEmitter("Untitled").getSpawnWidth()
                                .setHigh(parent._words_labels[_i].getWidth());
                        float x = parent._words_panel.getLeft() + parent._words_labels[_i].getLeft();
                        double y = parent._words_panel.getTop() + parent._words_labels[_i].getTop();
                        double height = parent._words_labels[_i].getHeight();
                        parent._smokeeffect.setPosition(x, (float) (y + height / 2.0));
                        parent._smokeeffect.reset2(false);
                        continue;
                    }
                    case 20:
                        state = 23;
                        // Equality can be reached because a repeated word never raises
                        // _foundcount.
                        if (parent._foundcount == parent._levelgrid.words.getSize()) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        state = 23;
                        parent._finishlevel();
                        // Returns before the cleanup below, so _busy stays true and _currentword2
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
                        parent._wrongword();
                        continue;
                    case 27:
                        state = 28;
                        parent._currentword2 = "";
                        // _busy drops before the 500 ms pause, so input is accepted again while a
                        // wrong word may still be on the label.
                        parent._busy = false;
                        Common.Sleep(ba, this, 500);
                        state = 39;
                        return;
                    case 28:
                        state = 33;
                        // Only a wrong word is cleared from the label, after the 500 ms pause, so
                        // it stays visible that long.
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
}
