/*
 * Wraps each activity in a base layout of title bar, content, loading and no-data slots, each slot
 * a ViewStub. onCreate inflates that layout after the ViewModel is created and ties loading
 * visibility to the ViewModel's isLoading. The subclass's setContentView fills the content slot
 * once. The loading and no-data views are inflated lazily the first time they are shown, with a
 * hook called after each inflation.
 */
package com.velvera.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.velvera.base.R;
import com.velvera.base.vm.BaseViewModel;

/**
 * 带有状态切换的Activity基类，对应BaseStatefulFragment
 * 父类布局：fragment_base_stateful.xml（标题栏、内容、加载视图、空视图）
 * 子类在super.onCreate之后调用setContentView(布局)，布局放入内容位置
 */
public abstract class BaseStatefulActivity<VM extends BaseViewModel> extends BaseActivity<VM> {

    public TitleBar titleBar;
    private ViewStub vsNoData;
    private ViewStub vsContent;
    private ViewStub vsLoading;

    public View noDataView;
    public View contentView;
    public View loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.fragment_base_stateful, null, false);
        super.setContentView(root);

        vsNoData = root.findViewById(R.id.vs_no_data);
        vsContent = root.findViewById(R.id.vs_content);
        vsLoading = root.findViewById(R.id.vs_loading);

        View titleBarView = root.findViewById(R.id.title_bar);
        titleBar = new TitleBar(titleBarView);
        onTitleBarCreated(titleBarView);

        // Without a ViewModel nothing drives the loading view, and showLoading must be called
        // directly.
        if (viewModel != null) {
            // true shows the loading view; null or false hides it.
            viewModel.isLoading.observe(this, isLoading -> {
                if (isLoading != null && (Boolean) isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            });
        }
    }

    /**
     * 标题栏创建完成回调，titleBar此时已可用
     *
     * @param titleBarView 标题栏视图
     */
    public void onTitleBarCreated(View titleBarView) {
        // A 2dp shadow converted to pixels; hideShadow removes it.
        titleBarView.setElevation(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 获取标题栏
     */
    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * 去掉标题栏下的阴影
     */
    public void hideShadow() {
        if (titleBar != null) {
            titleBar.getView().setElevation(0);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleBar is null before onCreate, so early calls only reach the Activity title.
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * 内容布局放入内容位置；只能设置一次
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Before onCreate, or on a second call after the slot is used, the plain Activity method
        // runs and replaces the whole window content.
        if (vsContent == null) {
            super.setContentView(layoutResID);
            return;
        }
        vsContent.setLayoutResource(layoutResID);
        contentView = vsContent.inflate();
        vsContent = null;
        onContentViewCreated(contentView);
    }

    /**
     * 用代码创建的内容视图放入内容位置
     */
    @Override
    public void setContentView(View view) {
        if (vsContent == null) {
            super.setContentView(view);
            return;
        }
        // The view takes the stub's place at the same index with the stub's layout params, so it
        // sits where the base layout put the content.
        ViewGroup parent = (ViewGroup) vsContent.getParent();
        int index = parent.indexOfChild(vsContent);
        ViewGroup.LayoutParams params = vsContent.getLayoutParams();
        // Removed without requesting a layout; the addView right after requests one.
        parent.removeViewInLayout(vsContent);
        if (params != null) {
            parent.addView(view, index, params);
        } else {
            parent.addView(view, index);
        }
        vsContent = null;
        contentView = view;
        onContentViewCreated(contentView);
    }

    /**
     * 内容视图创建完成回调
     */
    public void onContentViewCreated(View contentView) {
    }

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

    /**
     * 空视图创建完成回调
     */
    public void onNoDataViewCreated(View noDataView) {
    }

    private boolean createLoadingView() {
        // A layout of 0 disables the loading view, and showLoading then does nothing.
        if (getLoadingLayout() == 0 || vsLoading == null) return false;
        // A ViewStub can be inflated only once.
        if (loadingView != null) return true;
        vsLoading.setLayoutResource(getLoadingLayout());
        loadingView = vsLoading.inflate();
        // The hook runs once, right after inflation, so subclasses can look up views there.
        onLoadingViewCreated(loadingView);
        return true;
    }

    private boolean createNoDataView() {
        if (getNoDataLayout() == 0 || vsNoData == null) return false;
        // vsNoData is never cleared, so this check is what prevents inflating it twice.
        if (noDataView != null) return true;
        vsNoData.setLayoutResource(getNoDataLayout());
        noDataView = vsNoData.inflate();
        onNoDataViewCreated(noDataView);
        return true;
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
        // There is nothing to hide if showLoading never ran.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏无数据视图
     *
     * @param isNoData 是否无数据
     */
    public void setNoData(boolean isNoData) {
        if (createNoDataView()) {
            // Even setNoData(false) inflates the no-data view on first use and calls
            // onNoDataViewCreated, then hides it.
            noDataView.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        }
    }
}
