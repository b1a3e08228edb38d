package net.solratra.cb123.mvp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.solratra.cb123.MainActivity;
import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseMVPFragment;
import net.solratra.cb123.common.ConstantIntent;
import net.solratra.cb123.model.response.CbFilterLoadIndustriesResult;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.presenter.CbFilterFragmentPresenter;
import net.solratra.cb123.mvp.view.CbFilterFragmentView;
import net.solratra.cb123.utils.treeView.ElementFolderNode;
import net.solratra.cb123.utils.treeView.ElementItemNode;
import net.solratra.cb123.utils.treeView.TreeHelper;
import net.solratra.cb123.utils.treeView.TreeNode;

import org.greenrobot.eventbus.EventBus;

/**
 * Tab 1 of MainActivity: pick an industry (or the watch-list 自选股) and the indicators to rank
 * by, each with a rank code. Confirm posts them to CbFilterConfirmFragment on tab 2.
 */
public class CbFilterFragment extends BaseMVPFragment<CbFilterFragmentPresenter> implements CbFilterFragmentView {

    /**
     * Set by other screens before they open this tab: "" keeps the current choice, "自选股" ranks
     * the watch-list, anything else is an industry name. The spinner writes the user's choice back.
     */
    public static String selected_industry;
    /**
     * Rank code labels: data[code - 1]. Codes 1 to 10 rank lower values first with weight 11 - code,
     * codes 11 to 20 rank higher values first with weight code - 10 (see StockRankingActivity).
     */
    public static String[] data = {
            "越小越好 权重10", "越小越好 权重9", "越小越好 权重8", "越小越好 权重7", "越小越好 权重6",
            "越小越好 权重5", "越小越好 权重4", "越小越好 权重3", "越小越好 权重2", "越小越好 权重1",
            "越大越好 权重1", "越大越好 权重2", "越大越好 权重3", "越大越好 权重4", "越大越好 权重5",
            "越大越好 权重6", "越大越好 权重7", "越大越好 权重8", "越大越好 权重9", "越大越好 权重10"};
    /**
     * Rank code a newly listed indicator starts with: higher is better, full weight.
     */
    private static final int DEFAULT_RANK = 20;

    @BindView(R.id.tv_selected_num)
    TextView tv_selected_num;
    @BindView(R.id.iv_system_help_01_stock_feature)
    TextView iv_system_help_01_stock_feature;
    @BindView(R.id.tv_first_step_choose_industry)
    TextView tv_first_step_choose_industry;
    @BindView(R.id.ll_spinner_layout)
    LinearLayout ll_spinner_layout;
    @BindView(R.id.btn_elements_confirm)
    Button btn_elements_confirm;

    private Spinner spinner;
    private ArrayAdapter<String> spinnerAdapter;
    private String[] industries;
    private final List<String> industryItems = new ArrayList<>();
    /**
     * The industry shown in the spinner, sent with the selection.
     */
    private String industry;

    private final List<TreeNode> rootNodes = new ArrayList<>();
    private final List<TreeNode> folderNodes = new ArrayList<>();
    private final List<ElementItemNode> itemNodes = new ArrayList<>();
    /**
     * The visible rows, rebuilt in place because the list adapter reads this same list.
     */
    private final ArrayList<TreeNode> nodeList = new ArrayList<>();
    private TreeAdapter treeAdapter;
    private int node_id;

    /**
     * The event CbFilterConfirmFragment receives: the ticked indicators and the industry.
     */
    public static class ElementParameters {
        public List<ElementItemNode> itemElementList;
        public String industry;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cb_filter;
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected boolean isUserVisibleHint() {
        return true;
    }

    @Override
    protected CbFilterFragmentPresenter createPresenter() {
        return new CbFilterFragmentPresenter(this);
    }

    @Override
    protected void initLoad() {
        spinner = (Spinner) findViewById(R.id.sp_industry);
        spinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, industryItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                industry = industryItems.get(position);
                selected_industry = industry;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        treeAdapter = new TreeAdapter();
        ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(treeAdapter);
        refreshTree();

        mPresenter.triggerLoadIndustries();
        mPresenter.triggerLoadElements();
    }

    /**
     * MainActivity calls this each time the tab is selected, after it may have changed
     * selected_industry. Before the industries have loaded there is nothing to select yet.
     */
    public void reset_RankMode() {
        showIndustries();
    }

    @OnClick({R.id.iv_system_help_01_stock_feature, R.id.btn_elements_confirm})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_system_help_01_stock_feature:
                Intent intent = new Intent(getActivity(), ElementDetailActivity.class);
                intent.putExtra(ConstantIntent.INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID,
                        ConstantIntent.INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_01_usage);
                startActivityWithAnim(intent, false);
                break;
            case R.id.btn_elements_confirm:
                List<ElementItemNode> selected = selectedItems();
                if (industry == null) {
                    showToast("请选择行业");
                } else if (selected.size() == 0) {
                    showToast("请至少选择一个指标");
                } else {
                    // Not sticky: tab 2 is the pager's neighbour of this tab, so it is started and
                    // registered now.
                    ElementParameters parameters = new ElementParameters();
                    parameters.itemElementList = selected;
                    parameters.industry = industry;
                    EventBus.getDefault().post(parameters);
                    ((MainActivity) getActivity()).viewPagerSetCurrentItem(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleLoadIndustries(CbFilterLoadIndustriesResult result) {
        industries = result.industry_list != null ? result.industry_list : new String[0];
        showIndustries();
    }

    /**
     * Fills the spinner with the industries, the watch-list first while it is selected, and selects
     * selected_industry, else the current choice, else the first entry.
     */
    private void showIndustries() {
        if (spinner == null || industries == null) {
            return;
        }
        industryItems.clear();
        if ("自选股".equals(selected_industry)) {
            industryItems.add("自选股");
        }
        industryItems.addAll(Arrays.asList(industries));
        spinnerAdapter.notifyDataSetChanged();
        int position = industryItems.indexOf(selected_industry);
        if (position < 0) {
            position = Math.max(industryItems.indexOf(industry), 0);
        }
        industry = industryItems.size() > 0 ? industryItems.get(position) : null;
        if (industry != null) {
            spinner.setSelection(position);
        }
    }

    /**
     * Builds the indicator tree: an element with a non-empty list becomes a folder, any other an
     * indicator with the default rank code. Everything starts expanded and unticked.
     */
    @Override
    public void handleLoadElements(List<ElementResult> result) {
        rootNodes.clear();
        folderNodes.clear();
        itemNodes.clear();
        node_id = 0;
        for (ElementResult element : result) {
            TreeNode node = createNode(element, null, 0);
            node.expandAllNode();
            rootNodes.add(node);
        }
        refreshTree();
    }

    private TreeNode createNode(ElementResult element, TreeNode parent, int layer) {
        String name = element.name != null ? element.name : element.title;
        if (element.list != null && element.list.size() > 0) {
            ElementFolderNode folder = new ElementFolderNode(++node_id, name, null, layer);
            folderNodes.add(folder);
            for (ElementResult child : element.list) {
                folder.add(createNode(child, folder, layer + 1));
            }
            return folder;
        }
        ElementItemNode item = new ElementItemNode(++node_id, name, element.uuid, DEFAULT_RANK, parent, layer);
        itemNodes.add(item);
        return item;
    }

    private List<ElementItemNode> selectedItems() {
        List<ElementItemNode> selected = new ArrayList<>();
        for (ElementItemNode item : itemNodes) {
            if (item.getCheckStatus() == 1) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Sets each folder's tick from its indicators (0 none, 1 all, 2 some), rebuilds the visible
     * rows and the selected count.
     */
    private void refreshTree() {
        for (TreeNode folder : folderNodes) {
            int all = 0;
            int checked = 0;
            Iterator<TreeNode> iterator = folder.createIterator();
            while (iterator.hasNext()) {
                TreeNode node = iterator.next();
                if (node instanceof ElementItemNode) {
                    all++;
                    if (node.getCheckStatus() == 1) {
                        checked++;
                    }
                }
            }
            folder.setCheckStatus(checked == 0 ? 0 : (checked == all ? 1 : 2));
        }
        nodeList.clear();
        for (TreeNode node : rootNodes) {
            node.filterVisibleNode(nodeList);
        }
        tv_selected_num.setText("选中的指标：" + selectedItems().size());
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Ticking a folder ticks or unticks everything below it; ticking an indicator toggles it.
     */
    private void toggleCheck(TreeNode node) {
        if (node instanceof ElementItemNode) {
            node.setCheckStatus(node.getCheckStatus() == 1 ? 0 : 1);
        } else {
            TreeHelper.onElementFolderChecked(node);
        }
        refreshTree();
    }

    /**
     * Tapping a folder opens or closes it; tapping an indicator ticks or unticks it.
     */
    private void onRowClick(TreeNode node) {
        if (node instanceof ElementItemNode) {
            toggleCheck(node);
        } else {
            node.setExpandStatus(node.getExpandStatus() == 1 ? 0 : 1);
            refreshTree();
        }
    }

    /**
     * A tap on an indicator's picker steps its rank code to the next one, 20 back to 1.
     */
    private void stepRank(ElementItemNode item) {
        item.setRankIndex(item.getRankIndex() % data.length + 1);
        refreshTree();
    }

    /**
     * Rows in tree_item: indent, expand icon, name, rank label (indicators only) and tick box.
     */
    private class TreeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return nodeList.size();
        }

        @Override
        public Object getItem(int position) {
            return nodeList.get(position);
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
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tree_item, null);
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
            final TreeNode node = nodeList.get(position);
            holder.tv_name.setText(node.getName() + "");
            holder.tv_width.setText("");
            holder.tv_width.setMinWidth(holder.iv_left.getLayoutParams().width * node.getLayer());
            holder.uuid.setText(node.getUuid());
            if (node instanceof ElementItemNode) {
                // The picker only shows the chosen label, coloured like CbFilterConfirmFragment.
                int rankIndex = ((ElementItemNode) node).getRankIndex();
                holder.numberPicker.setDisplayedValues(new String[]{data[rankIndex - 1]});
                holder.numberPicker.setMinValue(1);
                holder.numberPicker.setMaxValue(1);
                holder.numberPicker.setValue(1);
                holder.numberPicker.setSelectedTextColor(rankIndex <= 10 ? Color.RED : Color.parseColor("#3f51b5"));
                holder.numberPicker.setDividerColor(Color.GRAY);
                holder.numberPicker.setVisibility(View.VISIBLE);
            } else {
                holder.numberPicker.setVisibility(View.INVISIBLE);
            }
            int[] expandFlag = {R.drawable.icon_plusminus_add_black, R.drawable.icon_plusminus_reduce_black, R.drawable.bg_shadow_set_bottom};
            holder.iv_left.setImageResource(expandFlag[node.getExpandStatus()]);
            int[] checkFlag = {R.drawable.icon_checkbox_none, R.drawable.icon_checkbox_all, R.drawable.icon_checkbox_part};
            holder.iv_right.setImageResource(checkFlag[node.getCheckStatus()]);
            holder.iv_right.setVisibility(View.VISIBLE);
            holder.iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleCheck(node);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(node);
                }
            });
            holder.numberPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stepRank((ElementItemNode) node);
                }
            });
            return convertView;
        }

        private final class ViewHolder {
            TextView tv_name, tv_width, uuid;
            ImageView iv_right, iv_left;
            NumberPickerView numberPicker;
        }
    }
}
