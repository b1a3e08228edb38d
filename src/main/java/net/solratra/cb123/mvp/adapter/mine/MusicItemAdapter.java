/*
 * Recycler adapter over ElementResult items whose rows are inflated from
 * item_mine_musiccollection_list. The base class holds the context and list given to the only
 * constructor.
 */
package net.solratra.cb123.mvp.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.ElementResult;

public class MusicItemAdapter extends BaseRecyclerAdapter<ElementResult, MusicItemAdapter.ViewHolder> {
    public MusicItemAdapter(Context mContext, List<ElementResult> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void bindItemViewData(ViewHolder viewHolder, ElementResult item) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent supplies layout params while RecyclerView does the
        // attaching.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_musiccollection_list, parent, false));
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
