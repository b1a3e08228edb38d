/*
 * Builds a centered row for the load-more end of the refresh layout: a 20dp spinner and, 10dp to
 * its right, a label. The refresh layout drives it through onStateChanged, which shows the spinner
 * only in STATE_WORKING and picks the label from TEXTS by state. getView hands this same row to
 * the layout, and every size goes through dp2px.
 */
package net.solratra.cb123.component.smartrefreshlayout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.solratra.cb123.component.smartrefreshlayout.api.RefreshFooter;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;

/**
 * A 60dp row with a spinner (while loading) and a text that follows the pull.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    /**
     * Indexed directly by the state value, so only states 0 to 3 are valid and any other throws
     * ArrayIndexOutOfBoundsException; entries 0 and 1 hold the same text.
     */
    private static final String[] TEXTS = {"上拉加载更多", "上拉加载更多", "释放立即加载", "正在加载..."};

    private final ProgressBar mProgressView;

    private final TextView mTitleText;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp2px(60));
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(dp2px(20), dp2px(20)));
        mTitleText = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp2px(10);
        addView(mTitleText, textParams);
        // Must come after both children are created, since onStateChanged reads both fields; it
        // sets the first label and the spinner's visibility.
        onStateChanged(RefreshLayout.STATE_NONE);
    }

    /**
     * The spinner's size in dp.
     */
    public ClassicsFooter setDrawableSize(float size) {
        // Reuses the params object given to addView in the constructor; setLayoutParams then asks
        // for a new layout pass.
        LayoutParams params = (LayoutParams) mProgressView.getLayoutParams();
        params.width = params.height = dp2px(size);
        mProgressView.setLayoutParams(params);
        return this;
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
        // The cast truncates toward zero: 10dp at density 2.625 gives 26.25, stored as 26.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
