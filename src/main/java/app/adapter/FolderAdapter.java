/*
 * Lists folders from a name-to-list map in a RecyclerView, showing each name with the size of its
 * list and a thumbnail taken from a matching directory under the public Downloads folder.
 * bindFolder builds that directory path, creating missing parent folders on the way. A tap starts
 * SplittedVideos with the folder name as an extra.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvanor.luv.spitter.activity.SplittedVideos;

import app.databinding.AppCompatImageBinding;
import app.res.IdRes;
import app.res.StyleRes;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FolderAdapter extends RecyclerView.Adapter {
    private Activity activity;

    /*Folder*/
    private List folderNames = null;
    LinkedHashMap folderMap = null;

    public FolderAdapter(LinkedHashMap folderMap, Activity activity) {
        // Names are copied once, in the map's key order, so positions come from this fixed list;
        // the counts, though, are read from the map at each bind.
        folderNames = new ArrayList(folderMap.keySet());
        this.folderMap = folderMap;
        this.activity = activity;
    }

    public void bindFolder(FolderViewHolder holder, final int position) {
        AppCompatImageBinding binding = holder.binding;
        String folderName = (String) folderNames.get(position);
        binding.titleText.setText(folderName);
        binding.subtitleText.setText(String.valueOf(((List) folderMap.get(folderName)).size()));
        try {
            // The path is Downloads, then a folder named by a string resource, then a fixed
            // subfolder, then the folder name; each parent level is created when absent, and any
            // failure is only logged, so a recycled view keeps whatever image it held before.
            String parentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            parentPath += File.separator + activity.getResources().getString(StyleRes.resSplitterParentFolder) + File.separator;
            File mediaStorageDir = new File(parentPath);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            mediaStorageDir = new File(mediaStorageDir, "Smile Video Splitter");

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            File file = new File(mediaStorageDir, (String) folderNames.get(position));
            if (file.exists()) {
                // listFiles returns null when the path is not a directory or cannot be read; only
                // the first entry in the returned order is used as the thumbnail.
                final File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    Glide
                            .with(activity)
                            .load(files[0].getAbsoluteFile())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.iconView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SplittedVideos.class);
                // Three extras go with the intent: WhichActivity is "split", splitMode is the int
                // 2, and pathDir carries only the folder name, not a full path.
                intent.putExtra("WhichActivity", "split");
                intent.putExtra("splitMode",2);
                intent.putExtra("pathDir", (String) folderNames.get(position));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppCompatImageBinding binding = (AppCompatImageBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), IdRes.resFolderItem, parent, false);
        return new FolderViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return folderNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFolder((FolderViewHolder) holder, position);
    }



    static class FolderViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageBinding binding;

        FolderViewHolder(AppCompatImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }



}
