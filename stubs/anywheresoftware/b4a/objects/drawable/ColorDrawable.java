// Stand-in for B4A's anywheresoftware.b4a.objects.drawable.ColorDrawable (a solid color with round corners).
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

/** The object is an android GradientDrawable, so it can have corners and a border. */
public class ColorDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {

    public void Initialize(int color, int cornerRadius) {
        android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(cornerRadius);
        setObject(d);
    }

    public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
        Initialize(color, cornerRadius);
        getObject().setStroke(borderWidth, borderColor);
    }
}
