// Stand-in for B4A's anywheresoftware.b4a.objects.LabelWrapper (a Label: a TextView).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {

    @Override
    protected TextView createView(Context context) {
        return new TextView(context);
    }

    public String getText() { return getObject().getText().toString(); }

    public void setText(CharSequence text) { getObject().setText(text); }

    public int getTextColor() { return getObject().getCurrentTextColor(); }

    public void setTextColor(int color) { getObject().setTextColor(color); }

    /** Sets the final color at once. */
    public void SetTextColorAnimated(int duration, int color) { setTextColor(color); }

    /** Text size in sp, as TextView.setTextSize(float). */
    public void setTextSize(float size) { getObject().setTextSize(size); }

    /** Text size in the unit setTextSize takes: pixels / scaledDensity. */
    @SuppressWarnings("deprecation")
    public float getTextSize() {
        return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
    }

    public void setGravity(int gravity) { getObject().setGravity(gravity); }

    public Typeface getTypeface() { return getObject().getTypeface(); }

    public void setTypeface(Typeface typeface) { getObject().setTypeface(typeface); }
}
