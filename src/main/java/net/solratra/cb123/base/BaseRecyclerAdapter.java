package net.solratra.cb123.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list that the caller keeps and changes in place (then notifies). Subclasses
 * create their holders and fill them in bindItemViewData.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.RecyclerBaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    protected List<T> mDatas;

    private OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public BaseRecyclerAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    protected abstract void bindItemViewData(VH holder, T item);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final T item = mDatas.get(position);
        bindItemViewData(holder, item);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getList() {
        return mDatas;
    }

    /**
     * Appends; the caller notifies.
     */
    public void addList(List<T> list) {
        mDatas.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item);
    }

    /**
     * Binds the holder's @BindView fields through its Outer$ViewHolder_ViewBinding.
     */
    public static class RecyclerBaseViewHolder extends RecyclerView.ViewHolder {
        public RecyclerBaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
