package com.hhw.da;

/** Stand-in for the ad SDK's com.hhw.da.DaKpInter: the handle of a shown splash ad. */
public interface DaKpInter {
    /** Called from the splash activity's onResume. */
    void resume();

    /** Called from the splash activity's onDestroy; an ad not yet ended stops there. */
    void destroy();

    /** True once the ad has ended and the splash activity may close. */
    boolean getNeedFinish();
}
