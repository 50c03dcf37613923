/*
 * Holds the model made by createModel and a LiveData loading flag, which RequestListener and
 * subclasses toggle through showLoading and hideLoading.
 */
package com.velvera.base.vm;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvera.base.model.BaseModel;

/**
 * ViewModel基类
 * 子类通过createModel()指定数据层，加载状态通过isLoading通知页面（BaseStatefulFragment/Activity观测它）
 */
public abstract class BaseViewModel<M extends BaseModel> extends ViewModel {

    public M model;

    /**
     * true表示正在加载，页面据此显示或隐藏加载视图
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public BaseViewModel() {
        // createModel runs inside the base constructor, before a subclass's own fields are
        // initialised, so it must not read them.
        model = createModel();
    }

    /**
     * 创建数据层
     *
     * @return Model
     */
    public abstract M createModel();

    /**
     * 显示加载视图
     */
    public void showLoading() {
        setLoading(true);
    }

    /**
     * 隐藏加载视图
     */
    public void hideLoading() {
        setLoading(false);
    }

    private void setLoading(boolean loading) {
        // Requests may end on a worker thread, where setValue is not allowed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            isLoading.setValue(loading);
        } else {
            // postValue delivers on the main thread later, and several posts made before it runs
            // collapse into the last value.
            isLoading.postValue(loading);
        }
    }
}
