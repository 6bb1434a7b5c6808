package de.pelraro.android.mailapp.settings;

/**
 * Receives reorder and swipe-to-dismiss events; each call changes the positions in the data set.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been moved, and will change the data set.
     *
     * @param fromPosition position of the initially selected item.
     * @param toPosition new position of the initially selected item.
     */
    void onItemMove(int fromPosition, int toPosition);

    /** Called when an item has been dismissed by a swipe. */
    void onItemDismiss(int position);
}
