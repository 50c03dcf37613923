/*
 * Extends the shared friends screen and, on each resume, shows or hides a recommendation header
 * from the cached server config. When the header is shown, it also asks GlobalViewModel to load
 * the host ranking list.
 */
package com.velvera.live.main.friends;

import android.view.View;

import com.solrenor.im.friends.GoodFriendFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.ServerConfig;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LiveFriendsFragment extends GoodFriendFragment {

    /**
     * The lookup runs on first use; onResume runs after the view exists, so the header is found
     * there.
     */
    private final Lazy recommHeader$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public final View invoke() {
            return findViewById(R.id.recommHeader);
        }
    });

    private final View getRecommHeader() {
        return (View) recommHeader$delegate.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalViewModel globalViewModel = GlobalViewModel.INSTANCE;
        // Only the value already cached in the LiveData is read; no config request is made here.
        ServerConfig config = (ServerConfig) globalViewModel.getServerConfig().getValue();
        // If no config is cached yet, the header keeps whatever visibility it had before.
        if (config!=null) {
            // Only a value of exactly 1 shows the header and starts the ranking load; any other
            // value hides it.
            if (config.is_lb() == 1) {
                FunctionKt.visible(getRecommHeader());
                GlobalViewModel.INSTANCE.hostRankingList();
            } else
                FunctionKt.gone(getRecommHeader());
        }
    }

}
