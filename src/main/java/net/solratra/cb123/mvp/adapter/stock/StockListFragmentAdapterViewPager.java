/*
 * Pager adapter for the stock list screen, with one StockListFragment at position 0 built in the
 * display mode given at construction. StockListAdapterRecycle also reads the mode constants
 * defined here to choose row contents. setPrimaryItem records the fragment being shown, and
 * refreshStockList forwards a new result list to it. refreshStockList therefore works only after
 * the pager has set a primary item.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.fragment.stock.StockListFragment;

public class StockListFragmentAdapterViewPager extends FragmentPagerAdapter {

    /**
     * Mode values are passed to StockListFragment and compared with
     * StockListAdapterRecycle.adapterShowMode, so they must stay distinct.
     */
    public static final int StockListFragmentAdapterViewPager_SEARCH_STOCK=1;
    public static final int StockListFragmentAdapterViewPager_RANK_STOCK=2;
    public static final int StockListFragmentAdapterViewPager_COLLECTION_STOCK=3;
    StockListFragment currentFragment;
    private int sumCount = 1;
    /**
     * Search mode is kept when the one-argument constructor is used.
     */
    private int showingMode=StockListFragmentAdapterViewPager_SEARCH_STOCK;

    public StockListFragmentAdapterViewPager(FragmentManager fm) {
        super(fm);
    }
    public StockListFragmentAdapterViewPager(FragmentManager fm,int fragment_qty,int show_mode) {
        super(fm);
        sumCount = fragment_qty;
        showingMode=show_mode;
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast assumes the page object is a StockListFragment, the only type getItem creates.
        currentFragment=(StockListFragment)object;
        super.setPrimaryItem(container, position, object);
    }
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new StockListFragment(showingMode);
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return sumCount;
    }

    public void refreshStockList(List<StockResult> stock_SearchResult){
        // currentFragment is null until setPrimaryItem has run, so a call before that throws
        // NullPointerException. The list and true are passed to viewGetStockListAfterRefresh
        // unchanged.
        currentFragment.viewGetStockListAfterRefresh(stock_SearchResult,true);
    }

}
