/*
 * Builds the grid for a group's detail page: the group's members first, then one "add member" tile
 * and, when deletion is allowed, one "delete member" tile. setMembersList rebuilds the lazily
 * created data list from the members and the current canDelete flag, then calls onDataChanged.
 * getItemViewType picks the action layout for GroupMembers entries and the member layout for
 * everything else, and onBindViewHolder fills either kind. groupId is read only while binding,
 * where it is used to look up each member's display name in the group, so it must be set before
 * rows are bound.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

import com.solrenor.im.entity.GroupMembers;
import com.solrenor.lib.entity.User;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

/**
 * @name: ChatGroupDetailAdapter
 * @description 群组详情适配器
 */
public final class ChatGroupDetailAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Group whose member display names are looked up in onBindViewHolder; it stays 0 until
     * setGroupId is called.
     */
    private long groupId;
    // 全部群组成员
    private List<? extends User> membersList;
    /**
     * Read only inside setMembersList, so changing it afterwards neither adds nor removes the
     * delete tile until the members are set again.
     */
    private boolean canDelete;

    /**
     * Mixed list backing the adapter, holding User entries followed by GroupMembers action
     * entries. It is created on first access and then cleared and refilled in place, never
     * replaced.
     */
    private final Lazy data$delegate = LazyKt.lazy(new Function0<List<Object>>() {
        @Override
        public final List<Object> invoke() {
            return new ArrayList<>();
        }
    });

    public final boolean getCanDelete() {
        return this.canDelete;
    }

    public final List<Object> getData() {
        return (List) this.data$delegate.getValue();
    }

    public final long getGroupId() {
        return this.groupId;
    }

    @Override
    public int getItemCount() {
        List<Object> data = this.getData();
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(final int n) {
        // Out-of-range positions give null from getOrNull and so fall to the member layout. With
        // three members and canDelete true, positions 0 to 2 get itemGroupMember and positions 3
        // and 4 get itemGroupMemberAction.
        return (CollectionsKt.getOrNull(this.getData(), n) instanceof GroupMembers) ? ResIdsPrimary.itemGroupMemberAction : ResIdsPrimary.itemGroupMember;
    }

    public final List<User> getMembersList() {
        return (List)this.membersList;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder baseViewHolder, final int n) {
        final List<Object> data = this.getData();
        if (data != null) {
            final Object item = CollectionsKt.getOrNull(data, n);
            if (item != null) {
                if (item instanceof User) {
                    // Member rows register the avatar as their clickable child, while action rows
                    // register the action icon instead.
                    baseViewHolder.addOnChildClickListener(ResourceIds.ivLogo);
                    final ChatDataSource instance = ChatDataSource.getInstance();
                    final User user = (User)item;
                    // A non-empty display name for this user in this group replaces the nickname as
                    // the displayed name. The user id is narrowed to int for the lookup.
                    final CharSequence displayName = instance.getMemberDisplayName((int)user.getId(), this.groupId);
                    if (displayName != null && displayName.length() > 0) {
                        baseViewHolder.getTextView(ResourceIds.tvName).setText(displayName);
                    }
                    else {
                        baseViewHolder.getTextView(ResourceIds.tvName).setText(user.getNickName());
                    }
                    final ImageView imageView = baseViewHolder.getImageView(ResourceIds.ivLogo);
                    FunctionKt.load(imageView, user.getHeadUrl(), DrawableRes2.defaultAvatar);
                }
                else if (item instanceof GroupMembers) {
                    // isAdd is true for the add tile and false for the delete tile, as set in
                    // setMembersList.
                    if (((GroupMembers)item).isAdd()) {
                        baseViewHolder.getImageView(ResourceIds.ivMemberAction).setImageResource(DrawableRes2.icMemberAdd);
                    }
                    else {
                        baseViewHolder.getImageView(ResourceIds.ivMemberAction).setImageResource(DrawableRes2.icMemberDelete);
                    }
                    baseViewHolder.addOnChildClickListener(ResourceIds.ivMemberAction);
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The view type is passed on in the slot where ChatMembersAdapter passes
        // ResIdsPrimary.itemGroupMember, so each value from getItemViewType selects its own item
        // layout.
        return FunctionKt.newBaseViewHolder(viewGroup, n, this);
    }

    public final void setCanDelete(final boolean canDelete) {
        this.canDelete = canDelete;
    }

    public final void setGroupId(final long groupId) {
        this.groupId = groupId;
    }

    /**
     * Keeps the given list for getMembersList and copies its entries into data, so later changes
     * to the caller's list are not shown until this is called again. A null list still yields the
     * action tiles: with canDelete false the data holds only the add tile, and the count is 1.
     */
    public final void setMembersList(final List<? extends User> membersList) {
        this.membersList = membersList;
        this.getData().clear();
        if (membersList != null) {
            this.getData().addAll(membersList);
        }
        // 列表末尾追加“添加成员”项，可删除时再追加“删除成员”项
        final GroupMembers addItem = new GroupMembers();
        addItem.setAdd(true);
        this.getData().add(addItem);
        if (this.canDelete) {
            final GroupMembers deleteItem = new GroupMembers();
            deleteItem.setAdd(false);
            this.getData().add(deleteItem);
        }
        // Notifies only after the trailing tiles are appended, so the refresh sees the final list.
        this.onDataChanged();
    }
}
