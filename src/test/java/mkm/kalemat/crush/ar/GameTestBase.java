/*
 * Base for the Robolectric game tests. Each test starts a fresh main on a fixed 360×640 dp xxhdpi
 * portrait screen and drives it with taps, touch drags over the wheel's letters and main-looper
 * time, then reads state straight from the main page object. A @Before hook resets the static
 * switches of the sound, analytics, ad and ads-helper classes, because statics keep their values
 * from one test to the next. The helpers need startGame first, since page is only set there; drag,
 * levelWords and bonusWords all read the current level's grid.
 */
package mkm.kalemat.crush.ar;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Drives the game as a player does: starts main, taps views, drags over the wheel's letters and
 * lets the main looper's time pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi", shadows = GameTestBase.Sounds.class)
public abstract class GameTestBase {
    /**
     * Reassigned by each startGame; restartGame tears down the previous instance through it.
     */
    protected ActivityController<main> controller;
    protected main activity;
    protected b4xmainpage page;

    /** The host's SoundPool answers load(AssetFileDescriptor) with an id and records what is played. */
    @Implements(SoundPool.class)
    public static class Sounds extends ShadowSoundPool {
        /**
         * Static, so it is shared by every test; resetStandIns clears it before each one.
         */
        public static final List<Integer> played = new ArrayList<>();
        /**
         * Never reset, so sound ids keep growing across a run; the tests therefore compare against
         * the page's own sound fields, not fixed numbers.
         */
        private static int next = 0;

        @Implementation
        protected int load(AssetFileDescriptor afd, int priority) {
            return ++next;
        }

        @Implementation
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
            played.add(soundId);
            return played.size();
        }
    }

    @Before
    public void resetStandIns() {
        Sounds.played.clear();
        // These defaults put every test in the same starting state: no Play services, no events
        // sent, rewarded ads that load, ad status unknown and no privacy requirement.
        FirebaseAnalyticsWrapper.playServicesAvailable = false;
        FirebaseAnalyticsWrapper.sentEvents.clear();
        AdViewWrapper.RewardedVideoAdWrapper.failLoads = false;
        adshelper._start_status = "UNKNOWN";
        adshelper._privacy_required = false;
    }

    /** Launches main and waits until the home screen is up. */
    protected void startGame() {
        // setup runs create, start and resume; the 4000 ms idle lets the splash and the home
        // screen's delayed work finish before page is read.
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        idle(4000);
        page = b4xpages._mainpage(activity.activityBA);
    }

    /** Closes the app (pause, stop, destroy) and launches it again. */
    protected void restartGame() {
        controller.pause().stop().destroy();
        startGame();
    }

    protected void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the view and lets the click's debounce window pass. */
    protected void tap(AbsObjectWrapper<? extends View> view) {
        view.getObject().performClick();
        // The 700 ms idle covers the click's debounce window, so a following tap is not ignored.
        idle(700);
    }

    /** Lets a level load (or any other busy work) finish. */
    protected void waitNotBusy() {
        // Polls at most 100 times, 100 ms apart (10 s of looper time), then always waits another
        // 600 ms for work queued after _busy clears.
        for (int i = 0; i < 100 && page._busy; i++) {
            idle(100);
        }
        idle(600);
    }

    protected void play() {
        tap(page._play_button);
        waitNotBusy();
    }

    /** Touches down on the word's first letter, moves over the others and lifts the finger. */
    protected void drag(String word) {
        View board = page._board_panel.getObject();
        long t = SystemClock.uptimeMillis();
        List<float[]> points = new ArrayList<>();
        HashMap<Integer, Boolean> used = new HashMap<>();
        // Each character takes the first wheel label with that text that is not used yet, so a
        // repeated letter maps to two different places; a character with no matching label adds no
        // point.
        for (char c : word.toCharArray()) {
            for (int i = 0; i < page._game_grid.letters.getSize(); i++) {
                LabelWrapper l = page._letter_labels[i];
                if (!used.containsKey(i) && l.getText().equals(String.valueOf(c))) {
                    used.put(i, true);
                    points.add(new float[]{l.getLeft() + l.getWidth() / 2f, l.getTop() + l.getHeight() / 2f});
                    break;
                }
            }
        }
        for (int i = 0; i < points.size(); i++) {
            // All events share the down time and event time t: the first point is DOWN, the rest
            // are MOVE, and the final UP repeats the last point.
            board.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    points.get(i)[0], points.get(i)[1], 0));
        }
        // The word must match at least one wheel letter; with no points, reading the last one
        // throws.
        float[] last = points.get(points.size() - 1);
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, last[0], last[1], 0));
        idle(1500);
    }

    protected List<String> levelWords() {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < page._game_grid.words.getSize(); i++) {
            words.add((String) page._game_grid.words.Get(i));
        }
        return words;
    }

    /** Dictionary words the level's letters form that are not level words. */
    protected List<String> bonusWords() {
        // Returns dictionary words in dictionary order that the letters can form, each letter used
        // at most once, leaving out the level's own words.
        List<String> result = new ArrayList<>();
        for (int i = 0; i < page._dictionary.getSize(); i++) {
            String w = (String) page._dictionary.Get(i);
            String left = "";
            for (int j = 0; j < page._game_grid.letters.getSize(); j++) {
                // Rebuilt for every dictionary word, because the check below removes letters from
                // it as it goes.
                left += page._game_grid.letters.Get(j);
            }
            boolean formed = true;
            // Each character removes one matching letter; with letters ABCD, "BAD" removes B, A
            // and D and is formed, while "DAD" fails at the second D.
            for (char c : w.toCharArray()) {
                int k = left.indexOf(c);
                if (k < 0) {
                    formed = false;
                    break;
                }
                left = left.substring(0, k) + left.substring(k + 1);
            }
            if (formed && !levelWords().contains(w)) {
                result.add(w);
            }
        }
        return result;
    }
}
