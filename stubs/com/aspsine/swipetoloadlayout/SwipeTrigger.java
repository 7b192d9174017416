// Stand-in for SwipeToLoadLayout (not served by Maven Central): the callbacks a header or footer
// view receives while the user pulls the list and when the refresh or load finishes.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onSwipe(int y, boolean isComplete);

    void onRelease();

    void complete();

    void onReset();
}
