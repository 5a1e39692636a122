// Stand-in for the B4XPages library: creates the one main page in the activity and raises its page events.
package mkm.kalemat.crush.ar;

import android.view.KeyEvent;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xpages {
    private static BA activityBa;
    private static b4xmainpage mainPage;

    /** Adds the root panel over the activity's content, creates the main page and raises B4XPage_Created(root). */
    public static String _initialize(BA ba) throws Exception {
        activityBa = ba;
        BALayout layout = new BALayout(ba.activity);
        ba.activity.addContentView(layout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        B4XViewWrapper root = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), layout);
        b4xmainpage p = new b4xmainpage();
        p._initialize(ba);
        mainPage = p;
        p.ba.raiseEvent(null, "b4xpage_created", root);
        return "";
    }

    public static b4xmainpage _mainpage(BA ba) {
        return mainPage;
    }

    /** Closing the main page ends the activity. */
    public static String _closepage(BA ba, Object page) {
        activityBa.activity.finish();
        return "";
    }

    /**
     * Back asks the page (B4XPage_CloseRequest, a resumable sub answering a Boolean) and ends the
     * activity when the answer is True (a page without that sub just closes). Back is always
     * consumed; other keys are not.
     */
    public static boolean _activity_keypress(BA ba, int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_BACK || mainPage == null) return false;
        if (!mainPage.ba.subExists("b4xpage_closerequest")) {
            activityBa.activity.finish();
            return true;
        }
        Object answer = mainPage.ba.raiseEvent(null, "b4xpage_closerequest");
        if (answer instanceof Common.ResumableSubWrapper) {
            Common.WaitFor("complete", ba, new CloseWaiter(), answer);
        } else if (Boolean.TRUE.equals(answer)) {
            activityBa.activity.finish();
        }
        return true;
    }

    public static String _activity_pause(BA ba) {
        if (mainPage != null) mainPage.ba.raiseEvent(null, "b4xpage_background");
        return "";
    }

    public static String _activity_resume(BA ba) {
        if (mainPage != null) mainPage.ba.raiseEvent(null, "b4xpage_foreground");
        return "";
    }

    /** The activity's permission result reaches the page as B4XPage_PermissionResult. */
    public static String _activity_permissionresult(BA ba, String permission, boolean result) {
        if (mainPage != null) mainPage.ba.raiseEvent(null, "b4xpage_permissionresult", permission, result);
        return "";
    }

    /** Waits for the close request's answer. */
    private static class CloseWaiter extends BA.ResumableSub {
        @Override
        public void resume(BA ba, Object[] result) {
            if (result != null && result.length > 0 && Boolean.TRUE.equals(result[0])) {
                activityBa.activity.finish();
            }
        }
    }
}
