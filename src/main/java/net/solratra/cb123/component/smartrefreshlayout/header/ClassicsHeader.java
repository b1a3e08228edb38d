/*
 * Builds a centered row for the pull-to-refresh end of the refresh layout: a 20dp spinner and,
 * 10dp to its right, a label. The layout calls onStateChanged on each state change; the spinner
 * shows only in STATE_WORKING and the label comes from TEXTS by state. getView returns the row
 * itself.
 */
package net.solratra.cb123.component.smartrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.solratra.cb123.component.smartrefreshlayout.api.RefreshHeader;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;

/**
 * A 60dp row with a spinner (while refreshing) and a text that follows the pull.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    /**
     * Looked up with the state as index, so the state must be 0 to 3; entries 0 and 1 share one
     * text.
     */
    private static final String[] TEXTS = {"下拉可以刷新", "下拉可以刷新", "释放立即刷新", "正在刷新..."};

    private final ProgressBar mProgressView;

    private final TextView mTitleText;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp2px(60));
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(dp2px(20), dp2px(20)));
        mTitleText = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp2px(10);
        addView(mTitleText, textParams);
        // Runs last, once both fields are set, to give the row its starting label.
        onStateChanged(RefreshLayout.STATE_NONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        mProgressView.setVisibility(state == RefreshLayout.STATE_WORKING ? VISIBLE : GONE);
        mTitleText.setText(TEXTS[state]);
    }

    private int dp2px(float dp) {
        // Scales by screen density and truncates: 60dp at density 1.5 is 90px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
