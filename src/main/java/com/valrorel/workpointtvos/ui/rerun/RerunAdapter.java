/*
 * Shows each RerunObject's title as a row and supports two ways of choosing a row: remote-style
 * focus and touch or click. The isFocused field records which way is active. The focus listener
 * highlights the focused row's text and reports onItemSelected. Click and touch-up switch to touch
 * mode, record selectedPosition and report onItemClick. Every rebind repaints the selected and
 * highlighted state from selectedPosition and the mode. clickCurrentView and isFocused() act on
 * the last row view that gained focus, was clicked or got a touch-up, so one of those events must
 * happen before either is called.
 */
package com.valrorel.workpointtvos.ui.rerun;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.databinding.LayoutDayItemBinding;
import com.valrorel.workpointtvos.model.rerun.RerunObject;
import com.valrorel.workpointtvos.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RerunAdapter extends RecyclerView.Adapter<RerunAdapter.ViewHolder> {

    /**
     * Last row view that gained focus, was clicked or got a touch-up; clickCurrentView and
     * isFocused() both act on it.
     */
    private View currentViewFocused;

    /**
     * onItemSelected fires only when a row gains focus, so its isSelected argument is always true.
     */
    public interface OnItemChangeListener {
        void onItemSelected(View view, boolean isSelected, int position);

        void onItemClick(View view, int position);
    }

    private List<RerunObject> reruns = new ArrayList<>();
    private OnItemChangeListener onItemChangeListener;
    /**
     * Starts at 0; set to -1 when focus mode resumes, so until the next focus or click no position
     * matches it on rebind.
     */
    private int selectedPosition = 0;
    /**
     * True in focus mode, false after a click or touch-up; unrelated to isFocused(), which asks
     * the current view instead.
     */
    private boolean isFocused = true;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LayoutDayItemBinding binding;

        public ViewHolder(View v) {
            super(v);
            // Gets the generated binding for a view inflated from the data-binding layout.
            binding = DataBindingUtil.bind(v);
        }
    }

    @NonNull
    @Override
    public RerunAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_day_item, parent, false);
        return new RerunAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.binding.txtDayOfWeek.setText(reruns.get(position).getTitle());
        // Rows are reused, so the text starts unhighlighted; the block at the end of this method
        // re-highlights the selected row.
        TextUtils.setUnSelected(holder.binding.txtDayOfWeek);

        // The listeners are rebuilt on every bind and capture the position the holder had at that
        // bind.
        holder.binding.layoutDay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving click/touch selection mode: clear the highlighted item
                if(!isFocused){
                    isFocused = true;
                    selectedPosition = -1;
                    // Rebinding every row with isFocused now true runs the focus-mode branch
                    // below, which clears each row's selected state.
                    notifyDataSetChanged();
                }
                if (hasFocus) {
                    TextUtils.setSelected(holder.binding.txtDayOfWeek);
                    // Recording the position lets later rebinds in focus mode keep this row's text
                    // highlighted.
                    selectedPosition = position;
                    currentViewFocused = v;
                    if (onItemChangeListener != null) {
                        onItemChangeListener.onItemSelected(v, hasFocus, position);
                    }
                } else {
                    TextUtils.setUnSelected(holder.binding.txtDayOfWeek);
                }
            }
        });

        holder.binding.layoutDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the mode and position change here, without a notify, so the highlight
                // catches up on the next rebind.
                isFocused = false;
                selectedPosition = position;
                currentViewFocused = v;
                if (onItemChangeListener != null) {
                    onItemChangeListener.onItemClick(v, position);
                }
            }
        });

        // Returning true consumes every event, so the view's own click handling never runs for
        // touches and ACTION_UP reports the click itself.
        holder.binding.layoutDay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Press feedback while the finger is down; ACTION_UP or ACTION_CANCEL
                        // replaces it.
                        holder.binding.layoutDay.setSelected(true);
                        TextUtils.setSelected(holder.binding.txtDayOfWeek);

                        break;
                    case MotionEvent.ACTION_UP:
                        // Unhighlighted here, but the rebind that follows puts touch mode in place
                        // and highlights this row again through selectedPosition.
                        TextUtils.setUnSelected(holder.binding.txtDayOfWeek);
                        selectedPosition = position;
                        currentViewFocused = v;
                        isFocused = false;
                        notifyDataSetChanged();

                        if (onItemChangeListener != null) {
                            onItemChangeListener.onItemClick(v, position);
                        }

                        break;
                    // A cancelled gesture only undoes the press feedback and reports nothing.
                    case MotionEvent.ACTION_CANCEL:
                        holder.binding.layoutDay.setSelected(false);
                        TextUtils.setUnSelected(holder.binding.txtDayOfWeek);
                        break;
                }
                return true;
            }
        });

        // In focus mode no row stays selected, so recycled rows never keep a stale highlight, and
        // the focused row keeps the text highlight its focus listener gave it.
        if (!isFocused) {
            holder.binding.layoutDay.setSelected(selectedPosition == position);

            if (selectedPosition == position) {
                TextUtils.setSelected(holder.binding.txtDayOfWeek);
            } else {
                TextUtils.setUnSelected(holder.binding.txtDayOfWeek);
            }
        } else {
            holder.binding.layoutDay.setSelected(false);
            if (selectedPosition == position) {
                TextUtils.setSelected(holder.binding.txtDayOfWeek);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the title so a recycled row shows no old text before it is bound again.
        holder.binding.txtDayOfWeek.setText("");
    }

    @Override
    public int getItemCount() {
        return reruns.size();
    }

    public void clickCurrentView() {
        // Replays the click on the remembered row, which fires the click listener and its
        // onItemClick.
        currentViewFocused.performClick();
    }

    public boolean isFocused() {
        // Asks the remembered view for its real focus, not the isFocused field.
        return currentViewFocused.isFocused();
    }

    public void setReruns(List<RerunObject> reruns) {
        // Keeps the caller's list itself and redraws every row.
        this.reruns = reruns;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemChangeListener listener) {
        // Replaces any earlier listener; when null, both callbacks are skipped.
        this.onItemChangeListener = listener;
    }
}
