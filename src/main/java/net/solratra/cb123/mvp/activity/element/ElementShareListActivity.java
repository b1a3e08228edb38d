/*
 * Shows a two-page pager of element shares, with two text tabs above it, tv_published and
 * tv_secret. The pager adapter is built with two pages and the "comb" source. Both a swipe and a
 * tab tap go through setTabColor, which darkens the chosen tab's text, greys the other tab and
 * moves the pager to that page.
 */
package net.solratra.cb123.mvp.activity.element;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity;
import net.solratra.cb123.component.CustomViewPger;
import net.solratra.cb123.mvp.adapter.element.ElementShareAdapter;

public class ElementShareListActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    CustomViewPger viewPager;
    @BindView(R.id.tv_published)
    TextView tv_published;
    @BindView(R.id.tv_secret)
    TextView tv_secret;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_element_share;
    }

    @Override
    public void initLoad() {
        setToolBarTitle("元素分享");
        setToolBarBg(R.color.colorWhite);

        viewPager.setAdapter(new ElementShareAdapter(getSupportFragmentManager(), 2, "comb"));
        // Keeps the tabs in step with swipes; only onPageSelected does anything.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @OnClick({R.id.tv_published, R.id.tv_secret})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_published:
                setTabColor(0);
                break;
            case R.id.tv_secret:
                setTabColor(1);
                break;
        }
    }

    /**
     * Position 0 highlights tv_published; any other value highlights tv_secret.
     */
    private void setTabColor(int position) {
        if (position == 0) {
            tv_published.setTextColor(getResources().getColor(R.color.color_dark_txt));
            tv_secret.setTextColor(getResources().getColor(R.color.color_default_txt));
        } else {
            tv_secret.setTextColor(getResources().getColor(R.color.color_dark_txt));
            tv_published.setTextColor(getResources().getColor(R.color.color_default_txt));
        }
        // When called from a tab tap this switches the page, which makes the pager fire
        // onPageSelected and run this method again for the same position.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void dialogCancel() {

    }
}
