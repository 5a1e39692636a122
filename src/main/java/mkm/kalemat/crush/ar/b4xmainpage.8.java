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
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Main page: holds progress counters, click guards and the panels and labels that the resumable
 * subs below move between.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c;
    public keyvaluestore keyValueStore;
    public int currentLevel;
    public int hardLevel;
    public _grid grid;
    public boolean _lock_click;
    public boolean busy;
    public long _last_click;
    public CanvasWrapper.BitmapWrapper sceneBitmap;
    public PanelWrapper _home_panel;
    public PanelWrapper _play_panel;
    public PanelWrapper _words_panel;
    public LabelWrapper _stars_button;
    public LabelWrapper[] letterLabels;
    public PanelWrapper[] _words_labels;
    public boolean gridReady;
    public utils helper;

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

        /**
         * State machine: each Sleep stores the state to resume at and returns, and state -1 ends
         * the sub. The forward loop uses states 23/24/25 and the backward loop uses 26/27/28.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this._lblslist = new List();
                        // The tag of the word's panel holds the list of its letter TextViews, in
                        // the same order as the word's characters.
                        this._lblslist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) this.parent._words_labels[this._index].getTag());
                        this._wrd = BA.ObjectToString(this.parent.grid.words.Get(this._index));
                        // This equals length - 1, the index of the last letter. For example,
                        // "abcd" gives 5 - 1 - 1 = 3. An empty word gives -1, so neither loop runs
                        // and no star flies.
                        this._lastltr = 5 - (5 - this._wrd.length()) - 1;
                        break;
                    case 1:
                        this.state = 22;
                        // Even rows hide from the first letter to the last, and odd rows from the
                        // last letter to the first.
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
                        this._inrlbl.SetVisibleAnimated(200, false);
                        break;
                    }
                    case 7:
                        this.state = 10;
                        // The star starts from the final letter hidden in this direction. It
                        // launches while that letter is still fading.
                        if (this._j == this._lastltr) {
                            this.state = 9;
                        }
                        break;
                    case 9: {
                        this.state = 10;
                        // The label at the same index as the word is reused as the flying star.
                        LabelWrapper starLabel = this.parent.letterLabels[this._index];
                        // This turns the letter's position into page coordinates by adding the
                        // offsets of the words panel, the row panel and the letter.
                        int left = this.parent._words_panel.getLeft() + this.parent._words_labels[this._index].getLeft()
                                + this._inrlbl.getLeft();
                        int top = this.parent._words_panel.getTop() + this.parent._words_labels[this._index].getTop()
                                + this._inrlbl.getTop();
                        starLabel.SetLayout(left, top, Common.PerXToCurrent(8.0F, ba), Common.PerXToCurrent(8.0F, ba));
                        starLabel.setVisible(true);
                        // The target width and height are both the button's height, so the star
                        // shrinks to a square at the button's top-left while fading out over the
                        // same 400 ms.
                        starLabel.SetLayoutAnimated(400, this.parent._stars_button.getLeft(),
                                this.parent._stars_button.getTop(), this.parent._stars_button.getHeight(),
                                this.parent._stars_button.getHeight());
                        starLabel.SetVisibleAnimated(400, false);
                        break;
                    }
                    case 10:
                        this.state = 24;
                        // This waits as long as the letter's 200 ms fade, so the letters vanish
                        // one after another.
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
                        LabelWrapper starLabel = this.parent.letterLabels[this._index];
                        int left = this.parent._words_panel.getLeft() + this.parent._words_labels[this._index].getLeft()
                                + this._inrlbl.getLeft();
                        int top = this.parent._words_panel.getTop() + this.parent._words_labels[this._index].getTop()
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
                        // A single test serves both step signs. With step 1 and a limit of len -
                        // 1, it visits indexes 0 to len - 1.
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
                        // With step -1 and a limit of 0, it visits indexes len - 1 down to 0, and
                        // the star branch fires at index 0.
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

    /**
     * Handles a click on the hard levels button. It checks the guards, animates the button, then
     * opens the current hard level or shows a toast.
     */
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
                        Common commonA = this.parent.__c;
                        // This drops clicks that come within 500 ms of the last accepted click.
                        if (Common.DateTime.getNow() - this.parent._last_click < 500L) {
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
                        if (this.parent.busy) {
                            this.state = 15;
                        }
                        break;
                    case 15:
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 19;
                        // The time is stored only after all guards pass, so rejected clicks do not
                        // extend the 500 ms window.
                        this.parent._last_click = Common.DateTime.getNow();
                        utils utilsRef = this.parent.helper;
                        ConcreteViewWrapper viewWrapper = new ConcreteViewWrapper();
                        Common commonE = this.parent.__c;
                        ConcreteViewWrapper viewWrapper2 = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(viewWrapper,
                                (View) Common.Sender(ba));
                        Common commonF = this.parent.__c;
                        // This animates the tapped view. The 100 ms sleep lets the animation show
                        // before the panels switch.
                        utils.animateView(ba, viewWrapper2, Common.PerXToCurrent(4.0F, ba));
                        Common commonG = this.parent.__c;
                        Common.Sleep(ba, this, 100);
                        this.state = 31;
                        return;
                    case 19:
                        this.state = 30;
                        // Hard mode opens after 50 normal levels, or if it was already entered once.
                        if (this.parent.currentLevel < 50
                                && !this.parent.keyValueStore.containsKey("hardmode")) {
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
                        // Hard levels run 0 to 29. Reaching 30 wraps back to level 0.
                        if (this.parent.hardLevel >= 30) {
                            this.state = 24;
                        }
                        break;
                    case 24:
                        this.state = 27;
                        this.parent.hardLevel = 0;
                        break;
                    case 27:
                        this.state = 30;
                        this.parent.gridReady = true;
                        b4xmainpage owner = this.parent;
                        Common commonL = owner.__c;
                        File fileA = Common.File;
                        String dir = File.getDirAssets();
                        Common commonM = this.parent.__c;
                        StringBuilder builder = new StringBuilder();
                        builder.append("scene");
                        Common commonN = this.parent.__c;
                        Common commonO = this.parent.__c;
                        // The scene number is floor((hardLevel + 200) / 10) + 1. hardLevel 0 gives
                        // 21, 15 gives 22, and 29 gives 23, so each scene covers ten hard levels.
                        double d = this.parent.hardLevel + 200;
                        Double.isNaN(d);
                        builder.append(BA.NumberToString(Common.Floor(d / 10.0d) + 1.0d));
                        builder.append(".jpg");
                        String sceneFile = builder.toString();
                        Common commonP = this.parent.__c;
                        Common commonQ = this.parent.__c;
                        // The width keeps an 853:1280 ratio to the screen height and is capped at
                        // 853. A 960 px tall screen gives 640 x 960, while 1920 px gives 853 x
                        // 1280.
                        double temp = Common.PerYToCurrent(100.0F, ba) * 853;
                        Double.isNaN(temp);
                        Common commonR = this.parent.__c;
                        int temp2 = (int) Common.Min(temp / 1280.0d, 853.0d);
                        Common commonS = this.parent.__c;
                        int temp3 = (int) Common.Min(Common.PerYToCurrent(100.0F, ba), 1280.0d);
                        Common commonT = this.parent.__c;
                        owner.sceneBitmap = Common.LoadBitmapResize(dir, sceneFile, temp2, temp3, true);
                        this.parent._play_panel.SetBackgroundImageNew(this.parent.sceneBitmap.getObject());
                        PanelWrapper panel = this.parent._home_panel;
                        Common commonU = this.parent.__c;
                        panel.setVisible(false);
                        PanelWrapper panel2 = this.parent._play_panel;
                        Common commonV = this.parent.__c;
                        panel2.setVisible(true);
                        // Storing this key lets later clicks pass the 50-level check even if
                        // currentLevel is below 50.
                        this.parent.keyValueStore.putBoolean("hardmode", true);
                        this.parent.loadState();
                        break;
                    case 29:
                        this.state = 30;
                        Common commonW = this.parent.__c;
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

}
