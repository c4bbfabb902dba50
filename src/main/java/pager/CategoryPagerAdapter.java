/*
 * Sets one page per element of categories, with the count read from the list size. Each page's
 * fragment is created on demand by position, using the shared 4K list, that category's template
 * list and its id. FragmentStateAdapter saves and restores those fragments by position.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.welvanor.luv.fourKModule.model.DownloadTemplate;
import com.welvanor.luv.luv_model.dashboard.Category;

import java.util.ArrayList;
import java.util.List;

import app.screens.TemplateListFragment;

/**
 * Home tabs: one template list per dashboard category, starting from the category's first page of
 * templates, each given the 4K list for its strip.
 */
public class CategoryPagerAdapter extends FragmentStateAdapter {
    private final List<Category> categories;
    private final ArrayList<DownloadTemplate> forKList;

    public CategoryPagerAdapter(FragmentManager fragmentManager, List<Category> categories,
            ArrayList<TabLayout.Tab> tabList, Lifecycle lifecycle, ArrayList<DownloadTemplate> forKList) {
        super(fragmentManager, lifecycle);
        this.categories = categories;
        this.forKList = forKList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position runs from 0 to getItemCount() - 1 and indexes categories directly. The
        // stored list is the caller's reference, so later edits to it change what newly created
        // pages receive.
        return new TemplateListFragment(forKList, categories.get(position).getTemplates(), categories.get(position).getId());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
