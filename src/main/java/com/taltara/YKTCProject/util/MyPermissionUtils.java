package com.taltara.YKTCProject.util;

import com.blankj.utilcode.util.PermissionUtils;
import com.taltara.YKTCProject.interf.PermissionCallBack;

import java.util.List;

/**
 * Asks for a permission group (utilcode group names, e.g. "CAMERA") and reports a grant.
 */
public class MyPermissionUtils {

    public static void permissionGroup(String group, final PermissionCallBack callBack) {
        PermissionUtils.permissionGroup(group).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                callBack.onGranted();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtil.showMessage("权限被拒绝，无法使用该功能");
                if (!permissionsDeniedForever.isEmpty()) {
                    PermissionUtils.launchAppDetailsSettings();
                }
            }
        }).request();
    }
}
