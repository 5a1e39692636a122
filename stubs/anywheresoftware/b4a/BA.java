// Stand-in for B4A's core runtime class BA: event dispatch to subs, resumable subs and value conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Context context;
    public Activity activity;
    public final String className;
    public Exception lastException;

    public static Application applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

    private final HashMap<String, ArrayList<Waiter>> waiters = new HashMap<>();

    private static class Waiter {
        final ResumableSub rs;
        final Object filter;

        Waiter(ResumableSub rs, Object filter) {
            this.rs = rs;
            this.filter = filter;
        }
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        public Object returnValue;
        public ResumableSub completeWaiter;
        public BA completeWaiterBA;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** An activity (or receiver) module's BA. */
    public BA(Context context, Object eventsTarget, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.eventsTarget = eventsTarget;
        this.className = className;
        if (context != null) {
            applicationContext = (Application) context.getApplicationContext();
        }
    }

    /** A class instance's BA: shares the parent's context and activity. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        if (parent != null) {
            this.context = parent.context;
            this.activity = parent.activity;
        }
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getMethods()) {
            if (m.getName().startsWith("_")) {
                htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
            }
        }
    }

    public boolean subExists(String sub) {
        if (htSubs == null && eventsTarget != null) {
            loadHtSubs(eventsTarget.getClass());
        }
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(Locale.ROOT));
    }

    /** A new wait for the same event and sender replaces the earlier one, which is left waiting for nothing. */
    public void addWaiter(String event, ResumableSub rs, Object senderFilter) {
        ArrayList<Waiter> list = waiters.computeIfAbsent(event.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
        list.removeIf(w -> java.util.Objects.equals(w.filter, senderFilter));
        list.add(new Waiter(rs, senderFilter));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * throwErrorIfMissingSub is ignored in this stub, so a sub that is not found gives null. B4A's
     * BA throws in that case when the flag is true.
     */
    public Object raiseEvent2(Object sender, boolean throwErrorIfMissingSub, String event, boolean convertIntToLong,
            Object... params) {
        event = event.toLowerCase(Locale.ROOT);
        if (params == null) {
            params = new Object[0];
        }
        ArrayList<Waiter> list = waiters.get(event);
        if (list != null) {
            for (Waiter w : list) {
                if (filterMatches(w.filter, sender)) {
                    list.remove(w);
                    resumeSub(w.rs, this, params);
                    return null;
                }
            }
        }
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator delegator) {
                Object r = delegator.callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) {
                    return r;
                }
            }
            if (htSubs == null && eventsTarget != null) {
                loadHtSubs(eventsTarget.getClass());
            }
            Method m = htSubs.get(event);
            if (m == null) {
                return null;
            }
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = i < types.length ? convertArgument(params[i], types[i]) : params[i];
            }
            return m.invoke(eventsTarget, args);
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        new Handler(Looper.getMainLooper()).post(() -> raiseEvent(sender, event, params));
    }

    private static boolean filterMatches(Object filter, Object sender) {
        if (filter == null || filter == sender) {
            return true;
        }
        if (filter instanceof AbsObjectWrapper<?> w && w.getObjectOrNull() == sender) {
            return true;
        }
        return sender instanceof AbsObjectWrapper<?> s && s.getObjectOrNull() == filter;
    }

    /** Resumes a resumable sub; checked exceptions come out as RuntimeException. */
    public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    private static RuntimeException asRuntime(Throwable e) {
        if (e instanceof InvocationTargetException ite && ite.getCause() != null) {
            e = ite.getCause();
        }
        if (e instanceof RuntimeException re) {
            return re;
        }
        if (e instanceof Error err) {
            throw err;
        }
        return new RuntimeException(e);
    }

    /**
     * Fits a value to a parameter type for a reflective call: wraps or unwraps B4A wrappers and
     * converts numbers (and numeric strings) to the primitive the parameter wants.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object convertArgument(Object value, Class<?> type) {
        if (value == null || (!type.isPrimitive() && type.isInstance(value))) {
            return value;
        }
        try {
            if (AbsObjectWrapper.class.isAssignableFrom(type)) {
                AbsObjectWrapper w = (AbsObjectWrapper) type.getDeclaredConstructor().newInstance();
                w.setObject(value instanceof AbsObjectWrapper a ? a.getObjectOrNull() : value);
                return w;
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (value instanceof AbsObjectWrapper a) {
            return convertArgument(a.getObjectOrNull(), type);
        }
        if (type == boolean.class) {
            return value instanceof Boolean ? value : ObjectToBoolean(value);
        }
        if (type == char.class) {
            return value instanceof Character ? value : String.valueOf(value).charAt(0);
        }
        if (type.isPrimitive() && (value instanceof Number || value instanceof String)) {
            double d = ObjectToNumber(value);
            if (type == int.class) return (int) d;
            if (type == long.class) return value instanceof Long l ? l : (long) d;
            if (type == float.class) return (float) d;
            if (type == double.class) return d;
            if (type == short.class) return (short) d;
            if (type == byte.class) return (byte) d;
        }
        if (type == String.class) {
            return ObjectToString(value);
        }
        return value;
    }

    /**
     * Always false in this stub, so callers take their non-debug path; B4A's BA gives true when
     * the app runs in its rapid-debug shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence cs ? cs : ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double d) {
            return NumberToString(d.doubleValue());
        }
        if (o instanceof Float f) {
            return NumberToString(f.floatValue());
        }
        return String.valueOf(o);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) {
            return Long.toString((long) d);
        }
        return Double.toString(d);
    }

    public static String NumberToString(float f) {
        if (f == Math.rint(f) && Math.abs(f) < 1e15) {
            return Long.toString((long) f);
        }
        return Float.toString(f);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number n) {
            return n.doubleValue();
        }
        if (o instanceof Character c) {
            return c;
        }
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean b) {
            return b;
        }
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    /** Text of a B4A type: its public instance fields as "[name=value, ...]". */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getDeclaredFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isPublic(mod) || Modifier.isStatic(mod)) {
                continue;
            }
            if (sb.length() > 1) {
                sb.append(", ");
            }
            Object v;
            try {
                v = f.get(o);
            } catch (IllegalAccessException e) {
                v = "?";
            }
            if (v instanceof AbsObjectWrapper<?> w) {
                v = w.getObjectOrNull();
            }
            sb.append(f.getName()).append('=').append(ObjectToString(v));
        }
        return sb.append(']').toString();
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> enumClass, String name) {
        return Enum.valueOf(enumClass, name);
    }
}
