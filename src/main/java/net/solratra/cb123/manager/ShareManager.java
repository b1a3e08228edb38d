/*
 * Builds and starts share actions through the Umeng social SDK for QQ, WeChat and Sina Weibo. The
 * constructor registers each platform's keys with PlatformConfig. Each share method then copies
 * summary_describe, title and an image URL from a ShareLinkeResult into a ShareContent, and
 * launches a ShareAction bound to the held Activity. Only the QQ path reacts to the result, with
 * toasts. The WeChat and Sina listeners take no action on any outcome.
 */
package net.solratra.cb123.manager;

import android.app.Activity;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import net.solratra.cb123.model.response.ShareLinkeResult;
import net.solratra.cb123.utils.ToastUtils;

public class ShareManager {

    /**
     * Serves as the context for UMImage, ShareAction and the toasts, and is kept for the whole
     * life of the manager.
     */
    private Activity mActivity;
    private ShareLinkeResult mCreateShareLinkeResult;
    private ShareCallback shareCallback;


    public ShareManager(Activity activity) {
        mActivity = activity;

        // The keys are set in the constructor, so they are already registered before any share
        // method on this instance runs. Each new instance sets them again.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");

        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");

    }


    /**
     * Passing a null shareLinkeResult throws a NullPointerException at the first field read,
     * before any share starts.
     */
    public void shareQQFriends(ShareLinkeResult shareLinkeResult) {
        ShareContent shareContent = new ShareContent();
        shareContent.mText = shareLinkeResult.summary_describe;
        shareContent.subject = shareLinkeResult.title;
        // QQ takes its image from cover_image, while the WeChat and Sina methods use invite_logo.
        shareContent.mMedia = new UMImage(mActivity, shareLinkeResult.cover_image);

        // share() starts the action. The outcome arrives later through the listener callbacks, not
        // as a return value.
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).setShareContent(shareContent).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Success, failure and cancel each show a toast, while onStart does nothing.
                ToastUtils.show(mActivity, "分享成功!");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.show(mActivity, "分享失败!");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.show(mActivity, "取消分享!");
            }
        }).share();
    }


    /**
     * Maps the content the same way as shareQQFriends, except that the image comes from
     * invite_logo and the platform is WEIXIN.
     */
    public void shareWeixinFriends(ShareLinkeResult shareLinkeResult) {
        ShareContent shareContent = new ShareContent();
        shareContent.mText = shareLinkeResult.summary_describe;
        shareContent.subject = shareLinkeResult.title;
        shareContent.mMedia = new UMImage(mActivity, shareLinkeResult.invite_logo);

        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).setShareContent(shareContent).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }

    /**
     * Identical to shareWeixinFriends except that it targets SHARE_MEDIA.SINA.
     */
    public void shareSina(ShareLinkeResult shareLinkeResult) {
        ShareContent shareContent = new ShareContent();
        shareContent.mText = shareLinkeResult.summary_describe;
        shareContent.subject = shareLinkeResult.title;
        shareContent.mMedia = new UMImage(mActivity, shareLinkeResult.invite_logo);

        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA).setShareContent(shareContent).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }

    /**
     * Three no-argument hooks for cancel, error and success. An instance is stored through
     * setShareCallback.
     */
    public interface ShareCallback {
        /**
         * 取消
         */
        public void onCancel();

        /**
         * 错误
         */
        public void onError();

        /**
         * 成功
         */
        public void onResult();
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

}
