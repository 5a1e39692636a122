// Stand-in for B4A's core class Timer: raises <event>_tick every interval on the main looper while enabled.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private Handler handler;
    private final Runnable tick = this::tick;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        this.interval = interval;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setEnabled(boolean enabled) {
        if (handler != null) {
            handler.removeCallbacks(tick);
            if (enabled) {
                handler.postDelayed(tick, interval);
            }
        }
        this.enabled = enabled;
    }

    private void tick() {
        if (!enabled) {
            return;
        }
        handler.postDelayed(tick, interval);
        ba.raiseEvent(this, eventName + "_tick");
    }
}
