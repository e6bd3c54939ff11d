// Stand-in for the Baidu map SDK's MapPoi: the stand-in map draws no points of interest, so none
// is ever tapped and this carries nothing.
package com.baidu.mapapi.map;

public class MapPoi {
}
