/*
 * Lets the group host hand the group over to another member. Every member except the current host
 * is listed, sorted, and can be filtered by nickname through the search view. dataList keeps the
 * full sorted list, while the adapter holds whatever is on screen. Tapping a row looks the user up
 * in the adapter's current list and asks for confirmation before calling transferGroupHost. A
 * GroupHostEvent with result 1 shows a success toast and closes the screen; any other result shows
 * a failure toast.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.view.SearchView;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.FriendListEvent;
import com.solrenor.lib.event.GroupHostEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import res.R;

/**
 *  更换群主界面
 */

public final class GroupNewHostActivity extends BaseStatefulActivity<DefaultViewModel> {
	
	 
	private final Lazy<Long> groupIdLazy;
	private final Lazy<GroupNewHostAdapter> adapterLazy;
	/**
	 * Full candidate list; searching builds new lists from it and never changes it.
	 */
	private List<User> dataList = new ArrayList<>();
	
	public GroupNewHostActivity() {
		groupIdLazy = LazyKt.lazy(new Function0<Long>() {
			@Override
			public Long invoke() {
				return getIntent().getLongExtra("groupId", 0);
			}
		});
		adapterLazy = LazyKt.lazy(GroupNewHostAdapterFactory.INSTANCE);
	}
	
	private GroupNewHostAdapter getAdapter(){
		return adapterLazy.getValue();
	}
	
	private long getGroupId(){
		return groupIdLazy.getValue();
	}
	
	/**
	 * Filters dataList by nickname after stripping all whitespace. For example, "a b" becomes
	 * "ab". The match is case-sensitive because ignoreCase is false, so "Ab" does not match "ab".
	 * A query that is empty after stripping restores the full list.
	 */
	private void searchText(String text){
		// remove all whitespace from the search text
		String k = text.replaceAll("\\s+", "");
		List<User> l;
		if (k.length() == 0){
			// The adapter gets the dataList instance itself, not a copy.
			l = dataList;
		}else {
			l = new ArrayList<>();
			for (User u : dataList) {
				if (StringsKt.contains(u.getNickName(), k, false)){
					l.add(u);
				}
			}
		}
		getAdapter().setData(l);
	}
	
	private void setGroupHost(final long uid, String nickName){
		// The chosen member's nickname is formatted into the confirmation text.
		String message = getString(R.string.chooseNewHost,nickName);
		NAskDialog.Companion.show(this, getString(R.string.translateAdmin), message, new NAskDialog.Callback() {
			@Override
			public void onNegative() {
			}

			@Override
			public void onPositive() {
				ChatDataSource.getInstance().transferGroupHost(((int) getGroupId()), ((int) uid));
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_new_host);
		((SearchView)findViewById(R.id.searchView)).setOnSearchListener(it -> {
			searchText(it);  //it为搜索的文本
		});
		((RecyclerView)findViewById(R.id.recyclerView)).setAdapter(getAdapter());
		List<User> list = ChatDataSource.getInstance().getGroupMembers(getGroupId());
		Group group = ChatDataSource.getInstance().getGroup(getGroupId());
		for (User m : list) {
			// The host is found by comparing the member id, narrowed to int, with getGrouphost.
			// When the group is null, no member is excluded.
			boolean isHost = (group != null && ((int)m.getId()) == group.getGrouphost());
			if (!isHost){
				dataList.add(m);
			}
		}
		// sortUsers returns the list that is used from here on, so the result is assigned back.
		this.dataList = FriendListEvent.sortUsers(this.dataList);
		getAdapter().setData(this.dataList);
		getAdapter().setOnItemClickListener((view, position) -> {
			// Reads the adapter's current data, which after a search is the filtered list, so the
			// position matches the visible row; getOrNull yields null for an out-of-range
			// position.
			List<User> items = getAdapter().getData();
			if (items != null) {
				User u = CollectionsKt.getOrNull(items, position);
				if (u != null){
					long id = u.getId();
					String nickName = u.getNickName();
					setGroupHost(id, nickName);
				}
			}
		});
		// Registered after setup; unregistered in onDestroy.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventGroupHost(GroupHostEvent it) {
		if (it.result == 1 ){
			ToastUtils2.show(R.string.memberChangeSucc);
			finish();
		}else {
			//修改群主-失败提示
			ToastUtils2.show(R.string.memberChangeFail);
		}
	}
	
	public static final class Companion {
		
		private Companion() {
		}
		
		public final void start(Context context, Long groupId) {
			Intent intent = new Intent(context, GroupNewHostActivity.class);
			intent.putExtra("groupId", groupId);
			context.startActivity(intent);
		}
	}
	
	public static final Companion Companion = new Companion();
}
