/*
 * Shows a gift picker for a live room at the bottom of the screen. The shared gift list from
 * GlobalViewModel appears as pages in a ViewPager2 with a page indicator, beside the user's
 * balance and a recharge button. onViewCreated attaches two observers with observeForever and
 * onDismiss detaches them. The lazily built observer objects must therefore stay the same
 * instances for the removal to match. Tapping a gift sends it for the room id given to
 * Companion.show and closes the dialog.
 */
package com.velvera.live.room.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Gift;
import com.velvera.live.entity.UserInfo;
import com.velvera.live.main.mine.wallet.recharge.RechargeActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class RewardDialog extends BaseDialog {
    public static final Companion Companion = new Companion();

    /**
     * Read once from the "roomId" argument that Companion.show puts in; null when the dialog has
     * no arguments.
     */
    private final Lazy<String> roomId = LazyKt.lazy(() -> {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString("roomId") : null;
    });

    /**
     * One instance is shared by rvIndicator, the page-change callback and the gift observer, so
     * all three update the same indicator.
     */
    private final Lazy<IndicatorAdapter> indicatorAdapter = LazyKt.lazy(() -> new IndicatorAdapter());

    /**
     * Each emitted list builds a fresh page adapter. Its GiftAdapters get their click listeners
     * here, before the ViewPager2 ever binds them.
     */
    private final Lazy<Observer<List<Gift>>> giftObserver = LazyKt.lazy(() -> (Observer<List<Gift>>) list -> {
        ViewPager2 viewPager = getView().findViewById(R.id.viewPager);
        RewardPageAdapter pageAdapter = new RewardPageAdapter(list);
        List<GiftAdapter> giftAdapters = pageAdapter.getData();
        if (giftAdapters != null) {
            for (GiftAdapter giftAdapter : giftAdapters) {
                giftAdapter.setOnItemClickListener((itemView, position) -> {
                    // getOrNull returns null for a position outside the page's data, so such a tap
                    // sends nothing and keeps the dialog open.
                    Gift gift = CollectionsKt.getOrNull(giftAdapter.getData(), position);
                    if (gift != null) {
                        GlobalViewModel.INSTANCE.sendGift(gift, getRoomId());
                        dismiss();
                    }
                });
            }
        }
        // Indicator count equals the page count: for example, 20 gifts give 3 pages and 3
        // indicator items.
        getIndicatorAdapter().setCount(pageAdapter.getItemCount());
        viewPager.setAdapter(pageAdapter);
    });

    private final Lazy<Observer<UserInfo>> userInfoObserver = LazyKt.lazy(() -> (Observer<UserInfo>) info -> {
        TextView tvAccount = getView().findViewById(R.id.tvAccount);
        // With no user info the balance falls back to "0" in the same formatted string.
        tvAccount.setText(getString(R.string.qiuB, info != null ? Integer.valueOf(info.getBalance()) : "0"));
    });

    private String getRoomId() {
        return roomId.getValue();
    }

    private IndicatorAdapter getIndicatorAdapter() {
        return indicatorAdapter.getValue();
    }

    private Observer<List<Gift>> getGiftObserver() {
        return giftObserver.getValue();
    }

    private Observer<UserInfo> getUserInfoObserver() {
        return userInfoObserver.getValue();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_reward;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CardView rechargeButton = getView().findViewById(R.id.rechargeButton);
        // Opens recharge over the dialog without dismissing it.
        rechargeButton.setOnClickListener(it -> RechargeActivity.Companion.start(it.getContext()));
        RecyclerView rvIndicator = getView().findViewById(R.id.rvIndicator);
        rvIndicator.setAdapter(getIndicatorAdapter());
        ViewPager2 viewPager = getView().findViewById(R.id.viewPager);
        // Keeps the indicator's highlighted index in step with the visible page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                getIndicatorAdapter().setIndex(position);
            }
        });
        GlobalViewModel model = GlobalViewModel.INSTANCE;
        // LiveData sends an already set value to a new observer at once, so cached gifts and user
        // info fill the views without waiting for a fetch.
        model.getGift().observeForever(getGiftObserver());
        model.getUserInfo().observeForever(getUserInfoObserver());
        List<Gift> gifts = model.getGift().getValue();
        // Gifts are fetched only when nothing or an empty list is cached, but the balance is
        // refreshed on every opening.
        boolean shouldFetchGift = gifts == null || gifts.isEmpty();
        if (shouldFetchGift) {
            model.fetchGift();
        }
        model.refreshUserInfo();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        GlobalViewModel model = GlobalViewModel.INSTANCE;
        // Removal works only because the Lazy returns the same observer objects that were
        // registered.
        model.getGift().removeObserver(getGiftObserver());
        model.getUserInfo().removeObserver(getUserInfoObserver());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void show(Context context, String roomId) {
            // Any other context type means nothing is shown.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                RewardDialog dialog = new RewardDialog();
                Bundle arguments = new Bundle();
                arguments.putString("roomId", roomId);
                dialog.setArguments(arguments);
                dialog.show(activity.getSupportFragmentManager(), RewardDialog.class.getSimpleName());
            }
        }
    }
}
