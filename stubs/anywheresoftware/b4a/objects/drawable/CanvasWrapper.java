// Stand-in for B4A's anywheresoftware.b4a.objects.drawable.CanvasWrapper (a Canvas drawing on a view, with Bitmap and Rect wrappers).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class CanvasWrapper {
    private Canvas canvas;
    private Bitmap bitmap;
    private View target;

    /** Draws into a mutable bitmap of the view's size (holding its old background) set as the view's background. */
    public void Initialize(View view) {
        ConcreteViewWrapper vw = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), view);
        int w = Math.max(1, vw.getWidth());
        int h = Math.max(1, vw.getHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        Drawable old = view.getBackground();
        if (old != null) {
            old.setBounds(0, 0, w, h);
            old.draw(canvas);
        }
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
        target = view;
    }

    /** Fills the whole canvas with the color, replacing what is there (0 clears it). */
    public void DrawColor(int color) { canvas.drawColor(color, PorterDuff.Mode.SRC); }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        Paint p = paint(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawCircle(x, y, radius, p);
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        Paint p = paint(color);
        p.setStrokeWidth(strokeWidth);
        canvas.drawLine(x1, y1, x2, y2, p);
    }

    /** Width in pixels of the text at this size (sp, as a Label's text size). */
    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        if (textSize <= 0) return 0;
        return textPaint(typeface, textSize).measureText(text);
    }

    /** Height in pixels of the text's bounds at this size (sp, as a Label's text size). */
    public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
        if (textSize <= 0) return 0;
        Rect r = new Rect();
        textPaint(typeface, textSize).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    private static Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        return p;
    }

    private Paint textPaint(Typeface typeface, float textSize) {
        DisplayMetrics dm = (target != null ? target.getResources() : BA.applicationContext.getResources())
                .getDisplayMetrics();
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm));
        return p;
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() { return getObject().getWidth(); }

        public int getHeight() { return getObject().getHeight(); }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
