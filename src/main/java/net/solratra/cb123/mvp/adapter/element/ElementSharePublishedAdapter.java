/*
 * Recycler adapter over ElementResult items, with the base class holding the context and item
 * list. onCreateViewHolder inflates each row from item_element_share_secret, the same row layout
 * ElementShareSecretAdapter uses.
 */
package net.solratra.cb123.mvp.adapter.element;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.ElementResult;

public class ElementSharePublishedAdapter extends BaseRecyclerAdapter<ElementResult, ElementSharePublishedAdapter.ViewHolder> {
    public ElementSharePublishedAdapter(Context mContext) {
        super(mContext);
    }

    public ElementSharePublishedAdapter(Context mContext, List<ElementResult> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void bindItemViewData(ViewHolder viewHolder, ElementResult item) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_element_share_secret, parent, false));
    }

    /**
     * Adds no view fields to the base holder.
     */
    class ViewHolder extends BaseRecyclerAdapter.RecyclerBaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
