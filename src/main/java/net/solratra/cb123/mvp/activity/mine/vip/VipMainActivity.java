/*
 * Shows the activity_mine_vip layout under a toolbar title and adds no behavior beyond its base
 * activity; dialogCancel does nothing.
 */
package net.solratra.cb123.mvp.activity.mine.vip;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity;

/**
 * VIP会员主页
 */
public class VipMainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_vip;
    }

    @Override
    public void initLoad() {
        setToolBarTitle("专属福利");
    }

    @Override
    protected void dialogCancel() {

    }
}
