// Stand-in for the Baidu location SDK's LocationClientOption: what a LocationClient is asked for.
// The stand-in client has one source, the phone's last GPS fix, so it keeps none of these.
package com.baidu.location;

public class LocationClientOption {

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setNeedNewVersionRgc(boolean need) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
