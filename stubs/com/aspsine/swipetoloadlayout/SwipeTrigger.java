// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout, not served by any
// registry), written from the project's calls.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int offset, boolean isOverThreshold, boolean isDragging);

    void onRelease();

    void onComplete();

    void onReset();
}
