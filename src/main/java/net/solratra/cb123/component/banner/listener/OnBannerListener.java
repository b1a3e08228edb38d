package net.solratra.cb123.component.banner.listener;

/**
 * Receives banner taps.
 */
public interface OnBannerListener {
    /**
     * @param position index into the list given to Banner.update
     */
    void OnBannerClick(int position);
}
