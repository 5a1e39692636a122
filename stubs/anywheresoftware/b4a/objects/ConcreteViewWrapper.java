// Stand-in for B4A's anywheresoftware.b4a.objects.ConcreteViewWrapper (a wrapper for any View).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
