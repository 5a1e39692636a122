// Stand-in for the B4X CircularProgressBar custom view: a ring whose arc shows a value from 0 to 100.
package mkm.kalemat.crush.ar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class circularprogressbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private float value;
    private Ring ring;

    public String _initialize(BA parentBa) {
        ba = new BA(parentBa, this, null, "mkm.kalemat.crush.ar.circularprogressbar");
        ring = new Ring(parentBa.context);
        return "";
    }

    /** Adds the ring view to the panel at the given place. */
    public String _addtoparent(PanelWrapper parent, int left, int top, int width, int height) {
        parent.AddView(ring, left, top, width, height);
        return "";
    }

    /** Sets the value, kept within 0..100, and redraws the ring. */
    public String _setprogress(float v) {
        value = Math.max(0, Math.min(100, v));
        if (ring != null) ring.invalidate();
        return "";
    }

    public float _getprogress() {
        return value;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        return BA.SubDelegator.SubNotFound;
    }

    /** A grey track with a coloured arc from the top, clockwise, value/100 of the way round. */
    private class Ring extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF box = new RectF();

        Ring(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight());
            float stroke = Math.max(2, size / 10);
            float inset = stroke / 2;
            box.set(inset, inset, size - inset, size - inset);
            box.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
            paint.setStrokeWidth(stroke);
            paint.setColor(0xFFDDDDDD);
            canvas.drawOval(box, paint);
            paint.setColor(0xFF7868E6);
            if (value > 0) canvas.drawArc(box, -90, 360 * value / 100, false, paint);
        }
    }
}
