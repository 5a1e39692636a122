// Stand-in for the particle effect library's system: one transparent overlay view that draws its live effects.
package mkm.effectsystem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class EffectSystem {
    private final ArrayList<ParticleEffect> effects = new ArrayList<>();
    private View overlay;

    /** Adds the overlay, filling the parent panel. */
    public void Initialize(BA ba, PanelWrapper parent) {
        overlay = new Overlay(ba.context);
        parent.AddView(overlay, 0, 0, parent.getWidth(), parent.getHeight());
    }

    /** The effect draws in this system from now on. */
    public void add(ParticleEffect effect) {
        effects.add(effect);
        effect.system = this;
    }

    void redraw() {
        if (overlay != null) overlay.invalidate();
    }

    private class Overlay extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            long now = SystemClock.uptimeMillis();
            boolean live = false;
            for (ParticleEffect e : effects) {
                if (e.isAlive(now)) {
                    e.draw(canvas, paint, now);
                    live = true;
                }
            }
            if (live) postInvalidateOnAnimation();
        }
    }
}
