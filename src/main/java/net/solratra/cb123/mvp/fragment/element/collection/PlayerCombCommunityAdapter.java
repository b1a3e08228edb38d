/*
 * Binds element groups to list rows, each showing a title, long title and cover image, plus an
 * optional row of comment, like and collection counts. The count row shows only when the
 * three-argument constructor is given true. Taps on the title or cover go to the AdpterListener
 * set through setAdpterListener; with none set, those taps do nothing.
 */
package net.solratra.cb123.mvp.fragment.element.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.component.CustomRoundAngleImageView;
import net.solratra.cb123.model.response.ElementGroupResult;

public class PlayerCombCommunityAdapter extends BaseRecyclerAdapter<ElementGroupResult, PlayerCombCommunityAdapter.ViewHolder> {
    /**
     * False unless the three-argument constructor sets it; decides whether ll_group and its counts
     * are shown.
     */
    private boolean isShowGroup;
    private AdpterListener adpterListener;
    public PlayerCombCommunityAdapter(Context context) {
        super(context);
        isShowGroup = false;
    }

    public PlayerCombCommunityAdapter(Context context, List<ElementGroupResult> list) {
        super(context, list);
        isShowGroup = false;
    }

    public PlayerCombCommunityAdapter(Context context, List<ElementGroupResult> list, boolean isShowGroup) {
        super(context, list);
        this.isShowGroup = isShowGroup;
    }

    @Override
    protected void bindItemViewData(ViewHolder holder, ElementGroupResult item) {
        holder.tv_title.setText(item.title);
        holder.tv_content.setText(item.longTitle);
        if(item.coverUrl!=null){
            Glide.with(mContext).load(item.coverUrl).into(holder.civ_cover);
        }
        if (isShowGroup){
            // Appending "" turns each count into text, because a bare int passed to setText would
            // be read as a string resource id.
            holder.tv_commentcount.setText(item.commentCount+"");
            holder.tv_likecount.setText(item.favoriteCount+"");
            holder.tv_collectioncount.setText(item.collectCount+"");
            holder.ll_group.setVisibility(View.VISIBLE);
        }else {
            holder.ll_group.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind, so a reused holder reports the item it now shows
        // and not the one it was first bound to.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adpterListener!=null){
                    adpterListener.showArticle(item);
                }
            }
        });
        holder.civ_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adpterListener!=null){
                    adpterListener.showArticle(item);
                }
            }
        });
    }
    /**
     * Can be set at any time, because the listener is read when a tap happens and not when the row
     * is bound.
     */
    public void setAdpterListener(AdpterListener adpterListener) {
        this.adpterListener = adpterListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, since the
        // list attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fragment_collection_community, parent, false));
    }

    class ViewHolder extends RecyclerBaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.civ_cover)
        CustomRoundAngleImageView civ_cover;
        @BindView(R.id.fl_play)
        FrameLayout fl_play;
        @BindView(R.id.ll_group)
        LinearLayout ll_group;
        @BindView(R.id.tv_commentcount)
        TextView tv_commentcount;
        @BindView(R.id.tv_likecount)
        TextView tv_likecount;
        @BindView(R.id.tv_collectioncount)
        TextView tv_collectioncount;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface AdpterListener{

        void showArticle(ElementGroupResult elementGroupResult);
        /**
         * Nothing in this adapter calls playAudio; only showArticle fires, from title and cover
         * taps.
         */
        void playAudio(ElementGroupResult elementGroupResult);

    }
}
