package com.hhw.da;

/** Stand-in for the ad SDK's com.hhw.da.DataListener: told when DaStar.init has finished. */
public interface DataListener {
    void success();
}
