// Stand-in for the particle effect library's ranged value: keeps a high value.
package mkm.effectsystem;

public class RangedNumericValue {
    private float high;

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }
}
