// Stand-in for UMeng share's ShareContent: the text, subject and image of a share.
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {

    public String mText;
    public String subject;
    public UMImage mMedia;
}
