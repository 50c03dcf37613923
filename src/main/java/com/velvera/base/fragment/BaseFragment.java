/*
 * Base fragment that builds its ViewModel from the concrete subclass's generic argument, inflates
 * the subclass's layout and hands the inflated view to a hook. onCreate fills viewModel first,
 * then the framework calls onCreateView and onViewCreated. onViewCreated stores contentView before
 * calling onContentViewCreated, so the ViewModel is ready inside that hook. findViewById and
 * getContainerActivity are convenience lookups over that stored view and the host activity.
 */
package com.velvera.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.velvera.base.activity.FragmentContainerActivity;
import com.velvera.base.vm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment基类
 * 新建Fragment需继承此类，子类通过泛型指定ViewModel类型后可直接使用viewModel
 *
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {

    public View contentView;
    public VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
    }

    /**
     * 创建ViewModel
     *
     * @return 子类未传入泛型，则返回null
     */
    public VM createViewModel() {
        VM viewModel = null;
        // Only the direct superclass of the runtime class is inspected: a class declared as Foo
        // extends BaseFragment<MyVm> yields MyVm, while a subclass of Foo that adds no type
        // argument gets a plain Class here and viewModel stays null.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // 取第一个泛型参数作为ViewModel类型
            Class classType = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            // ViewModelProviders.of(this) scopes the instance to this fragment, so the same
            // ViewModel is returned after a configuration change.
            viewModel = (VM) ViewModelProviders.of(this)
                    .get(classType);
        }
        return viewModel;
    }

    /**
     * 加载Fragment布局
     *
     * @return 布局文件
     */
    @LayoutRes
    public abstract int getContentLayout();

    /**
     * ContentView创建完成回调，可做函数初始化
     *
     * @param contentView ContentView
     */
    public void onContentViewCreated(View contentView) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        onContentViewCreated(view);
    }

    /**
     * 从ContentView查找子View，简化findViewById
     *
     * @return 子View或null
     */
    public <T extends View> T findViewById(int id) {
        // contentView is only set in onViewCreated, so calling this earlier throws
        // NullPointerException.
        return contentView.findViewById(id);
    }

    /**
     * 获取当前FragmentContainerActivity，如不存在返回null
     * 1、需当前使用FragmentContainerActivity或者其子类作为Fragment容器
     * 2、此时Activity尚未销毁
     *
     * @return Activity
     */
    @Nullable
    public FragmentContainerActivity getContainerActivity() {
        // getActivity() is null once the fragment is detached, and instanceof then fails, giving
        // null.
        if (this.getActivity() instanceof FragmentContainerActivity) {
            return (FragmentContainerActivity) this.getActivity();
        } else {
            return null;
        }
    }
}
