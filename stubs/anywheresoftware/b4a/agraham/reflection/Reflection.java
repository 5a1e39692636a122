// Stand-in for the B4A Reflection library class (agraham's Reflector): touch listeners and calls by name on Target.
package anywheresoftware.b4a.agraham.reflection;

import android.view.View;
import anywheresoftware.b4a.BA;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    /** Raises sub(viewTag, action, x, y, motionEvent) on each touch of Target; the sub's boolean is the answer. */
    public void SetOnTouchListener(BA ba, String sub) {
        ((View) Target).setOnTouchListener((view, event) -> {
            Object r = ba.raiseEvent(view, sub, view.getTag(), event.getAction(), event.getX(), event.getY(), event);
            return r instanceof Boolean b && b;
        });
    }

    public Object GetActivity(BA ba) {
        return ba.activity;
    }

    public Object RunMethod2(String method, String arg, String type) {
        return RunMethod4(method, new Object[] {arg}, new String[] {type});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) {
        try {
            Class<?>[] classes = new Class<?>[types.length];
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                classes[i] = classFor(types[i]);
                values[i] = BA.convertArgument(args[i], classes[i]);
            }
            Method m = Target.getClass().getMethod(method, classes);
            return m.invoke(Target, values);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException re ? re : new RuntimeException(c);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** "java.lang.int" (or "int") -> int.class; other names are loaded as classes. */
    private static Class<?> classFor(String name) throws ClassNotFoundException {
        String n = name.startsWith("java.lang.") ? name.substring("java.lang.".length()) : name;
        switch (n) {
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default: return Class.forName(name);
        }
    }
}
