package com.elnoren.libsenavigation.bean;

/**
 * Bar styles of SeNavigation: FLOAT lays a rounded bar over the pages, NORMAL puts the pages above
 * a full-width bar with split lines.
 */
public enum NavigationMode {
    SE_NAVIGATION_MODE_FLOAT,
    SE_NAVIGATION_MODE_NORMAL
}
