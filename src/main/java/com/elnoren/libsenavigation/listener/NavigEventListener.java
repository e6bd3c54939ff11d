/*
 * Callback receiving the zero-based index of a tapped tab.
 */
package com.elnoren.libsenavigation.listener;

public interface NavigEventListener {
    void onNavigItemClick(int position);
}
