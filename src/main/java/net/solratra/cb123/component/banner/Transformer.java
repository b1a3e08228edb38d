/*
 * Maps animation names to PageTransformer classes, which setBannerAnimation then instantiates by
 * reflection.
 */
package net.solratra.cb123.component.banner;

import android.support.v4.view.ViewPager;

import net.solratra.cb123.component.banner.transformer.AccordionTransformer;

/**
 * Page animations for Banner.setBannerAnimation.
 */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;
}
