// Stand-in for B4A's anywheresoftware.b4a.objects.ViewWrapper (base of the view wrappers).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

    /** Creates the wrapped view; subclasses make their own kind. */
    @SuppressWarnings("unchecked")
    protected T createView(Context context) {
        return (T) new View(context);
    }

    /** Creates the view; a non-empty event name raises name_click (and name_longclick if that sub exists) on ba. */
    public void Initialize(BA ba, String eventName) {
        T view = createView(ba.context);
        setObject(view);
        if (eventName != null && eventName.length() > 0) {
            String ev = eventName.toLowerCase();
            view.setOnClickListener(v -> ba.raiseEventFromUI(v, ev + "_click"));
            if (ba.htSubs != null && ba.htSubs.containsKey(ev + "_longclick")) {
                view.setOnLongClickListener(v -> {
                    ba.raiseEventFromUI(v, ev + "_longclick");
                    return true;
                });
            }
        }
    }

    // ---- layout: values live in the view's BALayout.LayoutParams ----

    /** The view's BALayout params, created (keeping any width/height) when it has none yet. */
    protected BALayout.LayoutParams layoutParams() {
        View v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
        BALayout.LayoutParams lp = new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
        v.setLayoutParams(lp);
        return lp;
    }

    static int left(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : v.getLeft();
    }

    static int top(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : v.getTop();
    }

    /** Width or height: the params' size; for a match-parent view not laid out yet, the display's. */
    static int size(View v, boolean width) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int real = width ? v.getWidth() : v.getHeight();
        if (p == null) return real;
        int s = width ? p.width : p.height;
        if (s >= 0) return s;
        if (real > 0) return real;
        DisplayMetrics dm = v.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public int getLeft() { return left(getObject()); }
    public int getTop() { return top(getObject()); }
    public int getWidth() { return size(getObject(), true); }
    public int getHeight() { return size(getObject(), false); }

    public void setLeft(int left) {
        BALayout.LayoutParams lp = layoutParams();
        lp.left = left;
        getObject().setLayoutParams(lp);
    }

    public void setTop(int top) {
        BALayout.LayoutParams lp = layoutParams();
        lp.top = top;
        getObject().setLayoutParams(lp);
    }

    public void setWidth(int width) {
        BALayout.LayoutParams lp = layoutParams();
        lp.width = width;
        getObject().setLayoutParams(lp);
    }

    public void setHeight(int height) {
        BALayout.LayoutParams lp = layoutParams();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams lp = layoutParams();
        lp.left = left;
        lp.top = top;
        lp.width = width;
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    /** Applies the final layout at once. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // The duration is ignored here, whereas B4A moves and resizes the view over that many
        // milliseconds.
        SetLayout(left, top, width, height);
    }

    // ---- visibility and look ----

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }

    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }

    /** Sets the visibility at once. */
    public void SetVisibleAnimated(int duration, boolean visible) { setVisible(visible); }

    public Drawable getBackground() { return getObject().getBackground(); }

    public void setBackground(Drawable drawable) { getObject().setBackground(drawable); }

    public void setColor(int color) { getObject().setBackgroundColor(color); }

    /** Sets the bitmap as the view's background and returns that drawable. */
    public anywheresoftware.b4a.objects.drawable.BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
        android.graphics.drawable.BitmapDrawable d =
                new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap);
        getObject().setBackground(d);
        return AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), d);
    }

    public void setElevation(float elevation) { getObject().setElevation(elevation); }

    public Object getTag() { return getObject().getTag(); }

    public void setTag(Object tag) { getObject().setTag(tag); }

    public void Invalidate() { getObject().invalidate(); }

    public void BringToFront() { getObject().bringToFront(); }
}
