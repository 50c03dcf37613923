/*
 * Callback for scroll changes, receiving one int value per call.
 */
package com.velvera.live.main.home;

public interface NestedScrollListener {
    void onScroll(int i);
}
