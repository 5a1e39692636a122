// Stand-in for B4A's core class IntentWrapper: a wrapped android Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        Intent intent = new Intent(action);
        if (uri != null && !uri.isEmpty()) {
            intent.setData(Uri.parse(uri));
        }
        setObject(intent);
    }

    /** Sets the MIME type, keeping the data uri. */
    public void SetType(String type) {
        Intent intent = getObject();
        intent.setDataAndType(intent.getData(), type);
    }

    public void PutExtra(String name, Object value) {
        Intent intent = getObject();
        if (value instanceof String s) {
            intent.putExtra(name, s);
        } else if (value instanceof Integer i) {
            intent.putExtra(name, i.intValue());
        } else if (value instanceof Long l) {
            intent.putExtra(name, l.longValue());
        } else if (value instanceof Boolean b) {
            intent.putExtra(name, b.booleanValue());
        } else if (value instanceof Double d) {
            intent.putExtra(name, d.doubleValue());
        } else if (value instanceof Float f) {
            intent.putExtra(name, f.floatValue());
        } else if (value instanceof Serializable s) {
            intent.putExtra(name, s);
        } else {
            intent.putExtra(name, String.valueOf(value));
        }
    }
}
