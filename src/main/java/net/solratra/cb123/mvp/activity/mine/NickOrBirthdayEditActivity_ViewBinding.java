/*
 * Connects NickOrBirthdayEditActivity to its layout views. The constructor looks up the nickname
 * field and the confirm button in a source view, assigns the field and forwards debounced clicks
 * to the activity's OnClick. unbind reverses this: it clears the field and the click listener,
 * then delegates to the base binding.
 */
package net.solratra.cb123.mvp.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;

public class NickOrBirthdayEditActivity_ViewBinding extends BaseActivity_ViewBinding{
    private NickOrBirthdayEditActivity target;

    private View confirmButtonView;

    @UiThread
    public NickOrBirthdayEditActivity_ViewBinding(NickOrBirthdayEditActivity target) {
        // With no source given, lookups run against the window's decor view, which holds the whole
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NickOrBirthdayEditActivity_ViewBinding(final NickOrBirthdayEditActivity target, View source) {
        // The base binding handles fields declared in BaseActivity before this class binds its
        // own.
        super(target,source);
        this.target = target;

        View view;
        target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
        confirmButtonView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap does not
        // finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NickOrBirthdayEditActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_nickName = null;

        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;

        super.unbind();
    }
}
