// Stand-in for B4A's anywheresoftware.b4a.objects.ActivityWrapper (an activity's root BALayout).
package anywheresoftware.b4a.objects;

/** The activity's root layout; views are added to it like to a panel. */
public class ActivityWrapper extends PanelWrapper {
}
