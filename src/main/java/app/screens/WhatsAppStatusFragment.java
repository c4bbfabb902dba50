/*
 * Shows the status files of the currently selected messaging app in a two-column staggered grid
 * backed by a DashboardSdAdapter over the shared statuses list. checkPermissionAndLoad loads at
 * once, unless it is on Android 11 or later with no folder URI stored for the selected app. In
 * that case it opens the document-tree picker, and onActivityResult stores the granted URI under
 * the matching preference before loading. StatusLoader callbacks are carried onto the UI thread,
 * where statuses is cleared or replaced and the progress bar and empty layout are toggled. The
 * card container launches the selected app, and reload and refreshLayout restart or redraw the
 * list.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter2.DashboardSdAdapter;
import app.databinding.FabListBinding;
import app.res.IdRes;
import app.status.StatusLoader;

import com.welvanor.luv.luv_activity.VVV_DashboardSDActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.util.ArrayList;

public class WhatsAppStatusFragment extends Fragment {

    private FabListBinding binding;

    private Activity activity;
    private DashboardSdAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;


    /**
     * This is the same list object the adapter holds, so each change is followed by a notify call.
     */
    public ArrayList statuses = new ArrayList();
    public ArrayList downloadedStatuses = new ArrayList();

    public WhatsAppStatusFragment() {
    }


    private void checkPermissionAndLoad() {

        // From Android 11 on, statuses are only loaded once a folder URI has been granted for the selected app
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // && binds tighter than ||, so each line pairs one app name with its own stored URI.
            // If none match, the status folder is asked for.
            if (LuvAppPreferences.getCurrentWhatsApp(activity).equals(LuvGlobals.whatsAppName) && !TextUtils.isEmpty(LuvAppPreferences.getWaUri(requireActivity())) ||
                    LuvAppPreferences.getCurrentWhatsApp(activity).equals(LuvGlobals.businessWhatsAppName) && !TextUtils.isEmpty(LuvAppPreferences.getWaaUri(requireActivity())) ||
                    LuvAppPreferences.getCurrentWhatsApp(activity).equals(LuvGlobals.gbWhatsAppName) && !TextUtils.isEmpty(LuvAppPreferences.getWagbUri(requireActivity()))) {
                loadStatusFiles();
            } else {
                // No folder granted yet for the selected app: ask for its status folder.
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), LuvGlobals.pickRequestCode);
            }
        } else {
            loadStatusFiles();
        }
    }

    private void loadStatusFiles() {
        // Each callback's UI work goes through runOnUiThread, which runs it at once on the main
        // thread and posts it otherwise.
        new StatusLoader(activity, new StatusLoader.StatusListener() {
            @Override
            public void onLoadStarted() {
                Log.e("getWhatsAppStatusFiles", "startLoadingfirsttime");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The old items are cleared when loading starts, so they vanish while the
                        // progress bar shows and the empty layout stays hidden.
                        statuses.clear();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        binding.listLayout.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void onStatusesLoaded(ArrayList statuses) {
                Log.e("getWhatsAppStatusFiles", "endLoading " + statuses.size());

                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.progressBar.setVisibility(View.GONE);
                            // A non-empty result replaces the list rather than appending to it, so
                            // 8 loaded files leave exactly 8 items.
                            if (statuses.size() > 0) {
                                binding.listLayout.setVisibility(View.GONE);
                                WhatsAppStatusFragment.this.statuses.clear();
                                WhatsAppStatusFragment.this.statuses.addAll(statuses);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty result still notifies the adapter, so items cleared in
                                // onLoadStarted (or shown from the cache) disappear before the empty layout shows.
                                WhatsAppStatusFragment.this.statuses.clear();
                                adapter.notifyDataSetChanged();
                                binding.listLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCountChanged(int count) {
                // Count changes are only logged.
                Log.e("statussizes", "homesize---->" + count);
            }
        });

    }

    private void scrollToTop(View v) {
        binding.recyclerList.smoothScrollToPosition(0);
    }

    private void onLaunchClick(View v) {
        launchWhatsApp();
    }

    private void launchWhatsApp() {

        // The package is chosen from the current app setting; any setting other than the two
        // compared gets the last package name.
        PackageManager pm = activity.getPackageManager();
        Intent waIntent = null;
        try {
            if (LuvAppPreferences.getCurrentWhatsApp(activity).equals(LuvGlobals.businessWhatsAppName))
                waIntent = pm.getLaunchIntentForPackage("com.whatsapp.w4b");
            else if (LuvAppPreferences.getCurrentWhatsApp(activity).equals(LuvGlobals.gbWhatsAppName))
                waIntent = pm.getLaunchIntentForPackage("com.gbwhatsapp");
            else
                waIntent = pm.getLaunchIntentForPackage("com.whatsapp");
            // A null launch intent, returned when the package is not installed or has no launcher
            // entry, becomes NameNotFoundException. The catch below then ends the method without
            // launching anything.
            if (waIntent == null) {
                throw new PackageManager.NameNotFoundException();
            }
            waIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            ((VVV_DashboardSDActivity) activity).mClickButton = "whatsapp";
            startActivity(waIntent);

        } catch (PackageManager.NameNotFoundException e) {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the granted status folder under the key its readers read, then loads it.
        if (requestCode == LuvGlobals.pickRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // Persisting the read grant keeps the stored URI usable across restarts; a URI string
            // saved without it could stop being readable.
            activity.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The setting maps to a key: the business name stores under Waa, the gb name under
            // Wagb, and any other value under Wa.
            if (LuvAppPreferences.getCurrentWhatsApp(activity).equals(LuvGlobals.businessWhatsAppName))
                LuvAppPreferences.setWaaUri(activity, data.getData().toString());
            else if (LuvAppPreferences.getCurrentWhatsApp(activity).equals(LuvGlobals.gbWhatsAppName))
                LuvAppPreferences.setWagbUri(activity, data.getData().toString());
            else
                LuvAppPreferences.setWaUri(activity, data.getData().toString());
            loadStatusFiles();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, IdRes.fragmentWhatsAppStatus, container, false);
        activity = getActivity();

        // There are two columns, so the scroll listener below gets one first-visible index per
        // column and checks only the first.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.layoutManager = layoutManager;
        binding.recyclerList.setLayoutManager(layoutManager);
        adapter = new DashboardSdAdapter(statuses, getActivity());
        binding.recyclerList.setAdapter(adapter);

        binding.recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                int[] firstPositions = layoutManager.findFirstVisibleItemPositions(null);

                if (firstPositions[0] > 5) {
                    binding.fabAdd.show();
                    ;
                } else {
                    binding.fabAdd.hide();
                }
            }
        });

        binding.fabAdd.setOnClickListener(v -> {
            scrollToTop(v);
        });
        // This runs on every view creation, so on Android 11 and later with no stored URI the
        // folder picker opens as soon as the view is built.
        checkPermissionAndLoad();

        binding.cardContainer.setOnClickListener(v -> {
            onLaunchClick(v);
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both lists are emptied and the adapter is notified before loading. checkPermissionAndLoad
     * then rereads the current app setting, so a changed setting takes effect.
     */
    public void reload() {
        downloadedStatuses.clear();
        statuses.clear();
        adapter.notifyDataSetChanged();
        checkPermissionAndLoad();
    }

    public void refreshLayout() {
        adapter.notifyDataSetChanged();
        layoutManager.requestLayout();

        // After the redraw, the empty layout follows the adapter's item count: shown at zero,
        // hidden otherwise.
        if (adapter.getItemCount() == 0){
            binding.listLayout.setVisibility(View.VISIBLE);
        }else{
            binding.listLayout.setVisibility(View.GONE);
        }
    }

    public void scrollToPosition(int position) {
        binding.recyclerList.scrollToPosition(position);
    }
}
