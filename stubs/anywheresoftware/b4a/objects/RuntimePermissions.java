// Stand-in for B4A's RuntimePermissions library class: checks or requests one dangerous permission.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** Granted: raises activity_permissionresult(permission, True) soon; else asks the activity. */
    public void CheckAndRequest(BA ba, String permission) {
        if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
        } else {
            ba.activity.requestPermissions(new String[] {permission}, 1);
        }
    }
}
