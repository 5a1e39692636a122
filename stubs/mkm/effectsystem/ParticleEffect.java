// Stand-in for the particle effect library's effect: a short burst of plain dots drawn by its EffectSystem.
package mkm.effectsystem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import java.util.ArrayList;

public class ParticleEffect {
    static final long BURST_MS = 1000;
    private static final int DOTS = 8;

    /** How many times reset2 started the effect (tests read it). */
    public int starts;

    private final ArrayList<ParticleEmitter> emitters = new ArrayList<>();
    private float x, y;
    private long startTime = -1;
    private boolean continuous;
    EffectSystem system;

    /** Gives the effect one emitter, "Untitled". */
    public void load(String name) {
        emitters.clear();
        emitters.add(new ParticleEmitter("Untitled"));
    }

    public ParticleEmitter findEmitter(String emitterName) {
        for (ParticleEmitter e : emitters) {
            if (e.getName().equals(emitterName)) return e;
        }
        return null;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Starts a burst at the position (repeating when continuous). */
    public void reset2(boolean continuous) {
        this.continuous = continuous;
        starts++;
        startTime = SystemClock.uptimeMillis();
        if (system != null) system.redraw();
    }

    boolean isAlive(long now) {
        return startTime >= 0 && (continuous || now - startTime < BURST_MS);
    }

    /** Dots leave the spawn line and fly outward, fading as they go. */
    void draw(Canvas canvas, Paint paint, long now) {
        float t = ((now - startTime) % BURST_MS) / (float) BURST_MS;
        float spread = emitters.isEmpty() ? 0 : emitters.get(0).getSpawnWidth().getHigh();
        float distance = 40 + 160 * t;
        paint.setColor(0xFFFFD54F);
        paint.setAlpha((int) (255 * (1 - t)));
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            float sx = x + spread * i / (DOTS - 1);
            canvas.drawCircle(sx + (float) Math.cos(angle) * distance * t,
                    y + (float) Math.sin(angle) * distance * t, 6, paint);
        }
    }
}
