package net.solratra.cb123.photo;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

/**
 * Loads the gallery picker's images with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        Glide.with(context).load(path).into(galleryImageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide trims its own memory cache; there is no context here to clear it with.
    }
}
