/*
 * Drives the game's main page under Robolectric to check the one popup it reuses
 * (page._confirmdialog) as pause menu, rate prompt and exit confirm, along with the back key,
 * consent and the banner. Each test starts through the GameTestBase helpers (startGame, play,
 * restartGame, tap, drag, idle), acts on the page's wrappers, then asserts on visibility, values
 * in page._key_store, the sound log in Sounds.played, started intents and toasts. Since one popup
 * object serves every dialog, inMenu checks both that it is shown and that a given button sits in
 * its body panel, which tells which dialog is up.
 */
package mkm.kalemat.crush.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pause menu and its buttons (sound, rate, share, privacy), the back key, consent and the banner. */
public class MenuAndBackTest extends GameTestBase {
    /**
     * Data URI expected on the view intent that the rate button starts; the share text must
     * contain its details part.
     */
    private static final String STORE = "market://details?id=mkm.kalemat.crush.ar";
    /**
     * Message of the confirm shown when back is pressed inside a level; tests compare it with
     * _msg_lbl to tell which confirm is up.
     */
    private static final String EXIT_LEVEL = "هل تريد الخروج من المستوى؟";
    /**
     * Message of the confirm shown when back is pressed on the home screen, where yes finishes the
     * activity.
     */
    private static final String EXIT_APP = "هل تريد الخروج بالفعل؟";

    /**
     * Every dialog in these tests (pause menu, rate prompt, exit confirms) is read through this
     * one popup instance.
     */
    private popup menu() {
        return page._confirmdialog;
    }

    private boolean inMenu(AbsObjectWrapper<? extends View> button) {
        // True only while the popup is shown and the button is a direct child of its body panel,
        // so a hidden popup, or a button from another dialog, gives false.
        return menu()._is_shown && button.getObject().getParent() == menu()._body_pnl.getObject();
    }

    private void back() {
        // Sends a back key-down to the activity as the hardware key would, then idles 700 ms so
        // the resulting dialog or panel change has run before the caller asserts.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(700);
    }

    private void pauseMenu() {
        tap(page._pause_button);
        // Fails at once unless the sound button is in the popup body, so later steps act on the
        // pause menu and not on another dialog.
        assertTrue(inMenu(menu()._sfx_btn));
    }

    /** One finger stroke over one letter: a word that is checked, so one move. */
    private void moves(int n) {
        for (int i = 0; i < n; i++) {
            // Each drag over the first grid letter alone is one checked word and so one move, so n
            // drags add n moves for the rate rule to count.
            drag((String) page._game_grid.letters.Get(0));
        }
    }

    /** Leaves the level with back and yes, then plays again: the level starts anew and ends in the rate rule. */
    private void leaveAndPlay() {
        back();
        // Yes on the level confirm must return to home before play() starts the level again.
        tap(menu()._yes_btn);
        assertTrue(page._home_panel.getVisible());
        play();
    }

    private void startAtLevel(int level, boolean rated) {
        // The game is started once so the key store exists, then the level and the rated flag are
        // written and restartGame makes the new start read them.
        startGame();
        page._key_store._put("currentlevel", level);
        if (rated) {
            page._key_store._put("rated", true);
        }
        restartGame();
        play();
    }

    @Test
    public void pauseMenuOpensWithItsButtonsAndXClosesIt() {
        startGame();
        play();
        // Clearing the log first leaves only the sounds made by the pause tap.
        Sounds.played.clear();
        tap(page._pause_button);
        assertTrue(menu()._overlay_pnl.getVisible());
        // All five buttons must be in the popup body at the same time.
        for (AbsObjectWrapper<? extends View> b : new AbsObjectWrapper[] {menu()._sfx_btn, menu()._rateapp_btn,
                menu()._share_btn, menu()._privacy_btn, menu()._exit_btn}) {
            assertTrue(inMenu(b));
        }
        assertTrue(Sounds.played.contains(page._popup_sound));
        tap(menu()._exit_btn);
        // The X button hides both the popup and its overlay, and the level panel stays up.
        assertFalse(menu()._is_shown || menu()._overlay_pnl.getVisible());
        assertTrue(page._play_panel.getVisible());
    }

    @Test
    public void soundButtonTurnsEffectsOffSavesItAndTheNextStartReadsIt() {
        startGame();
        play();
        pauseMenu();
        // The label text with sound on is kept to show that the tap changes it.
        String onText = menu()._sfx_btn.getText();
        tap(menu()._sfx_btn);
        assertFalse(page._sfx_on);
        assertNotEquals(onText, menu()._sfx_btn.getText());
        // The off state is shown by the grey background object, compared by identity; the off
        // value is also saved under sfx_on.
        assertSame(menu()._grey_bg.getObject(), menu()._sfx_btn.getObject().getBackground());
        assertEquals(false, page._key_store._get("sfx_on"));
        // With effects off, closing and reopening the menu must record no sound at all.
        Sounds.played.clear();
        tap(menu()._exit_btn);
        tap(page._pause_button);
        assertTrue(Sounds.played.isEmpty());

        // A fresh start must read sfx_on=false back from the key store.
        restartGame();
        assertFalse(page._sfx_on);
        play();
        pauseMenu();
        // Still silent after the restart, so the saved value, not only the live field, governs
        // playback.
        assertTrue(Sounds.played.isEmpty());
        tap(menu()._sfx_btn);
        assertTrue(page._sfx_on);
        // Turning sound back on restores the gradient background and saves true.
        assertSame(menu()._gradient_bg.getObject(), menu()._sfx_btn.getObject().getBackground());
        assertEquals(true, page._key_store._get("sfx_on"));
        tap(menu()._exit_btn);
        // The exit tap's click is recorded again once effects are on.
        assertTrue(Sounds.played.contains(page._click_sound));
    }

    @Test
    public void rateOpensTheStoreThanksAndIsSavedAndNoCloses() {
        startGame();
        play();
        pauseMenu();
        tap(menu()._rateapp_btn);
        // Rate in the pause menu switches the popup to the later/rate prompt.
        assertTrue(inMenu(menu()._later_btn) && inMenu(menu()._rate_btn));
        // Later closes the prompt and stores no rated key at all.
        tap(menu()._later_btn);
        assertFalse(menu()._is_shown);
        assertFalse(page._key_store._containskey("rated"));

        pauseMenu();
        tap(menu()._rateapp_btn);
        tap(menu()._rate_btn);
        // Robolectric records the started intent, which must be a view of the store URI; a
        // thank-you toast follows and rated is saved.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertEquals("شكرا للتقييم", ShadowToast.getTextOfLatestToast());
        assertEquals(true, page._key_store._get("rated"));
        assertFalse(menu()._is_shown);
    }

    @Test
    public void withoutAStoreRateShowsTheToastAndSavesNothing() {
        startGame();
        play();
        // checkActivities(true) makes starting an intent that no activity can handle fail, as on a
        // device without a store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pauseMenu();
        tap(menu()._rateapp_btn);
        tap(menu()._rate_btn);
        // The failure shows a toast instead, and neither the saved key nor the page's _is_rated is
        // set, yet the popup still closes.
        assertEquals("المتجر غير موجود", ShadowToast.getTextOfLatestToast());
        assertFalse(page._key_store._containskey("rated"));
        assertFalse(page._is_rated);
        assertFalse(menu()._is_shown);
    }

    @Test
    public void ratePromptOpensOnOddMovesPastLevelThreeAtMostOnce() {
        // Level 4 is past three and unrated, so only the move count decides.
        startAtLevel(4, false);
        assertFalse(menu()._is_shown);
        // Four moves is even, so coming back to the level shows nothing.
        moves(4);
        leaveAndPlay();
        assertFalse(menu()._is_shown);
        // One more move makes the count odd, so coming back opens the rate prompt.
        moves(1);
        leaveAndPlay();
        assertTrue(inMenu(menu()._rate_btn));
        // Later dismisses it; having been shown once, it does not appear on the next return.
        tap(menu()._later_btn);
        moves(2);
        leaveAndPlay();
        assertFalse(menu()._is_shown);

        // level three is too early
        startAtLevel(3, false);
        // Three moves is odd, yet level 3 shows nothing.
        moves(3);
        leaveAndPlay();
        assertFalse(menu()._is_shown);

        // a player who rated is not asked
        startAtLevel(4, true);
        // Three moves is odd, but the saved rated flag suppresses the prompt.
        moves(3);
        leaveAndPlay();
        assertFalse(menu()._is_shown);
    }

    @Test
    public void shareSendsTheStoreLinkAsText() {
        startGame();
        play();
        pauseMenu();
        tap(menu()._share_btn);
        // Share starts a send intent that carries the store link inside plain text.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=mkm.kalemat.crush.ar"));
    }

    @Test
    public void privacyShowsTheConsentOptionsOrThePolicyPage() {
        // With privacy required, the button shows the ad helper's consent form and starts no
        // activity.
        adshelper._privacy_required = true;
        startGame();
        play();
        pauseMenu();
        tap(menu()._privacy_btn);
        assertEquals(1, page._ad_helper._privacy_form_shows);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Not required: a view intent to a web page starts, and the form count stays at 1.
        adshelper._privacy_required = false;
        tap(menu()._privacy_btn);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString().startsWith("http"));
        assertEquals(1, page._ad_helper._privacy_form_shows);

        // With no activity able to open the page, a toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(menu()._privacy_btn);
        assertEquals("المتصفح غير موجود", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheLevelAndThenTheApp() {
        startGame();
        play();
        // a confirm answered "no" leaves no answer behind for the next one
        back();
        // No closes the confirm and keeps the level.
        tap(menu()._no_btn);
        assertTrue(page._play_panel.getVisible());
        back();
        // The second back must bring up the level message again.
        assertEquals(EXIT_LEVEL, menu()._msg_lbl.getText());
        // Yes leaves the level for the home panel.
        tap(menu()._yes_btn);
        assertFalse(page._play_panel.getVisible());
        assertTrue(page._home_panel.getVisible());

        back();
        // On home, back asks to quit the app, and yes finishes the activity.
        assertEquals(EXIT_APP, menu()._msg_lbl.getText());
        tap(menu()._yes_btn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOrder() throws Exception {
        // before home is shown: nothing
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        page = b4xpages._mainpage(activity.activityBA);
        back();
        assertFalse(menu()._is_shown || activity.isFinishing());
        idle(4000);

        // while a level loads (busy): nothing
        page._play_button.getObject().performClick();
        idle(200);
        assertTrue(page._busy);
        back();
        assertFalse(menu()._is_shown);
        // Waits for loading to end so the next case starts in a playable level.
        waitNotBusy();

        // while a rewarded video loads: the progress bar and the protection panel go down, nothing else
        page._load_video_ad();
        assertTrue(page._progress.getVisible() && page._protection_pnl.getVisible());
        back();
        assertFalse(page._progress.getVisible() || page._protection_pnl.getVisible());
        assertFalse(menu()._is_shown);
        assertTrue(page._play_panel.getVisible());

        // a popup open: it closes, the level stays
        pauseMenu();
        // With a popup open, back only closes it.
        back();
        assertFalse(menu()._is_shown);
        assertTrue(page._play_panel.getVisible());

        // in a level: the level's confirm, and no stays in the level
        back();
        // Back in a level with nothing open shows the level confirm.
        assertEquals(EXIT_LEVEL, menu()._msg_lbl.getText());
        tap(menu()._no_btn);
        assertFalse(menu()._is_shown);
        assertTrue(page._play_panel.getVisible());
    }

    @Test
    public void consentIsAskedAndTheBannerTakesItsPlace() {
        // The ad helper's start status decides the flow: REQUIRED requests consent and shows the
        // form once.
        adshelper._start_status = "REQUIRED";
        startGame();
        assertEquals(1, page._ad_helper._consent_requests);
        assertEquals(1, page._ad_helper._consent_form_shows);
        // The banner view must end up in its holder, and the holder in the page root.
        View banner = page._banner_ad.getObject();
        assertSame(page._banner_holder.getObject(), banner.getParent());
        assertSame(page._root.getObject(), ((View) page._banner_holder.getObject()).getParent());

        // UNKNOWN still requests consent but shows no form.
        adshelper._start_status = "UNKNOWN";
        restartGame();
        assertEquals(1, page._ad_helper._consent_requests);
        assertEquals(0, page._ad_helper._consent_form_shows);

        // OBTAINED requests nothing and shows no form, yet the banner is still placed in its
        // holder.
        adshelper._start_status = "OBTAINED";
        restartGame();
        assertEquals(0, page._ad_helper._consent_requests);
        assertEquals(0, page._ad_helper._consent_form_shows);
        assertSame(page._banner_holder.getObject(), page._banner_ad.getObject().getParent());
    }
}
