/*
 * Receives the permissions that were asked for, once granted or once denied.
 */
package com.gardario.haofangfa.permissions;

public interface PermissionCallback {

    void permissionGranted(String[] permissions);

    void permissionDenied(String[] permissions);
}
