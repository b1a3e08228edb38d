/*
 * Supplies pages to a ViewPager and remembers the page currently shown. The page count comes from
 * the constructor and defaults to 1. Only position 0 creates a WholeTrendListFragment, and other
 * positions return null. setPrimaryItem casts every primary page to WholeTrendListFragment.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import net.solratra.cb123.mvp.fragment.stock.WholeTrendListFragment;

public class WholeTrendFragmentAdapterViewPager extends FragmentPagerAdapter {
    WholeTrendListFragment currentFragment;
    private int sumCount = 1;

    public WholeTrendFragmentAdapterViewPager(FragmentManager fm) {
        super(fm);
    }

    public WholeTrendFragmentAdapterViewPager(FragmentManager fm, int sumCount) {
        super(fm);
        this.sumCount = sumCount;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Recorded before delegating to the base class, so currentFragment follows each page the
        // pager makes primary.
        currentFragment = (WholeTrendListFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0)
            fragment = new WholeTrendListFragment();
        return fragment;
    }

    @Override
    public int getCount() {
        return sumCount;
    }
}
