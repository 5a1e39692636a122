/*
 * Checks the reminder and analytics wiring under Robolectric. startAndAnswer posts an old
 * notification 1, turns notifications off, starts or restarts the game, checks that it asked for
 * POST_NOTIFICATIONS, then answers that request; alarms reads what the AlarmManager holds. The
 * reminder test runs the denied path first and the allowed path as a restart, then hands the saved
 * alarm intent to the reminder receiver. The analytics test compares the string forms of the
 * events recorded by FirebaseAnalyticsWrapper, in order.
 */
package mkm.kalemat.crush.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The reminder (notification permission, the alarm two days ahead, notification 1) and the analytics
 * events.
 */
public class ReminderAndAnalyticsTest extends GameTestBase {
    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms.
     */
    private static final long TWO_DAYS = 2L * 24 * 60 * 60 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Posts a stale notification 1, starts with notifications off and answers the permission request. */
    private void startAndAnswer(boolean grant) {
        // A notification 1 posted beforehand lets the caller see that the start cancels it.
        notifications.notify(1, new Notification.Builder(app, "old").setSmallIcon(android.R.drawable.star_on).build());
        shadowOf(notifications).setNotificationsEnabled(false);
        // The first call in a test starts the game; a later call restarts it.
        if (controller == null) {
            startGame();
        } else {
            restartGame();
        }
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked[0]);
        if (grant) {
            // On grant, the shadow is switched on and the permission granted too, so later checks
            // find notifications allowed.
            shadowOf(notifications).setNotificationsEnabled(true);
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        // The answer arrives with request code 1 and the matching permission and result, then 100
        // ms of idle lets the app act on it.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle(100);
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    @Test
    public void reminderIsScheduledOnlyWhenAllowedAndFiringPostsIt() throws Exception {
        // denied: no alarm, and the old notification 1 is still cancelled
        startAndAnswer(false);
        assertTrue(alarms().isEmpty());
        assertNull(shadowOf(notifications).getNotification(1));

        // allowed: one alarm two days ahead for the reminder receiver, notification 1 cancelled
        long asked = DateTime.getNow();
        startAndAnswer(true);
        assertNull(shadowOf(notifications).getNotification(1));
        assertEquals(1, alarms().size());
        ScheduledAlarm alarm = alarms().get(0);
        assertTrue(Math.abs(alarm.getTriggerAtMs() - (asked + TWO_DAYS)) < 60_000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The alarm's saved intent must name the reminder receiver.
        assertEquals(reminder.class.getName(), fired.getComponent().getClassName());

        // the alarm fires: notification 1 asks the player back and opens main
        new reminder().onReceive(app, fired);
        Notification n = shadowOf(notifications).getNotification(1);
        assertNotNull(n);
        assertFalse(shadowOf(n).getContentText().toString().isEmpty());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(main.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void analyticsEventsAreSentOnlyWithPlayServices() throws Exception {
        // without Play services: playing sends nothing and nothing fails
        startGame();
        play();
        // Without play services analytics stays uninitialized and nothing is recorded.
        assertFalse(page._analytics.IsInitialized());
        assertTrue(FirebaseAnalyticsWrapper.sentEvents.isEmpty());

        // with Play services: a new level, a resumed level and the rate buttons are sent
        FirebaseAnalyticsWrapper.playServicesAvailable = true;
        restartGame();
        assertTrue(page._analytics.IsInitialized());
        play();
        int level = page._current_level;
        // One found word, then back and yes leave the level; playing again resumes it, so newlvl
        // and then resumelvl carry the same level id.
        drag(levelWords().get(0));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1000);
        tap(page._confirmdialog._yes_btn);
        idle(1000);
        play();
        tap(page._pause_button);
        tap(page._confirmdialog._rateapp_btn);
        tap(page._confirmdialog._rate_btn);
        // The rate and store taps add RateAppClk and GotoRate after the two level events.
        assertEquals("[newlvl{id=" + level + "}, resumelvl{id=" + level + "}, RateAppClk, GotoRate]", names());
    }

    private String names() {
        // Builds one string from each recorded event's toString, in the order they were sent.
        List<String> out = new ArrayList<>();
        for (FirebaseAnalyticsWrapper.SentEvent e : FirebaseAnalyticsWrapper.sentEvents) {
            out.add(e.toString());
        }
        return out.toString();
    }
}
