/*
 * Binds ElementGroupResult items into rows of item_element_share_secret. bindItemViewData writes
 * the title, long title and three counts, loads the cover and avatar images with Glide, and wires
 * the play area. A tap on the play area of an item with audio is forwarded to the AdpterListener
 * set through setAdpterListener. With no listener set, the tap does nothing.
 */
package net.solratra.cb123.mvp.adapter.element;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.component.CircleImageView;
import net.solratra.cb123.component.CustomRoundAngleImageView;
import net.solratra.cb123.model.response.ElementGroupResult;

public class ElementShareSecretAdapter extends BaseRecyclerAdapter<ElementGroupResult, ElementShareSecretAdapter.ViewHolder> {
    public ElementShareSecretAdapter(Context mContext) {
        super(mContext);
    }

    public ElementShareSecretAdapter(Context mContext, List<ElementGroupResult> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void bindItemViewData(ViewHolder viewHolder, final ElementGroupResult item) {
        viewHolder.tv_title.setText(item.title);
        viewHolder.tv_content.setText(item.longTitle);
        // The play click is wired only for items with at least one audio entry; other items clear
        // the one that a recycled holder may still carry.
        if (item.audios != null && item.audios.size() > 0) {
            // The anonymous listener captures the final item, so a tap plays whichever item this
            // holder showed when it was last bound. Rebinding the holder replaces this listener.
            viewHolder.fl_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after the rows
                    // were bound still receives taps.
                    if (adpterListener != null) {
                        adpterListener.playAudio(item);
                    }
                }
            });
        } else {
            viewHolder.fl_play.setOnClickListener(null);
        }
        // String concatenation turns each count into text, for example 12 becomes "12". setText
        // therefore gets a CharSequence, whereas a bare int would be read by TextView as a string
        // resource id.
        viewHolder.tv_commentcount.setText(item.commentCount + "");
        viewHolder.tv_likecount.setText(item.favoriteCount + "");
        viewHolder.tv_collectioncount.setText(item.collectCount + "");

        // A null URL skips the Glide request and clears the image that a recycled holder shows.
        if (item.coverUrl != null) {
            Glide.with(mContext).load(item.coverUrl).into(viewHolder.civ_cover);
        } else {
            Glide.with(mContext).clear(viewHolder.civ_cover);
        }
        if (item.avatarUrl != null) {
            Glide.with(mContext).load(item.avatarUrl.replace("https://", "http://")).into(viewHolder.civ_head);
        } else {
            Glide.with(mContext).clear(viewHolder.civ_head);
        }


    }

    /**
     * Receiver for play taps. It is null until setAdpterListener is called, and passing null there
     * turns taps off again.
     */
    private AdpterListener adpterListener;

    public void setAdpterListener(AdpterListener adpterListener) {
        this.adpterListener = adpterListener;
    }

    public interface AdpterListener {
        /**
         * Receives the tapped item, whose audios list was non-empty when the row was bound.
         */
        void playAudio(ElementGroupResult elementGroupResult);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_element_share_secret, parent, false));
    }

    /**
     * View fields are filled from the inflated row by
     * ElementShareSecretAdapter$ViewHolder_ViewBinding, which expects every id below in the
     * layout.
     */
    class ViewHolder extends BaseRecyclerAdapter.RecyclerBaseViewHolder {
        @BindView(R.id.civ_cover)
        CustomRoundAngleImageView civ_cover;
        @BindView(R.id.civ_head)
        CircleImageView civ_head;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_commentcount)
        TextView tv_commentcount;
        @BindView(R.id.tv_likecount)
        TextView tv_likecount;
        @BindView(R.id.tv_collectioncount)
        TextView tv_collectioncount;
        @BindView(R.id.fl_play)
        FrameLayout fl_play;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
