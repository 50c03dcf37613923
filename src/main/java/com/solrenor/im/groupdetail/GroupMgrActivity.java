/*
 * Runs the group management screen. It reads the group id from the launching intent and mirrors
 * the cached group's invite limit in a switch. Rows open the sub-screens, and dismissing the group
 * needs a confirmation dialog first. The screen re-reads group data on create, on every resume and
 * on each GroupInfoEvent. It listens on EventBus from onCreate until onDestroy, and a
 * GroupHostEvent with result 1 closes it. The host-only rows are shown or hidden once, in
 * onCreate, from whether the current user hosts the group.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.event.GroupHostEvent;
import com.solrenor.lib.event.GroupInfoEvent;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import res.R;

/**
 * 群详情管理、群主界面.
 */

public final class GroupMgrActivity extends BaseStatefulActivity<DefaultViewModel> {
	
	/**
	 * Group id taken from the "groupId" extra on first use, deferring the intent read until the
	 * activity has one; a missing extra gives 0.
	 */
	private final Lazy<Long> groupIdLazy;
	
	public GroupMgrActivity() {
		groupIdLazy = LazyKt.lazy(new Function0<Long>() {
			@Override
			public Long invoke() {
				return getIntent().getLongExtra("groupId", 0);
			}
		});
	}
	
	private void dismissGroup() {
		// Only the positive button acts; the negative callback is empty, so cancelling leaves the
		// group untouched.
		NAskDialog.Companion.show(this, getString(R.string.ask_title_unsubscribe_anchor), getString(R.string.confirmDissmmisGroup), new NAskDialog.Callback() {
			@Override
			public void onNegative() {
			}
			
			@Override
			public void onPositive() {
				ChatDataSource.getInstance().dismissGroup(getGroupId());
			}
		});
	}
	
	/**
	 * Last group fetched by refresh; null when the data source has no entry for the id.
	 */
	private Group groupInfo;
	private long getGroupId(){
		return groupIdLazy.getValue();
	}
	
	private void refresh(){
		// Re-fetches rather than reusing the field, so the switch reflects the latest cached data.
		// A null group shows the switch unchecked, and only add_limits equal to 1 checks it.
		groupInfo = ChatDataSource.getInstance().getGroup(getGroupId());
		((ListItem)findViewById(R.id.itemInviteLimit)).getSwitchView().setChecked(groupInfo != null && groupInfo.getAdd_limits() == 1);
	}
	private void setGroupInviteLimits(boolean z){
		// Sends 1 for on and 0 for off, the same encoding refresh reads back through
		// getAdd_limits.
		ChatDataSource.getInstance().setGroupAddLimit(getGroupId(), z ? 1 : 0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_mgr);
		((ListItem)findViewById(R.id.itemNewHost)).setOnClickListener(it -> {
			GroupNewHostActivity.Companion.start(it.getContext(), getGroupId());
		});
		((ListItem)findViewById(R.id.itemAdminMgr)).setOnClickListener(it -> {
			GroupAdminMgrActivity.Companion.start(it.getContext(), getGroupId());
		});
		((ListItem)findViewById(R.id.itemMdyLimit)).setOnClickListener(it -> {
			// The second argument selects the limit screen's mode: 2 for this row, 1 for the
			// info-limit row below.
			GroupMdyLimitActivity.Companion.start(it.getContext(), 2 ,getGroupId());
		});
		((ListItem)findViewById(R.id.itemInfoLimit)).setOnClickListener(it -> GroupMdyLimitActivity.Companion.start(it.getContext(), 1, getGroupId()));
		((ListItem)findViewById(R.id.itemForbidTalk)).setOnClickListener(it -> GroupForbidTalkTimeActivity.Companion.start(it.getContext(), getGroupId()));
		((ListItem)findViewById(R.id.itemInviteLimit)).setOnClickListener(it -> {
			((ListItem)findViewById(R.id.itemInviteLimit)).getSwitchView().setChecked(!((ListItem)findViewById(R.id.itemInviteLimit)).getSwitchView().isChecked());
			// A tap on the row flips the switch itself, then sends the switch's new state.
			setGroupInviteLimits(((ListItem)findViewById(R.id.itemInviteLimit)).getSwitchView().isChecked());
		});
		((ListItem)findViewById(R.id.itemInviteLimit)).getSwitchView().setOnClickListener(it -> {
			// A tap on the switch sends whatever state the switch holds when its own click is
			// handled, without flipping it here.
			setGroupInviteLimits(((ListItem)findViewById(R.id.itemInviteLimit)).getSwitchView().isChecked());
		});
		((TextView)findViewById(R.id.tvDismissGroup)).setOnClickListener(v -> dismissGroup());
		// Fills the switch before the event subscription starts, so the first GroupInfoEvent only
		// updates an already populated screen.
		refresh();
		EventBus.getDefault().register(this);
		// Fetches the group again into a local that shadows the field. Host status is decided here
		// only, so the row visibility does not change while the screen stays open.
		Group groupInfo = ChatDataSource.getInstance().getGroup(getGroupId());
		boolean isLord = UserData.INSTANCE.isHost(groupInfo);
		if (isLord) {
			FunctionKt.visible((ListItem)findViewById(R.id.itemNewHost));
			FunctionKt.visible((CardView)findViewById(R.id.cardHostOnly));
		}else {
			FunctionKt.gone((ListItem)findViewById(R.id.itemNewHost));
			FunctionKt.gone((CardView)findViewById(R.id.cardHostOnly));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the destroyed activity gets no further
		// events.
		EventBus.getDefault().unregister(this);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventGroupHost(GroupHostEvent it) {
		// Any other result leaves the screen open.
		if (it.result == 1) {
			finish();
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventGroupInfo(GroupInfoEvent it) {
		// Keeps the invite switch in step with group changes pushed while the screen is open.
		refresh();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-reads on return from the sub-screens, which may have changed the group.
		refresh();
	}
	
	public static final class Companion {
		private Companion() {
		}
		
		/**
		 * Stores the id under the same "groupId" key that groupIdLazy reads back with
		 * getLongExtra.
		 */
		public final void start(Context context, Long id) {
			Intent intent = new Intent(context, GroupMgrActivity.class);
			intent.putExtra("groupId", id);
			context.startActivity(intent);
		}
	}
	
	public static final Companion Companion = new Companion();
}
