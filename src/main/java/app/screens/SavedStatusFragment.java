/*
 * Lists the images and videos in the app's save directory in a two-column staggered grid, newest
 * first. loadFiles clears the shared statuses list and starts a FileLoadTask, which reads the
 * directory on a background thread and builds a ModelSD with a pixel height and width for each
 * matching file. Back on the main thread it appends the results, notifies the MediaListAdapter and
 * toggles the loading and empty views. It also rebuilds the dashboard's slider when that page is
 * showing. Two broadcast receivers registered in onCreateView call refresh on the save and delete
 * actions and are unregistered in onDestroyView.
 */
package app.screens;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter2.MediaListAdapter;
import app.databinding.RecyclerFabBinding;
import app.res.IdRes;
import app.res.StyleRes;
import app.util.AppUtils;

import com.welvanor.luv.luv_activity.VVV_DashboardSDActivity;
import com.welvanor.luv.luv_model.ModelSD;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedStatusFragment extends Fragment {
    private RecyclerFabBinding binding;
    /**
     * This same list object is handed to the MediaListAdapter, so every change to it needs an
     * adapter notify call.
     */
    public ArrayList statuses = new ArrayList();
    public int count = 0;

    private Activity activity;
    public MediaListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private BroadcastReceiver saveReceiver;
    private BroadcastReceiver deleteReceiver;
    /**
     * The task started last, kept so that the next loadFiles can cancel it. cancel(false) does not
     * stop doInBackground, but a cancelled AsyncTask receives onCancelled instead of
     * onPostExecute, so its results are never appended.
     */
    private FileLoadTask loadTask;

    public SavedStatusFragment() {
    }

    private void loadFiles() {
        statuses.clear();
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        FileLoadTask fileLoadTask = new FileLoadTask(activity, this);
        loadTask = fileLoadTask;
        fileLoadTask.execute();
    }

    /**
     * As an inner class it reaches the fragment through the weak reference in doInBackground and
     * onPreExecute, but onPostExecute also reads the outer instance's statuses, adapter and
     * activity directly.
     */
    private class FileLoadTask extends AsyncTask<Void, Void, ArrayList> {
        WeakReference<SavedStatusFragment> fragmentRef;
        Context context;

        FileLoadTask(Context activity, SavedStatusFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.context = activity;
        }

        /**
         * The arguments are compared in reverse so that the newest file sorts first. Example:
         * first modified at 200 and second at 100 gives Long.compare(100, 200) = -1, placing first
         * ahead.
         */
        private static int compareByModified(Object first, Object second) {
            return Long.compare(
                    ((File) second).lastModified(),
                    ((File) first).lastModified()
            );
        }

        /**
         * Returns an empty list when the fragment is gone, or the directory is missing or holds no
         * files.
         */
        @Override
        protected ArrayList doInBackground(Void... voids) {
            SavedStatusFragment fragment = fragmentRef.get();
            ArrayList items = new ArrayList();
            if (fragment != null) {
                // Path is Downloads/<parent folder>/WhatsApp Downloads/, where the saves go.
                File saveDirectory = new File(AppUtils.getSaveDirectory(fragment.activity));

                if (saveDirectory.exists()) {
                    File[] files = saveDirectory.listFiles();

                    // An exception for one file skips only that file. A null listing lands in
                    // the outer catch and returns an empty list.
                    try {
                        if (files.length > 0) {

                            Arrays.sort(files, FileLoadTask::compareByModified);
                            for (File f : files) {
                                try {
                                // Extensions are matched case-sensitively, so a name ending in
                                // .JPG is not listed; files with other extensions are passed over.
                                if (f.getName().endsWith(".jpg") || f.getName().endsWith(".png") || f.getName().endsWith(".gif")) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Only the header is decoded, so no bitmap is allocated and
                                    // outHeight and outWidth carry the size; a file that cannot be
                                    // decoded leaves both at -1.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(f.getAbsolutePath(), options);

                                    int imageHeight = options.outHeight;
                                    int imageWidth = options.outWidth;
                                    // ModelSD takes the height before the width, the same order
                                    // the video entry uses below.
                                    items.add(new ModelSD("whatsapp", f.getName(), f.getAbsolutePath(), imageHeight, imageWidth));
                                } else if (f.getName().endsWith(".mp4") || f.getName().endsWith(".3gp")) {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    try {
                                    // The finally block releases the retriever even when
                                    // setDataSource or the parsing throws.
                                    retriever.setDataSource(f.getAbsolutePath());
                                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                    String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                                    // A missing metadata value makes parseInt throw, which skips
                                    // this file in the catch below.
                                    int videoHeight = Integer.parseInt(height);
                                    int videoWidth = Integer.parseInt(width);
                                    int videoRotation = Integer.parseInt(rotation);

                                    // Rotated videos report their dimensions swapped
                                    if (videoRotation == 90 || videoRotation == 270) {
                                        // Example: height 1080, width 1920 and rotation 90 are
                                        // stored as height 1920 and width 1080, the upright size.
                                        int videoHeightTemp = videoHeight;
                                        videoHeight = videoWidth;
                                        videoWidth = videoHeightTemp;
                                    }

                                    items.add(new ModelSD("whatsapp", f.getName(), f.getAbsolutePath(), videoHeight, videoWidth));
                                    } finally {
                                    retriever.release();
                                    }
                                }
                                } catch (Exception e) {
                                    // Logs the failure and moves on, so one unreadable file does
                                    // not empty the list.
                                    Log.w("SavedStatusFragment", "Skipping " + f.getName(), e);
                                }
                            }
                        }


                    } catch (Exception e) {
                    }
                }
            }
            return items;
        }

        @Override
        protected void onPostExecute(ArrayList items) {
            super.onPostExecute(items);
            SavedStatusFragment fragment = fragmentRef.get();

            // start is the list size before appending. After loadFiles cleared the list it is 0,
            // so 12 loaded files are announced as insertions at positions 0 through 11.
            int start = statuses.size();
            statuses.addAll(items);
            adapter.notifyItemRangeInserted(start, items.size());

            // Applies only when the host is the dashboard activity and both its slider and cached
            // page 1 exist. The slider is then rebuilt from the new data only while the pager
            // shows page 1.
            if (activity instanceof VVV_DashboardSDActivity) {
                VVV_DashboardSDActivity dashboardSdActivity = (VVV_DashboardSDActivity) activity;
                if (dashboardSdActivity.dfWhatsAppSlider != null && dashboardSdActivity.adapterDashFragments.getCachedFragment(1) != null) {
                    if (dashboardSdActivity.mBinding.viewPager.getCurrentItem() == 1) {
                        ((VVV_DashboardSDActivity) activity).dfWhatsAppSlider.setupAdapter();
                        // If the slider is still empty after a refresh, it is closed.
                        if (((VVV_DashboardSDActivity) activity).dfWhatsAppSlider.items.size() == 0) {
                            ((VVV_DashboardSDActivity) activity).dfWhatsAppSlider.dismiss();
                        }
                    }
                }
            }

            // The loading bar hides in both cases; an empty result shows the actions layout in
            // place of the list.
            if (fragment != null) {
                fragment.binding.loadingBar.setVisibility(View.GONE);
                if (items.size() > 0) {
                    fragment.binding.actionsLayout.setVisibility(View.GONE);
                    fragment.binding.itemList.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.actionsLayout.setVisibility(View.VISIBLE);
                    fragment.binding.itemList.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SavedStatusFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.binding.loadingBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void scrollToTop(View v) {
        binding.itemList.smoothScrollToPosition(0);
    }

    /**
     * The adapter learns of the cleared list before loading, so it keeps no positions for removed
     * items while the task runs; the clear inside loadFiles then finds the list already empty.
     */
    public void refresh() {
        statuses.clear();
        adapter.notifyDataSetChanged();
        loadFiles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, IdRes.fragmentSavedStatus, container, false);
        activity = getActivity();

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.layoutManager = layoutManager;
        binding.itemList.setLayoutManager(layoutManager);
        adapter = new MediaListAdapter(statuses, activity);
        adapter.setSelectionEnabled(true);
        binding.itemList.setAdapter(adapter);

        binding.itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // There are two columns, so this returns one index per column, and only the first
                // column's is checked. Once it passes position 5, for example at 6, the button
                // shows; it hides again near the top.
                int[] firstPositions = layoutManager.findFirstVisibleItemPositions(null);

                if (firstPositions[0] > 5) {
                    binding.addButton.show();
                    ;
                } else {
                    binding.addButton.hide();
                }
            }
        });

        binding.addButton.setOnClickListener(v -> {
            scrollToTop(v);
        });

        saveReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refresh();
            }
        };
        // From API 33 the flag form is used, marking the receiver as not exported so broadcasts
        // sent by other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(saveReceiver, new IntentFilter("com.welvanor.luv.luv_activity.BR_SAVE_STATUS"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(saveReceiver, new IntentFilter("com.welvanor.luv.luv_activity.BR_SAVE_STATUS"));
        }


        deleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The filter holds only this action, so the case-insensitive check passes for
                // every intent delivered here.
                if (action.equalsIgnoreCase("com.welvanor.luv.luv_activity.BR_DELETE_STATUS")) {
                    refresh();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welvanor.luv.luv_activity.BR_DELETE_STATUS");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(deleteReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(deleteReceiver, intentFilter);
        }

        // Files load on every view creation, including when the view is recreated.
        loadFiles();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each receiver is unregistered in its own try, so a failure for the first still lets the
        // second be unregistered.
        try {
            activity.unregisterReceiver(deleteReceiver);
        } catch (Exception e) {
        }
        try {
            activity.unregisterReceiver(saveReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Rebinds and relays out the current items without reading the directory again.
     */
    public void refreshLayout() {
        adapter.notifyDataSetChanged();
        layoutManager.requestLayout();
    }

    public void scrollToPosition(int position) {
        Log.d("list",statuses.toString());
        // Posted so the scroll runs after pending layout work, such as items just inserted.
        binding.itemList.post(new Runnable() {
            @Override
            public void run() {
                binding.itemList.scrollToPosition(position);
            }
        });
    }
}
