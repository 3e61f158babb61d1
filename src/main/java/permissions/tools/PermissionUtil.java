/*
 * Checks runtime permissions through ContextCompat; hasPermissions stops at the first permission
 * not granted.
 */
package permissions.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class PermissionUtil {
    /**
     * True only when every permission in the list is granted.
     */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        // An empty list never enters the loop, so it gives true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
