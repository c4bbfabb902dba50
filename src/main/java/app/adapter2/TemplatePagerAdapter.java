package app.adapter2;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.gms.ads.nativead.NativeAd;
import com.welvanor.luv.fourKModule.model.DownloadTemplate;
import com.welvanor.luv.luv_model.templateModel.Template;

import java.util.List;

import app.screens.NativeAdFragment;
import app.screens.TemplatePlayerFragment;
import video.detail.VideoDetailFragment;

/**
 * Full-screen pages of the template and 4K viewers, hosted in the activity's fragment manager
 * (tagged "f" + item id): a template plays in a TemplatePlayerFragment, a 4K video in a
 * VideoDetailFragment and a native ad in a NativeAdFragment.
 */
public class TemplatePagerAdapter extends FragmentStateAdapter {
    private final AppCompatActivity activity;
    private final List items;

    public TemplatePagerAdapter(AppCompatActivity activity, List items) {
        super(activity);
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Object item = items.get(position);
        if (item instanceof Template) {
            return new TemplatePlayerFragment((Template) item);
        } else if (item instanceof DownloadTemplate) {
            return new VideoDetailFragment((DownloadTemplate) item, activity);
        }
        return new NativeAdFragment((NativeAd) item, activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
