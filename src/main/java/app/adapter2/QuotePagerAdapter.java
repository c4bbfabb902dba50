/*
 * Pages through a list of quote categories, with one fragment per Quote titled by its category
 * name. Each page's fragment receives that Quote's theme list, pageTag and integer id. Only the
 * visible page's fragment is resumed.
 */
package app.adapter2;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welvanor.luv.luv_fragment.QuotesListFragment;
import com.welvanor.luv.luv_model.dashboardmodel.Quote;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class QuotePagerAdapter extends FragmentStatePagerAdapter
{
    ArrayList<Quote> quotes;
    String pageTag;
    /**
     * Weak references keyed by position and filled in instantiateItem, so this map does not keep a
     * fragment alive after the pager releases it.
     */
    private final SparseArray fragmentRefs=new SparseArray();

    public QuotePagerAdapter(FragmentManager fm, ArrayList<Quote> quotes,String pageTag) {
        super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.quotes=quotes;
        this.pageTag=pageTag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return quotes.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this when it holds no fragment for the position, so each
        // call builds a new fragment.
        return new QuotesListFragment((ArrayList) quotes.get(position).getTheme(),pageTag, quotes.get(position).getId().intValue());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return quotes.get(position).getCatName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));

        return fragment;
    }
}
