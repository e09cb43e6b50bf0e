/*
 * Shows RerunProgram episodes as cards labelled with their showtime. The thumbnail comes from
 * YoutubeLinkUtils when the episode has a link, and from the episode's own image otherwise. Focus
 * changes resize the image through posted runnables, while touch resizes it directly. Clicks and
 * touch-ups pass the position and its RerunProgram to the listener. The last focused or clicked
 * card is kept for clickCurrentView and isFocused(), which need such an event before they are
 * called.
 */
package com.valrorel.workpointtvos.ui.rerun.detail;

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
import com.valrorel.workpointtvos.model.rerun.RerunProgram;
import com.valrorel.workpointtvos.utils.GlideLoader;
import com.valrorel.workpointtvos.utils.ResolutionUtils;
import com.valrorel.workpointtvos.utils.YoutubeLinkUtils;

import java.util.ArrayList;
import java.util.List;

public class RerunDetailVideoAdapter extends RecyclerView.Adapter<RerunDetailVideoAdapter.ViewHolder> {

    private View currentViewFocused;

    /**
     * Has only a click callback; focus changes are not reported to the listener.
     */
    public interface OnItemChangeListener {

        void onItemClick(View view, int position, RerunProgram program);
    }

    private List<RerunProgram> programs = new ArrayList<>();
    private OnItemChangeListener onItemChangeListener;
    private int selectedPosition = 0;
    private boolean isFocused = true;

    /**
     * Factor pairs passed to ResolutionUtils.setViewSize: VIEW for the whole card at creation, BIG
     * for a focused or pressed image, SMALL for an image at rest.
     */
    private static final float VIEW_WIDTH = 4.2f;
    private static final float VIEW_HEIGHT = 5.4f;
    private static final float BIG_WIDTH = 4f;
    private static final float BIG_HEIGHT = 5.8f;
    private static final float SMALL_WIDTH = 5.4f;
    private static final float SMALL_HEIGHT = 7.8f;


    public class ViewHolder extends RecyclerView.ViewHolder {
        private LayoutRerunVideoItemBinding binding;

        public ViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rerun_video_item, parent, false);
        // The card size is set once per created view; binds only change the image size.
        ResolutionUtils.setViewSize(parent.getContext(), VIEW_WIDTH, VIEW_HEIGHT, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final Context context = holder.itemView.getContext();
        // The label shows the episode's showtime rather than a title.
        holder.binding.tvName.setText(programs.get(position).getShowtime());

        // Each bind resets the image to the SMALL pair, since a recycled holder may still carry
        // the BIG size.
        ResolutionUtils.setViewSize(context, SMALL_WIDTH, SMALL_HEIGHT, holder.binding.imgProgram);

        // getLink() must not return null, because isEmpty() is called on it next.
        String link = programs.get(position).getLink();

        // For example, an episode whose link is "" loads getImage(), while one with a link loads
        // the URL that YoutubeLinkUtils derives from it.
        String imageUrl = link.isEmpty() ? programs.get(position).getImage() :
                YoutubeLinkUtils.Companion.getImageUrl(link);
        GlideLoader.load(holder.itemView.getContext(), imageUrl, holder.binding.imgProgram, 400, 400);

        holder.binding.rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {


                if (hasFocus) {
                    currentViewFocused = v;
                    isFocused = true;

                    // The resize is posted to the image's queue, so it runs after the current
                    // focus callback returns.
                    holder.binding.imgProgram.post(new Runnable() {
                        @Override
                        public void run() {
                            ResolutionUtils.setViewSize(context, BIG_WIDTH, BIG_HEIGHT, holder.binding.imgProgram);
                        }
                    });

                } else {

                    // Losing focus also posts its resize, so both focus directions run in posting
                    // order.
                    holder.binding.imgProgram.post(new Runnable() {
                        @Override
                        public void run() {
                            ResolutionUtils.setViewSize(context, SMALL_WIDTH, SMALL_HEIGHT, holder.binding.imgProgram);
                        }
                    });

                }
            }
        });

        holder.binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the clicked position and view, then passes the episode itself to the
                // listener.
                isFocused = false;
                selectedPosition = position;
                currentViewFocused = v;
                if (onItemChangeListener != null) {
                    onItemChangeListener.onItemClick(v, position, programs.get(position));
                }
            }
        });

        // Every event is consumed, so a tap never triggers the click listener or updates
        // currentViewFocused.
        holder.binding.rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        holder.binding.rootView.setSelected(true);
                        // Touch resizes at once, unlike focus, which posts its resize.
                        ResolutionUtils.setViewSize(context, BIG_WIDTH, BIG_HEIGHT, holder.binding.imgProgram);

                        break;
                    case MotionEvent.ACTION_UP:

                        holder.binding.rootView.setSelected(false);
                        ResolutionUtils.setViewSize(context, SMALL_WIDTH, SMALL_HEIGHT, holder.binding.imgProgram);

                        // The touch-up reports the click itself, after the image has returned to
                        // the SMALL size.
                        if (onItemChangeListener != null) {
                            onItemChangeListener.onItemClick(v, position, programs.get(position));
                        }

                        break;
                    // A cancelled gesture restores the resting look without reporting a click.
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
        // Clears the label so a recycled card shows no old showtime.
        holder.binding.tvName.setText("");
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    public void clickCurrentView() {
        // Replays the click on the remembered card, which fires the click listener and its
        // onItemClick with that card's episode.
        currentViewFocused.performClick();
    }

    public boolean isFocused() {
        return currentViewFocused.isFocused();
    }

    public void setPrograms(List<RerunProgram> programs) {
        // Keeps the caller's list itself and redraws every card.
        this.programs = programs;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemChangeListener listener) {
        this.onItemChangeListener = listener;
    }

}
