// Stand-in for the Baidu map SDK's SDKInitializer: the stand-in map needs no key, native library
// or network, so agreeing, starting and choosing the coordinate type change nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    /** The stand-ins take and give BD09 latitude/longitude only. */
    public static void setCoordType(CoordType type) {
    }
}
