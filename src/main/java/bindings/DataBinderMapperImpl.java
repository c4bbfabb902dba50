/*
 * Maps a layout id to the binding class that wraps it. getDataBinder compares the id with five
 * layouts and builds the matching binding over the given view. Any other id gives null.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

/** Binds the layouts of this package's bindings for DataBindingUtil. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_play_video) return new ActivityPlayVideoBinding(bindingComponent, view);
        if (layoutId == R.layout.dialog_download_progress) return new DialogDownloadProgressBinding(bindingComponent, view);
        if (layoutId == R.layout.dialog_lottie) return new DialogLottieBinding(bindingComponent, view);
        if (layoutId == R.layout.dialog_premium) return new DialogPremiumBinding(bindingComponent, view);
        if (layoutId == R.layout.dialog_subscription) return new DialogSubscriptionBinding(bindingComponent, view);
        return null;
    }

    /**
     * Multi-root layouts, tag lookups and BR id names are not supported here: these methods return
     * null or 0.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for "no layout" for any tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
