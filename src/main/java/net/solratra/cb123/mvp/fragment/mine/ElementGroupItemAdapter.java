package net.solratra.cb123.mvp.fragment.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.ElementResult;

/**
 * Grid of CollectionElementFragment. An item with a non-empty list is a group header, shown bold
 * (the fragment gives it the full row); any other item is an element cell, shown red while its
 * first audio is in App's selected list.
 */
public class ElementGroupItemAdapter extends BaseRecyclerAdapter<ElementResult, ElementGroupItemAdapter.ViewHolder> {

    public ElementGroupItemAdapter(Context context, List<ElementResult> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_element_group, parent, false));
    }

    @Override
    protected void bindItemViewData(ViewHolder holder, ElementResult item) {
        holder.tv_name.setText(item.name != null ? item.name : item.title);
        boolean isGroup = item.list != null && item.list.size() > 0;
        holder.tv_name.setTypeface(null, isGroup ? Typeface.BOLD : Typeface.NORMAL);
        boolean isSelected = !isGroup && item.audios != null && item.audios.size() > 0
                && App.getInstance().isSelected(item.audios.get(0).uuid);
        holder.tv_name.setTextColor(isSelected ? Color.RED : Color.DKGRAY);
    }

    class ViewHolder extends RecyclerBaseViewHolder {
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
