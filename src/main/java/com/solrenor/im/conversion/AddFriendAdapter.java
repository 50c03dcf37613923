/*
 * RecyclerView adapter for user search results. The data list alone sets the item count and the
 * rows shown. The friends and applications lists are consulted only while binding, to decide
 * whether a row's add button reads already-friends, applied or add. Any of the three lists may be
 * null, which counts as empty.
 */
package com.solrenor.im.conversion;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrenor.lib.entity.FriendApply;
import com.solrenor.lib.entity.User;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

public final class AddFriendAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Pending friend applications, matched against rows by FriendApply uid rather than by id.
     */
    private List<? extends FriendApply> applications;
    private List<? extends User> data;
    private List<? extends User> friends;

    /**
     * Linear scan for an application whose uid equals the given user id; a null list or no match
     * gives false.
     */
    private final boolean isApplied(long uid) {
        List<? extends FriendApply> list = this.applications;
        if (list != null) {
            for (Object next : list) {
                if (((FriendApply) next).getUid() == uid) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Linear scan of friends comparing User ids; a null list or no match gives false.
     */
    private final boolean isFriend(long id) {
        List<? extends User> list = this.friends;
        if (list != null) {
            for (Object next : list) {
                if (((User) next).getId() == id) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Getters hand back the stored list reference, cast to its element type, or null when the list
     * was never set.
     */
    public final List<FriendApply> getApplications() {
        return (List<FriendApply>) this.applications;
    }

    public final List<User> getData() {
        return (List<User>) this.data;
    }

    public final List<User> getFriends() {
        return (List<User>) this.friends;
    }

    /**
     * The row count follows data only, so a null data list shows zero rows even if friends or
     * applications are set.
     */
    @Override
    public int getItemCount() {
        List<? extends User> list = this.data;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        List<? extends User> list = this.data;
        if (list != null) {
            // getOrNull returns the element at position or null; both null cases bind nothing and leave
            // the holder's old contents.
            User user = CollectionsKt.getOrNull(list, position);
            if (user != null) {
                ImageView imageView = baseViewHolder.getImageView(ResourceIds.ivPortrait);
                Intrinsics.checkNotNullExpressionValue(imageView, "getImageView(R.id.ivPortrait)");
                FunctionKt.load(imageView, user.getHeadUrl(), DrawableRes2.default_portrait);
                baseViewHolder.getTextView(ResourceIds.tvNickName).setText(user.getNickName());
                // The id is shown as plain decimal text, e.g. 42 becomes "42".
                baseViewHolder.getTextView(ResourceIds.tvId).setText("" + user.getId());
                // Both the add label and the whole row report clicks through the adapter's
                // child-click mechanism; they are registered again on every bind.
                baseViewHolder.addOnChildClickListener(ResourceIds.tvAdd);
                baseViewHolder.addOnChildClickListener(ResourceIds.layoutItem);
                TextView textView = baseViewHolder.getTextView(ResourceIds.tvAdd);
                // Button state has a fixed priority: friend beats applied beats add. E.g. user id
                // 7 present in both friends and applications shows already_friends, disabled; only
                // a user in neither list gets an enabled add button. Enabled state is set in every
                // branch, so a recycled holder never keeps the previous row's state.
                int textRes;
                if (isFriend(user.getId())) {
                    textView.setEnabled(false);
                    textRes = ResourceIds2.already_friends;
                } else if (isApplied(user.getId())) {
                    textView.setEnabled(false);
                    textRes = ResourceIds2.applied;
                } else {
                    textView.setEnabled(true);
                    textRes = ResourceIds2.add;
                }
                textView.setText(FunctionKt.getString(textRes));
            }
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates item_add_friend for each new holder and passes this adapter to it.
        return FunctionKt.newBaseViewHolder(viewGroup, ResIdsPrimary.item_add_friend, this);
    }

    /**
     * Each setter stores the list as given, with no copy, and then calls onDataChanged.
     */
    public final void setApplications(List<? extends FriendApply> list) {
        this.applications = list;
        onDataChanged();
    }

    public final void setData(List<? extends User> list) {
        this.data = list;
        onDataChanged();
    }

    public final void setFriends(List<? extends User> list) {
        this.friends = list;
        onDataChanged();
    }
}
