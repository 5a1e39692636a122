// Stand-in for B4A's keywords class DateTime: the current time in ticks (ms), following the uptime clock.
package anywheresoftware.b4a.keywords;

import android.os.SystemClock;

public class DateTime {
    /** Wall time at uptime 0, fixed once, so Now moves with SystemClock.uptimeMillis(). */
    private static final long BOOT = System.currentTimeMillis() - SystemClock.uptimeMillis();

    public static long getNow() {
        return BOOT + SystemClock.uptimeMillis();
    }
}
