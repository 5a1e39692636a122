// Stand-in for the B4X KeyValueStore library: keys and values in an SQLite file, each value kept as JSON text.
package mkm.kalemat.crush.ar;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Table main(key TEXT PRIMARY KEY, value TEXT). Values: strings, numbers and booleans as JSON
 * scalars; maps as {"@map":[[k,v],...]}; lists as arrays; B4A types (public IsInitialized field)
 * as {"@type":"binary class name", field: value, ...}.
 */
public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Keeps each value as JSON text in the main table of an SQLite file. The library instead
     * stores values in binary form with B4XSerializator, so a file written by one is not read by
     * the other. Only Initialize, ContainsKey, Get and Put are offered here, without the library's
     * Remove, DeleteAll, ListKeys or Close.
     */
    private SQLiteDatabase db;

    public String _initialize(BA parentBa, String dir, String file) {
        ba = new BA(parentBa, this, null, "mkm.kalemat.crush.ar.keyvaluestore");
        db = SQLiteDatabase.openOrCreateDatabase(new java.io.File(dir, file), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value TEXT)");
        return "";
    }

    public boolean _containskey(String key) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM main WHERE key = ?", new String[] {key})) {
            return c.moveToFirst();
        }
    }

    /** The stored value, or null when the key is missing. */
    public Object _get(String key) {
        String text;
        try (Cursor c = db.rawQuery("SELECT value FROM main WHERE key = ?", new String[] {key})) {
            if (!c.moveToFirst()) return null;
            text = c.getString(0);
        }
        try {
            return decode(new JSONTokener(text).nextValue());
        } catch (Exception e) {
            throw new RuntimeException("keyvaluestore: cannot read " + key, e);
        }
    }

    public String _put(String key, Object value) {
        Object json;
        try {
            json = encode(value);
        } catch (Exception e) {
            throw new RuntimeException("keyvaluestore: cannot store " + key, e);
        }
        String text = json instanceof String ? JSONObject.quote((String) json) : json.toString();
        db.execSQL("INSERT OR REPLACE INTO main(key, value) VALUES(?, ?)", new Object[] {key, text});
        return "";
    }

    private static Object encode(Object v) throws Exception {
        if (v instanceof AbsObjectWrapper) v = ((AbsObjectWrapper<?>) v).getObjectOrNull();
        if (v == null) return JSONObject.NULL;
        if (v instanceof String || v instanceof Boolean || v instanceof Number) return v;
        if (v instanceof Character) return v.toString();
        if (v instanceof java.util.Map) {
            JSONArray pairs = new JSONArray();
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) v).entrySet()) {
                pairs.put(new JSONArray().put(encode(e.getKey())).put(encode(e.getValue())));
            }
            return new JSONObject().put("@map", pairs);
        }
        if (v instanceof java.util.List) {
            JSONArray a = new JSONArray();
            for (Object item : (java.util.List<?>) v) a.put(encode(item));
            return a;
        }
        if (isType(v.getClass())) {
            JSONObject o = new JSONObject().put("@type", v.getClass().getName());
            for (Field f : typeFields(v.getClass())) o.put(f.getName(), encode(f.get(v)));
            return o;
        }
        throw new IllegalArgumentException("unsupported value type: " + v.getClass().getName());
    }

    private static Object decode(Object j) throws Exception {
        if (j == JSONObject.NULL) return null;
        if (j instanceof Number) return number((Number) j);
        if (j instanceof JSONArray) {
            JSONArray a = (JSONArray) j;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(decode(a.get(i)));
            return list;
        }
        if (j instanceof JSONObject) {
            JSONObject o = (JSONObject) j;
            if (o.has("@map")) {
                JSONArray pairs = o.getJSONArray("@map");
                LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < pairs.length(); i++) {
                    JSONArray p = pairs.getJSONArray(i);
                    map.put(decode(p.get(0)), decode(p.get(1)));
                }
                return map;
            }
            if (o.has("@type")) return decodeType(o);
            throw new JSONException("object without @map or @type");
        }
        return j;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object decodeType(JSONObject o) throws Exception {
        Class<?> c = Class.forName(o.getString("@type"), true, keyvaluestore.class.getClassLoader());
        Object t = c.getDeclaredConstructor().newInstance();
        for (Field f : typeFields(c)) {
            if (!o.has(f.getName())) continue;
            Object v = decode(o.get(f.getName()));
            Class<?> ft = f.getType();
            if (AbsObjectWrapper.class.isAssignableFrom(ft)) {
                AbsObjectWrapper w = (AbsObjectWrapper) ft.getDeclaredConstructor().newInstance();
                w.setObject(v);
                f.set(t, w);
            } else if (v instanceof Number && ft.isPrimitive()) {
                Number n = (Number) v;
                if (ft == int.class) f.setInt(t, n.intValue());
                else if (ft == long.class) f.setLong(t, n.longValue());
                else if (ft == float.class) f.setFloat(t, n.floatValue());
                else if (ft == double.class) f.setDouble(t, n.doubleValue());
                else if (ft == short.class) f.setShort(t, n.shortValue());
                else if (ft == byte.class) f.setByte(t, n.byteValue());
            } else if (v != null || !ft.isPrimitive()) {
                f.set(t, v);
            }
        }
        c.getField("IsInitialized").setBoolean(t, true);
        return t;
    }

    /** Integer when integral and in range, Long when integral and larger, else Double. */
    private static Object number(Number n) {
        // Numbers come back narrowed, unlike the library, which returns the type that was stored.
        // For example, a Long 7 is read back as Integer 7, a Double 3.0 as Integer 3, and a Float
        // 1.5 as Double 1.5.
        if (n instanceof Integer || n instanceof Long) {
            long l = n.longValue();
            return l == (int) l ? (Object) (int) l : (Object) l;
        }
        double d = n.doubleValue();
        if (d == Math.rint(d) && !Double.isInfinite(d)) {
            return d == (int) d ? (Object) (int) d : (Object) (long) d;
        }
        return d;
    }

    private static boolean isType(Class<?> c) {
        try {
            return c.getField("IsInitialized").getType() == boolean.class;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    private static ArrayList<Field> typeFields(Class<?> c) {
        ArrayList<Field> fields = new ArrayList<>();
        for (Field f : c.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.getName().equals("IsInitialized")) fields.add(f);
        }
        return fields;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        return BA.SubDelegator.SubNotFound;
    }
}
