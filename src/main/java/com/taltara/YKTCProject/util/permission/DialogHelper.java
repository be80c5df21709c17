/*
 * Builds the two permission alert dialogs on the given activity, each titled with the shared tips
 * string and shown at once; neither can be closed by back or an outside tap, so the user must pick
 * a button.
 */
package com.taltara.YKTCProject.util.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.taltara.YKTCProject.R;

/**
 * The permission dialogs: why a permission is needed, and where to turn it on.
 */
public class DialogHelper {

    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest,
                                           Activity activity, int messageRes) {
        // OK and cancel both answer the rationale's ShouldRequest, true to ask the system again
        // and false to give up, so a pending request is never left without an answer.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok, (dialog, which) -> shouldRequest.again(true))
                .setNegativeButton(R.string.cancel, (dialog, which) -> shouldRequest.again(false))
                .setCancelable(false)
                .show();
    }

    /**
     * OK opens this app's page in the system settings through utilcode, where the user can turn
     * the permission on; cancel only closes.
     */
    public static void showOpenAppSettingDialog(Activity activity, int messageRes) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings())
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .show();
    }
}
