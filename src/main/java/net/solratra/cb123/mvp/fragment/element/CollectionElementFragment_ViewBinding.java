package net.solratra.cb123.mvp.fragment.element;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseFragment_ViewBinding;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;

/**
 * Binds CollectionElementFragment's grid and its refresh layout, typed by the RefreshLayout
 * interface.
 */
public class CollectionElementFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CollectionElementFragment target;

  @UiThread
  public CollectionElementFragment_ViewBinding(CollectionElementFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectionElementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
