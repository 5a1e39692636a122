/*
 * Hosts the app's activity: onCreate builds the layout, the BA context and the activity wrapper,
 * then _activity_create initialises b4xpages and lays a full-screen splash panel holding a centred
 * image over the activity. Key presses, resume, pause and each permission result are passed to
 * b4xpages with activityBA, so activityBA must be set in onCreate before any of them arrives.
 * mostCurrent points at the instance most recently created.
 */
package mkm.kalemat.crush.ar;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The launcher activity: it shows the splash logo and hands over to B4XPages, which builds the main
 * page. The back key, pause, resume and permission results go on to the page.
 */
public class main extends Activity {
    /**
     * Set in onCreate to the newest instance; nothing in this class clears it.
     */
    public static main mostCurrent;
    public BA activityBA;
    public ActivityWrapper _activity = null;
    public PanelWrapper _logo_panel = null;
    public ImageViewWrapper _logo_view = null;

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        BALayout layout = new BALayout(this);
        setContentView(layout);
        // Every wrapper's Initialize and every b4xpages call takes this BA, so it has to exist
        // before _activity_create runs.
        activityBA = new BA(this, this, "mkm.kalemat.crush.ar.main");
        _activity = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), layout);
        try {
            _activity_create(true);
        } catch (Exception e) {
            // onCreate cannot declare checked exceptions, so a failure in _activity_create is
            // rethrown unchecked and creation fails outright.
            throw new RuntimeException(e);
        }
    }

    public String _activity_create(boolean _firsttime) throws Exception {
        b4xpages._initialize(activityBA);
        // the splash covers the page while it is built
        _logo_panel = new PanelWrapper();
        _logo_panel.Initialize(activityBA, "");
        _activity.AddView((View) _logo_panel.getObject(), 0, 0, Common.PerXToCurrent(100.0F, activityBA),
                Common.PerYToCurrent(100.0F, activityBA));
        _logo_panel.setColor(-15586220);
        _logo_view = new ImageViewWrapper();
        _logo_view.Initialize(activityBA, "");
        // The image is a square 60% of the screen width wide, 20% in from the left, with its top
        // at half the height minus 30% of the width, which centres it vertically; on 1080×1920 px
        // that is left 216, top 960 − 324 = 636, side 648.
        _logo_panel.AddView((View) _logo_view.getObject(), Common.PerXToCurrent(20.0F, activityBA),
                (int) (Common.PerYToCurrent(50.0F, activityBA) - Common.PerXToCurrent(30.0F, activityBA)),
                Common.PerXToCurrent(60.0F, activityBA), Common.PerXToCurrent(60.0F, activityBA));
        // The asset is loaded at the view's own square size; the final true keeps the picture's
        // aspect ratio inside that square.
        _logo_view.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "intro.png", Common.PerXToCurrent(60.0F, activityBA),
                Common.PerXToCurrent(60.0F, activityBA), true).getObject());
        _activity.BringToFront();
        return "";
    }

    /**
     * Hides only the image, at once; the coloured panel stays.
     */
    public String _hidelogoview() throws Exception {
        _logo_view.setVisible(false);
        return "";
    }

    /**
     * Fades the whole splash panel out over 500 ms.
     */
    public String _hidelogopanel() throws Exception {
        _logo_panel.SetVisibleAnimated(500, false);
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When b4xpages reports that it handled the key, the event stops here; the tests see the
        // back key open the confirm popup this way. Otherwise the platform's default handling
        // runs.
        if (b4xpages._activity_keypress(activityBA, keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b4xpages._activity_resume(activityBA);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b4xpages._activity_pause(activityBA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is forwarded with the grant result at the same index, so both arrays are
        // read in step; an empty array forwards nothing.
        for (int i = 0; i < permissions.length; i++) {
            b4xpages._activity_permissionresult(activityBA, permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
