package net.solratra.cb123.mvp.adapter.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import net.solratra.cb123.mvp.fragment.order.OrderListFragment;

/**
 * The order tabs of MyOrderListActivity in tab order: all, to pay, complete. The page index is the
 * status sent to order/list: 0 all, 1 unpaid, 2 complete.
 */
public class MyOrderAdapter extends FragmentPagerAdapter {

    public MyOrderAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new OrderListFragment(position);
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Pages are never detached, so each tab keeps the view and the pay listener of its one
     * initLoad.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
