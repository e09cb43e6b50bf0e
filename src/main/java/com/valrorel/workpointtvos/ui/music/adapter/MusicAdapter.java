/*
 * Lists News titles as rows and switches between two modes held in isFocused. In focus mode, the
 * starting one, gaining focus highlights a row and reports it through onItemSelected. A click or
 * touch release enters selection mode, where the chosen row keeps its selected state across
 * rebinds. The first focus change afterwards returns to focus mode, clears selectedPosition and
 * rebinds every row. The highlight enlarges the title and makes it opaque; the plain style shrinks
 * it and sets half opacity.
 */
package com.valrorel.workpointtvos.ui.music.adapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.databinding.LayoutDayItemBinding;
import com.valrorel.workpointtvos.model.news.News;
import com.valrorel.workpointtvos.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {
    /**
     * Replaced through setMusics, which also rebinds all rows.
     */
    private List<News> newsList = new ArrayList<>();
    /**
     * Starting at 0 with focus mode on means the first bind styles row 0's title as selected.
     */
    private int selectedPosition = 0;
    private View currentViewFocused;
    private OnItemChangeListener onItemChangeListener;
    /**
     * True means focus mode; click and touch release set it to false.
     */
    private boolean isFocused = true;

    @Override
    public MusicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_day_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MusicAdapter.ViewHolder holder, final int position) {

        final News news = newsList.get(position);
        holder.binding.txtDayOfWeek.setText(news.getTitle());
        // Resets the style first, since a reused holder may still carry a previous row's
        // highlight.
        setUnSelected(holder.binding.txtDayOfWeek);

        holder.binding.layoutDay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs on the first focus change after a click: it returns to focus mode, sets
                // selectedPosition to -1 and rebinds every row so the held selection disappears.
                if (!isFocused) {
                    isFocused = true;
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
                // Only gaining focus records the row and notifies the listener; losing focus just
                // restores the plain style.
                if (hasFocus) {
                    setSelected(holder.binding.txtDayOfWeek);
                    selectedPosition = position;
                    currentViewFocused = view;
                    if (onItemChangeListener != null) {
                        onItemChangeListener.onItemSelected(view, hasFocus, position);
                    }
                } else {
                    setUnSelected(holder.binding.txtDayOfWeek);
                }
            }
        });

        holder.binding.layoutDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters selection mode without rebinding, so the held-selection style appears at
                // the next bind.
                isFocused = false;
                selectedPosition = position;
                currentViewFocused = view;

                if (onItemChangeListener != null) {
                    onItemChangeListener.onItemClick(view, position);
                }
            }
        });

        // Returning true consumes every touch event, so the view's click handling never runs from
        // touch; ACTION_UP does the click's work itself.
        holder.binding.layoutDay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        holder.binding.layoutDay.setSelected(true);
                        setSelected(holder.binding.txtDayOfWeek);
                        break;
                    }
                    // The plain style set here is overridden by the rebind: after tapping row 3,
                    // selectedPosition is 3 and isFocused is false, so row 3 rebinds selected with
                    // the large opaque title and the rest plain.
                    case MotionEvent.ACTION_UP: {
                        setUnSelected(holder.binding.txtDayOfWeek);
                        selectedPosition = position;
                        currentViewFocused = view;
                        isFocused = false;
                        notifyDataSetChanged();
                        if (onItemChangeListener != null) {
                            onItemChangeListener.onItemClick(view, position);
                        }
                        break;
                    }
                    // A cancelled gesture drops the pressed state without selecting or reporting
                    // anything.
                    case MotionEvent.ACTION_CANCEL: {
                        holder.binding.layoutDay.setSelected(false);
                        setUnSelected(holder.binding.txtDayOfWeek);
                        break;
                    }
                }
                return true;
            }
        });

        // Runs after the listeners are set; in selection mode it overrides the unselected style
        // applied above, and in focus mode no row stays selected.
        if (!isFocused) {
            holder.binding.layoutDay.setSelected(selectedPosition == position);

            if (selectedPosition == position) {
                setSelected(holder.binding.txtDayOfWeek);
            } else {
                setUnSelected(holder.binding.txtDayOfWeek);
            }
        } else {
            // In focus mode no row stays in the selected state; only the title of the row at
            // selectedPosition is emphasized.
            holder.binding.layoutDay.setSelected(false);
            if (selectedPosition == position) {
                setSelected(holder.binding.txtDayOfWeek);
            }
        }
    }

    @Override
    public void onViewRecycled(final ViewHolder holder) {
        super.onViewRecycled(holder);
        // Blanks the title as the row leaves the screen; onBindViewHolder sets it again on reuse.
        holder.binding.txtDayOfWeek.setText("");
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Precondition: a row must have gained focus, been clicked or been touch-released, since
     * currentViewFocused is null until then.
     */
    public void clickCurrentView() {
        currentViewFocused.performClick();
    }

    /**
     * Same precondition as clickCurrentView; reports whether the last recorded row holds focus
     * now.
     */
    public boolean isFocused() {
        return currentViewFocused.isFocused();
    }

    /**
     * Replaces the list and rebinds every row, restyling them for the current mode.
     */
    public void setMusics(List<News> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LayoutDayItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

    }

    /**
     * Highlight style: 20-size text at full opacity.
     */
    private void setSelected(TextView view) {
        TextUtils.setTextSize(view, 20);
        view.setAlpha(1f);
    }

    /**
     * Plain style: 17-size text at half opacity.
     */
    private void setUnSelected(TextView view) {
        TextUtils.setTextSize(view, 17);
        view.setAlpha(0.5f);
    }


    public void setOnClickListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    /**
     * onItemSelected fires only on focus gain, so its isFocused argument is always true;
     * onItemClick fires from both click and touch release.
     */
    public interface OnItemChangeListener {

        void onItemClick(View view, int position);

        void onItemSelected(View view, boolean isFocused, int position);
    }
}
