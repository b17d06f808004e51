/*
 * Checks every requested permission with ContextCompat. When one is missing and the context is a
 * FragmentActivity, it adds a RequestFragment with no view that holds the callback and the list,
 * then asks through it. The fragment reports on the whole list and then removes itself. The
 * callback and the list must be set before the request is made.
 */
package com.gardario.haofangfa.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions and reports the answer to a callback: at once where all are held,
 * otherwise through a fragment without view that the activity's dialog answers.
 */
public class PermissionsUtil {

    public static void requestPermission(Context context, PermissionCallback callback, String[] permissions) {
        // Starts true and is ANDed once per permission, so an empty array counts as granted.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.permissionGranted(permissions);
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.callback = callback;
            fragment.permissions = permissions;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitNowAllowingStateLoss();
            // Uses request code 1, which the result handler never checks.
            fragment.requestPermissions(permissions, 1);
        } else {
            // Any other context has no host for the fragment, so the result is denied without
            // asking.
            callback.permissionDenied(permissions);
        }
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            // An empty results array, as on a cancelled request, counts as denied; otherwise every
            // result must be granted.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                if (granted) {
                    // Reports the stored list rather than perms, so the caller gets back exactly
                    // what it asked for.
                    callback.permissionGranted(permissions);
                } else {
                    callback.permissionDenied(permissions);
                }
            }
            // The fragment removes itself after each answer, so the next request adds a fresh one.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
