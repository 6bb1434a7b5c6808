/*
 * Stand-in for the part of the SwipeLayout library that the served version (1.2.0) lacks: the
 * item manager in com.daimajia.swipe, written from the app's calls.
 */
package com.daimajia.swipe;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the swipe rows of an adapter: one row open at a time; opening a row closes the others.
 */
public class SwipeItemManger {
    private final SwipeAdapterInterface adapter;
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    public SwipeItemManger(SwipeAdapterInterface adapter) {
        this.adapter = adapter;
    }

    /**
     * Registers the row's swipe layout, found by the adapter's id for that position.
     */
    public void bind(View view, int position) {
        SwipeLayout layout = view.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (layout == null || !shownLayouts.add(layout)) {
            return;
        }
        layout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout opening) {
                for (SwipeLayout other : shownLayouts) {
                    if (other != opening) {
                        other.close();
                    }
                }
            }
        });
    }

    public void closeAllItems() {
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }
}
