/* Stand-in for XXPermissions: checks and requests permissions; runtime ones through the activity, the overlay one through the system's overlay settings page. */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private static final String OVERLAY = Manifest.permission.SYSTEM_ALERT_WINDOW;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    /**
     * Unlike XXPermissions, which by default checks the manifest only when the app is debuggable,
     * this stub checks on every request unless the check is skipped, and throws an
     * IllegalStateException for any requested permission the manifest does not declare.
     */
    private boolean checkManifest = true;

    private XXPermissions(Context context) {
        this.context = context;
    }

    /** Starts a request from the given (activity) context. */
    public static XXPermissions O000O0O00OOO0OO0O0O(Context context) {
        return new XXPermissions(context);
    }

    /** Adds permissions to the request. */
    public XXPermissions O000O0O00OO0OO0OOO0(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    /** Skips the check that every requested permission is declared in the app's manifest. */
    public XXPermissions O000O0O00OOO0O0OOO0() {
        checkManifest = false;
        return this;
    }

    /** Asks the user for the permissions not yet granted, then reports to the callback. */
    public void O000O0O00OO0OOO0O0O(OnPermissionCallback callback) {
        if (checkManifest) {
            checkDeclared(context, permissions);
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || O000O0O00OO0OO0O0OO(context, permissions.toArray(new String[0]))) {
            report(context, activity, permissions, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Whether every given permission is granted. */
    public static boolean O000O0O00OO0OO0O0OO(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the settings page where the user can grant the permission by hand. */
    public static void O000O0O00OOO0O0OO0O(Context context, String permission) {
        Intent intent = settingsIntent(context, permission);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        if (OVERLAY.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Intent settingsIntent(Context context, String permission) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        String action = OVERLAY.equals(permission) ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        return new Intent(action, uri);
    }

    private static void checkDeclared(Context context, List<String> permissions) {
        try {
            String[] declared = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            List<String> list = declared == null ? Collections.emptyList() : Arrays.asList(declared);
            for (String permission : permissions) {
                if (!list.contains(permission)) {
                    throw new IllegalStateException(permission + " is not declared in the manifest");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void report(Context context, @Nullable Activity activity, List<String> permissions, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // Denied although asked, and the system gives no more rationale: it won't ask again.
                never |= activity != null && !OVERLAY.equals(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.O000O0O00OO0O0OOO0O(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.O000O0O00OO0O0OOOO0(denied, never);
        }
    }

    /** Headless fragment that asks for the runtime permissions, then opens the overlay settings if needed. */
    public static final class RequestFragment extends Fragment {
        private List<String> permissions;
        private OnPermissionCallback callback;
        private ActivityResultLauncher<String[]> runtimeRequest;
        private ActivityResultLauncher<Intent> overlayRequest;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system after the request went away: nobody to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            runtimeRequest = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> askOverlay());
            overlayRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> finish());
            List<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                if (!OVERLAY.equals(permission) && !isGranted(requireContext(), permission)) {
                    runtime.add(permission);
                }
            }
            if (runtime.isEmpty()) {
                askOverlay();
            } else {
                runtimeRequest.launch(runtime.toArray(new String[0]));
            }
        }

        private void askOverlay() {
            if (permissions.contains(OVERLAY) && !isGranted(requireContext(), OVERLAY)) {
                overlayRequest.launch(settingsIntent(requireContext(), OVERLAY));
            } else {
                finish();
            }
        }

        private void finish() {
            report(requireContext(), requireActivity(), permissions, callback);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
