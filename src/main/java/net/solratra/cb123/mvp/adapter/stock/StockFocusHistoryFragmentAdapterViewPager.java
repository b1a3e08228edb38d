/*
 * Pager adapter for the focus history screen, with a StockFocusHistoryFragment at position 0.
 * setPrimaryItem records the fragment the pager currently shows in currentFragment each time the
 * primary page changes.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import net.solratra.cb123.mvp.fragment.stock.StockFocusHistoryFragment;

public class StockFocusHistoryFragmentAdapterViewPager extends FragmentPagerAdapter {


    /**
     * Defaults to one page; the two-argument constructor replaces it with fragment_qty.
     */
    private int sumCount = 1;
    StockFocusHistoryFragment currentFragment;

    public StockFocusHistoryFragmentAdapterViewPager(FragmentManager fm) {
        super(fm);
    }
    public StockFocusHistoryFragmentAdapterViewPager(FragmentManager fm,int fragment_qty) {
        super(fm);
        sumCount = fragment_qty;
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast assumes every page object is a StockFocusHistoryFragment, which is the only
        // type getItem creates.
        currentFragment=(StockFocusHistoryFragment)object;
        super.setPrimaryItem(container, position, object);
    }
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only position 0 creates a fragment.
        switch (position) {
            case 0:
                fragment = new StockFocusHistoryFragment();
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return sumCount;
    }

}
