// Stand-in for the Baidu location SDK's LocationClientOption: what a LocationClient is asked for.
// The stand-in client has one source, the phone's last GPS fix, so it reads none of these.
package com.baidu.location;

public class LocationClientOption {

    LocationMode locationMode;
    String coorType;
    boolean needPoiList, needAddress, newVersionRgc;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needPoiList = need;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setNeedNewVersionRgc(boolean need) {
        newVersionRgc = need;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
