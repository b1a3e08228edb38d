package net.solratra.cb123.mvp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import net.solratra.cb123.mvp.fragment.CbFilterFragment;
import net.solratra.cb123.mvp.fragment.HomeFragment;
import net.solratra.cb123.mvp.fragment.MeFragment;
import net.solratra.cb123.mvp.fragment.stock.CbFilterConfirmFragment;

/**
 * The four tabs of MainActivity: 0 home, 1 indicator filter, 2 filter confirm, 3 me. MainActivity
 * casts pages 1 and 3 to their classes.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new CbFilterFragment();
            case 2:
                return new CbFilterConfirmFragment();
            case 3:
                return new MeFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * Pages are never detached, so each tab keeps the view that its one initLoad filled.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
