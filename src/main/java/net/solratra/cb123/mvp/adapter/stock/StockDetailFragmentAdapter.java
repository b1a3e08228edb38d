/*
 * Builds the pages of a ViewPager that shows value lists for one stock. Each page is a
 * StockUnifiedValueListFragment made from a list key and the stock code given at construction. The
 * target string picks between two sets of keys: one set when it equals "raw_cb", the other for any
 * other value. The page count is the quantity the caller passes in; it is not derived from the
 * keys.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.solratra.cb123.mvp.fragment.stock.StockUnifiedValueListFragment;

/**
 * 负责ViewPager的翻页适配器
 */
public class StockDetailFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Page count returned by getCount. It stays 0 when the one-argument constructor is used, so
     * that pager shows no pages.
     */
    private int sumCount = 0;
    private String sts_code="";
    /**
     * Compared with "raw_cb" on every getItem call; the empty default selects the non-raw_cb keys.
     */
    private String mTarget="";

    public StockDetailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
    public StockDetailFragmentAdapter(FragmentManager fm,int fragment_qty,String sts_code,String target) {
        super(fm);
        this.sts_code=sts_code;
        // fragment_qty becomes the page count exactly as passed.
        sumCount = fragment_qty;
        mTarget=target;
    }
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager does not already hold a
        // fragment for that position, so each page's fragment is created once and then reused.
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (mTarget.equals("raw_cb")){
                    fragment = new StockUnifiedValueListFragment("raw_zcfzb",sts_code);
                    break;
                }else {
                    fragment = new StockUnifiedValueListFragment("ylnl",sts_code);
                    break;
                }

            case 1:
                // Example: position 1 with target "raw_cb" yields key "raw_lrb"; with any other
                // target it yields "chnl".
                if (mTarget.equals("raw_cb")){
                    fragment = new StockUnifiedValueListFragment("raw_lrb",sts_code);
                    break;
                }else {
                    fragment = new StockUnifiedValueListFragment("chnl",sts_code);
                    break;
                }
            case 2:
                if (mTarget.equals("raw_cb")){
                    fragment = new StockUnifiedValueListFragment("raw_xjllb",sts_code);
                    break;
                }else {
                    fragment = new StockUnifiedValueListFragment("cznl",sts_code);
                    break;
                }
            case 3:
                if (mTarget.equals("raw_cb")){

                    break;
                }else {
                    fragment = new StockUnifiedValueListFragment("yynl",sts_code);
                    break;
                }
            case 4:
                if (mTarget.equals("raw_cb")){

                    break;
                }else {
                    fragment = new StockUnifiedValueListFragment("xjll",sts_code);
                    break;
                }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return sumCount;
    }
}
