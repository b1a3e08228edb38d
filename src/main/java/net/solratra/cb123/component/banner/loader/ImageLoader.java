package net.solratra.cb123.component.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner item into the ImageView the banner made for it.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
