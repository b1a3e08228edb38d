/*
 * Shows one element combination, identified by the id in the launching intent, with its web
 * content, author, counts and a paged comment list. initLoad asks the presenter for the detail,
 * and the detail callback stores the result and calls initContent, which fills the header, loads
 * the web page and fetches the first page of comments. Commenting, collecting and liking need a
 * signed-in user; otherwise the login screen opens with request code 200, and a successful return
 * reloads the detail. commonParamBean holds the shared paging offset used by refresh, load-more
 * and posting a comment. Collect and like buttons stay disabled until their result arrives, plus
 * 500 ms through handler messages.
 */
package net.solratra.cb123.mvp.activity.element;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.component.CustomRoundAngleImageView;
import net.solratra.cb123.component.CustomWebView;
import net.solratra.cb123.component.smartrefreshlayout.SmartRefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.decoration.DividerItemDecoration;
import net.solratra.cb123.component.smartrefreshlayout.listener.OnRefreshLoadMoreListener;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.CollectParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.CommentResult;
import net.solratra.cb123.model.response.ElementDetailResult;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.adapter.element.CommentItemAdapter;
import net.solratra.cb123.mvp.dialog.DialogComments;
import net.solratra.cb123.mvp.presenter.ElementDetailActivityPresenter;
import net.solratra.cb123.mvp.view.ElementDetailActivityView;

public class ElementDetailActivity extends BaseMVPActivity<ElementDetailActivityPresenter> implements ElementDetailActivityView {
    /**
     * Holds the comment rows. The size of its list is used as the offset for the next page.
     */
    CommentItemAdapter mApater;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * pageIndex is an item offset, not a page number. Example: with 10 comments shown, load-more
     * sends pageIndex 10 and pageSize 10.
     */
    BaseRequest.CommonParamBean commonParamBean;
    @BindView(R.id.webView)
    CustomWebView webView;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.tv_play)
    TextView tv_play;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_comment_2)
    TextView tv_comment_2;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;

    @BindView(R.id.iv_collection)
    ImageView iv_collection;

    @BindView(R.id.tv_collection)
    TextView tv_collection;

    @BindView(R.id.rel_topbar_1)
    RelativeLayout rel_topbar_1;

    @BindView(R.id.rel_topbar_2)
    RelativeLayout rel_topbar_2;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;

    @BindView(R.id.customPlayerView)
    LinearLayout customPlayerView;

    @BindView(R.id.tv_author)
    TextView tv_author;

    @BindView(R.id.tv_likecount)
    TextView tv_likecount;

    @BindView(R.id.iv_likecount)
    ImageView iv_likecount;


    @BindView(R.id.civ_head)
    CustomRoundAngleImageView civ_head;

    /**
     * Null until the presenter answers detail(). loadComment and the signed-in click paths read
     * its oid, so they depend on it being set.
     */
    ElementDetailResult elementDetailResult;
    /**
     * Kept so the same detail can be requested again after a login round trip.
     */
    private Long combinationId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_element_detail;
    }

    @Override
    public void initLoad() {
        setToolbarBg(getResources().getColor(R.color.colorWhite));
        // getLongExtra returns -1 when the extra is absent, which is the value checked right
        // below.
        combinationId = getIntent().getLongExtra("intent_delivery_element_combination_id", -1);
        if (combinationId == null || combinationId == -1) {
            finish();
        }
        rel_topbar_2.setVisibility(View.GONE);
        rel_topbar_1.setVisibility(View.GONE);

        commonParamBean = new BaseRequest.CommonParamBean();
        commonParamBean.pageIndex = 0;
        commonParamBean.pageSize = 10;
        mApater = new CommentItemAdapter(this);
        mRecyclerView.setAdapter(mApater);
        // Vertical scrolling stays enabled for the comment list, since the override always returns
        // true.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        webView.clearCache(true);
        webView.clearHistory();

        // Only a positive id triggers the request, so -1 or 0 never reaches the presenter.
        if (combinationId != null && combinationId > 0) {
            mPresenter.detail(combinationId);
        }
    }

    /**
     * Runs once the detail has arrived and needs elementDetailResult to be non-null. It runs again
     * each time detail() receives a new result, which re-registers the listener and reloads the
     * first page.
     */
    private void initContent() {
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mApater != null && mApater.getList() != null) {
                    // The next page starts after every item already shown. If the adapter list is
                    // unavailable, the previous offset is reused.
                    commonParamBean.pageIndex = mApater.getList().size();
                }
                loadComment();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh resets the offset to 0, so commentList clears the old rows
                // before adding the new ones.
                commonParamBean.pageIndex = 0;
                loadComment();
            }
        });

        // The web view is only set up when the detail has a non-empty content URL. Otherwise it
        // keeps its cleared state.
        if (elementDetailResult.contentUrl != null && !"".equals(elementDetailResult.contentUrl)) {
            initWebView();
        }

        tv_author.setText(elementDetailResult.author);
        // Concatenating with "" turns each count into text before it is passed to setText.
        tv_likecount.setText(elementDetailResult.favoriteCount + "");
        tv_collection.setText(elementDetailResult.collectCount + "");
        if (elementDetailResult.coverUrl != null) {
            Glide.with(mContext).load(elementDetailResult.coverUrl).into(civ_head);
        }

        commonParamBean.pageIndex = 0;
        loadComment();
    }

    private void initWebView() {
        setWebViewSetting();
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);// 水平
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        webView.loadUrl(elementDetailResult.contentUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Measuring with UNSPECIFIED in both directions lets the page report its full
                // content height. That height is then fixed on the view, so the page is shown at
                // full length instead of scrolling inside its own frame.
                int specH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int specW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(specW, specH);
                // This cast requires the web view's parent to be a LinearLayout; any other parent
                // layout would throw ClassCastException here.
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) view.getLayoutParams();
                // set new height for web view
                params.height = view.getMeasuredHeight();
                webView.setLayoutParams(params);
            }
        });
    }

    private void setWebViewSetting() {
        WebSettings webSettings = webView.getSettings();
        // A wide viewport combined with overview mode fits the page to the screen width. A text
        // zoom of 100 keeps the system font scale from resizing the page text.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultFixedFontSize(16);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setInitialScale(1);
        webView.clearCache(true);
        webView.clearHistory();

        webView.getSettings().setTextZoom(100);
        // setMixedContentMode only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                // Downloads are handed to whatever app views the URL. If no app can handle it, the
                // link is ignored.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    @OnClick({R.id.tv_comment, R.id.iv_right, R.id.ll_collection, R.id.ll_like, 2131230985})
    public void OnClick(View view) {
        // A signed-in user's actions name the detail's oid, so they wait until the detail has answered.
        if (elementDetailResult == null && App.getInstance().isReg()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_comment:
            case R.id.iv_right:
                // A user who is not signed in goes to the login screen with request code 200.
                // onActivityResult reloads the detail when login or registration succeeds.
                if (!App.getInstance().isReg()) {
                    Intent intent = new Intent(this, LoginOrRegisterActivity.class);
                    intent.putExtra("intent_code_action", ConstantBusinessCode.BUSINESSCODE_REG);
                    startActivityForResult(intent, 200);
                    return;
                }
                DialogComments dialogComments = new DialogComments(this);
                dialogComments.setAction(new DialogComments.DialogCommentsAction() {
                    @Override
                    public void action(String content) {
                        mPresenter.comment(elementDetailResult.oid, content);
                    }
                });
                dialogComments.show();
                break;
            case R.id.ll_collection:
                if (!App.getInstance().isReg()) {
                    Intent intent = new Intent(this, LoginOrRegisterActivity.class);
                    intent.putExtra("intent_code_action", ConstantBusinessCode.BUSINESSCODE_REG);
                    startActivityForResult(intent, 200);
                    return;
                }
                // The button stays disabled until collectionResult has run and handler message 100
                // re-enables it 500 ms later, which stops repeated taps from sending duplicate
                // requests.
                ll_collection.setEnabled(false);
                CollectParam collectParam = new CollectParam();
                collectParam.combinationId = elementDetailResult.oid;
                collectParam.source = elementDetailResult.source;
                mPresenter.collection(collectParam);
                break;
            case R.id.ll_like:
                if (!App.getInstance().isReg()) {
                    Intent intent = new Intent(this, LoginOrRegisterActivity.class);
                    intent.putExtra("intent_code_action", ConstantBusinessCode.BUSINESSCODE_REG);
                    startActivityForResult(intent, 200);
                    return;
                }
                // Same guard as for collection, re-enabled by handler message 200 after
                // favoriteResult.
                ll_like.setEnabled(false);
                mPresenter.favorite(elementDetailResult.oid);
                break;
            default:
                break;
        }
    }


    /**
     * Requests comments for the current detail's oid, starting at whatever offset commonParamBean
     * holds at the moment of the call.
     */
    private void loadComment() {
        mPresenter.commentList(elementDetailResult.oid, commonParamBean);
    }

    /**
     * Both indicators are finished because this one callback serves both refresh and load-more.
     */
    @Override
    public void refreshComplete() {
        super.refreshComplete();

        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected ElementDetailActivityPresenter createPresenter() {
        return new ElementDetailActivityPresenter(this);
    }

    @Override
    protected void dialogCancel() {

    }


    @Override
    public void commentList(List<CommentResult> commentResultList) {
        // Offset 0 means a fresh first page. Old comments are dropped, and the count text shows
        // the detail's total of comments.
        if (commonParamBean.pageIndex == 0) {
            mApater.getList().clear();
            if (commentResultList != null) {
                tv_comment_count.setText("共(" + elementDetailResult.commentCount + ")条");
            }
        }

        // A null or empty page adds nothing, but the adapter is still notified, so a clear at
        // offset 0 is still shown.
        if (commentResultList != null && commentResultList.size() > 0) {
            mApater.addList(commentResultList);
        }
        mApater.notifyDataSetChanged();
    }

    /**
     * Uses the count returned by the server for both the label and the stored detail, then reloads
     * from offset 0 so the new comment appears in the list.
     */
    @Override
    public void setCommentResult(CommentResult commentResult) {
        if (commentResult != null) {
            tv_comment_count.setText("共(" + commentResult.count + ")条");
            elementDetailResult.commentCount = commentResult.count;
            showToast("发表成功!");
            commonParamBean.pageIndex = 0;
            loadComment();
        }
    }


    /**
     * Message 100 re-enables collection and 200 re-enables like. These values are handler message
     * codes and are not connected to the activity request code 200.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                ll_collection.setEnabled(true);
                break;
            case 200:
                ll_like.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void collectionResult(CommentResult commentResult) {
        if (commentResult != null) {
            tv_collection.setText("" + commentResult.count);
            iv_collection.setSelected(commentResult.isSelected);
        }
        // The message is sent even when the result is null, so the button is re-enabled whether or
        // not the request succeeded.
        mHandler.sendEmptyMessageDelayed(100, 500);
    }

    @Override
    public void favoriteResult(CommentResult commentResult) {
        if (commentResult != null) {
            tv_likecount.setText("" + commentResult.count);
            iv_likecount.setSelected(commentResult.isSelected);
        }
        mHandler.sendEmptyMessageDelayed(200, 500);
    }

    @Override
    public void detail(ElementDetailResult detailResult) {
        // A null result is ignored, so any earlier detail and its content stay on screen.
        if(detailResult==null){
            return;
        }
        elementDetailResult = detailResult;
        setToolBarTitle(elementDetailResult.title);
        setToolBarRight(R.mipmap.btn_comment_default);
        initContent();
    }

    @Override
    public View getViewLayout() {
        return customPlayerView;
    }

    private void playAudio() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request 200 with the login or registration code reload the detail, so a
        // cancelled login leaves the screen as it was.
        if (requestCode == 200) {
            if (resultCode == ConstantBusinessCode.BUSINESSCODE_LOGIN || resultCode == ConstantBusinessCode.BUSINESSCODE_REG) {
                mPresenter.detail(combinationId);
            }
        }
    }

    @Override
    public void onErrorCode(BaseResponse model) {
        super.onErrorCode(model);
        // A login or registration error code from any request opens the login screen with that
        // code. Its result then goes through onActivityResult above.
        if (model.code == ConstantBusinessCode.BUSINESSCODE_LOGIN || model.code == ConstantBusinessCode.BUSINESSCODE_REG) {
            Intent intent = new Intent(this, LoginOrRegisterActivity.class);
            intent.putExtra("intent_code_action", model.code);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void startPlay() {
        super.startPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
