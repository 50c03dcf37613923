/*
 * Hosts one child fragment, supplied by a subclass, in R.id.container and swaps it in at most once
 * per request. The view-created callback marks the fragment as created and calls update. update
 * only acts when both created and needUpdate are true, and it clears needUpdate. Later calls then
 * do nothing until setNeedUpdate(true) is called again.
 */
package com.velvera.live.main;

import android.view.View;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;

public abstract class ChannelFragment extends BaseFragment<DefaultViewModel> {

    private boolean needUpdate = true;
    private boolean created;

    public abstract androidx.fragment.app.Fragment createFragment();

    @Override
    public int getContentLayout() {
        return R.layout.fragment_container;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        created = true;
        update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The commit runs synchronously, so the new child is in place when this returns, and it is
     * allowed even after state was saved. For example, the first onContentViewCreated builds the
     * child, and a second update without setNeedUpdate(true) is skipped.
     */
    public final void update() {
        if (created && needUpdate) {
            needUpdate = false;
            androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container, createFragment()).commitNowAllowingStateLoss();
        }
    }

    public final boolean getNeedUpdate() {
        return needUpdate;
    }

    public final boolean getCreated() {
        return created;
    }

    public final void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public final void setCreated(boolean created) {
        this.created = created;
    }
}
