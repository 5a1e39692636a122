// Stand-in for B4A's RuntimePermissions library class: checks or requests one dangerous permission.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** Granted: the activity gets the result (Activity_PermissionResult, True) soon; else asks the activity. */
    public void CheckAndRequest(BA ba, String permission) {
        if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            new Handler(Looper.getMainLooper()).post(() -> ba.activity.onRequestPermissionsResult(1,
                    new String[] {permission}, new int[] {PackageManager.PERMISSION_GRANTED}));
        } else {
            ba.activity.requestPermissions(new String[] {permission}, 1);
        }
    }
}
