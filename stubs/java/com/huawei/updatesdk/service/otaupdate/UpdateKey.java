package com.huawei.updatesdk.service.otaupdate;

/**
 * Stand-in for Huawei's UpdateKey: the extra keys of the update-check answer and its statuses.
 */
public final class UpdateKey {
    /** int extra: HAS_UPGRADE_INFO or NO_UPGRADE_INFO. */
    public static final String STATUS = "status";
    /** Serializable extra: the offered update, for AppUpdateClient.showUpdateDialog. */
    public static final String INFO = "info";
    public static final int HAS_UPGRADE_INFO = 7;
    public static final int NO_UPGRADE_INFO = 3;

    private UpdateKey() {
    }
}
