/*
 * Shows a list of CoversResult items as rows, each a round-cornered cover image with a selection
 * mark. onCreateViewHolder inflates a row and wraps it in a ViewHolder whose fields are bound by
 * annotation. bindItemViewData fills a holder from one item: Glide loads the url, and isSelected
 * shows or hides the mark.
 */
package net.solratra.cb123.mvp.activity.element;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.component.CustomRoundAngleImageView;
import net.solratra.cb123.model.response.CoversResult;

public class ShareElementGroupAdapter extends BaseRecyclerAdapter<CoversResult, ShareElementGroupAdapter.ViewHolder> {

	public ShareElementGroupAdapter(Context context) {
		super(context);
	}

	public ShareElementGroupAdapter(Context context, List<CoversResult> mDatas) {
		super(context, mDatas);
	}

	@Override
	protected void bindItemViewData(ViewHolder holder, CoversResult itemData) {
		// The url check only guards the Glide load; a null url clears the image of a recycled row.
		// The selection mark below is still updated for every row.
		if(itemData.url!=null){
			Glide.with(mContext).load(itemData.url).into(holder.civ_head);
		}else {
			Glide.with(mContext).clear(holder.civ_head);
		}

		if(itemData.isSelected){
			holder.iv_selected.setVisibility(View.VISIBLE);
		}else {
			// The explicit GONE matters because holders are reused: a row bound earlier to a
			// selected item would otherwise keep its mark.
			holder.iv_selected.setVisibility(View.GONE);
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false so the RecyclerView adds the row itself, while parent still lets
		// the layout's parameters resolve.
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_element_share_covers, parent, false);
		return new ViewHolder(itemView);
	}

	class ViewHolder extends RecyclerBaseViewHolder {
		@BindView(R.id.iv_selected)
		ImageView iv_selected;

		@BindView(R.id.civ_head)
		CustomRoundAngleImageView civ_head;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
