/*
 * Tests the hard-level mode opened by the home screen's hard button. Each test first stores the
 * normal and hard counters through prepare, which restarts the app so the page reads them as it
 * starts. It then opens the mode and checks the toast, the panels, the level label, the words
 * against the stored grids, and the play panel's scene. The stored hard counter is zero-based: a
 * stored n opens hard level n + 1, labelled n + 1, whose grid is stored under level_(201 + n).
 */
package mkm.kalemat.crush.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The hard-levels button: locked before 50 normal levels, then thirty hard levels with their own
 * counter, scenes and saved level state.
 */
public class HardLevelsTest extends GameTestBase {
    /**
     * Toast the hard button shows while the mode is locked.
     */
    private static final String LOCKED = "يجب إنهاء 50 من المستويات العادية";
    private static final String ALL_HARD_DONE = "تهانينا، لقد أكملت جميع المستويات الصعبة";

    @Test
    public void hardButtonIsLockedBeforeFiftyNormalLevels() {
        startGame();
        tap(page._hard_button);
        assertEquals(LOCKED, ShadowToast.getTextOfLatestToast());
        assertTrue(page._home_panel.getVisible());
        assertFalse(page._play_panel.getVisible());
        // A refused open saves nothing, so the "hardmode" key stays absent.
        assertFalse(page._key_store._containskey("hardmode"));
    }

    @Test
    public void hardButtonOpensTheCurrentHardLevel() throws Exception {
        prepare(50, 14);
        openHard();
        // the letter animation shifts all six letters of a hard level and completes
        assertEquals(6, page._game_grid.letters.getSize());
        // Runs the page's letter animation from its first state; 1000 ms of looper time lets it
        // complete before the checks.
        new b4xmainpage.ResumableSub_animateLetters(page).resume(page.ba, null);
        idle(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(page._home_panel.getVisible());
        assertTrue(page._play_panel.getVisible());
        // Opening the mode stores "hardmode" as true, which later keeps the mode open below 50
        // normal levels.
        assertEquals(true, page._key_store._get("hardmode"));
        assertEquals("مرحلة صعبة-15", page._level_label.getText());
        // Stored counter 14 opens hard level 15, whose words are the stored grid level_215 (201 +
        // 14).
        assertEquals(storedWords("level_215"), levelWords());
        assertTrue(showsScene("scene22.jpg"));
    }

    @Test
    public void hardLevelPlaysAndRaisesOnlyTheHardCounter() {
        prepare(50, 3);
        openHard();
        // A bonus word is formed first, so it is already in the bonus map when the level's words
        // are found.
        String bonus = bonusWords().get(0);
        drag(bonus);
        assertTrue(page._addwordmap.ContainsKey(bonus));
        List<String> words = levelWords();
        drag(words.get(0));
        assertEquals(words.get(0), slotText(0));
        for (String w : words.subList(1, words.size())) {
            drag(w);
        }
        waitNotBusy();
        // Finishing hard level 4 (stored counter 3) raises only the hard counter, to 4 both on the
        // page and in the store; the normal counter stays at 50, and the next grid is level_205.
        assertEquals(4, page._hard_level);
        assertEquals(4, page._key_store._get("currentlevel_h"));
        assertEquals(50, page._current_level);
        assertEquals(50, page._key_store._get("currentlevel"));
        assertEquals("مرحلة صعبة-5", page._level_label.getText());
        assertEquals(storedWords("level_205"), levelWords());
    }

    @Test
    public void hardAndNormalLevelsResumeEachWhereItWasLeft() {
        // The hard level is left with one word and one bonus word found, so there is saved state
        // to come back to.
        prepare(50, 0);
        openHard();
        List<String> hardWords = levelWords();
        String hardBonus = bonusWords().get(0);
        drag(hardWords.get(0));
        drag(hardBonus);
        leaveLevel();

        play();
        List<String> normalWords = levelWords();
        assertEquals("مرحلة-51", page._level_label.getText());
        assertEquals(storedWords("level_51"), normalWords);
        // The normal level starts clean: neither the hard level's found word nor its bonus word
        // carries over.
        assertEquals(0, page._found_words);
        assertFalse(page._addwordmap.ContainsKey(hardBonus));
        drag(normalWords.get(1));
        leaveLevel();

        openHard();
        // The hard level comes back with its own grid, its one found word in slot 0 and its bonus
        // word, so each mode keeps its own saved level state.
        assertEquals(hardWords, levelWords());
        assertEquals(1, page._found_words);
        assertEquals(hardWords.get(0), slotText(0));
        assertEquals("", slotText(1));
        assertTrue(page._addwordmap.ContainsKey(hardBonus));
        leaveLevel();

        play();
        assertEquals(normalWords, levelWords());
        assertEquals(1, page._found_words);
        assertEquals("", slotText(0));
        assertEquals(normalWords.get(1), slotText(1));
        // Resuming the normal level does not finish it, so the normal counter is still 50.
        assertEquals(50, page._current_level);
    }

    /** Locked vs open: fewer than 50 levels lock it unless "hardmode" was saved once. */
    @Test
    public void savedHardmodeKeyOpensBeforeFiftyLevels() {
        prepare(49, 0);
        tap(page._hard_button);
        assertEquals(LOCKED, ShadowToast.getTextOfLatestToast());
        assertTrue(page._home_panel.getVisible());

        // Written directly to the store, then restarted so the page reads it as it starts.
        page._key_store._put("hardmode", true);
        restartGame();
        ShadowToast.reset();
        openHard();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(page._play_panel.getVisible());
        // Stored counter 0 from prepare opens hard level 1.
        assertEquals("مرحلة صعبة-1", page._level_label.getText());
    }

    /** After hard level 30 the counter wraps to 1 with the congratulation; a stored 30 opens level 1. */
    @Test
    public void hardLevelsWrapAfterThirty() {
        prepare(50, 29);
        openHard();
        assertEquals("مرحلة صعبة-30", page._level_label.getText());
        for (String w : levelWords()) {
            drag(w);
        }
        waitNotBusy();
        assertEquals(ALL_HARD_DONE, ShadowToast.getTextOfLatestToast());
        // After level 30 the stored counter wraps to 0, and the first grid, level_201, loads with
        // scene21.
        assertEquals(0, page._key_store._get("currentlevel_h"));
        assertEquals("مرحلة صعبة-1", page._level_label.getText());
        assertEquals(storedWords("level_201"), levelWords());
        assertTrue(showsScene("scene21.jpg"));

        // A stored 30, one past the last level, also opens level 1 rather than a 31st.
        page._key_store._put("currentlevel_h", 30);
        restartGame();
        openHard();
        assertEquals("مرحلة صعبة-1", page._level_label.getText());
        assertEquals(storedWords("level_201"), levelWords());
    }

    /** Saves the normal and hard counters (and "rated", so no rate prompt comes up) and starts again. */
    private void prepare(int normalLevel, int hardLevel) {
        startGame();
        page._key_store._put("rated", true);
        page._key_store._put("currentlevel", normalLevel);
        page._key_store._put("currentlevel_h", hardLevel);
        // The restart makes the new page read the counters as it starts.
        restartGame();
    }

    private void openHard() {
        tap(page._hard_button);
        waitNotBusy();
    }

    /** Back key, then yes in the confirm popup: home again, the level saved. */
    private void leaveLevel() {
        // The back key goes through main.onKeyDown to b4xpages, which brings up the confirm popup;
        // the idles let the popup open and close before the checks.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1000);
        tap(page._confirmdialog._yes_btn);
        idle(1000);
        assertTrue(page._home_panel.getVisible());
    }

    private List<Object> storedWords(String key) {
        // Grids are stored as b4xmainpage._grid objects; the comparison uses the raw list inside
        // their words.
        return ((b4xmainpage._grid) page._levels_store._get(key)).words.getObject();
    }

    /** The letters a word slot shows, read right to left ("" while the word is not found). */
    private String slotText(int slot) {
        List<?> cells = (List<?>) page._word_slots[slot].getTag();
        String text = "";
        // Reads cells 5 down to 0, because cell j holds letter length − 1 − j. Cells past the
        // word's length are invisible and skipped, and letters not yet found add empty text. Every
        // slot must have six cells.
        for (int c = 5; c >= 0; c--) {
            TextView cell = (TextView) cells.get(c);
            if (cell.getVisibility() == android.view.View.VISIBLE) {
                text += cell.getText();
            }
        }
        return text;
    }

    /** The play panel's background is the named scene, scaled as the game scales it. */
    private boolean showsScene(String name) {
        // Reloads the asset at the background bitmap's own size and compares pixels with sameAs,
        // so another scene or another scaling fails.
        Bitmap shown = ((BitmapDrawable) page._play_panel.getObject().getBackground()).getBitmap();
        return Common.LoadBitmapResize(File.getDirAssets(), name, shown.getWidth(), shown.getHeight(), true)
                .getObject().sameAs(shown);
    }
}
