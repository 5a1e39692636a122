/*
 * Builds the main activity on the 360x640 dp screen set by @Config and advances the main looper's
 * clock. It then asserts the main page's flags and which panels are visible, before dumping the
 * view tree and a rendered image of it.
 */
package mkm.kalemat.crush.ar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/**
 * The start: launches main as Android does, lets the splash end, prints what the home screen shows
 * and writes it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class StartGame {
    @Test
    public void startReachesHomeScreen() throws Exception {
        // setup() runs the activity through create, start, postCreate and resume and makes it
        // visible, so views have real sizes before anything below reads them.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // Robolectric's main looper stays paused, so tasks posted with postDelayed, such as the
        // stubs' Sleep and ad events, run only when its clock moves; this runs every task that
        // falls due within the next 4 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        b4xmainpage page = b4xpages._mainpage(activity.activityBA);
        assertTrue(page._home_shown);
        assertFalse(page._busy);
        assertTrue(page._home_panel.getVisible() && page._play_button.getVisible() && page._hard_button.getVisible());
        assertFalse(page._play_panel.getVisible() || page._confirmdialog._is_shown);
        View content = activity.getWindow().getDecorView();
        print(content, "");
        // The bitmap matches the decor view's size: at xxhdpi a dp is 3 px, so 360x640 dp gives
        // 1080x1920 px.
        Bitmap bmp = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bmp));
        // FileOutputStream fails if the folder is missing, so target is created first, relative to
        // the working directory.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen written to target/home.png");
    }

    /**
     * Walks the tree depth first and adds two spaces of indent per level: a grandchild of the root
     * prints with four leading spaces.
     */
    private static void print(View v, String indent) {
        // A view that is not VISIBLE or has zero width is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String image = v.getBackground() instanceof android.graphics.drawable.BitmapDrawable ? " [image]" : "";
        int[] at = new int[2];
        // Screen coordinates rather than the parent-relative left and top, so nested views can be
        // compared directly.
        v.getLocationOnScreen(at);
        System.out.println(indent + v.getClass().getSimpleName() + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x"
                + v.getHeight() + text + image);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
