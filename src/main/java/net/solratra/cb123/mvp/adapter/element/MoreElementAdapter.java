/*
 * Supplies a view pager with ElementSharePublishedFragment pages. Positions 0, 1 and 2 get types
 * 1, 2 and 3, and each page receives the mSource and mTarget strings from the four-argument
 * constructor. getCount reports sumCount.
 */
package net.solratra.cb123.mvp.adapter.element;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.solratra.cb123.mvp.fragment.element.ElementSharePublishedFragment;

public class MoreElementAdapter extends FragmentPagerAdapter {
    /**
     * Two pages by default, so position 2 and its type 3 are reached only when the four-argument
     * constructor sets a count of at least 3.
     */
    private int sumCount = 2;
    private String mSource="";
    private String mTarget="";
    public MoreElementAdapter(FragmentManager fm) {
        super(fm);
    }

    public MoreElementAdapter(FragmentManager fm, int sumCount, String mSource,String mTarget) {
        super(fm);
        this.mSource = mSource;
        this.sumCount = sumCount;
        this.mTarget=mTarget;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frg = null;
        switch (position) {
            case 0:
                frg= new ElementSharePublishedFragment(1,mSource,mTarget);
                break;
            case 1:
                frg=new ElementSharePublishedFragment(2,mSource,mTarget);
                break;
            case 2:
                frg=new ElementSharePublishedFragment(3,mSource,mTarget);
                break;
        }
        return frg;
    }

    @Override
    public int getCount() {
        return sumCount;
    }
}
