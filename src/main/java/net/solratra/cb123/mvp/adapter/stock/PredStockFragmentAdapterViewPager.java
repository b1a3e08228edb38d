/*
 * Pager adapter for the stock prediction screen. Position 0 creates a new PredStockListFragment.
 * getCount reports sumCount, which is 1 unless the two-argument constructor sets another value.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import net.solratra.cb123.mvp.fragment.stock.PredStockListFragment;

//这个是左右切换的PageViewAdapter, 代表哪个页面需要显示哪个fragment
public class PredStockFragmentAdapterViewPager extends FragmentPagerAdapter {

    private int sumCount = 1;



    public PredStockFragmentAdapterViewPager(FragmentManager fm, int sumCount) {
        super(fm);

        this.sumCount = sumCount;
    }

    PredStockListFragment currentFragment;
    /**
     * Records the page the pager currently treats as primary before the base class handles it. The
     * cast assumes each page is a PredStockListFragment, which is what getItem creates.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (PredStockListFragment) object;

        super.setPrimaryItem(container, position, object);

    }

    public PredStockFragmentAdapterViewPager(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment frg = null;

        if (position == 0) {

            frg = new PredStockListFragment();

        }

        return frg;
    }

    @Override
    public int getCount() {
        return sumCount;
    }
}
