// Stand-in for XXPermissions: asks the platform for permissions. Granted ones pass at once; the others are
// requested from the user through a headless fragment of the activity (requestPermissions, or for
// MANAGE_EXTERNAL_STORAGE on SDK 30+ the all-files-access settings screen), then checked again and told to the callback.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects permission names through with and permission (kept in order, duplicates kept), then
 * request answers them. If all pass isGranted, onGranted gets a copy with all true. Otherwise a
 * RequestFragment gets its own copy and runs at once: the all-files screen first when needed, then
 * the missing runtime permissions. After the answer it rechecks each name, removes itself, and
 * calls onGranted for granted names before onDenied for the rest. never is set only by a denied
 * runtime permission whose rationale the activity no longer offers.
 */
public final class XXPermissions {

    /** Request code of the app's settings screen opened by startPermissionActivity. */
    public static final int REQUEST_CODE = 1025;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions((Activity) context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        manager.executePendingTransactions();
        fragment.ask();
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings screen for result with REQUEST_CODE. */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), REQUEST_CODE);
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
            }
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Headless fragment that asks the user and hears the answer. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_PERMISSIONS = 1024;
        private static final int REQUEST_ALL_FILES = 1026;

        List<String> permissions;
        OnPermissionCallback callback;

        void ask() {
            boolean allFiles = permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE);
            if (allFiles && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.fromParts("package", getActivity().getPackageName(), null)), REQUEST_ALL_FILES);
            } else {
                askRuntime();
            }
        }

        private void askRuntime() {
            List<String> asked = new ArrayList<>();
            for (String permission : permissions) {
                if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        asked.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        asked.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else if (!isGranted(getActivity(), permission)) {
                    asked.add(permission);
                }
            }
            if (asked.isEmpty()) {
                finish();
            } else {
                requestPermissions(asked.toArray(new String[0]), REQUEST_PERMISSIONS);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_ALL_FILES) {
                askRuntime();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode == REQUEST_PERMISSIONS) {
                finish();
            }
        }

        private void finish() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    never |= !Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                            && !activity.shouldShowRequestPermissionRationale(permission);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
