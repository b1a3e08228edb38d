/*
 * Collects what is needed to share a combination of elements: a title, a description, a cover
 * picked from a grid, a place and a public flag. initLoad wires the character counter and the
 * cover grid, then asks the presenter for covers, which come back through getCovers. The share
 * button runs shareElementGroup. It checks each input against App-wide state and this screen's
 * fields, builds an ElementGroupParam and hands it to the presenter. Success arrives as
 * newSuccess. A login or registration error code opens the login screen, and coming back with one
 * of those result codes repeats the share.
 */
package net.solratra.cb123.mvp.activity.element;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.component.ClearEditText;
import net.solratra.cb123.map.Location;
import net.solratra.cb123.model.request.ElementGroupParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.CoversResult;
import net.solratra.cb123.model.response.SearchResult;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.dialog.DialogPrivacyItem;
import net.solratra.cb123.mvp.presenter.ShareElementGroupActivityPresenter;
import net.solratra.cb123.mvp.view.ShareElementGroupActivityView;
import net.solratra.cb123.utils.DeviceUtils;

public class ShareElementGroupActivity extends BaseMVPActivity<ShareElementGroupActivityPresenter> implements ShareElementGroupActivityView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_title)
    ClearEditText et_title;
    @BindView(R.id.tv_contentCount)
    TextView tv_contentCount;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_selected_address)
    TextView tv_selected_address;
    @BindView(R.id.tv_public)
    TextView tv_public;
    /**
     * Covers shown in the grid; getCovers appends to this list and the click handler resets every
     * item's isSelected flag in it.
     */
    List<CoversResult> mList = new ArrayList<>();
    ShareElementGroupAdapter mAdapter;
    /**
     * Request code matched in onActivityResult to pick up the location picker's result.
     */
    private final int REQUEST_CODE_LOCATION = 100;

    /**
     * Set from the location picker's result; sharing stops with a toast while it is null.
     */
    private SearchResult selectedLocation;
    private CoversResult selectedCover;//所选封面

    /**
     * Starts as public and changes only through the privacy dialog callback.
     */
    private boolean isPublic = true;

    @Override
    protected ShareElementGroupActivityPresenter createPresenter() {
        return new ShareElementGroupActivityPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_element_shareelementgroup;
    }

    @Override
    public void initLoad() {

        setToolBarTitle("分享元素組合");

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Counts trimmed characters, so "  ab " shows 2; text that is empty after trimming
            // hides the counter.
            @Override
            public void afterTextChanged(Editable s) {
                String val = s.toString();
                if (val == null || "".equals(val.trim())) {
                    tv_contentCount.setVisibility(View.GONE);
                } else {
                    tv_contentCount.setText(val.trim().length() + "");
                    tv_contentCount.setVisibility(View.VISIBLE);
                }
            }
        });
        //RecyclerView MAdapter
        mAdapter = new ShareElementGroupAdapter(this, mList);
        // Four covers per row with vertical scrolling turned off; getCovers sizes the list's
        // height to fit every row instead.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CoversResult>() {
            @Override
            public void onItemClick(View view, CoversResult item) {
                // Single selection: every cover is unmarked, then the tapped one is marked and the
                // whole grid is redrawn.
                selectedCover = item;
                for (CoversResult bean : mList) {
                    bean.isSelected = false;
                }
                item.isSelected = true;
                mAdapter.notifyDataSetChanged();
            }
        });
        //获取元素封面
        mPresenter.covers();
    }

    @OnClick({R.id.ll_location, R.id.ll_isPublic, R.id.btn_share})
    public void OnClic(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                shareElementGroup();
                break;
            case R.id.ll_isPublic:

                // The dialog reports the choice through this callback, which stores it and sets
                // the label to match.
                DialogPrivacyItem dialogPrivacyItem = new DialogPrivacyItem(this);
                dialogPrivacyItem.setAction(new DialogPrivacyItem.PrivacyItemAction() {
                    @Override
                    public void action(boolean ispublic) {
                        isPublic = ispublic;
                        if (isPublic) {
                            tv_public.setText("公开");
                        } else {
                            tv_public.setText("不公开");
                        }
                    }
                });
                dialogPrivacyItem.show();
                break;
        }
    }

    //分享元素组合
    private void shareElementGroup() {

        // The checks run in a fixed order and return at the first failure with its toast, so one
        // tap shows at most one message.
        if (App.getInstance().getCuurentElementResult() == null) {
            showToast("请选择元素类型");
            return;
        }

        if (App.getInstance().getSelectedAudioList().size() == 0) {
            showToast("当前没有播放的元素");
            return;
        }
        // Title and description count as missing when they are empty after trimming, but they are
        // sent untrimmed.
        String title = et_title.getText().toString();
        if (title == null || "".equals(title.trim())) {
            showToast("请输入组合名称");
            return;
        }
        String content = et_content.getText().toString();
        if (content == null || "".equals(content.trim())) {
            showToast("请输入组合简介");
            return;
        }
        if (selectedCover == null) {
            showToast("请选择封面");
            return;
        }
        if (selectedLocation == null) {
            showToast("请选择位置信息");
            return;
        }

        // The request always targets "community" with source "comb". The element id and audio list
        // come from the App singleton, and the cover is sent by its uuid.
        ElementGroupParam param = new ElementGroupParam();
        param.target = "community";
        param.title = title;
        param.textContent = content;
        param.elementId = App.getInstance().getCuurentElementResult().oid;
        param.cover = selectedCover.uuid;
        param.audios = App.getInstance().getSelectedAudioList();
        param.source = "comb";
        if ("不显示位置".equals(selectedLocation.address)) {
            Location latLng = selectedLocation.latLng;
        }
        param.isPublic = isPublic;

        // The outcome comes back through newSuccess or onErrorCode.
        mPresenter.newS(param);
    }

    @Override
    protected void dialogCancel() {

    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    /**
     * 地图选点
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles two request codes: the location picker, and 200 for the login screen started
        // from onErrorCode.
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                if (data != null) {
                    // The picked place arrives as a serialized SearchResult; its title is shown,
                    // and the whole object is kept for the share checks.
                    if (data.getSerializableExtra("intent_delivery_location") != null) {
                        SearchResult searchResult = (SearchResult) data.getSerializableExtra("intent_delivery_location");
                        if (searchResult != null) {
                            selectedLocation = searchResult;
                            tv_selected_address.setText(searchResult.title);
                        }
                    }
                }
                break;
            // Only a result code equal to the login or registration business code repeats the
            // share, so backing out of the login screen does nothing.
            case 200:
                // login or register finished successfully
                if (resultCode == ConstantBusinessCode.BUSINESSCODE_LOGIN || resultCode == ConstantBusinessCode.BUSINESSCODE_REG) {
                    shareElementGroup();
                }
        }
    }

    /**
     * 获取元素封面
     */
    @Override
    public void getCovers(List<CoversResult> list) {
        // The row count is the cover count divided by 4, rounded up. For example, 9 covers give 9
        // / 4 = 2 with remainder 1, so 3 rows. A null or empty list leaves rows at 0, so the
        // grid's height becomes 0.
        int rows = 0;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if (list != null && list.size() > 0) {
            int count = list.size();
            if (count % 4 == 0) {
                rows = count / 4;
            } else {
                rows = count / 4 + 1;
            }
            mList.addAll(list);
        }

        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Each row is 70 dp, converted to pixels, so 3 rows give a height of 210 dp.
        linearParams.height = DeviceUtils.dip2px(this, 70.0F) * rows;
        recyclerView.setLayoutParams(linearParams);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void newSuccess() {
        showToast("分享成功!");
        // Closes the screen after the toast once the share has succeeded.
        finishActivity();
    }

    @Override
    public void onErrorCode(BaseResponse model) {
        super.onErrorCode(model);
        // After the base handling, a login or registration code opens LoginOrRegisterActivity with
        // that code under request code 200, so onActivityResult can retry the share.
        if (model.code == ConstantBusinessCode.BUSINESSCODE_LOGIN || model.code == ConstantBusinessCode.BUSINESSCODE_REG) {
            Intent intent = new Intent(this, LoginOrRegisterActivity.class);
            intent.putExtra("intent_code_action", model.code);
            startActivityForResult(intent, 200);
        }
    }
}
