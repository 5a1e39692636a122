// Stand-in for B4A's JavaObject library class: calls methods and reads fields by name on a wrapped object or class.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls public methods and reads public fields by name through reflection, on the wrapped object
 * or, after InitializeStatic, on a class. Unlike the library, it offers no InitializeNewInstance,
 * SetField or CreateEvent.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
    private boolean isStatic;

    /** Wraps the context: the activity when there is one. */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.activity != null ? ba.activity : ba.context);
        isStatic = false;
        return this;
    }

    /** Wraps a class: its static methods and fields. */
    public JavaObject InitializeStatic(String className) {
        try {
            setObject(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        isStatic = true;
        return this;
    }

    @Override
    public void setObject(Object object) {
        super.setObject(object);
        isStatic = false;
    }

    public Object RunMethod(String name, Object[] args) {
        if (args == null) {
            args = new Object[0];
        }
        Object target = isStatic ? null : getObject();
        Class<?> cls = isStatic ? (Class<?>) getObject() : target.getClass();
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || !fits(m.getParameterTypes(), args)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = BA.convertArgument(args[i], types[i]);
            }
            try {
                m.setAccessible(true);
                return m.invoke(target, values);
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                throw c instanceof RuntimeException re ? re : new RuntimeException(c);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("Method not found: " + cls.getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    public Object GetField(String name) {
        Object target = isStatic ? null : getObject();
        Class<?> cls = isStatic ? (Class<?>) getObject() : target.getClass();
        try {
            return cls.getField(name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Same count, and each argument fits its parameter (numbers fit any numeric primitive). */
    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a == null) {
                if (t.isPrimitive()) return false;
            } else if (t == boolean.class) {
                if (!(a instanceof Boolean)) return false;
            } else if (t == char.class) {
                if (!(a instanceof Character)) return false;
            } else if (t.isPrimitive()) {
                if (!(a instanceof Number)) return false;
            } else if (!t.isInstance(a)) {
                return false;
            }
        }
        return true;
    }
}
