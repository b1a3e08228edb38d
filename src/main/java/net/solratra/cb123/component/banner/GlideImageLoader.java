package net.solratra.cb123.component.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.solratra.cb123.component.banner.loader.ImageLoader;
import net.solratra.cb123.model.response.BannerResult;

/**
 * Loads a banner image with Glide: a BannerResult by its coverUrl, anything else as it is.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object model = path instanceof BannerResult ? ((BannerResult) path).coverUrl : path;
        Glide.with(context).load(model).into(imageView);
    }
}
