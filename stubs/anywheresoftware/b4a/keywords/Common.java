// Stand-in for B4A's core keywords class Common: the built-in keywords (Sleep, WaitFor, PerXToCurrent, ...).
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final File File = new File();

    private static final Random random = new Random();

    /** What a Wait For on "complete" holds: the awaited resumable sub. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    private static void post(Runnable r, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        post(() -> BA.resumeSub(rs, ba, null), Math.max(0, ms));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        event = event.toLowerCase(Locale.ROOT);
        if (event.equals("complete")
                && (senderFilter instanceof ResumableSubWrapper || senderFilter instanceof BA.ResumableSub)) {
            BA.ResumableSub target = senderFilter instanceof ResumableSubWrapper w
                    ? w.getObjectOrNull() : (BA.ResumableSub) senderFilter;
            if (target == null) {
                return;
            }
            if (target.completed) {
                Object value = target.returnValue;
                post(() -> BA.resumeSub(rs, ba, new Object[] {value}), 0);
            } else {
                target.completeWaiter = rs;
                target.completeWaiterBA = ba;
            }
            return;
        }
        ba.addWaiter(event, rs, senderFilter);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        if (rs.completed) {
            return;
        }
        rs.completed = true;
        rs.returnValue = value;
        BA.ResumableSub waiter = rs.completeWaiter;
        BA waiterBA = rs.completeWaiterBA;
        if (waiter != null) {
            rs.completeWaiter = null;
            rs.completeWaiterBA = null;
            post(() -> BA.resumeSub(waiter, waiterBA, new Object[] {value}), 0);
        }
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /** CallSub: a module (its Class; the sub runs on its current instance) or a class instance. */
    public static Object CallSubNew(BA ba, Object component, String sub) {
        Object result;
        if (component instanceof Class<?> cls) {
            try {
                Object instance = cls.getField("mostCurrent").get(null);
                if (instance == null) {
                    return "";
                }
                Method m = cls.getMethod("_" + sub.toLowerCase(Locale.ROOT));
                result = m.invoke(instance);
            } catch (NoSuchMethodException e) {
                return "";
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                throw c instanceof RuntimeException re ? re : new RuntimeException(c);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        } else if (component instanceof B4AClass c) {
            result = c.getBA().raiseEvent(null, sub);
        } else {
            return "";
        }
        return result == null ? "" : result;
    }

    public static void StartReceiverAt(BA ba, Object component, long time, boolean wakeup) {
        Context ctx = ba.context;
        PendingIntent pi = PendingIntent.getBroadcast(ctx, 1, new Intent(ctx, (Class<?>) component),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.set(wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
    }

    /**
     * Starts the intent at once, where B4A starts it once the message queue is free; anything but
     * an Intent or IntentWrapper is cast to a Class, so an activity given by name as a String,
     * which B4A accepts, throws ClassCastException here.
     */
    public static void StartActivity(BA ba, Object o) {
        Intent intent;
        if (o instanceof Intent i) {
            intent = i;
        } else if (o instanceof IntentWrapper w) {
            intent = w.getObject();
        } else {
            intent = new Intent(ba.context, (Class<?>) o);
        }
        if (ba.activity != null) {
            ba.activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ba.context.startActivity(intent);
        }
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the percentage of the display's full width in pixels, where B4A documents
     * PerXToCurrent as a share of the activity's width; the two differ whenever the activity does
     * not span the whole display.
     */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percent / 100f);
    }

    /**
     * Likewise uses the display's height, not the activity's as in B4A.
     */
    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().heightPixels * percent / 100f);
    }

    public static int DipToCurrent(int dip) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return (int) (dip * dm.density);
    }

    /** Loads an image and scales it to width × height (to fit inside them when keepAspectRatio). */
    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
            boolean keepAspectRatio) {
        Bitmap bmp;
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName)) {
            bmp = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (bmp == null) {
            throw new RuntimeException("Cannot decode bitmap: " + fileName);
        }
        int w = width, h = height;
        if (keepAspectRatio) {
            double scale = Math.min(width / (double) bmp.getWidth(), height / (double) bmp.getHeight());
            w = (int) Math.max(1, Math.round(bmp.getWidth() * scale));
            h = (int) Math.max(1, Math.round(bmp.getHeight() * scale));
        }
        if (w != bmp.getWidth() || h != bmp.getHeight()) {
            bmp = Bitmap.createScaledBitmap(bmp, Math.max(1, w), Math.max(1, h), true);
        }
        return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), bmp);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    /**
     * Takes and returns an int, where B4A's Abs works on doubles; Math.abs leaves
     * Integer.MIN_VALUE negative.
     */
    public static int Abs(int n) {
        return Math.abs(n);
    }

    public static double Floor(double n) {
        return Math.floor(n);
    }

    /** A random int from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static double CosD(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    public static double SinD(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
