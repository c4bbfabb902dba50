/*
 * Lists the template's slots as numbered thumbnails, reading each slot's name and paths only when
 * it is bound. The list is kept by reference, so a changed pick shows up only after the screen
 * notifies the adapter and the row rebinds.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvanor.luv.luv_model.LuvModelCommandImages;

import java.util.ArrayList;

import app.databinding.ImageRowBindingBase;
import res.Layouts;

/**
 * The template's photo slots on the making screen: each slot shows the photo picked for it, or the
 * template's own image until one is picked; the text slot is labelled "Text". Taps are handled by
 * the screen's item-click listener.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<LuvModelCommandImages> images;

    public ImageListAdapter(Activity activity, ArrayList<LuvModelCommandImages> images) {
        this.activity = activity;
        this.images = images;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageRowBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(activity), Layouts.row_layout_image_list, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LuvModelCommandImages image = images.get(position);
        // The match is exact and case-sensitive. getName must not return null here, or equals
        // throws. The text slot hides the image view, so nothing is loaded into it.
        if (image.getName().equals("text")) {
            holder.binding.imageOne.setVisibility(View.GONE);
            holder.binding.textCaption.setText("Text");
        } else {
            // A picked photo wins over the template's own image. For example, a slot with path A
            // and no pick shows A, and after picking B it shows B.
            String path = image.getSelectedPath() != null ? image.getSelectedPath() : image.getPath();
            // Set visible again because a recycled holder may last have shown the text slot, where
            // the image was hidden.
            holder.binding.imageOne.setVisibility(View.VISIBLE);
            Glide.with(activity).load(path).into(holder.binding.imageOne);
            // Captions are 1-based positions in the whole list, so the text slot still uses up a
            // number. With the text slot at index 1, the photo after it shows 3.
            holder.binding.textCaption.setText(String.valueOf(position + 1));
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageRowBindingBase binding;

        ViewHolder(ImageRowBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
