package net.solratra.cb123.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.solratra.cb123.R;
import net.solratra.cb123.manager.AppManager;
import net.solratra.cb123.utils.ToastUtils;

/**
 * Base for all fragments. onCreateView inflates getFragmentLayoutId() and binds the views. initLoad
 * runs once per created view: at once, or, when isUserVisibleHint() is true, only once the
 * fragment is also the visible page of its pager.
 */
public abstract class BaseFragment extends Fragment {

    @BindView(R.id.toolbar)
    @Nullable
    LinearLayout toolbar;

    @BindView(R.id.iv_left)
    @Nullable
    ImageView iv_left;

    @BindView(R.id.tv_title)
    @Nullable
    TextView tv_title;

    @BindView(R.id.iv_right)
    @Nullable
    ImageView iv_right;

    protected Context mContext;

    protected View mRootView;

    private Unbinder unbinder;

    private boolean isViewCreated;

    private boolean isLoaded;

    public abstract int getFragmentLayoutId();

    /**
     * Whether the screen shows the audio player panel. No fragment shows it.
     */
    protected abstract boolean isShowPlayer();

    /**
     * 加载数据
     */
    protected abstract void initLoad();

    /**
     * True delays initLoad until the fragment is the visible page.
     */
    protected boolean isUserVisibleHint() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (!isViewCreated || isLoaded || (isUserVisibleHint() && !getUserVisibleHint())) {
            return;
        }
        isLoaded = true;
        initLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pager may create the view again; initLoad then runs for the new view.
        isViewCreated = false;
        isLoaded = false;
    }

    /**
     * Unbinds only here, after onDestroy: subclasses still use their views in onDestroy.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void showToast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    protected void setToolBarTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
    }

    public void startActivityWithAnim(Intent intent, boolean isFinish) {
        startActivityWithAnim(intent);
        if (isFinish) {
            finishActivity();
        }
    }

    protected void toActivityWithAnim(Class<?> c) {
        startActivityWithAnim(new Intent(getActivity(), c));
    }

    /**
     * Finishes the host activity through AppManager.
     */
    protected void finishActivity() {
        AppManager.getAppManager().finishActivity(getActivity());
    }
}
