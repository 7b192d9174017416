/*
 * Single no-argument hook for a fragment's visibility hint.
 */
package com.talmeno.interfaces;

public interface FragmentUserVisibleHint {
    void setUserVisibleHint();
}
