/*
 * A ViewPager subclass that adds no behavior; both constructors pass straight through, and the
 * AttributeSet one allows use from XML layouts.
 */
package net.solratra.cb123.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewPger extends ViewPager {

    public CustomViewPger(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public CustomViewPger(Context context) {
        super(context);
    }
}
