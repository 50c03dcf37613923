/*
 * Supplies a plain BaseModel so pages with no data of their own still get the loading flag.
 */
package com.velvera.base.vm;

import com.velvera.base.model.BaseModel;

/**
 * 无业务数据的页面使用的默认ViewModel，只提供加载状态
 */
public class DefaultViewModel extends BaseViewModel<BaseModel> {

    public DefaultViewModel() {
    }

    @Override
    public BaseModel createModel() {
        return new BaseModel();
    }
}
