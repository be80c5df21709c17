/*
 * Collects permissions, an optional rationale listener and an optional callback through a chained
 * builder, then hands them all to utilcode's PermissionUtils in request(). Names carrying the
 * android.permission-group. prefix are cut to the bare group name when the builder is made, while
 * plain permission names pass through unchanged. The nested interfaces mirror utilcode's, so
 * callers work with these and utilcode's types stay inside request().
 */
package com.taltara.YKTCProject.util.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission requests in the older builder form, run by utilcode's PermissionUtils. Android
 * group names ("android.permission-group.PHONE") become utilcode groups ("PHONE").
 */
public class PermissionUtils {
    private static final String GROUP_PREFIX = "android.permission-group.";

    private final String[] permissions;
    private OnRationaleListener rationaleListener;
    private FullCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            // Example: "android.permission-group.CAMERA" becomes "CAMERA", while
            // "android.permission.CAMERA" lacks the prefix and is kept whole.
            list.add(p.startsWith(GROUP_PREFIX) ? p.substring(GROUP_PREFIX.length()) : p);
        }
        return new PermissionUtils(list.toArray(new String[0]));
    }

    public static boolean isGranted(String... permissions) {
        return com.blankj.utilcode.util.PermissionUtils.isGranted(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        com.blankj.utilcode.util.PermissionUtils request = com.blankj.utilcode.util.PermissionUtils.permission(permissions);
        if (rationaleListener != null) {
            // utilcode's rationale passes the activity and its own ShouldRequest; the activity is
            // dropped and the caller's again(boolean) is forwarded straight to utilcode's again.
            request.rationale((activity, shouldRequest) -> rationaleListener.rationale(shouldRequest::again));
        }
        if (callback != null) {
            request.callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    callback.onGranted(permissionsGranted);
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    callback.onDenied(permissionsDeniedForever, permissionsDenied);
                }
            });
        }
        // Without a callback set, the request still runs, but its result reaches no one here.
        request.request();
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
