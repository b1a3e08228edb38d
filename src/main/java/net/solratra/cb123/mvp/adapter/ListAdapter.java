/*
 * Shows one text row per MessageResult in a RecyclerView, numbered by adapter position.
 * onCreateViewHolder inflates the row and the ViewHolder looks up its label once;
 * bindItemViewData, called by the base adapter, only sets the text.
 */
package net.solratra.cb123.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.MessageResult;

/**
 * Template list adapter for ListExampleActivity: one text row per MessageResult, numbered by
 * position.
 */
public class ListAdapter extends BaseRecyclerAdapter<MessageResult, ListAdapter.ViewHolder> {

    public ListAdapter(Context context, List<MessageResult> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies the layout params, and the RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_example, parent, false));
    }

    @Override
    protected void bindItemViewData(ViewHolder holder, MessageResult item) {
        // The position is 0-based, so the first row reads "消息 1"; the item itself is not read.
        holder.tv_title.setText("消息 " + (holder.getAdapterPosition() + 1));
    }

    class ViewHolder extends RecyclerBaseViewHolder {
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only sets text.
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
