package com.daimajia.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

/**
 * Keeps the open/closed state of the swipe rows of a RecyclerView adapter.
 */
public class SwipeItemManger extends SwipeItemRecyclerMangerImpl {

    public SwipeItemManger(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    /**
     * Registers the row's swipe layout under its adapter position.
     */
    public void bind(View view, int position) {
        bindView(view, position);
    }
}
