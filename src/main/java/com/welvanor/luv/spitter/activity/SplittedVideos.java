package com.welvanor.luv.spitter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.welvanor.luv.R;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;

import app.adapter.SplitVideoAdapter;
import app.databinding.AppBarTemplateBinding;
import app.res.StyleRes;
import res.Layouts;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The parts one split produced: the videos of the folder "pathDir" names, either a full path (from
 * SplitVideoActivity) or a folder name under the splitter's saved folder (from FolderAdapter). A tap
 * plays a part in the preview; a long press starts a selection, in which taps pick parts to share or
 * delete. Share with nothing picked sends every part.
 */
public class SplittedVideos extends AppCompatActivity implements SplitVideoAdapter.SelectionListener {
    AppBarTemplateBinding binding;
    /** The picked parts as file Uris; SplitVideoAdapter marks the cells it holds. */
    public ArrayList selectedlisturi = new ArrayList<>();
    ArrayList videoUris = new ArrayList<>();
    SplitVideoAdapter adapter;
    boolean selecting = false;
    String whichActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, Layouts.splitted_videos);
        whichActivity = getIntent().getStringExtra("WhichActivity");
        File dir = new File(getIntent().getStringExtra("pathDir"));
        if (!dir.isAbsolute()) {
            // FolderAdapter's folders: Downloads/<splitter parent>/Smile Video Splitter/<name>.
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(StyleRes.resSplitterParentFolder) + File.separator + "Smile Video Splitter" + File.separator + dir.getPath());
        }
        File[] files = dir.listFiles((folder, name) -> name.endsWith(".mp4"));
        if (files != null) {
            // split_video000.mp4, split_video001.mp4, ... in the order they were cut.
            Arrays.sort(files);
            for (File file : files) {
                videoUris.add(Uri.fromFile(file));
            }
        }
        adapter = new SplitVideoAdapter(videoUris, this);
        adapter.setSelectionListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        binding.progressBar.setVisibility(View.GONE);
        binding.imageView.setOnClickListener(v -> onBackPressed());
        binding.actionButton.setText(R.string.splitted_share);
        binding.actionButton.setOnClickListener(v -> shareVideos());
        binding.titleText.setText(R.string.splitted_delete);
        binding.titleText.setOnClickListener(v -> confirmDelete());
        updateSelection();
    }

    /**
     * A long press returns false to the view, so the tap that ends it arrives too: the long press
     * only opens the selection, and that tap picks the part.
     */
    @Override
    public void onItemLongClick(int pos, Uri uri) {
        selecting = true;
        updateSelection();
    }

    @Override
    public void onItemClick(int pos, Uri uri) {
        if (!selecting) {
            Intent intent = new Intent(this, LuvVideoPreviewActivity.class);
            intent.putExtra("WhichActivity", whichActivity);
            intent.putExtra("FilePath", uri.getPath());
            startActivity(intent);
            return;
        }
        if (!selectedlisturi.remove(uri)) {
            selectedlisturi.add(uri);
        }
        selecting = !selectedlisturi.isEmpty();
        updateSelection();
    }

    /** The title counts the picked parts while selecting; Delete shows only then. */
    private void updateSelection() {
        binding.emptyText.setText(selecting ? getString(R.string.splitted_selected, selectedlisturi.size()) : getString(R.string.splitted_title));
        binding.titleText.setVisibility(selectedlisturi.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void shareVideos() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object part : selectedlisturi.isEmpty() ? videoUris : selectedlisturi) {
            uris.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(((Uri) part).getPath())));
        }
        if (uris.isEmpty()) {
            return;
        }
        Intent share = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        share.setType("video/*");
        if (uris.size() == 1) {
            share.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.splitted_share)));
    }

    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.splitted_delete_confirm)
                .setPositiveButton(R.string.splitted_delete, (dialog, which) -> deleteSelected())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Deletes the picked files, and their media-library rows by a scan, then ends the selection. */
    void deleteSelected() {
        for (Object part : selectedlisturi) {
            File file = new File(((Uri) part).getPath());
            if (file.delete()) {
                // The scan of a missing file drops its row from the media library.
                LuvGlobals.scanMediaFile(this, file);
                videoUris.remove(part);
            }
        }
        selectedlisturi.clear();
        selecting = false;
        updateSelection();
    }

    @Override
    public void onBackPressed() {
        if (selecting) {
            selectedlisturi.clear();
            selecting = false;
            updateSelection();
        } else {
            super.onBackPressed();
        }
    }
}
