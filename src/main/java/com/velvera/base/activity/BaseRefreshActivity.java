/*
 * Swaps the stateful base's empty view for one with a picture, a tip and a refresh control.
 * getNoDataLayout supplies that layout, and onNoDataViewCreated caches its parts when the stub is
 * first inflated. onFail and the setNoData overloads then fill those parts, and refresh hides the
 * view again.
 */
package com.velvera.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.StringRes;

import com.velvera.base.R;
import com.velvera.base.util.App;
import com.velvera.base.vm.BaseViewModel;

/**
 * 空视图带刷新控件的Activity，对应RefreshFragment
 */
public abstract class BaseRefreshActivity<VM extends BaseViewModel> extends BaseStatefulActivity<VM> {

    private View rrlRefresh;
    private TextView tvTip;
    private TextView tvRefresh;
    private ImageView ivEmpty;

    @Override
    public int getNoDataLayout() {
        return R.layout.layout_no_data_refresh;
    }

    @Override
    public void onNoDataViewCreated(View noDataView) {
        ivEmpty = noDataView.findViewById(R.id.iv_empty);
        tvTip = noDataView.findViewById(R.id.tv_tip);
        rrlRefresh = noDataView.findViewById(R.id.rrl_refresh);
        tvRefresh = noDataView.findViewById(R.id.tv_refresh);
    }

    /**
     * 展示默认刷新视图；无网络时提示网络错误
     *
     * @param tipRes tip文字
     */
    public void onFail(@StringRes int tipRes) {
        // Showing the empty view first inflates it, which fills the cached fields; they stay null
        // when a subclass returns 0 or a layout without these ids.
        super.setNoData(true);
        if (ivEmpty == null || tvTip == null || tvRefresh == null || rrlRefresh == null) {
            return;
        }
        ivEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.mipmap.img_no_net);
        // Without a network the given tip is replaced by the network error text.
        tvTip.setText(App.isNetWorkAvailable() ? tipRes : R.string.tip_net_error);
        tvRefresh.setText(R.string.try_refresh);
        rrlRefresh.setVisibility(View.VISIBLE);
        // A tap calls refresh, which hides the empty view; subclass overrides add the reload.
        rrlRefresh.setOnClickListener(this::refresh);
    }

    /**
     * 展示刷新视图
     *
     * @param tipRes   提示文字
     * @param txtId    刷新控件文字资源，0表示不显示刷新控件
     * @param listener 刷新点击监听
     */
    public void setNoData(boolean noData, @StringRes int tipRes, @StringRes int txtId, View.OnClickListener listener) {
        super.setNoData(noData);
        if (ivEmpty == null || tvTip == null || tvRefresh == null || rrlRefresh == null) {
            return;
        }
        ivEmpty.setVisibility(View.VISIBLE);
        tvTip.setText(tipRes);
        // txtId 0 hides the refresh control, and that is what the two-argument overload passes.
        if (txtId != 0) {
            rrlRefresh.setVisibility(View.VISIBLE);
            rrlRefresh.setOnClickListener(listener);
            tvRefresh.setText(txtId);
        } else {
            rrlRefresh.setVisibility(View.GONE);
        }
    }

    public void setNoData(boolean noData, @StringRes int tipRes) {
        setNoData(noData, tipRes, 0, null);
    }

    /**
     * 刷新触发，默认隐藏空视图；子类覆盖时先调用super
     *
     * @param view 点击View，可为null
     */
    @CallSuper
    public void refresh(View view) {
        setNoData(false);
    }
}
