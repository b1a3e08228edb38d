/*
 * Supplies a view pager with ElementShareSecretFragment pages. Position 0 gets type 1 and position
 * 1 gets type 2, and each also receives the mSource string given at construction. getCount reports
 * sumCount.
 */
package net.solratra.cb123.mvp.adapter.element;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.solratra.cb123.mvp.fragment.element.ElementShareSecretFragment;

public class ElementShareAdapter extends FragmentPagerAdapter {
    /**
     * Page count returned by getCount. With the FragmentManager-only constructor it stays 2 and
     * mSource stays empty.
     */
    private int sumCount = 2;
    private String mSource="";
    public ElementShareAdapter(FragmentManager fm) {
        super(fm);
    }

    public ElementShareAdapter(FragmentManager fm, int sumCount, String mSource) {
        super(fm);
        this.mSource = mSource;
        this.sumCount = sumCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frg = null;
        switch (position) {
            case 0:
                frg= new ElementShareSecretFragment(1,mSource);
                break;
            case 1:
                frg=new ElementShareSecretFragment(2,mSource);
                break;
        }
        return frg;
    }

    @Override
    public int getCount() {
        return sumCount;
    }
}
