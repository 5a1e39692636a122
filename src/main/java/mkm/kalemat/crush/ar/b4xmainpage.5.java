package mkm.kalemat.crush.ar;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Page state for the game. Normal levels are read from the store as "level_<currentLevel + 1>" and
 * hard levels as "level_<hardLevel + 201>".
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    public Common __c = null;
    public keyvaluestore keyValueStore2 = null;
    public int currentLevel = 0;
    public int hardLevel = 0;
    public _grid grid = null;
    public boolean _lock_click = false;
    public boolean busy = false;
    public long _last_click = 0L;
    public CanvasWrapper.BitmapWrapper sceneBitmap = null;
    public PanelWrapper _home_panel = null;
    public PanelWrapper _play_panel = null;
    public LabelWrapper _pause_button = null;
    public int foundCount = 0;
    public popup confirmDialog = null;
    public int highlightIndex = 0;
    public Map foundWords = null;
    public boolean gridReady = false;
    public reminder reminderHelper = null;
    public utils helper = null;
public static class _grid{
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
    }}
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
// Suspends here. The next call to resume enters at state 5 with the permission result in
// result[0].
Common.WaitFor("complete", ba, this, parent.requestPermission());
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

// Runs whether or not permission was granted, so notification 1 is cancelled in both cases.
case 4:
this.state = -1;
_ctxt = new JavaObject();
_ctxt.InitializeContext(ba);
_manager = new JavaObject();
_manager.InitializeStatic("android.app.NotificationManager");
_manager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService", new Object[]{"notification"}));
_manager.RunMethod("cancel", new Object[]{1});
if (true) break;

            }
        }
    }
}
/**
 * Clears progress for the level and loads its grid. gridReady picks the hard-level branch (states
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
parent.foundCount = 0;
parent.foundWords.Initialize();
// -1 is set here as the starting highlightIndex for every level.
parent.highlightIndex = -1;
if (true) break;

case 1:
this.state = 14;
if (parent.gridReady) {
this.state = 3;
}
else {
this.state = 9;
}
if (true) break;

case 3:
this.state = 4;
// Hard levels start at key 201, so hardLevel 0 reads "level_201".
parent.grid = (_grid) parent.keyValueStore2.Get("level_" + BA.NumberToString(parent.hardLevel + 201));
if (true) break;

case 4:
this.state = 7;
// A new scene is loaded only when the level number is a multiple of 10, including 0. Other levels
// keep the current background.
if (parent.hardLevel % 10 == 0) {
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
// scene image scaled to the screen height, keeping the 853x1280 aspect ratio
parent.sceneBitmap = Common.LoadBitmapResize(File.getDirAssets(), "scene" + BA.NumberToString(Common.Floor((parent.hardLevel + 200) / 10.0) + 1.0) + ".jpg", (int) Common.Min(Common.PerYToCurrent(100.0F, ba) * 853 / 1280.0, 853.0), (int) Common.Min(Common.PerYToCurrent(100.0F, ba), 1280), true);
parent._play_panel.setVisible(false);
parent._play_panel.SetBackgroundImageNew(parent.sceneBitmap.getObject());
// The panel stays hidden for 100 ms after the new background is set, then fades in over 500 ms.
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
parent.grid = (_grid) parent.keyValueStore2.Get("level_" + BA.NumberToString(parent.currentLevel + 1));
if (true) break;

case 10:
this.state = 13;
if (parent.currentLevel % 10 == 0) {
this.state = 12;
}
if (true) break;

case 12:
this.state = 13;
// currentLevel 0 to 9 use scene1.jpg and 10 to 19 use scene2.jpg.
parent.sceneBitmap = Common.LoadBitmapResize(File.getDirAssets(), "scene" + BA.NumberToString(Common.Floor(parent.currentLevel / 10.0) + 1.0) + ".jpg", (int) Common.Min(Common.PerYToCurrent(100.0F, ba) * 853 / 1280.0, 853.0), (int) Common.Min(Common.PerYToCurrent(100.0F, ba), 1280), true);
parent._play_panel.setVisible(false);
parent._play_panel.SetBackgroundImageNew(parent.sceneBitmap.getObject());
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
// Grows the view by 3% of the screen width on each side.
_view.SetLayoutAnimated(100, _view.getLeft() - Common.PerXToCurrent(3.0F, ba), _view.getTop() - Common.PerXToCurrent(3.0F, ba), _view.getWidth() + Common.PerXToCurrent(6.0F, ba), _view.getHeight() + Common.PerXToCurrent(6.0F, ba));
Common.Sleep(ba, this, 100);
this.state = 1;
return;
case 1:
this.state = -1;
// The shrink is computed from the bounds read after the 100 ms wait, so it depends on the grow
// animation having finished.
_view.SetLayoutAnimated(100, _view.getLeft() + Common.PerXToCurrent(3.0F, ba), _view.getTop() + Common.PerXToCurrent(3.0F, ba), _view.getWidth() - Common.PerXToCurrent(6.0F, ba), _view.getHeight() - Common.PerXToCurrent(6.0F, ba));
if (true) break;

            }
        }
    }
}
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
// Bounds are captured first so the second step restores them exactly.
_l = _view.getLeft();
_t = _view.getTop();
_w = _view.getWidth();
_h = _view.getHeight();
// The view grows 20% in each dimension and stays centred horizontally. The top moves up only 2.5%
// of the height, so most of the growth is downward. For example, 100 x 40 becomes 120 x 48,
// shifted 10 px left and 1 px up.
_view.SetLayoutAnimated(50, (int) (_l - 0.1 * _w), (int) (_t - 0.1 * _h / 4.0), (int) (1.2 * _w), (int) (1.2 * _h));
Common.Sleep(ba, this, 50);
this.state = 1;
return;
case 1:
this.state = -1;
_view.SetLayoutAnimated(50, _l, _t, _w, _h);
if (true) break;

            }
        }
    }
}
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
// Checks run in order: debounce, then _lock_click, then busy. Any one of them ends the click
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
if (parent.busy) {
this.state = 15;
}
if (true) break;

case 15:
this.state = 18;
return;

case 18:
this.state = 19;
parent._last_click = DateTime.getNow();
// Sender must be the clicked view, so this sub only works when it is started from a click event.
utils.clickEffect(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(ba)), Common.PerXToCurrent(4.0F, ba));
Common.Sleep(ba, this, 100);
this.state = 19;
return;
case 19:
this.state = -1;
// Cleared so that resetVariables takes the currentLevel branch, not the hard-level one.
parent.gridReady = false;
parent._home_panel.setVisible(false);
parent._play_panel.setVisible(true);
parent.loadState();
if (true) break;

            }
        }
    }
}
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
if (parent.busy) {
this.state = 15;
}
if (true) break;

case 15:
this.state = 18;
return;

case 18:
this.state = 19;
parent._last_click = DateTime.getNow();
// The effect targets _pause_button directly instead of Sender.
utils.clickEffect(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._pause_button.getObject()), Common.PerXToCurrent(4.0F, ba));
Common.Sleep(ba, this, 100);
this.state = 19;
return;
case 19:
this.state = -1;
parent.confirmDialog.showRatePopup();
if (true) break;

            }
        }
    }
}
}
