/*
 * Both touch callbacks feed handleTouch, which turns vertical moves into mDragOffset and header or
 * footer states; onLayout then places content, header and footer from that single offset.
 * Releasing past the threshold calls startRefresh or startLoadMore, which set mRefreshing or
 * mLoading, pin the offset at the header or footer height and call the listener; finishRefresh and
 * finishLoadMore clear the flag and lay out back to zero. The static creators are read in each
 * constructor, so they are set before any layout is built.
 */
package net.solratra.cb123.component.smartrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import net.solratra.cb123.component.smartrefreshlayout.api.DefaultRefreshFooterCreator;
import net.solratra.cb123.component.smartrefreshlayout.api.DefaultRefreshHeaderCreator;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshFooter;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshHeader;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.listener.OnLoadMoreListener;
import net.solratra.cb123.component.smartrefreshlayout.listener.OnRefreshListener;
import net.solratra.cb123.component.smartrefreshlayout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content view (its XML child) and fills itself with it. Pulling the content down while
 * it is at its top shows the header; released past the header's height, it refreshes. Pulling up
 * at the bottom does the same with the footer for load-more. Header and footer stay shown until
 * finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Shared by every instance and read only in the constructor.
     */
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private static DefaultRefreshFooterCreator sFooterCreator;

    /**
     * Cached by getContentView and found again once it leaves this layout.
     */
    private View mContentView;

    private RefreshHeader mRefreshHeader;

    private RefreshFooter mRefreshFooter;

    private boolean mEnableRefresh = true;

    private boolean mEnableLoadMore = true;

    private OnRefreshListener mRefreshListener;

    private OnLoadMoreListener mLoadMoreListener;

    /**
     * While either flag is true no drag can start, autoRefresh is ignored, and onLayout holds the
     * offset at the header or footer height.
     */
    private boolean mRefreshing;

    private boolean mLoading;

    /**
     * Content offset while dragging: positive pulls down, negative pulls up.
     */
    private int mDragOffset;

    /**
     * Set once a move passes canStartDrag; from then on onInterceptTouchEvent takes the gesture
     * from the children.
     */
    private boolean mDragging;

    /**
     * Direction of the running drag: true pulls the header down, false pulls the footer up.
     */
    private boolean mPullDown;

    private float mDownX;

    /**
     * Reset to the point where the drag starts, so the offset counts from there and not from the
     * down point.
     */
    private float mDownY;

    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer become children here, before any XML child is added, and the
        // content is later found as the child that is neither.
        if (sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(context, this));
        }
        if (sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(context, this));
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public void setRefreshHeader(RefreshHeader header) {
        // The old view is removed so it isn't later taken for the content view.
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView());
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView());
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    @Override
    public void autoRefresh() {
        if (mEnableRefresh && !mRefreshing && !mLoading) {
            startRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        // The guard makes extra calls with nothing running do nothing.
        if (mRefreshing) {
            mRefreshing = false;
            setHeaderState(STATE_NONE);
            requestLayout();
        }
    }

    @Override
    public void finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            setFooterState(STATE_NONE);
            requestLayout();
        }
    }

    private void startRefresh() {
        // The flag is set before the listener runs, so a listener that calls finishRefresh at once
        // still finds it set and clears it.
        mRefreshing = true;
        setHeaderState(STATE_WORKING);
        requestLayout();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        setFooterState(STATE_WORKING);
        requestLayout();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setHeaderState(int state) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(state);
        }
    }

    private void setFooterState(int state) {
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(state);
        }
    }

    /**
     * The content is the one child that is neither header nor footer.
     */
    private View getContentView() {
        // With several other children the loop keeps the last one.
        if (mContentView == null || mContentView.getParent() != this) {
            mContentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                        && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                    mContentView = child;
                }
            }
        }
        return mContentView;
    }

    private int getHeaderHeight() {
        // Zero before the first measure pass.
        return mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
    }

    private int getFooterHeight() {
        return mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null) {
            // First measured with the parent's specs to get its natural size.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (content != null) {
            // Measured again at exactly the resolved inner size, so it fills the layout.
            content.measure(innerWidth, MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // An unspecified height lets header and footer take their natural height, which sets the
        // release threshold.
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().measure(innerWidth, unspecified);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().measure(innerWidth, unspecified);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        // Refreshing wins over loading, which wins over a drag. Example: a 60 px header while
        // refreshing moves the content down 60 px and places the header from top to top + 60.
        int offset = mRefreshing ? getHeaderHeight() : mLoading ? -getFooterHeight() : mDragOffset;
        View content = getContentView();
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            // The header's bottom edge meets the content's top, so at offset 0 it sits above the
            // padding edge.
            header.layout(left, top + offset - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top + offset);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            // The footer's top meets the bottom padding edge plus the offset; with an offset of
            // minus the footer height it fills the last footer-height pixels.
            footer.layout(left, bottom + offset, left + footer.getMeasuredWidth(), bottom + offset + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        // Children get events until a drag starts; then the layout takes over.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        // Keeps the gesture when nothing below took the down event.
        return mDragging || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Each new gesture starts from a zero offset.
                mDragOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    mDragging = canStartDrag(dy, ev.getX() - mDownX);
                    if (mDragging) {
                        mPullDown = dy > 0;
                        // Measuring from here stops the content jumping by the slop distance when
                        // the drag begins.
                        mDownY = ev.getY();
                    }
                } else {
                    // Half the finger's travel, kept on the side the drag started on.
                    if (mPullDown) {
                        // Example: a finger 130 px below the drag start gives 65; with a 60 px
                        // header the state is STATE_RELEASE. Moving back above the start clamps to
                        // 0 rather than turning into a pull up.
                        mDragOffset = Math.max((int) (dy / 2), 0);
                        setHeaderState(mDragOffset >= getHeaderHeight() ? STATE_RELEASE : STATE_PULLING);
                    } else {
                        // Clamped at 0 so a pull up never turns into a pull down.
                        mDragOffset = Math.min((int) (dy / 2), 0);
                        setFooterState(-mDragOffset >= getFooterHeight() ? STATE_RELEASE : STATE_PULLING);
                    }
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // The offset is cleared before acting, so the next layout uses the flag-driven
                    // offset or 0.
                    int offset = mDragOffset;
                    mDragOffset = 0;
                    // offset > 0 stops a zero-height header from refreshing on an empty pull.
                    if (mPullDown && offset > 0 && offset >= getHeaderHeight()) {
                        startRefresh();
                    } else if (!mPullDown && offset < 0 && -offset >= getFooterHeight()) {
                        startLoadMore();
                    } else {
                        // Short of the threshold, both views return to rest and the content to
                        // offset 0.
                        setHeaderState(STATE_NONE);
                        setFooterState(STATE_NONE);
                        requestLayout();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A vertical move past the touch slop starts a pull down at the content's top (refresh) or a
     * pull up at its bottom (load-more), when that is enabled and nothing is running.
     */
    private boolean canStartDrag(float dy, float dx) {
        View content = getContentView();
        // The move must exceed the slop and be more vertical than horizontal: dy 20 with dx 25
        // gives false.
        if (content == null || mRefreshing || mLoading || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0) {
            // canScrollVertically(-1) false means the content is at its top.
            return mEnableRefresh && !content.canScrollVertically(-1);
        }
        return mEnableLoadMore && !content.canScrollVertically(1);
    }
}
