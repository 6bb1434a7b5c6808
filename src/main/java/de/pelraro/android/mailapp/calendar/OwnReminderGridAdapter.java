/*
 * Grid adapter that shows one text cell per entry of a day-name array and highlights the cells
 * whose positions appear in a given list. Views are recycled through a ViewHolder stored as the
 * view's tag, so getView either inflates a new binding or reuses an old one. Each cell's original
 * background is captured once, so unhighlighted cells can be restored after reuse.
 */
package de.pelraro.android.mailapp.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.databinding.CustomCalendarGridBinding;

import java.util.List;

public class OwnReminderGridAdapter extends BaseAdapter {

    final private Context mContext;
    final private String[] mDayNames;
    /**
     * Holds indexes, not names: an entry i highlights mDayNames[i].
     */
    final private List<Integer> mPosition;

    public OwnReminderGridAdapter(Context context, String[] dayNames, List<Integer> position) {
        super();
        mContext = context;
        mDayNames = dayNames;
        mPosition = position;
    }

    @Override
    public int getCount() {
        return mDayNames.length;
    }

    @Override
    public String getItem(int position) {
        return mDayNames[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            viewHolder = new ViewHolder(CustomCalendarGridBinding.inflate(inflater, parent, false));
            convertView = viewHolder.binding.getRoot();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.binding.gridItemLabel.setText(getItem(position));

        // The int is boxed before contains, so the list is searched by value; for example,
        // position 2 matches an entry 2.
        if (mPosition.contains(position)) {
            viewHolder.binding.gridItemLabel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.caldroid_sky_blue));
        } else {
            // A recycled view may still carry the highlight colour, so the saved background is put
            // back. newDrawable gives each cell its own drawable instead of sharing one.
            viewHolder.binding.gridItemLabel.setBackground(viewHolder.defaultBackground == null ? null : viewHolder.defaultBackground.newDrawable());
        }

        return convertView;
    }

    public static class ViewHolder {
        CustomCalendarGridBinding binding;
        final Drawable.ConstantState defaultBackground;

        public ViewHolder(CustomCalendarGridBinding binding) {
            this.binding = binding;
            Drawable background = binding.gridItemLabel.getBackground();
            defaultBackground = background == null ? null : background.getConstantState();
        }
    }
}
