// Stand-in for RongCloud IMKit (not served by Maven Central): hears the number of unread messages
// of the conversation types it was registered for.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
