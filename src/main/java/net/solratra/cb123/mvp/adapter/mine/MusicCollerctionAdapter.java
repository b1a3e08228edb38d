/*
 * Pager adapter whose getCount reports a fixed two pages. It keeps the music_type value passed at
 * construction in a field.
 */
package net.solratra.cb123.mvp.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MusicCollerctionAdapter extends FragmentPagerAdapter {
    private int music_type;

    public MusicCollerctionAdapter(FragmentManager fm, int music_type) {
        super(fm);
        this.music_type = music_type;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frg = null;
        switch (position) {
            default:
                break;
        }
        return frg;
    }

    @Override
    public int getCount() {

        // Fixed at 2 whatever music_type holds.
        return 2;
    }
}
