// Stand-in for B4A's anywheresoftware.b4a.objects.B4XViewWrapper (the cross-platform view wrapper).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

    private View view() { return (View) getObject(); }

    /** Adds a view to the wrapped layout (a BALayout) at the given place. */
    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() { ((ViewGroup) getObject()).removeAllViews(); }

    public int getNumberOfViews() { return ((ViewGroup) getObject()).getChildCount(); }

    public B4XViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
    }

    public int getLeft() { return ViewWrapper.left(view()); }
    public int getTop() { return ViewWrapper.top(view()); }
    public int getWidth() { return ViewWrapper.size(view(), true); }
    public int getHeight() { return ViewWrapper.size(view(), false); }

    public boolean getVisible() { return view().getVisibility() == View.VISIBLE; }

    public void setVisible(boolean visible) { view().setVisibility(visible ? View.VISIBLE : View.GONE); }
}
