/*
 * Shows an empty page: it inflates the recycler-view layout and hides the list as soon as the
 * content view is created, and Companion.newInstance builds it.
 */
package com.velvera.live.room.empty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;


public final class EmptyFragment extends BaseFragment<DefaultViewModel> {

    public static final class Companion {
        private Companion() {
        }

        public final EmptyFragment newInstance() {
            return new EmptyFragment();
        }
    }

    public static final Companion Companion = new Companion();
    public EmptyFragment() {
    }

    /**
     * Looks the view up on each call instead of caching it.
     */
    private final RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        FunctionKt.gone(getRecyclerView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
