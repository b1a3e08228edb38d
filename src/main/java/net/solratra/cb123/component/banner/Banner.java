/*
 * Every page and dot is built in start from the items stored by update, so neither update nor a
 * later setter changes what is shown until start runs again. The adapter serves the prebuilt
 * ImageViews, and the page-change listener and selectDot keep the dot colours in step with the
 * pager. Autoplay is one Runnable on a main-looper Handler that reposts itself each turn. start
 * calls the ImageLoader, so the loader is set before start; taps go to the listener given by
 * setOnBannerListener.
 */
package net.solratra.cb123.component.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.component.banner.listener.OnBannerListener;
import net.solratra.cb123.component.banner.loader.ImageLoader;
import net.solratra.cb123.utils.DeviceUtils;

/**
 * An image pager with a row of dots. update takes the items, start shows one ImageView per item
 * (loaded through the ImageLoader) and, when autoplay is on, turns to the next page every
 * delayTime ms. A tap reports the item's index in the list given to update.
 */
public class Banner extends FrameLayout {
    /** Style 1 (circle indicator) shows the dots; gravity 5, 6 and 7 put them left, centre, right. */
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    /**
     * Used as the wait before the first turn and between turns; it is read at each post, so a
     * change reaches the next scheduled turn.
     */
    private int delayTime = 2000;
    /**
     * Checked in start and in each task run, so turning it off ends the loop at the next run
     * without removing the pending callback.
     */
    private boolean isAutoPlay = true;
    private OnBannerListener listener;
    private ImageLoader imageLoader;
    private final List<Object> images = new ArrayList<>();
    /**
     * One view per item, rebuilt by start; its size is the adapter's page count.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself only while the check holds, so with one page or autoplay off the chain stops
     * and only startAutoPlay restarts it. With 3 pages: 0 to 1 and 1 to 2 scroll smoothly, and 2
     * goes to (3 % 3) = 0.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay && imageViews.size() > 1) {
                // The last page jumps back to the first without scrolling through the others.
                int next = (viewPager.getCurrentItem() + 1) % imageViews.size();
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int padding = DeviceUtils.dip2px(getContext(), 8);
        indicator.setPadding(padding, padding, padding, padding);
        // Added after the pager, so the dots draw over the bottom of the images.
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Takes the items to show; start() shows them.
     */
    public void update(List<?> imageUrls) {
        images.clear();
        // The items are copied into the banner's own list, so later changes to the caller's list
        // don't reach it.
        images.addAll(imageUrls);
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The class needs an accessible no-argument constructor; a reflective failure is only
            // printed and the pager keeps its previous transformer.
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public void isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    /**
     * Builds the pages and dots from the current items and settings, and starts autoplay if on.
     */
    public void start() {
        // Clearing first lets start run again without duplicating pages or dots.
        imageViews.clear();
        indicator.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnBannerClick(position);
                }
            });
            imageLoader.displayImage(getContext(), images.get(i), imageView);
            imageViews.add(imageView);

            View dot = new View(getContext());
            int size = DeviceUtils.dip2px(getContext(), 6);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // 6 dp dots with 3 dp on each side, so dot centres sit 12 dp apart.
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
        }
        // Any value other than 5 or 7 centres the dots.
        indicator.setGravity(indicatorGravity == 5 ? Gravity.LEFT : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        // With one item, or a style other than 1, the row is hidden.
        indicator.setVisibility(bannerStyle == 1 && images.size() > 1 ? VISIBLE : GONE);
        viewPager.setAdapter(new BannerPagerAdapter());
        selectDot(0);
        if (isAutoPlay) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing first keeps at most one pending task, so repeated calls don't start parallel
        // chains.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Opaque white marks the selected page, half-transparent white the rest; a position
            // past the last dot leaves all dim.
            shape.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    /**
     * Pages are the prebuilt views, only attached and detached, so instantiateItem returns the
     * view itself as the key that isViewFromObject compares.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
