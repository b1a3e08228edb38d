/*
 * Shows comment rows in a RecyclerView: avatar, nick name, time and text of each CommentResult.
 * The adapter starts with an empty list of its own, and the base adapter calls bindItemViewData
 * for each row. The ViewHolder looks up its four views once when it is created, so binding only
 * copies data into them.
 */
package net.solratra.cb123.mvp.adapter.element;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.CommentResult;

/**
 * Comment rows of ElementDetailActivity: avatar, nick name, time and text. The list starts empty
 * and is filled through addList.
 */
public class CommentItemAdapter extends BaseRecyclerAdapter<CommentResult, CommentItemAdapter.ViewHolder> {

    public CommentItemAdapter(Context context) {
        // A new ArrayList each time, so no two adapters share one list.
        super(context, new ArrayList<CommentResult>());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching; the RecyclerView adds the row to parent.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    protected void bindItemViewData(ViewHolder holder, CommentResult item) {
        // Glide loads the avatar asynchronously, and only when a URL is present.
        if (item.avatarUrl != null) {
            Glide.with(mContext).load(item.avatarUrl).into(holder.iv_avatar);
        }
        // TextView shows an empty text when given null.
        holder.tv_nickName.setText(item.nickName);
        holder.tv_time.setText(item.time);
        holder.tv_content.setText(item.content);
    }

    class ViewHolder extends RecyclerBaseViewHolder {
        ImageView iv_avatar;
        TextView tv_nickName, tv_time, tv_content;

        /**
         * The four views are found once here and reused each time the holder is bound.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_nickName = itemView.findViewById(R.id.tv_nickName);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
