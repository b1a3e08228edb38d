/*
 * Binds BasicInformationActivity's profile labels and the seven rows that react to clicks. Eight
 * views become activity fields; seven clickable views are also kept here, and every one of them
 * sends clicks to the same OnClick, which tells them apart by the view. rl_vip is the only view
 * that is both a field and a click target. unbind reverses this: it nulls the activity fields,
 * removes the seven listeners and then calls the base class.
 */
package net.solratra.cb123.mvp.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;

/**
 * Binds BasicInformationActivity's profile labels. The seven editable rows send their clicks to
 * OnClick; only rl_vip also has a field.
 */
public class BasicInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BasicInformationActivity target;

  private View rlVipView;

  private View rlBirthdayView;

  private View rlUpdateheadView;

  private View rlNickView;

  private View btnLogoutView;

  private View rlSexView;

  private View llLocationView;

  @UiThread
  public BasicInformationActivity_ViewBinding(BasicInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicInformationActivity_ViewBinding(final BasicInformationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view while it is bound.
    View view;
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_birthDay = Utils.findRequiredViewAsType(source, R.id.tv_birthDay, "field 'tv_birthDay'", TextView.class);
    // The description names both the field and the method, so an error message shows what needed
    // this view.
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rl_vip' and method 'OnClick'");
    target.rl_vip = Utils.castView(view, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    rlVipView = view;
    // Debounced, so a double tap on the row runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_vipdays = Utils.findRequiredViewAsType(source, R.id.tv_vipdays, "field 'tv_vipdays'", TextView.class);
    target.tv_member_title = Utils.findRequiredViewAsType(source, R.id.tv_member_title, "field 'tv_member_title'", TextView.class);
    // Only a listener is set for this row; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'OnClick'");
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updatehead, "method 'OnClick'");
    rlUpdateheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'OnClick'");
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Logout shares OnClick with the profile rows, so the method has to check the view's id to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'OnClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'OnClick'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'OnClick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasicInformationActivity target = this.target;
    // After the first unbind target is null, so another call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight fields that were set in the constructor are nulled here.
    target.tv_nickName = null;
    target.tv_phone = null;
    target.tv_sex = null;
    target.tv_location = null;
    target.tv_birthDay = null;
    target.rl_vip = null;
    target.tv_vipdays = null;
    target.tv_member_title = null;

    // Every kept view loses its listener, which held the activity, before its reference is
    // dropped.
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlUpdateheadView.setOnClickListener(null);
    rlUpdateheadView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
