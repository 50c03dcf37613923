/*
 * Shows a MessageFragment as its only child and rebuilds it when the server config's custom tab
 * value changes. The constructor reads the current config and defaults the tab to 1 when none is
 * loaded. Once the view exists, an observer feeds new values to setCustomTab, which calls update
 * only on a real change. The created flag keeps any child transaction from running before the view
 * is made or after it is destroyed.
 */
package com.velvera.live.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrenor.im.conversion.MessageFragment;
import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.ServerConfig;

public final class CustomTabFragment extends BaseFragment<DefaultViewModel> {

    private int customTab;
    private boolean created;

    public CustomTabFragment() {
        ServerConfig serverConfig = GlobalViewModel.INSTANCE.getServerConfig().getValue();
        customTab = serverConfig != null ? serverConfig.getCustomTab() : 1;

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_container;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        GlobalViewModel.INSTANCE.getServerConfig().observe(this, serverConfig -> {
            setCustomTab(serverConfig != null ? serverConfig.getCustomTab() : 1);
        });
        created = true;
        update();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent call, so any later setCustomTab change skips the child
        // transaction until the view is created again.
        created = false;
        super.onDestroyView();
    }

    private void update() {
        if (created) {

            // The child is the same type whatever customTab holds; a change only forces a fresh
            // instance.
            Fragment fragment = new MessageFragment();

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment).commitNowAllowingStateLoss();
        }
    }

    public final int getCustomTab() {
        return customTab;
    }

    public final boolean getCreated() {
        return created;
    }

    public final void setCreated(boolean created) {
        this.created = created;
    }

    public final void setCustomTab(int customTab) {
        if (this.customTab != customTab) {
            this.customTab = customTab;
            update();
        }
    }
}
