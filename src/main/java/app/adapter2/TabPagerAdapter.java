/*
 * Backs a tab pager in which position 0 shows a WhatsAppStatusFragment and every other position
 * shows a SavedStatusFragment. The titles list sets both the tab count and the labels.
 * instantiateItem records each fragment by position as a weak reference, and getCachedFragment
 * reads that reference back, so callers can reach a live tab fragment without keeping it alive.
 */
package app.adapter2;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.screens.SavedStatusFragment;
import app.screens.WhatsAppStatusFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter
{
    private ArrayList<String> titles;
    /**
     * Public handle on the fragment that getItem(0) created most recently.
     */
    public WhatsAppStatusFragment lastCreatedFragment;
    private final SparseArray fragmentRefs = new SparseArray();

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles=titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position)
        {
            case 0:
            {
                WhatsAppStatusFragment fragment = new WhatsAppStatusFragment();
                // Stored before returning, so the handle is set as soon as the pager asks for the
                // first tab.
                lastCreatedFragment = fragment;
                return fragment;
            }
            default:
            {
                return new SavedStatusFragment();
            }
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));

        return fragment;
    }


    /**
     * Returns the fragment last instantiated at this position. It returns null when nothing was
     * recorded there or the fragment has been garbage collected.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = (WeakReference<Fragment>) fragmentRefs.get(position);
        if (ref != null && ref.get() != null) {
            return ref.get();
        }
        return null;
    }
}
