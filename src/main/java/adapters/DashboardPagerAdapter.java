/*
 * Feeds a ViewPager2 with one TemplateListFragment per category, in list order, handing each page
 * the category's templates and id. The tab list passed to the constructor is not kept; only the
 * categories decide the page count.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.welvanor.luv.fourKModule.model.Category;

import java.util.ArrayList;
import java.util.List;

import ui.templates.TemplateListFragment;

/**
 * 4K tabs: one list per category, starting with the category's first templates.
 */
public class DashboardPagerAdapter extends FragmentStateAdapter {
    private final List<Category> categories;

    public DashboardPagerAdapter(FragmentManager fragmentManager, List<Category> categories,
            ArrayList<TabLayout.Tab> tabList, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.categories = categories;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // ViewPager2 creates pages lazily, so the list must still hold a category at this index
        // when the page is first needed.
        Category category = categories.get(position);
        return new TemplateListFragment(category.getDownloadTemplates(), category.getId());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
