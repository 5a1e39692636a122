// Stand-in for B4A's anywheresoftware.b4a.objects.B4XViewWrapper (the cross-platform view wrapper).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

    /** Adds a view to the wrapped layout (a BALayout) at the given place. */
    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
}
