/*
 * Shows the indicators picked on the filter screen, each with its rank label, under one summary
 * row, and starts the ranking screen with them. The picks arrive as a
 * CbFilterFragment.ElementParameters event, handled only between onStart and onStop. onEvent swaps
 * in the event's list and industry and calls refreshData, which rebuilds nodeList, the list
 * MyBaseAdapterII draws from. Confirm checks the count against App's limit and the user's
 * membership before startRankingActivity packs the list into one string extra. Cancel moves
 * MainActivity's pager to page 1.
 */
package net.solratra.cb123.mvp.fragment.stock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.MainActivity;
import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPFragment;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.activity.stock.StockRankingActivity;
import net.solratra.cb123.mvp.fragment.CbFilterFragment;
import net.solratra.cb123.mvp.presenter.CbFilterConfirmFragmentPresenter;
import net.solratra.cb123.mvp.view.CbFilterConfirmFragmentView;
import net.solratra.cb123.utils.ToastUtils;
import net.solratra.cb123.utils.treeView.ElementFolderNode;
import net.solratra.cb123.utils.treeView.ElementItemNode;
import net.solratra.cb123.utils.treeView.TreeNode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CbFilterConfirmFragment extends BaseMVPFragment<CbFilterConfirmFragmentPresenter> implements CbFilterConfirmFragmentView {

    /**
     * Key of the first pair in the ranking string. It is public and not final, so any code may
     * change it.
     */
    public static String KeywordIndustry = "INDUSTRY";
    @BindView(R.id.btn_elements_cancel)
    Button btn_elements_cancel;
    @BindView(R.id.btn_elements_confirm)
    Button btn_elements_confirm;
    @BindView(R.id.tv_industry_name)
    TextView tv_industry_name;
    @BindView(R.id.tv_selected_num)
    TextView tv_selected_num;
    Context context;
    String industry;
    private ArrayList<TreeNode> nodeList = new ArrayList<>();
    private ListView mListView2 = null;
    private MyBaseAdapterII adapter2 = null;
    private List<ElementItemNode> itemElementList = new ArrayList<>();
    /**
     * Id counter for refreshData, reset to 0 on each rebuild, so the folder gets 1 and the items
     * get 2 to n+1 in list order.
     */
    private int node_id;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cb_filter_confirm;
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected CbFilterConfirmFragmentPresenter createPresenter() {
        return new CbFilterConfirmFragmentPresenter(this);
    }

    /**
     * Checks run in this order. A count over App's maximum always blocks. Next, a VIP user, or vip
     * mode 0, passes with any count. Anyone else passes only with zero or one indicator. With a
     * maximum of 5 and vip mode nonzero, a non-VIP user with two indicators gets the second toast,
     * and six indicators block even a VIP with the first.
     */
    @OnClick({R.id.btn_elements_confirm, R.id.btn_elements_cancel})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_elements_confirm:
                if (itemElementList.size() > App.getInstance().getMaxQueryConditionNum()) {
                    ToastUtils.show(mContext, "指标数目过大！\n请确保您理解查询条件，或联系客服支持需求");
                } else if (App.getInstance().getCurrenUser().isVIP || App.getInstance().getVipMode() == 0) {
                    startRankingActivity();
                } else {
                    if (itemElementList.size() >= 2) {
                        ToastUtils.show(getActivity(), "非会员只能选择一个指标\n请升级会员后重试");
                    } else {
                        startRankingActivity();
                    }
                }
                break;
            case R.id.btn_elements_cancel:
                ((MainActivity) getActivity()).viewPagerSetCurrentItem(1);
                break;
            default:
                break;

        }
    }

    /**
     * Builds the extra as the industry pair followed by one uuid:rankIndex pair per indicator,
     * each ending in a comma, so a trailing comma is left whenever there is an indicator. Industry
     * X with A at rank 3 and B at rank 12 gives "INDUSTRY:X,A:3,B:12,". With an empty list, only
     * the industry pair and its comma are sent.
     */
    public void startRankingActivity() {
        Intent intent = new Intent(getActivity(), StockRankingActivity.class);
        String param = "";
        for (int i = 0; i < itemElementList.size(); i++) {
            param += itemElementList.get(i).getUuid() + ":" + itemElementList.get(i).getRankIndex() + ",";
        }
        param = KeywordIndustry + ":" + industry + "," + param; //"INDUSTRY:交通运输,Q:1"
        intent.putExtra(StockRankingActivity.IntentName, param);
        startActivityWithAnim(intent);
    }

    AdapterView.OnItemClickListener listViewItemClickListener = new  AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        }
    };


    /**
     * Rebuilds the tree from itemElementList: a layer-0 summary folder holding one layer-1 item
     * per indicator, each copied with name, uuid and rankIndex. The folder is expanded before
     * filterVisibleNode fills nodeList. The count label shows the list size, zero included.
     */
    private void refreshData() {
        nodeList.clear();
        node_id = 0;
        ElementFolderNode folderNode_0 = new ElementFolderNode( ++node_id, "汇总列表", null, 0);
        for (int i = 0; i < itemElementList.size(); i++) {
            ElementItemNode itemNode = new ElementItemNode(++node_id, itemElementList.get(i).getName(), itemElementList.get(i).getUuid(), itemElementList.get(i).getRankIndex(), folderNode_0, 1);
            folderNode_0.add(itemNode);
        }
        folderNode_0.setExpandStatus(1);
        folderNode_0.expandAllNode();
        folderNode_0.filterVisibleNode(nodeList);
        tv_selected_num.setText("选中的指标：" + itemElementList.size());
        // adapter2 is created in initLoad, so a rebuild before then only fills nodeList, which the
        // adapter reads once it is set.
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    protected void initLoad() {
        context = getContext();
        setToolBarTitle("财报排行");

        mListView2 = (ListView) findViewById(R.id.listView2);
        context = getContext();
        adapter2 = new MyBaseAdapterII();
        mListView2.setAdapter(adapter2);
        mListView2.setOnItemClickListener(listViewItemClickListener);
        refreshData();
    }

    @Override
    protected boolean isUserVisibleHint() {
        return true;
    }

    @Override
    public void onErrorCode(BaseResponse model) {
        if (model == null) {
            return;
        }
        // Login and register codes open LoginOrRegisterActivity for request 200, with the code as
        // an extra. Every other code only shows the server's message.
        if (model.code == ConstantBusinessCode.BUSINESSCODE_LOGIN || model.code == ConstantBusinessCode.BUSINESSCODE_REG) {
            Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
            intent.putExtra("intent_code_action", model.code);
            startActivityForResult(intent, 200);
        } else {
            showToast(model.msg);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is not sticky, so an event posted while the fragment is stopped is
        // never received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, this runs on the poster's thread. The event's list is taken by
     * reference, not copied. The 自选股 value gets its own title, and any other industry is shown
     * after a prefix.
     */
    @Subscribe
    public void onEvent(CbFilterFragment.ElementParameters data) {
        itemElementList = data.itemElementList;
        industry = data.industry;
        if (industry.equals("自选股")) {
            tv_industry_name.setText("自选股排名");
        } else {
            tv_industry_name.setText("行业：" + industry);
        }
        refreshData();
    }

    View.OnClickListener OnCheckListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
    };

    /**
     * Draws nodeList row by row. getItem and getItemId both return the position, not the node.
     */
    private class MyBaseAdapterII extends BaseAdapter {
        @Override
        public int getCount() {
            return nodeList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.tree_item, null);
                holder = new ViewHolder();
                holder.tv_name = convertView.findViewById(R.id.txt_tree_name);
                holder.tv_width = convertView.findViewById(R.id.txt_tree_width);
                holder.iv_right = convertView.findViewById(R.id.img_tree_right);
                holder.iv_left = convertView.findViewById(R.id.img_tree_left);
                holder.uuid = convertView.findViewById(R.id.txt_uuid);
                holder.numberPicker = convertView.findViewById(R.id.number_picker);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int layer = nodeList.get(position).getLayer();
            //将名称和宽度进行设置
            holder.tv_name.setText(nodeList.get(position).getName() + "");
            holder.tv_width.setText("");
            holder.uuid.setText(nodeList.get(position).getUuid());
            // Only rows whose uuid text is longer than two characters show the picker, and they
            // are cast to ElementItemNode. Other rows hide it with INVISIBLE, which keeps its
            // space.
            if (holder.uuid != null && holder.uuid.length() > 2) {
                // rankIndex is 1-based, so rank 3 shows CbFilterFragment.data[2]. With min, max
                // and value all 1 and a single label, the picker shows that label and cannot
                // scroll.
                String[] myDisplayedValues = {CbFilterFragment.data[((ElementItemNode) nodeList.get(position)).getRankIndex() - 1]};
                holder.numberPicker.setDisplayedValues(myDisplayedValues);
                holder.numberPicker.setMinValue(1);
                holder.numberPicker.setMaxValue(1);
                holder.numberPicker.setValue(1);
                holder.numberPicker.setVisibility(View.VISIBLE);
                // Ranks 1 to 10 draw red, and higher ranks draw the blue hex color.
                if (((ElementItemNode) nodeList.get(position)).getRankIndex() <= 10) {
                    holder.numberPicker.setSelectedTextColor(Color.RED);
                } else {
                    holder.numberPicker.setSelectedTextColor(Color.parseColor("#3f51b5"));
                }
                holder.numberPicker.setDividerColor(Color.GRAY);
            } else {
                holder.numberPicker.setVisibility(View.INVISIBLE);
            }

            //设置图片的状态
            holder.iv_right.setVisibility(View.INVISIBLE);
            // expandStatus indexes this three-entry array, so it must be 0, 1 or 2. The same holds
            // for checkStatus below.
            int[] expandFlag = {R.drawable.icon_plusminus_add_black, R.drawable.icon_plusminus_reduce_black, R.drawable.bg_shadow_set_bottom};
            holder.iv_left.setImageResource(expandFlag[nodeList.get(position).getExpandStatus()]);
            int[] checkFlag = {R.drawable.icon_checkbox_none, R.drawable.icon_checkbox_all, R.drawable.icon_checkbox_part};
            holder.iv_right.setImageResource(checkFlag[nodeList.get(position).getCheckStatus()]);

            //添加tag方便寻找
            holder.iv_right.setTag(position);

            holder.iv_right.setOnClickListener(OnCheckListener);
            //tv_width的宽度是变化的。其上一级的tv_width+iv_width
            holder.tv_width.setMinWidth(holder.iv_left.getLayoutParams().width * layer);
            return convertView;
        }

        public final class ViewHolder {
            public TextView tv_name, tv_width;
            public ImageView iv_right, iv_left;
            public NumberPickerView numberPicker;
            public TextView uuid;
        }
    }
}
