/*
 * Shows a four-column grid of collected elements for one source string passed in through the
 * fragment arguments. A pull-to-refresh sends that source to the presenter, and the presenter's
 * reply comes back through collectList(), which refills the shared list and redraws the adapter.
 * Load-more is disabled. Tapping an element with audios adds its first audio to App's
 * selected-audio list.
 */
package net.solratra.cb123.mvp.fragment.element;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPFragment;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.listener.OnRefreshListener;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.mvp.fragment.mine.ElementGroupItemAdapter;
import net.solratra.cb123.mvp.presenter.CollectionElementFragmentPresenter;
import net.solratra.cb123.mvp.view.CollectionElementFragmentView;

public class CollectionElementFragment extends BaseMVPFragment<CollectionElementFragmentPresenter>
        implements CollectionElementFragmentView
{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    public ElementGroupItemAdapter mApater;

    private List<ElementResult> mList = new ArrayList<>();

    // 传递过来的数值
    private String source;

    /**
     * The source is stored in the arguments bundle so it can be read back in onCreateView.
     */
    public static CollectionElementFragment newInstance(String source)
    {
        CollectionElementFragment fragment = new CollectionElementFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // The source is read before delegating to the base class. Missing arguments leave it null,
        // and it is passed to the presenter as is.
        if (getArguments() != null)
        {
            source = getArguments().getString("source");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected CollectionElementFragmentPresenter createPresenter()
    {
        return new CollectionElementFragmentPresenter(this);
    }

    @Override
    public int getFragmentLayoutId()
    {
        return R.layout.fragment_collection_element;
    }

    @Override
    protected boolean isShowPlayer()
    {
        return false;
    }

    @Override
    protected void initLoad()
    {
        mApater = new ElementGroupItemAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mApater);
        //RecyclerView布局管理器
        final GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        // Items with a null or empty nested list fill one of the 4 columns, and any other item
        // spans the full row. For example, three leaf items share one row, and a group with 2
        // children takes a row of its own.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // The lookup indexes mList directly, so mList must change only together with a
                // notifyDataSetChanged call, or a position could fall outside it.
                if (mList.get(position).list == null || mList.get(position).list.size() == 0)
                {
                    return 1;
                }
                return manager.getSpanCount();
            }
        });
        mRecyclerView.setLayoutManager(manager);

        mApater.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ElementResult>()
        {
            @Override
            public void onItemClick(View view, ElementResult elementResult)
            {
                // A null or empty audio list ignores the tap. Otherwise only the first audio is
                // added.
                if (elementResult.audios == null || elementResult.audios.size() == 0)
                {
                    return;
                }
                App.getInstance().AddSelectedAudioList(elementResult.audios.get(0));
                // Every item is redrawn after the selected-audio list changes.
                mApater.notifyDataSetChanged();
                // 创建新线程
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                    }
                }).start();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // This is the only caller of getCollectList in the class, so the grid is filled
                // only through a refresh.
                getCollectList();
            }
        });

        // Load-more is off because the presenter call takes no page position and each result
        // replaces the whole list.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void refreshComplete()
    {
        super.refreshComplete();
        // Ends the refresh indicator after the base class has done its own completion step.
        mRefreshLayout.finishRefresh();
    }

    private void getCollectList()
    {
        mPresenter.collectList(source);
    }

    @Override
    public void collectList(List<ElementResult> result)
    {
        // The list is cleared before adding, so a null or empty result empties the grid instead of
        // keeping the old items.
        mList.clear();
        if (result != null && result.size() > 0)
        {
            mList.addAll(result);
        }
        mApater.notifyDataSetChanged();
    }
}
