/*
 * Plays normal levels on the main page under Robolectric by sending MotionEvents to the board
 * panel, then checks the wheel letters, word slots, the drawn trail, sounds, counters and saved
 * values. press slides a finger over the centres of the given letters without lifting, touch
 * dispatches one event and records its point, and lift sends ACTION_UP at that point, so lift
 * needs a touch before it. letter finds the label for a character among the current grid's
 * letters, and cell reads a slot's letter views from the list kept in its tag. Most tests begin
 * with startPlaying, which starts fresh at level 1 with an empty sound log.
 */
package mkm.kalemat.crush.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Normal levels from the home screen: play, forming a word on the wheel, level words, misses and
 * bonus words. Level 1 (a fresh start) has the letters ك ا ت ة ب and the words كتب كاتب كتاب.
 */
public class NormalPlayTest extends GameTestBase {
    /**
     * Toast text expected when a word already found is formed again.
     */
    private static final String ALREADY_FOUND = "موجودة بالفعل";
    /**
     * Point of the most recent touch, which lift reuses so the finger comes up where it last was;
     * null before any touch.
     */
    private float[] last;

    @Test
    public void playShowsTheSavedNormalLevel() throws Exception {
        startGame();
        // Stored currentlevel 74 shows as level 75 and loads the grid saved under level_75.
        page._key_store._put("currentlevel", 74);
        restartGame();
        play();
        assertFalse(page._home_panel.getVisible());
        assertTrue(page._play_panel.getVisible());
        assertEquals("مرحلة-75", page._level_label.getText());
        b4xmainpage._grid level = (b4xmainpage._grid) page._levels_store._get("level_75");
        List<String> shown = new ArrayList<>();
        // Only visible labels count, and each must lie wholly inside the board panel.
        for (LabelWrapper l : page._letter_labels) {
            if (l.getVisible()) {
                shown.add(l.getText());
                assertTrue(l.getLeft() >= 0 && l.getTop() >= 0 && l.getLeft() + l.getWidth() <= page._board_panel.getWidth()
                        && l.getTop() + l.getHeight() <= page._board_panel.getHeight());
            }
        }
        List<String> expected = new ArrayList<>();
        for (Object o : level.letters.getObject()) {
            expected.add((String) o);
        }
        // Sorting both lists compares the letters as a multiset, ignoring their order on the
        // wheel.
        Collections.sort(shown);
        Collections.sort(expected);
        assertEquals(6, shown.size());
        assertEquals(expected, shown);
        List<String> words = levelWords();
        assertEquals(level.words.getObject(), words);
        // Of twelve slots, only the first words.size() are visible, each showing as many empty
        // cells, out of six, as its word has letters.
        for (int i = 0; i < 12; i++) {
            PanelWrapper slot = page._word_slots[i];
            assertEquals(i < words.size(), slot.getVisible());
            if (i < words.size()) {
                int cells = 0;
                for (int c = 0; c < 6; c++) {
                    TextView cell = cell(i, c);
                    if (cell.getVisibility() == android.view.View.VISIBLE) {
                        cells++;
                        assertEquals("", cell.getText().toString());
                    }
                }
                assertEquals(words.get(i).length(), cells);
                // three a row, the first on the right
                if (i % 3 != 0) {
                    assertTrue(slot.getLeft() < page._word_slots[i - 1].getLeft());
                }
            }
        }
        // Slot 3 starts a second row below slot 0.
        assertTrue(page._word_slots[3].getTop() > page._word_slots[0].getTop());
        // levels 71..80 show scene8
        Bitmap bg = ((BitmapDrawable) page._play_panel.getObject().getBackground()).getBitmap();
        Bitmap scene = BitmapFactory.decodeStream(activity.getAssets().open("scene8.jpg"));
        // One centre pixel of the background matching the asset is enough to tell which scene is
        // shown.
        assertEquals(scene.getPixel(scene.getWidth() / 2, scene.getHeight() / 2), bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2));
    }

    @Test
    public void aDragSelectsLettersDrawsTheTrailAndLiftingResetsIt() {
        startPlaying();
        LabelWrapper kaf = letter('ك');
        LabelWrapper ta = letter('ت');
        // Moving back onto ك after ت does not select it again: only two select sounds are recorded
        // and the word stays كت.
        press("كتك");
        float[] centre = {page._board_panel.getWidth() / 2f, page._board_panel.getHeight() / 2f};
        // Moving to the empty board centre extends the trail to the finger without selecting
        // anything.
        touch(MotionEvent.ACTION_MOVE, centre);
        assertEquals(2, Collections.frequency(GameTestBase.Sounds.played, page._select_sound));
        assertEquals("كت", page._currentword_label.getText());
        assertTrue(page._currentword_label.getVisible());
        assertTrue(page._currentword_label.getTop() + page._currentword_label.getHeight() <= page._board_panel.getTop());
        for (LabelWrapper l : new LabelWrapper[]{kaf, ta}) {
            assertEquals(page._selected_letter_background.getObject(), l.getBackground());
            assertEquals(Colors.White, l.getTextColor());
        }
        Bitmap board = ((BitmapDrawable) page._board_panel.getObject().getBackground()).getBitmap();
        float[] k = centreOf(kaf);
        float[] t = centreOf(ta);
        // Midpoints of the ك–ت segment and of the ت–finger segment must carry the line colour, so
        // the trail runs between letters and on to the finger.
        int kt = board.getPixel((int) (k[0] + t[0]) / 2, (int) (k[1] + t[1]) / 2);
        int toFinger = board.getPixel((int) (t[0] + centre[0]) / 2, (int) (t[1] + centre[1]) / 2);
        assertEquals(page._line_color, kt);
        assertEquals(page._line_color, toFinger);
        // Lifting erases the line, restores both labels, empties the selection and path lists and
        // counts one move.
        lift();
        assertNotEquals(page._line_color, board.getPixel((int) (k[0] + t[0]) / 2, (int) (k[1] + t[1]) / 2));
        assertNull(kaf.getBackground());
        assertEquals(Colors.Black, ta.getTextColor());
        assertEquals(0, page._selected_letters.getSize());
        assertEquals(0, page._path_points.getSize());
        assertEquals(1, page._move_n);
    }

    @Test
    public void aLevelWordIsRevealedInItsSlotRightToLeft() {
        startPlaying();
        // Slot order follows the level's word list, so the slot index is looked up.
        int slot = levelWords().indexOf("كتب");
        int smoke = page._smokeeffect.starts;
        press("كتب");
        lift();
        // cell 2 is the rightmost and shows the first letter first
        assertTrue(cell(slot, 2).getLeft() > cell(slot, 1).getLeft() && cell(slot, 1).getLeft() > cell(slot, 0).getLeft());
        assertEquals("ك", cell(slot, 2).getText().toString());
        assertEquals("", cell(slot, 1).getText().toString());
        // Letters are revealed one by one: the second within 50 ms, the third after a longer wait.
        idle(50);
        assertEquals("ت", cell(slot, 1).getText().toString());
        assertEquals("", cell(slot, 0).getText().toString());
        idle(1500);
        assertEquals("ب", cell(slot, 0).getText().toString());
        assertTrue(GameTestBase.Sounds.played.contains(page._found_sound));
        // A found word starts one smoke effect, its emitter spawn width set to the slot's width.
        assertEquals(smoke + 1, page._smokeeffect.starts);
        assertEquals(page._word_slots[slot].getWidth(), page._smokeeffect.findEmitter("Untitled").getSpawnWidth().getHigh(), 0f);
        assertEquals(1, page._found_words);
    }

    @Test
    public void aMissClearsTheWordAndADictionaryWordIsABonus() {
        startPlaying();
        // كات counts neither as a level word nor as a bonus: the current word clears and the miss
        // sound plays.
        press("كات");
        lift();
        assertEquals("", page._currentword_label.getText());
        assertTrue(GameTestBase.Sounds.played.contains(page._miss_sound));
        idle(1500);
        // A miss leaves the bonus ring at 0.
        assertEquals(0f, page._bonus_ring._getprogress(), 0f);
        GameTestBase.Sounds.played.clear();
        drag("بات");
        // بات is a bonus word: the ring rises by 20, and no miss sound plays.
        assertEquals(20f, page._bonus_ring._getprogress(), 0f);
        assertEquals("بات", page._answerlabel.getText());
        // The answer label is placed at the book panel's position.
        assertEquals(page._bookpanel.getLeft(), page._answerlabel.getLeft());
        assertEquals(page._bookpanel.getTop(), page._answerlabel.getTop());
        assertTrue(GameTestBase.Sounds.played.contains(page._bonus_sound));
        assertFalse(GameTestBase.Sounds.played.contains(page._miss_sound));
        assertEquals(0, page._found_words);
    }

    @Test
    public void aRepeatCountsOnce() {
        startPlaying();
        drag("كتب");
        drag("بات");
        int smoke = page._smokeeffect.starts;
        GameTestBase.Sounds.played.clear();
        int slot = levelWords().indexOf("كتب");
        // The slot's left edge is kept to see the shake move it and bring it back after 1.5 s.
        int left = page._word_slots[slot].getLeft();
        press("كتب");
        lift();
        assertNotEquals(left, page._word_slots[slot].getLeft());
        assertTrue(GameTestBase.Sounds.played.contains(page._repeat_sound));
        idle(1500);
        assertEquals(left, page._word_slots[slot].getLeft());
        // The repeat adds no found word and starts no smoke.
        assertEquals(1, page._found_words);
        assertEquals(smoke, page._smokeeffect.starts);
        drag("بات");
        // A repeated bonus word shows the toast and leaves the ring at 20.
        assertEquals(ALREADY_FOUND, ShadowToast.getTextOfLatestToast());
        assertEquals(20f, page._bonus_ring._getprogress(), 0f);
    }

    @Test
    public void theFifthMissPulsesTheHintButton() {
        startPlaying();
        int width = page._hint_button.getWidth();
        // Five different non-words; only the fifth grows the hint button, and it is back to its
        // width within 1.5 s.
        String[] misses = {"كت", "كات", "تا", "كتا", "بت"};
        for (int i = 0; i < misses.length; i++) {
            press(misses[i]);
            lift();
            assertEquals(i == 4, page._hint_button.getWidth() > width);
            idle(1500);
            assertEquals(width, page._hint_button.getWidth());
        }
        // the count starts again after the pulse
        press("كات");
        lift();
        assertEquals(width, page._hint_button.getWidth());
    }

    @Test
    public void theFifthBonusWordGivesAStar() {
        startPlaying();
        String[] bonus = {"بات", "تاب", "كبت", "تكة", "بكة"};
        // Each bonus adds 20, so four give 80; the fifth reaches 100, turns into one star saved as
        // starcount, and empties the ring.
        for (int i = 0; i < 4; i++) {
            drag(bonus[i]);
        }
        assertEquals(80f, page._bonus_ring._getprogress(), 0f);
        GameTestBase.Sounds.played.clear();
        drag(bonus[4]);
        assertEquals("1", page._stars_button.getText());
        assertEquals(1, page._key_store._get("starcount"));
        assertEquals(0f, page._bonus_ring._getprogress(), 0f);
        assertTrue(GameTestBase.Sounds.played.contains(page._coins_sound));
        // Forming that word again only shows the toast: no second star and the ring stays at 0.
        drag(bonus[4]);
        assertEquals(ALREADY_FOUND, ShadowToast.getTextOfLatestToast());
        assertEquals("1", page._stars_button.getText());
        assertEquals(0f, page._bonus_ring._getprogress(), 0f);
    }

    /** A fresh start: level 1 is up and no sound has been played yet. */
    private void startPlaying() {
        // A fresh start, so level 1 is up and the sound log is cleared for the test.
        startGame();
        play();
        GameTestBase.Sounds.played.clear();
    }

    private LabelWrapper letter(char c) {
        // Scans only as many labels as the grid has letters and returns the first with that text;
        // a missing letter fails the test.
        for (int i = 0; i < page._game_grid.letters.getSize(); i++) {
            if (page._letter_labels[i].getText().equals(String.valueOf(c))) {
                return page._letter_labels[i];
            }
        }
        throw new AssertionError("no letter " + c);
    }

    private static float[] centreOf(LabelWrapper l) {
        // Centre from the label's left and top, the same coordinates touch then sends to the board
        // panel.
        return new float[]{l.getLeft() + l.getWidth() / 2f, l.getTop() + l.getHeight() / 2f};
    }

    private TextView cell(int slot, int index) {
        // Each slot's tag holds its cell views in order, index 0 being the leftmost.
        return (TextView) ((List<?>) page._word_slots[slot].getTag()).get(index);
    }

    /** Puts the finger down on the word's first letter and moves it over the others, not lifting it. */
    private void press(String word) {
        for (int i = 0; i < word.length(); i++) {
            // The first letter gets ACTION_DOWN and each later one ACTION_MOVE at its centre.
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, centreOf(letter(word.charAt(i))));
        }
    }

    private void lift() {
        // Reuses the last touched point, so press or touch must have run first.
        touch(MotionEvent.ACTION_UP, last);
    }

    private void touch(int action, float[] at) {
        // Down time and event time are both the current uptime; meta state is 0.
        long t = SystemClock.uptimeMillis();
        page._board_panel.getObject().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0], at[1], 0));
        last = at;
    }
}
