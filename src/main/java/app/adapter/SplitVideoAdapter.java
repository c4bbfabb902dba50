/*
 * Shows a grid of split video clips from a list of Uris, each with a thumbnail, a one-based part
 * number parsed from its path, its duration as HH:MM:SS and a selection frame. Taps and long
 * presses are forwarded with the position and Uri to a SelectionListener set through
 * setSelectionListener. The selected state is read from the selectedlisturi list of the
 * SplittedVideos context, so the adapter must be built with that activity.
 */
package app.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvanor.luv.spitter.activity.SplittedVideos;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.databinding.SquareImageBinding;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.IdRes;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SplitVideoAdapter extends RecyclerView.Adapter {
    Context context;
    SelectionListener listener;
    /**
     * Public and held by reference; changes made through it show up in getItemCount and in binding
     * once the adapter is notified.
     */
    public ArrayList uris;

    public interface SelectionListener {
        void onItemClick(int pos, Uri uri);

        void onItemLongClick(int pos, Uri uri);
    }

    public SplitVideoAdapter(ArrayList uris, Context context) {
        this.uris = uris;
        this.context = context;
    }

    // duration in milliseconds, 0 on failure
    private long getVideoDuration(Uri uri) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(context, uri);
                return Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        listener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SplitViewHolder) {
            SquareImageBinding squareImageBinding = ((SplitViewHolder) viewHolder).binding;
            Uri uri = (Uri) uris.get(position);
            // The lookbehind takes the run of digits and colons right after split_video, so a path
            // ending in split_video3.mp4 yields 3 and the label shows 4.
            Matcher matcher = Pattern.compile("(?<=split_video)[\\d:]*").matcher(uri.getPath());
            if (matcher.find()) {
                String group = matcher.group(0);
                // An empty match, as when split_video is followed by a letter, hides the label
                // just as no match at all does.
                if (!group.equals("")) {
                    squareImageBinding.titleText.setVisibility(View.VISIBLE);
                    squareImageBinding.titleText.setText("" + (Integer.parseInt(group) + 1));
                } else {
                    squareImageBinding.titleText.setVisibility(View.GONE);
                }
            } else {
                squareImageBinding.titleText.setVisibility(View.GONE);
            }
            Glide.with(context).load(uri.toString()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.resPlaceholder).error(DrawableIds.resPlaceholder).skipMemoryCache(false).into(squareImageBinding.squareImage);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            long duration = getVideoDuration(uri);
            // Hours are not wrapped, while minutes and seconds are taken modulo 60: 3,725,000 ms
            // gives 01:02:05, and a failed read of 0 gives 00:00:00.
            squareImageBinding.subtitleText.setText(String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(timeUnit.toHours(duration)), Long.valueOf(timeUnit.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1)), Long.valueOf(timeUnit.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1))}));
            squareImageBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after binding still gets the
                    // event, and with none set the tap does nothing.
                    SelectionListener selectionListener = SplitVideoAdapter.this.listener;
                    if (selectionListener != null) {
                        selectionListener.onItemClick(position, (Uri) SplitVideoAdapter.this.uris.get(position));
                    }
                }
            });
            squareImageBinding.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    SelectionListener selectionListener = SplitVideoAdapter.this.listener;
                    if (selectionListener == null) {
                        return false;
                    }
                    selectionListener.onItemLongClick(position, (Uri) SplitVideoAdapter.this.uris.get(position));
                    // Both branches return false, so the long press is reported as not consumed.
                    return false;
                }
            });
            // With an empty selection every cell is drawn unselected; otherwise only Uris found in
            // the list get the selected drawable and the badge, and the rest are reset, which
            // matters because views are recycled.
            if (((SplittedVideos) context).selectedlisturi.size() == 0) {
                squareImageBinding.squareFrame.setBackgroundResource(ColorIds.unselected);
                squareImageBinding.badgeImage.setVisibility(View.GONE);
            } else if (((SplittedVideos) context).selectedlisturi.contains(uri)) {
                squareImageBinding.squareFrame.setBackgroundResource(DrawableIds.resSelected);
                squareImageBinding.badgeImage.setVisibility(View.VISIBLE);
            } else {
                squareImageBinding.squareFrame.setBackgroundResource(ColorIds.unselected);
                squareImageBinding.badgeImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SquareImageBinding binding = (SquareImageBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), IdRes.resSplitVideoItem, viewGroup, false);
        return new SplitViewHolder(binding);
    }

    public class SplitViewHolder extends RecyclerView.ViewHolder {
        SquareImageBinding binding;

        public SplitViewHolder(SquareImageBinding squareImageBinding) {
            super(squareImageBinding.getRoot());
            binding = squareImageBinding;
        }
    }
}
