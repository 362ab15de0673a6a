/*
 * Callback pair that reports whether a requested permission was granted or denied.
 */
package com.dortatix.ticket.activity.utils.permission;

public interface InterfacePermissionResult {

    /**
     * 权限被允许
     */
    void onGranted();

    /**
     * 权限被拒绝
     */
    void onDenied();
}
