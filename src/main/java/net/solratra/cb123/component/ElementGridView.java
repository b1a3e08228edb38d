/*
 * A GridView subclass with no added behavior; its three constructors forward unchanged to
 * GridView, covering creation in code, XML inflation, and inflation with a default style.
 */
package net.solratra.cb123.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ElementGridView extends GridView {

    public ElementGridView(Context context) {
        super(context);
    }

    public ElementGridView(Context context, AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        super(context, attrs);
    }

    public ElementGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
