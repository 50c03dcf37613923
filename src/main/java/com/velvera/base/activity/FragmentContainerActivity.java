/*
 * Opens a screen that shows one fragment, named by its class, under the title bar. showFragment
 * packs the class name, the optional arguments and the optional title into the intent. onCreate
 * reads them back, builds a plain container with a fixed id, and adds the fragment only on a fresh
 * start. getFragment looks the fragment up again by that container id.
 */
package com.velvera.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvera.base.R;
import com.velvera.base.vm.DefaultViewModel;

/**
 * 承载单个Fragment的Activity：标题栏下显示指定类的Fragment
 */
public class FragmentContainerActivity extends BaseStatefulActivity<DefaultViewModel> {

    private static final String KEY_FRAGMENT = "fragment";
    private static final String KEY_ARGUMENTS = "arguments";
    private static final String KEY_TITLE = "title";

    /**
     * 打开一个承载fragmentClass的页面
     *
     * @param arguments Fragment参数，可为null
     * @param title     标题，可为null
     */
    public static void showFragment(Context context, Class<? extends Fragment> fragmentClass,
                                    @Nullable Bundle arguments, @Nullable String title) {
        // The class travels as its name, because an intent extra cannot hold a Class; onCreate
        // turns the name back into an instance.
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(KEY_FRAGMENT, fragmentClass.getName());
        if (arguments != null) {
            intent.putExtra(KEY_ARGUMENTS, arguments);
        }
        if (title != null) {
            intent.putExtra(KEY_TITLE, title);
        }
        // Starting an activity from a non-Activity context, such as the application, requires a
        // new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private int containerId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id, so the fragment manager finds the container again after recreation.
        container.setId(R.id.fl_content);
        containerId = container.getId();
        setContentView(container);

        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // Without a fragment name there is nothing to show, so the screen closes at once.
            String name = getIntent().getStringExtra(KEY_FRAGMENT);
            if (name == null) {
                finish();
                return;
            }
            // The fragment factory builds the instance from the class name; the arguments are null
            // when the caller passed none.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), name);
            fragment.setArguments(getIntent().getBundleExtra(KEY_ARGUMENTS));
            getSupportFragmentManager().beginTransaction()
                    .add(containerId, fragment)
                    .commit();
        }
    }

    /**
     * 当前承载的Fragment
     */
    @Nullable
    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(containerId);
    }

    /**
     * 隐藏标题栏（Fragment自带标题时）
     */
    public void hideTitleBar() {
        // titleBar comes from the base class and may be null, in which case nothing happens.
        if (titleBar != null) {
            titleBar.hide();
        }
    }
}
