// Stand-in for B4A's keywords constants class Gravity: the android.view.Gravity values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int LEFT = 3;
    public static final int CENTER_VERTICAL = 16;
    public static final int CENTER = 17;
    public static final int FILL = 119;
}
