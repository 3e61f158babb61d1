/*
 * Builds and shows a modal AlertDialog that explains the requested permissions and reports the
 * user's choice to the callback. The privacy paragraph is added only when the flag is set.
 */
package permissions.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Tells why the app asks for its permissions before they are requested. Only its buttons close
 * it: agree answers true, disagree false.
 */
public class TipsDialog {
    public static void showDialog(Activity activity, boolean isShowPrivacyPolicyOnline, final ITipsResultCallback callback) {
        String message = "为了游戏的正常运行，我们需要以下权限：\n存储权限：保存游戏资源与存档。\n电话状态权限：识别设备，保障账号安全。";
        // The flag adds only the privacy paragraph; the permission text is always shown.
        if (isShowPrivacyPolicyOnline) {
            message += "\n\n隐私政策：我们仅为提供游戏服务收集和使用上述信息，不会向第三方出售或泄露您的个人信息；您可随时在系统设置中关闭这些权限。";
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("温馨提示");
        dialog.setMessage(message);
        // With cancelling off, Back or a touch outside cannot close the dialog, so the callback
        // always gets an answer from a button.
        dialog.setCancelable(false);
        dialog.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onResult(true);
            }
        });
        dialog.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onResult(false);
            }
        });
        dialog.create().show();
    }
}
