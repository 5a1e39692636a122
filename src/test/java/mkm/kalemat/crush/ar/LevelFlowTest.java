package mkm.kalemat.crush.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Normal levels from the home screen: finishing a level, shuffling, skipping, resuming a level
 * left midway, the interstitial between levels.
 */
public class LevelFlowTest extends GameTestBase {
    private static final String LEVEL = "\u0645\u0631\u062d\u0644\u0629-";
    private static final String ALL_DONE =
            "\u062a\u0647\u0627\u0646\u064a\u0646\u0627\u060c \u0644\u0642\u062f \u0623\u0643\u0645\u0644\u062a \u062c\u0645\u064a\u0639 \u0627\u0644\u0645\u0633\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0639\u0627\u062f\u064a\u0629";
    /** The colour finishLevel gives the letters of every word before they fly off. */
    private static final int FINISHED_COLOR = -526586;

    @Test
    public void findingEveryWordFinishesTheLevel() {
        startGame();
        play();
        assertEquals(LEVEL + "1", page._level_label.getText());
        List<String> words = levelWords();
        int stars = page._stars_n;
        for (String w : words) {
            drag(w);
        }
        // every word's letters take the finishing colour, then fly off to the stars button as stars
        for (int i = 0; i < words.size(); i++) {
            assertEquals(FINISHED_COLOR, cell(i, 0).getCurrentTextColor());
        }
        waitNotBusy();
        for (int i = 0; i < words.size(); i++) {
            LabelWrapper star = page._star_labels[i];
            assertEquals(page._stars_button.getLeft(), star.getLeft());
            assertEquals(page._stars_button.getHeight(), star.getWidth());
        }
        assertEquals(stars + words.size(), page._stars_n);
        assertEquals(String.valueOf(stars + words.size()), page._stars_button.getText());
        assertEquals(stars + words.size(), stored("starcount"));
        assertEquals(1, stored("currentlevel"));
        assertEquals(LEVEL + "2", page._level_label.getText());
        assertNotEquals(words, levelWords());
        assertEquals("", slot(0));
    }

    @Test
    public void shufflePutsTheSameLettersInNewPlaces() {
        startGame();
        play();
        String before = wheel();
        String after = before;
        // a shuffle may give back the same order (one time in 120 with five letters): try again
        for (int i = 0; i < 3 && after.equals(before); i++) {
            tap(page._shuffle_button);
            waitNotBusy();
            after = wheel();
        }
        assertNotEquals(before, after);
        assertEquals(sorted(before), sorted(after));
    }

    @Test
    public void solutionButtonLoadsTheNextLevel() {
        startGame();
        play();
        List<String> words = levelWords();
        tap(page._solword_button);
        waitNotBusy();
        assertEquals(LEVEL + "2", page._level_label.getText());
        assertNotEquals(words, levelWords());
    }

    @Test
    public void aLevelLeftMidwayComesBackOnTheNextPlay() {
        startGame();
        play();
        String letters = sorted(wheel());
        String word = levelWords().get(0);
        drag(word);
        drag(bonusWords().get(0));
        leaveLevel();
        assertTrue(page._home_panel.getVisible());
        assertFalse(page._play_panel.getVisible());
        play();
        assertEquals(LEVEL + "1", page._level_label.getText());
        assertEquals(letters, sorted(wheel()));
        assertEquals(word, slot(0));
        assertEquals("", slot(1));
        assertEquals(1, page._found_words);
        assertEquals(20f, page._bonus_ring._getprogress(), 0.01f);
        // the found word still counts as found: forming it again adds nothing
        drag(word);
        assertEquals(1, page._found_words);
    }

    /**
     * Closing the app midway resumes the level too; once the resumed level is finished, the next
     * play brings the next level, not the old grid.
     */
    @Test
    public void resumeRules() {
        startGame();
        play();
        String letters = sorted(wheel());
        List<String> words = levelWords();
        drag(words.get(0));
        restartGame();
        play();
        assertEquals(letters, sorted(wheel()));
        assertEquals(words.get(0), slot(0));
        assertEquals(1, page._found_words);
        for (String w : words.subList(1, words.size())) {
            drag(w);
        }
        waitNotBusy();
        assertEquals(LEVEL + "2", page._level_label.getText());
        restartGame();
        play();
        assertEquals(LEVEL + "2", page._level_label.getText());
        assertNotEquals(words, levelWords());
        assertEquals(0, page._found_words);
        assertEquals("", slot(0));
    }

    @Test
    public void interstitialShowsBetweenLevelsOverTheProtectionPanel() {
        startGame();
        assertTrue(page._interstitial_ad.getReady());
        tap(page._play_button);
        assertTrue(page._protection_pnl.getVisible());
        assertTrue(page._progress.getVisible());
        assertTrue(page._busy);
        idle(1000);
        waitNotBusy();
        assertFalse(page._protection_pnl.getVisible());
        assertFalse(page._progress.getVisible());
        assertEquals(LEVEL + "1", page._level_label.getText());
        assertTrue(page._letter_labels[0].getVisible());
    }

    /**
     * Finishing level 200 wraps to level 1 with the congratulation; the saved counters are read
     * back after a restart.
     */
    @Test
    public void levelsWrapAfter200AndCountersAreSaved() {
        startGame();
        page._key_store._put("currentlevel", 199);
        page._key_store._put("starcount", 7);
        restartGame();
        assertEquals("7", page._stars_button.getText());
        play();
        assertEquals(LEVEL + "200", page._level_label.getText());
        int n = levelWords().size();
        for (String w : levelWords()) {
            drag(w);
        }
        waitNotBusy();
        assertEquals(ALL_DONE, ShadowToast.getTextOfLatestToast());
        assertEquals(LEVEL + "1", page._level_label.getText());
        assertEquals(0, stored("currentlevel"));
        restartGame();
        assertEquals(7 + n, page._stars_n);
        assertEquals(String.valueOf(7 + n), page._stars_button.getText());
        play();
        assertEquals(LEVEL + "1", page._level_label.getText());
    }

    /** Back key over the level, then "yes" in the confirm popup. */
    private void leaveLevel() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(700);
        assertTrue(page._confirmdialog._is_shown);
        tap(page._confirmdialog._yes_btn);
        idle(1000);
    }

    private int stored(String key) {
        return (int) BA.ObjectToNumber(page._key_store._get(key));
    }

    /** Letter cell j of word slot i. */
    private TextView cell(int i, int j) {
        return (TextView) ((java.util.List<?>) page._word_slots[i].getTag()).get(j);
    }

    /** The word slot i shows, read right to left as _showwords writes it. */
    private String slot(int i) {
        StringBuilder sb = new StringBuilder();
        for (int j = levelWords().get(i).length() - 1; j >= 0; j--) {
            sb.append(cell(i, j).getText());
        }
        return sb.toString();
    }

    /** The wheel's letters in the order of their places around it (letter i sits at place i). */
    private String wheel() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < page._game_grid.letters.getSize(); i++) {
            assertTrue(page._letter_labels[i].getVisible());
            sb.append(page._letter_labels[i].getText());
        }
        return sb.toString();
    }

    private static String sorted(String letters) {
        char[] a = letters.toCharArray();
        Arrays.sort(a);
        return new String(a);
    }
}
