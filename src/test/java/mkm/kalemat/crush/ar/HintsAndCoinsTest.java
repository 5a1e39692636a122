/*
 * Checks how stars are spent and earned on the play screen: a 20-star hint, the free-coins popup
 * and its rewarded ad, a failed ad load, and the bonus-words book. playWithStars stores starcount
 * and restarts the app, so the page starts with that balance. assertStars then checks the same
 * count in the page field, the stars button text and the store. The ad tests step the main looper
 * one task at a time with runUntil, so they can inspect the screen while the video is loading.
 */
package mkm.kalemat.crush.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import anywheresoftware.b4a.admobwrapper.AdViewWrapper;

import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Hints, the stars label, free coins from the rewarded ad and the extra-words list, from the play
 * screen.
 */
public class HintsAndCoinsTest extends GameTestBase {
    /**
     * Toast expected after the rewarded video pays out.
     */
    private static final String REWARD_TOAST = "\u062a\u0645 \u0625\u0636\u0627\u0641\u0629 15 \u0639\u0645\u0644\u0629 \u0625\u0641\u062a\u0631\u0627\u0636\u064a\u0629";
    /**
     * Toast expected when the video fails to load.
     */
    private static final String LOAD_ERROR_TOAST = "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648\u060c \u062d\u0627\u0648\u0644 \u0645\u062c\u062f\u062f\u0627\u064b";

    /** Starts with the given stars saved, and enters the play screen. */
    private void playWithStars(int stars) {
        // Only the first call starts the game; later calls reuse page to write the store and then
        // restart.
        if (page == null) {
            startGame();
        }
        page._key_store._put("starcount", stars);
        restartGame();
        play();
    }

    /** The letter cells of word slot i (cell j shows letter length - 1 - j). */
    @SuppressWarnings("unchecked")
    private List<TextView> cells(int i) {
        return (List<TextView>) page._word_slots[i].getTag();
    }

    private String shownLetters() {
        StringBuilder sb = new StringBuilder();
        // Joins only the first length cells of each slot, so an empty result means no letter is
        // shown anywhere, and the result's length counts the letters shown.
        for (int i = 0; i < levelWords().size(); i++) {
            for (int j = 0; j < levelWords().get(i).length(); j++) {
                sb.append(cells(i).get(j).getText());
            }
        }
        return sb.toString();
    }

    private void assertStars(int n) {
        assertEquals(n, page._stars_n);
        assertEquals(String.valueOf(n), page._stars_button.getText());
        assertEquals(n, ((Number) page._key_store._get("starcount")).intValue());
    }

    private boolean freeCoinsShown() {
        // The free-coins form of the confirm popup is recognised by its watch-now button being
        // attached to the body panel.
        return page._confirmdialog._is_shown
                && page._confirmdialog._watchnow_btn.getObject().getParent() == page._confirmdialog._body_pnl.getObject();
    }

    /** Runs the looper's tasks one at a time until the condition holds. */
    private void runUntil(java.util.function.BooleanSupplier done) {
        // Runs at most 200 tasks, then asserts, so a condition that is never reached fails instead
        // of looping forever.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void hintShowsFirstLetterOfFirstUnfoundWordForTwentyStars() {
        playWithStars(45);
        assertEquals("", shownLetters());
        String first = levelWords().get(0);

        // One hint at 45 stars reveals exactly one letter and costs 20, leaving 25.
        tap(page._hint_button);

        // the rightmost cell holds the word's first letter
        assertEquals(String.valueOf(first.charAt(0)), cells(0).get(first.length() - 1).getText().toString());
        assertEquals(1, shownLetters().length());
        assertStars(25);
    }

    @Test
    public void watchingTheAdFromTheStarsButtonGivesFifteenStars() {
        playWithStars(5);
        tap(page._stars_button);
        assertTrue(freeCoinsShown());

        // A plain performClick, not tap, so no 700 ms idle skips past the loading state.
        page._confirmdialog._watchnow_btn.getObject().performClick();
        runUntil(() -> page._loading_video);
        assertTrue(page._protection_pnl.getVisible() && page._progress.getVisible());
        int width = page._stars_button.getWidth();
        // Cleared so that only sounds from the reward are counted.
        Sounds.played.clear();

        runUntil(() -> page._stars_n != 5);
        // Checked right after the credit, while the pulse's 100 ms grow step is running; the later
        // 500 ms idle lets the shrink step restore the width.
        assertTrue(page._stars_button.getWidth() > width); // the pulse is under way
        assertFalse(page._protection_pnl.getVisible() || page._progress.getVisible());
        assertFalse(page._confirmdialog._is_shown);
        // 5 stars plus the 15-star reward gives 20.
        assertStars(20);
        assertTrue(Sounds.played.contains(page._coins_sound));
        assertEquals(REWARD_TOAST, ShadowToast.getTextOfLatestToast());
        idle(500);
        assertEquals(width, page._stars_button.getWidth());
    }

    @Test
    public void bookListsTheBonusWordsAndClosesWithOkOrX() {
        startGame();
        LinkedHashMap<String, Object> saved = new LinkedHashMap<>();
        saved.put("كتب", true);
        saved.put("بكت", true);
        // The saved map keeps insertion order, and the popup lists its words in that order joined
        // by " - ".
        page._key_store._put("addwm", saved);
        restartGame();
        play();

        tap(page._bookpanel);
        assertTrue(page._confirmdialog._is_shown);
        assertEquals(2, page._ring_words.getSize());
        assertEquals("كتب - بكت", page._confirmdialog._msg_lbl.getText());
        tap(page._confirmdialog._ok_btn);
        assertFalse(page._confirmdialog._is_shown);

        // Emptied on the page only, to see the message shown for an empty list.
        page._ring_words.Clear();
        tap(page._bookpanel);
        assertEquals("لا توجد كلمات", page._confirmdialog._msg_lbl.getText());
        tap(page._confirmdialog._exit_btn);
        assertFalse(page._confirmdialog._is_shown);
    }

    /** Below 20 stars the hint offers free coins; with no hidden letter left it takes nothing. */
    @Test
    public void hintTakesNothingWithoutStarsOrWithoutAHiddenLetter() {
        playWithStars(19);
        tap(page._hint_button);
        // 19 is below the 20-star cost, so the hint opens the free-coins popup and neither reveals
        // a letter nor takes stars.
        assertTrue(freeCoinsShown());
        assertEquals("", shownLetters());
        assertStars(19);

        playWithStars(40);
        // Fills every cell as the page lays it out (cell j gets letter length − 1 − j), so no
        // hidden letter is left for the hint.
        for (int i = 0; i < levelWords().size(); i++) {
            String w = levelWords().get(i);
            for (int j = 0; j < w.length(); j++) {
                cells(i).get(j).setText(String.valueOf(w.charAt(w.length() - 1 - j)));
            }
        }
        tap(page._hint_button);
        assertFalse(page._confirmdialog._is_shown);
        assertStars(40);
    }

    /** A failed load from the free-coins popup (opened by the hint) shows the error and credits nothing. */
    @Test
    public void failedAdLoadCreditsNothing() {
        playWithStars(3);
        tap(page._hint_button);
        // Set after the popup is open, so only the watch-now load fails.
        AdViewWrapper.RewardedVideoAdWrapper.failLoads = true;

        tap(page._confirmdialog._watchnow_btn);
        assertEquals(LOAD_ERROR_TOAST, ShadowToast.getTextOfLatestToast());
        // After the failure the protection panel, the spinner and the loading flag are all
        // cleared.
        assertFalse(page._protection_pnl.getVisible() || page._progress.getVisible() || page._loading_video);
        assertStars(3);
    }
}
