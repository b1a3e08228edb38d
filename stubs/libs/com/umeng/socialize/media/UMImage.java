// Stand-in for UMeng share's UMImage: the image of a share; nothing is loaded, as no share is made.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
