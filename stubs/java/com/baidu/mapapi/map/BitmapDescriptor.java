// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image; the stand-in map draws its own
// plain dot, so this carries nothing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
