/*
 * Shows ProgramObject items as cards, each with a title and an image loaded through GlideLoader.
 * The card size is set once when its view is created. The image uses the SMALL size pair at rest
 * and the BIG pair while its card has focus or is pressed. All sizing goes through
 * ResolutionUtils.setViewSize. A click or touch-up passes the position and its ProgramObject to
 * the listener. The last card to gain focus or be clicked is kept for clickCurrentView and
 * isFocused(), which need such an event before they are called.
 */
package com.valrorel.workpointtvos.ui.rerun;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.databinding.LayoutRerunVideoItemBinding;
import com.valrorel.workpointtvos.model.livestream.ProgramObject;
import com.valrorel.workpointtvos.utils.GlideLoader;
import com.valrorel.workpointtvos.utils.ResolutionUtils;

import java.util.ArrayList;
import java.util.List;

public class RerunVideoAdapter extends RecyclerView.Adapter<RerunVideoAdapter.ViewHolder> {

    private View currentViewFocused;

    public interface OnItemChangeListener {
        void onItemSelected(View view, boolean isSelected, int position);

        void onItemClick(View view, int position, ProgramObject program);
    }

    private List<ProgramObject> programs = new ArrayList<>();
    private OnItemChangeListener onItemChangeListener;
    private int selectedPosition = 0;
    private boolean isFocused = true;

    /**
     * Factor pairs passed to ResolutionUtils.setViewSize: VIEW for the whole card at creation, BIG
     * for a focused or pressed image, SMALL for an image at rest.
     */
    private static final float VIEW_WIDTH = 4.2f;
    private static final float VIEW_HEIGHT = 7.2f;
    private static final float BIG_WIDTH = 5.0f;
    private static final float BIG_HEIGHT = 8.7f;
    private static final float SMALL_WIDTH = 6.6f;
    private static final float SMALL_HEIGHT = 10.0f;


    public class ViewHolder extends RecyclerView.ViewHolder {
        private LayoutRerunVideoItemBinding binding;

        public ViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }
    }

    @NonNull
    @Override
    public RerunVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rerun_video_item, parent, false);
        // The card size is applied once here, since holders are reused across positions with the
        // same size.
        ResolutionUtils.setViewSize(parent.getContext(), VIEW_WIDTH, VIEW_HEIGHT, view);
        return new RerunVideoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final Context context = holder.itemView.getContext();
        holder.binding.tvName.setText(programs.get(position).getTitle());

        // Each bind starts from the SMALL pair because a recycled holder may still carry the BIG
        // size from focus or touch.
        ResolutionUtils.setViewSize(context, SMALL_WIDTH, SMALL_HEIGHT, holder.binding.imgProgram);
        GlideLoader.load(holder.itemView.getContext(), programs.get(position).getImage(), holder.binding.imgProgram);

        holder.binding.rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {


                // A card that gains focus becomes the current view and switches its image to the
                // BIG pair; losing focus switches it back to SMALL.
                if (hasFocus) {
                    currentViewFocused = v;
                    isFocused = true;

                    ResolutionUtils.setViewSize(context, BIG_WIDTH, BIG_HEIGHT, holder.binding.imgProgram);

                } else {

                    ResolutionUtils.setViewSize(context, SMALL_WIDTH, SMALL_HEIGHT, holder.binding.imgProgram);
                }
            }
        });

        holder.binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFocused = false;
                // Records the clicked position and view, then hands the item itself to the
                // listener along with its position.
                selectedPosition = position;
                currentViewFocused = v;
                if (onItemChangeListener != null) {
                    onItemChangeListener.onItemClick(v, position, programs.get(position));
                }
            }
        });

        // The touch listener consumes every event, so a tap never reaches the click listener or
        // changes currentViewFocused.
        holder.binding.rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        holder.binding.rootView.setSelected(true);
                        ResolutionUtils.setViewSize(context, BIG_WIDTH, BIG_HEIGHT, holder.binding.imgProgram);

                        break;
                    case MotionEvent.ACTION_UP:

                        // On touch-up the press state and image size are reset before the listener
                        // is called, and the click is reported straight from here.
                        holder.binding.rootView.setSelected(false);
                        ResolutionUtils.setViewSize(context, SMALL_WIDTH, SMALL_HEIGHT, holder.binding.imgProgram);

                        if (onItemChangeListener != null) {
                            onItemChangeListener.onItemClick(v, position, programs.get(position));
                        }

                        break;
                    // A cancelled gesture restores the resting look and reports nothing.
                    case MotionEvent.ACTION_CANCEL:
                        holder.binding.rootView.setSelected(false);
                        ResolutionUtils.setViewSize(context, SMALL_WIDTH, SMALL_HEIGHT, holder.binding.imgProgram);
                        break;
                }
                return true;
            }
        });

    }


    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the name so a recycled card shows no old title.
        holder.binding.tvName.setText("");
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    public void clickCurrentView() {
        // Replays the click on the remembered card, which fires the click listener and passes its
        // program to the listener.
        currentViewFocused.performClick();
    }

    public boolean isFocused() {
        return currentViewFocused.isFocused();
    }

    public void setPrograms(List<ProgramObject> programs) {
        // Stores the caller's list itself; it is replaced even if the notify below fails.
        this.programs = programs;
        try {
            // RecyclerView throws IllegalStateException if notified while it computes layout or
            // scrolls; the exception is printed and the refresh is skipped.
            notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListener(OnItemChangeListener listener) {
        this.onItemChangeListener = listener;
    }

}
