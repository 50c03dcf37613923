/*
 * Stateful base fragment that inflates a fixed shell holding a title bar and three ViewStubs. It
 * fills the content stub with the subclass layout at view creation and inflates the loading and
 * no-data stubs only when they are first used. onViewCreated wires the stubs and calls
 * onContentViewCreated, which observes the ViewModel's isLoading LiveData and maps it to
 * showLoading or hideLoading. The lazily created views live in fields that are reset on each view
 * creation, and the create helpers use them as their inflate-once guard.
 */
package com.velvera.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvera.base.R;
import com.velvera.base.activity.TitleBar;
import com.velvera.base.vm.BaseViewModel;

/**
 * 带有状态切换的Fragment基类
 * 父类布局：fragment_base_stateful.xml
 * 此布局包含子布局，标题栏、加载视图、空视图
 * 新建子类继承此类后，需实现getContentLayout()方法返回真实内容布局
 *
 */
public abstract class BaseStatefulFragment<VM extends BaseViewModel> extends BaseFragment<VM> {

    public TitleBar titleBar;
    private ViewStub vsNoData;
    private ViewStub vsContent;
    private ViewStub vsLoading;

    public View noDataView;
    /**
     * This field hides BaseFragment.contentView, and onViewCreated below does not call super, so
     * only this one is set; that is why findViewById is overridden here.
     */
    public View contentView;
    public View loadingView;

    /**
     * 加载视图资源
     *
     * @return 0或布局文件
     */
    @LayoutRes
    public int getLoadingLayout() {
        return R.layout.layout_default_loading;
    }

    /**
     * 空视图资源
     *
     * @return 0或布局文件
     */
    @LayoutRes
    public int getNoDataLayout() {
        return R.layout.layout_default_no_data;
    }

    /**
     * 加载视图创建完成回调
     */
    public void onLoadingViewCreated(View loadingView) {

    }

    @Override
    public void onContentViewCreated(View contentView) {
        // 观测加载框
        if (viewModel != null) {
            viewModel.isLoading.observe(this, isLoading -> {
                // A null value counts as not loading, so the loading view is hidden.
                if (isLoading != null && (Boolean) isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            });
        }
    }

    /**
     * 获取标题栏
     *
     * @return TitleBar
     */
    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_stateful, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // When the fragment's view is recreated, the old views belong to the discarded hierarchy;
        // clearing them makes the create helpers inflate from the new stubs instead of reusing
        // stale ones.
        noDataView = null;
        contentView = null;
        loadingView = null;

        titleBar = new TitleBar(view.findViewById(R.id.title_bar));
        titleBar.hide();

        vsNoData = view.findViewById(R.id.vs_no_data);
        vsContent = view.findViewById(R.id.vs_content);
        vsLoading = view.findViewById(R.id.vs_loading);

        vsContent.setLayoutResource(getContentLayout());
        // Unlike the other two stubs, the content stub is inflated at once, so the hook below
        // always receives the inflated content.
        contentView = vsContent.inflate();
        onContentViewCreated(contentView);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 按需创建加载视图
     *
     * @return 未设置布局返回false
     */
    private boolean createLoadingView() {
        // A subclass returning 0 from getLoadingLayout turns the loading view off, and show and
        // hide then do nothing. The null check that follows means the stub is inflated at most
        // once per view hierarchy, since a ViewStub can be inflated only once.
        if (getLoadingLayout() == 0) return false;
        if (loadingView != null) return true;

        vsLoading.setLayoutResource(getLoadingLayout());
        loadingView = vsLoading.inflate();
        onLoadingViewCreated(loadingView);
        return true;
    }

    /**
     * 按需创建空视图
     *
     * @return 未设置布局返回false
     */
    private boolean createNoDataView() {
        if (getNoDataLayout() == 0) return false;
        if (noDataView != null) return true;

        vsNoData.setLayoutResource(getNoDataLayout());
        noDataView = vsNoData.inflate();
        onNoDataViewCreated(noDataView);
        return true;
    }

    /**
     * 空视图加载完成回调
     * 此处可获得空视图视图，并调用findViewById获得内部子View
     *
     * @param noDataView NoDataView
     */
    public void onNoDataViewCreated(View noDataView) {

    }

    /**
     * 显示加载视图
     */
    public void showLoading() {
        if (createLoadingView()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载视图
     */
    public void hideLoading() {
        // Hiding also inflates the view if it does not exist yet: a first isLoading emission of
        // false inflates the loading layout and immediately sets it GONE.
        if (createLoadingView()) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏无数据视图
     *
     * @param isNoData 是否无数据
     */
    public void setNoData(boolean isNoData) {
        // The no-data view follows the same lazy rule; a no-data layout of 0 makes this call do
        // nothing.
        if (createNoDataView()) {
            noDataView.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        }
    }
}
