/*
 * Stand-in for the part of the SwipeLayout library that the served version (1.2.0) lacks: the
 * adapter interface in com.daimajia.swipe, written from the app's calls.
 */
package com.daimajia.swipe;

/**
 * Adapter side of the swipe rows: the id of each row's SwipeLayout, and the data-set notification
 * the item manager asks for.
 */
public interface SwipeAdapterInterface extends com.daimajia.swipe.interfaces.SwipeAdapterInterface {
    void notifyDatasetChanged();
}
