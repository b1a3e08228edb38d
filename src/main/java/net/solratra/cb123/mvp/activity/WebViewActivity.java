/*
 * Loads the URL from the "url" intent extra into a WebView with JavaScript enabled. Settings and
 * listeners are set up before loading, so the first page already uses them. A bar view's width
 * follows loading progress, and each finished page sets the toolbar title from the page title.
 */
package net.solratra.cb123.mvp.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity;
import net.solratra.cb123.component.smartrefreshlayout.util.DensityUtil;
import net.solratra.cb123.utils.CmLog;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.web_load_progress_view)
    View progressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initLoad() {
        setWebViewSetting();
        bindListener();
        String url = getIntent().getStringExtra("url");
        // A missing extra becomes an empty string so loadUrl and the log call never receive null.
        if(url == null) url = "";
        CmLog.e("webview", url);
        webView.loadUrl(url);
    }

    private void setWebViewSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true); //设定支持viewport
        webSettings.setLoadWithOverviewMode(true);
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultFixedFontSize(16); //设置默认的固定字体大小
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setInitialScale(1); //设置初始化加载的缩放比例
        // Clearing the cache and history before the first load means each opening of this screen
        // starts fresh, and back navigation cannot reach earlier sessions.
        webView.clearCache(true); //清除缓存数据

        webView.clearHistory(); //清除网页访问历史
        webView.getSettings().setTextZoom(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public void bindListener() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Scales the screen width by the progress fraction. For example, 1080 px at
                // progress 45 gives 1080 × 0.45 = 486 px. Dividing by 100.0 avoids integer
                // division, which would give 0 for any value below 100.
                int newWidth = (int) (DensityUtil.getScreenWidth(WebViewActivity.this) * (newProgress / 100.0));
                progressView.getLayoutParams().width = newWidth;
                progressView.requestLayout();
                // Once hidden, the bar is never made visible again here, so later navigations show
                // no progress.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded in this same WebView instead of being handed to another app;
                // returning true marks the load as handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setToolBarTitle(view.getTitle());
            }
        });
    }

    @Override
    protected void dialogCancel() {

    }
}
