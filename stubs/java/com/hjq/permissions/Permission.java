// Stand-in for XXPermissions' Permission: the permission names the callers ask for.
package com.hjq.permissions;

public final class Permission {

    /** All files access: Environment.isExternalStorageManager(primary storage) on SDK 30 and later, the storage permissions before. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
