/*
 * Loads an image URL into an ImageView with Glide, skipping the call when any argument is null and
 * printing any exception.
 */
package net.solratra.cb123.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {
    public static void load(String photo, Context mContext, ImageView imageView) {
        if (photo == null || mContext == null || imageView == null) {
            return;
        }
        try {
            // A millisecond query suffix makes each URL distinct, so Glide fetches again, e.g.
            // a.png becomes a.png?123456.
            photo += "?" + System.currentTimeMillis();

            Glide.with(mContext)
                    .load(photo)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
