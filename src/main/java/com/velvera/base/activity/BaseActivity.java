/*
 * Gives each activity a ViewModel chosen by its generic type argument. onCreate calls
 * createViewModel after the platform setup. That method reads the class argument by reflection and
 * fetches the ViewModel from ViewModelProviders for this activity.
 */
package com.velvera.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.velvera.base.vm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity基类
 * 子类通过泛型指定ViewModel类型后可直接使用viewModel（在super.onCreate之后）
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {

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
        // Only the direct superclass is inspected, like BaseFragment.createViewModel.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // Example: MyActivity extends BaseRefreshActivity<MyViewModel> yields MyViewModel
            // here.
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A type variable or a parameterized argument such as Foo<Bar> is not a Class, so
            // viewModel stays null.
            if (argument instanceof Class) {
                // Scoped to this activity, so the same instance survives a configuration change.
                viewModel = (VM) ViewModelProviders.of(this).get((Class) argument);
            }
        }
        return viewModel;
    }
}
