package com.daimajia.swipe;

/**
 * Adapter side of the swipe rows: the library's interface plus the data-set notification the
 * item manager asks for.
 */
public interface SwipeAdapterInterface extends com.daimajia.swipe.interfaces.SwipeAdapterInterface {
    void notifyDatasetChanged();
}
