/*
 * Single-method callback that StatusLayoutManager's builder stores as the retry action.
 */
package com.renteto.parents.x.wrapper.ui.base.manager;

public interface OnRetryListener {
    void onRetry();
}
