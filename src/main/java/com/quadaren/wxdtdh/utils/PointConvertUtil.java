/*
 * Maps a BD09 longitude and latitude to Mercator x and y, using one coefficient row per latitude
 * band. The input is normalised first. The first band whose lower edge the absolute latitude
 * reaches picks the row. x grows linearly with absolute longitude, y is a sixth-degree polynomial
 * in the scaled latitude, and the signs are restored last.
 */
package com.quadaren.wxdtdh.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * BD09 longitude/latitude to BD09 Mercator metres, by the published band polynomials.
 */
public class PointConvertUtil {

    /**
     * Lower band edges in descending order, matched row by row to LL2MC; the band search relies on
     * this order.
     */
    private static final double[] LL_BAND = {75, 60, 45, 30, 15, 0};

    /**
     * Each row holds the x offset and slope, then seven y polynomial terms, and last the divisor
     * that scales latitude.
     */
    private static final double[][] LL2MC = {
            {-0.0015702102444, 111320.7020616939, 1704480524535203.0, -10338987376042340.0, 26112667856603880.0,
                    -35149669176653700.0, 26595700718403920.0, -10725012454188240.0, 1800819912950474.0, 82.5},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142,
                    -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455,
                    -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013,
                    -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378,
                    54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093,
                    2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45}
    };

    /**
     * Returns "x" (easting) and "y" (northing). Longitude is wrapped into -180..180 and latitude
     * held within -74..74 first.
     */
    public static Map<String, Double> convertLL2MC(double longitude, double latitude) {
        while (longitude > 180) {
            longitude -= 360;
        }
        while (longitude < -180) {
            longitude += 360;
        }
        // Example: latitude 80 becomes 74, which fails the 75 edge and meets 60, so row 1 is used
        // with divisor 67.5.
        latitude = Math.max(-74, Math.min(74, latitude));
        double absLat = Math.abs(latitude);
        // The last row is the default; a NaN latitude fails every comparison and keeps it.
        double[] c = LL2MC[LL_BAND.length - 1];
        for (int i = 0; i < LL_BAND.length; i++) {
            if (absLat >= LL_BAND[i]) {
                c = LL2MC[i];
                break;
            }
        }
        // Both formulas use absolute values. For example, longitude -170 ends as x = -(c[0] + c[1]
        // * 170) once the sign is applied below.
        double x = c[0] + c[1] * Math.abs(longitude);
        double a = absLat / c[9];
        double y = c[2] + c[3] * a + c[4] * a * a + c[5] * Math.pow(a, 3) + c[6] * Math.pow(a, 4)
                + c[7] * Math.pow(a, 5) + c[8] * Math.pow(a, 6);
        Map<String, Double> result = new HashMap<>();
        result.put("x", longitude < 0 ? -x : x);
        result.put("y", latitude < 0 ? -y : y);
        return result;
    }
}
