/*
 * Friends tab: shows the friend list with a letter index, a row of recommended anchors, scan and
 * search buttons, and a title swapped for a progress bar according to NetEvent status. Data flows
 * one way: the sticky FriendListEvent drops users with id 0 and stores the rest in IMApp's friends
 * LiveData, whose observer feeds the adapter, rebuilds the letter index and toggles the empty
 * view. Each onResume asks ChatDataSource to reload friends. EventBus registration is tied to the
 * view, made in onContentViewCreated and undone in onDestroyView.
 */
package com.solrenor.im.friends;

import app.core.ChatDataSource;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.IMApp;
import com.solrenor.im.common.ScanQRCode;
import com.solrenor.im.conversion.SearchActivity;
import com.solrenor.im.view.LetterView;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.FriendListEvent;
import com.solrenor.lib.event.NetEvent;
import com.velvera.base.activity.FragmentContainerActivity;
import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

public class GoodFriendFragment extends BaseStatefulFragment<DefaultViewModel> {
    /**
     * Holds start, which opens this fragment inside a FragmentContainerActivity.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Both adapters are created on first access and then reused for the fragment's lifetime.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(GoodFriendFragment$adapter$2.INSTANCE);
    private final Lazy anchorAdapter$delegate = LazyKt.lazy(GoodFriendFragment$anchorAdapter$2.INSTANCE);

    public GoodFriendFragment() {
        super();
    }

    private final GoodFriendAdapter getAdapter() {
        return (GoodFriendAdapter) this.adapter$delegate.getValue();
    }

    private final ApplicationAnchorAdapter getAnchorAdapter() {
        return (ApplicationAnchorAdapter) this.anchorAdapter$delegate.getValue();
    }

    /**
     * Not cached: each call searches the view tree again.
     */
    private final RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(ResourceIds.recyclerView);
    }

    /**
     * Builds the index as ☆ followed by each distinct first letter in friend order, without
     * sorting; friends with letters B, A, B give [☆, B, A].
     */
    private final void updateLetter() {
        ArrayList<String> arrayList = new ArrayList<>();
        // ☆ is always the first entry, so a size of 1 later means no friend letters were found.
        arrayList.add("☆");
        if (IMApp.INSTANCE.getFriends().getValue() != null) {
            Object value = IMApp.INSTANCE.getFriends().getValue();
            Intrinsics.checkNotNull(value);
            if (!((List) value).isEmpty()) {
                Object friends = IMApp.INSTANCE.getFriends().getValue();
                Intrinsics.checkNotNull(friends);
                Iterator friendIterator = ((Iterable) friends).iterator();
                while (friendIterator.hasNext()) {
                    User user = (User) friendIterator.next();
                    // Each first letter is added only once
                    String existing = null;
                    Iterator<String> letterIterator = arrayList.iterator();
                    while (letterIterator.hasNext()) {
                        String letter = letterIterator.next();
                        // areEqual is null-safe, so a null first letter matches nothing and is
                        // then skipped by the null check below.
                        if (Intrinsics.areEqual(letter, user.getFirstLetter())) {
                            existing = letter;
                            break;
                        }
                    }
                    if (existing == null && user.getFirstLetter() != null) {
                        arrayList.add(user.getFirstLetter());
                    }
                }
            }
        }
        // With no friends, or only null letters, the list is just [☆] and the index is hidden
        // instead of showing a lone star.
        if (arrayList.size() <= 1) {
            FunctionKt.gone((LetterView) getView().findViewById(ResourceIds.letterView));
            return;
        }
        FunctionKt.visible((LetterView) getView().findViewById(ResourceIds.letterView));
        ((LetterView) getView().findViewById(ResourceIds.letterView)).setData(arrayList);
    }

    @Override
    public int getContentLayout() {
        return ResIdsPrimary.fragment_good_friend;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((TextView) getView().findViewById(ResourceIds.tvTitle)).setText(ResourceIds2.friends_title);
        FunctionKt.gone((ImageView) getView().findViewById(ResourceIds.ivBack));
        ((ImageView) getView().findViewById(ResourceIds.ivScan)).setOnClickListener(view2 -> ScanQRCode.getInstance().startQrCode());
        ((CardView) getView().findViewById(ResourceIds.cardSearch)).setOnClickListener(view2 -> onContentViewCreated$lambda_1(this, view2));
        // Without an item animator, list refreshes redraw rows in place with no change animations.
        getRecyclerView().setItemAnimator(null);
        getRecyclerView().setAdapter(getAdapter());
        // The emitted count is ignored; the adapter gets IMApp's application unread count instead.
        IMApp.INSTANCE.getUnreadCount().observe(this, count -> onContentViewCreated$lambda_2(this, count));
        // LiveData hands an already stored list to a newly active observer, so existing friends
        // appear without waiting for an event.
        IMApp.INSTANCE.getFriends().observe(this, list -> onContentViewCreated$lambda_3(this, list));
        ((LetterView) getView().findViewById(ResourceIds.letterView)).setItemClickListener((view2, letter) -> onContentViewCreated$lambda_4(this, view2, letter));
        ((RecyclerView) getView().findViewById(ResourceIds.anchorRecyclerView)).setAdapter(getAnchorAdapter());
        // Recommended anchors go to the second RecyclerView through the anchor adapter.
        IMApp.INSTANCE.getRecommAnchor().observe(this, list -> onContentViewCreated$lambda_5(this, list));
        // Registered after the friends observer is attached, so the sticky event delivered at
        // registration flows straight into the adapter.
        EventBus.getDefault().register(this);
    }

    private static final void onContentViewCreated$lambda_1(GoodFriendFragment goodFriendFragment, View view) {
        // SearchActivity is started with the search card's context.
        SearchActivity.Companion.start(((CardView) goodFriendFragment.getView().findViewById(ResourceIds.cardSearch)).getContext());
    }

    /**
     * The count argument is unused; the value comes from IMApp each time.
     */
    private static final void onContentViewCreated$lambda_2(GoodFriendFragment goodFriendFragment, Integer count) {
        goodFriendFragment.getAdapter().setUnReadCount(IMApp.INSTANCE.getApplicationUnreadCount());
    }

    private static final void onContentViewCreated$lambda_3(GoodFriendFragment goodFriendFragment, List list) {
        // Updating the adapter before updateLetter keeps both in step with the same LiveData
        // value.
        goodFriendFragment.getAdapter().setFriendList(list);
        goodFriendFragment.updateLetter();
        List<User> friendList = goodFriendFragment.getAdapter().getFriendList();
        Integer num = null;
        if (friendList != null) {
            num = Integer.valueOf(friendList.size());
        }
        // getFriendList must be non-null here, otherwise checkNotNull throws.
        Intrinsics.checkNotNull(num);
        // Only more than one friend hides the empty view: with 0 or 1 friends it stays visible, so
        // a single friend still shows it.
        if (num.intValue() > 1) {
            FunctionKt.gone((View) goodFriendFragment.getView().findViewById(ResourceIds.emptyView));
        } else {
            FunctionKt.visible((View) goodFriendFragment.getView().findViewById(ResourceIds.emptyView));
        }
    }

    // Scrolls to the last friend whose first letter matches the tapped one
    private static final void onContentViewCreated$lambda_4(GoodFriendFragment goodFriendFragment, View view, String letter) {
        List<User> data = goodFriendFragment.getAdapter().getAdapter().getData();
        // The inner adapter's data must be non-null when a letter is tapped, otherwise
        // checkNotNull throws.
        Intrinsics.checkNotNull(data);
        Iterator<User> iterator = data.iterator();
        int index = 0;
        // Stays 0 when no row matches, so a letter no friend has scrolls to the top; with rows
        // lettered A, B, B, C, tapping B gives 2.
        int target = 0;
        while (iterator.hasNext()) {
            User user = iterator.next();
            if (Intrinsics.areEqual(user.getFirstLetter(), letter)) {
                target = index;
            }
            index++;
        }
        // Indices in the inner data list are used as recycler positions without any offset.
        goodFriendFragment.getRecyclerView().smoothScrollToPosition(target);
    }

    private static final void onContentViewCreated$lambda_5(GoodFriendFragment goodFriendFragment, List list) {
        ApplicationAnchorAdapter anchorAdapter = goodFriendFragment.getAnchorAdapter();
        // setData is followed by an explicit onDataChanged so the anchor row redraws with the new
        // list.
        anchorAdapter.setData(list);
        goodFriendFragment.getAnchorAdapter().onDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here, not in onDestroy, because the handlers call getView(), which has no
        // view after onDestroyView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the latest friend list is delivered as soon as the fragment registers, even if it
     * was posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventFriendsList(FriendListEvent friendListEvent) {
        MutableLiveData<List<User>> friends = IMApp.INSTANCE.getFriends();
        List<User> list = friendListEvent.friendList;
        // Friends without an id are left out
        ArrayList<User> arrayList = new ArrayList<>();
        for (User user : list) {
            if (user.getId() != 0L) {
                arrayList.add(user);
            }
        }
        // setValue must run on the main thread, which ThreadMode.MAIN guarantees for this handler.
        friends.setValue(arrayList);
    }

    /**
     * Status 1 or 5 shows the title and hides the progress bar; 2, 4, 6 or 7 shows the progress
     * bar and hides the title; any other value, such as 3, falls through the checks and returns
     * without changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNetEvent(NetEvent netEvent) {
        int status = netEvent.status;
        if (status != 1) {
            if (status == 2 || status == 4) {
                FunctionKt.visible((ProgressBar) getView().findViewById(ResourceIds.progressBar));
                FunctionKt.gone((TextView) getView().findViewById(ResourceIds.tvTitle));
                return;
            } else if (status != 5) {
                if (status != 6 && status != 7) {
                    return;
                }
                FunctionKt.visible((ProgressBar) getView().findViewById(ResourceIds.progressBar));
                FunctionKt.gone((TextView) getView().findViewById(ResourceIds.tvTitle));
                return;
            }
        }
        FunctionKt.gone((ProgressBar) getView().findViewById(ResourceIds.progressBar));
        FunctionKt.visible((TextView) getView().findViewById(ResourceIds.tvTitle));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed whenever the tab comes back into view.
        ChatDataSource.getInstance().loadFriends();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            // No extra arguments or options are passed to the container activity.
            FragmentContainerActivity.showFragment(context, GoodFriendFragment.class, null, null);
        }
    }
}
