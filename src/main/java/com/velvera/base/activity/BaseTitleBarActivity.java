/*
 * Narrows the stateful activity base to a title bar and content by fixing both the loading and the
 * no-data layout ids at 0.
 */
package com.velvera.base.activity;

import com.velvera.base.vm.BaseViewModel;

/**
 * 只有标题栏和内容的Activity基类：不显示加载视图和空视图
 * 子类在super.onCreate之后setContentView，用setTitle设置标题
 */
public abstract class BaseTitleBarActivity<VM extends BaseViewModel> extends BaseStatefulActivity<VM> {

    @Override
    public int getLoadingLayout() {
        return 0;
    }

    @Override
    public int getNoDataLayout() {
        return 0;
    }
}
