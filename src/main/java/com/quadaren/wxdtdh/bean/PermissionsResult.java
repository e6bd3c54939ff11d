package com.quadaren.wxdtdh.bean;

/**
 * The answer to a permission request that BaseFragment hands to permissionsResult.
 */
public class PermissionsResult {
    public final int requestCode;
    public final boolean granted;

    public PermissionsResult(int requestCode, boolean granted) {
        this.requestCode = requestCode;
        this.granted = granted;
    }
}
