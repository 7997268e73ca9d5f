/*
 * Stand-in for the callback of the XXPermissions library (com.github.getActivity:XXPermissions),
 * which is served only from JitPack. Only the members this project calls.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
