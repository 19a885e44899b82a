// Stand-in for XXPermissions' OnPermissionCallback: hears which of the asked permissions were granted / denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some (all == false) or all of the asked permissions are granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions are denied; never: the user asked not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
