/*
 * Shows image and video messages in a four-column grid and opens a tapped image in the photo
 * pager. Companion.start wraps the messages in a MessageList and serializes it with Gson into the
 * "data" extra. onCreate parses that extra back before filling the adapter. GridInset spaces the
 * grid cells.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.data.MessageList;
import com.solrenor.lib.activity.PhotoPagerActivity;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageInfo;
import com.google.gson.Gson;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import res.R;

/**
 *   *查看更多图片-图片视频列表
 */

public final class ImageVideoActivity extends BaseStatefulActivity<DefaultViewModel> {
	
	private final Lazy<ImageVideoAdapter> adapterLazy;
	
	public ImageVideoActivity() {
		adapterLazy = LazyKt.lazy(ImageVideoAdapterFactory.INSTANCE);
	}
	
	private ImageVideoAdapter getAdapter(){
		return adapterLazy.getValue();
	}
	
	/**
	 * Opens the pager with this one URL, starting at index 0.
	 */
	private void openImage(MessageInfo info){
		ArrayList<String> urls = new ArrayList<>();
		urls.add(info.getUrl());
		PhotoPagerActivity.start(urls,0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String json = getIntent().getStringExtra("data");
		// Rebuilds the message list from the JSON that Companion.start put in the intent.
		final MessageList data = new Gson().fromJson(json,MessageList.class);
		setContentView(R.layout.activity_image_video);
		((RecyclerView)findViewById(R.id.recyclerView)).setAdapter(getAdapter());
		((RecyclerView)findViewById(R.id.recyclerView)).addItemDecoration(new GridInset(4,FunctionKt.getDimen(R.dimen.gridSpacing),true));
		// A null list leaves the adapter with no data.
		if (data.getList() != null) {
			getAdapter().setData(data.getList());
		}
		getAdapter().setOnItemChildClickListener((view, position) -> {
			List<Message> items = getAdapter().getData();
			Message message =null;
			if (items != null) {
				message = CollectionsKt.getOrNull(items, position);
			}
			// Only clicks on the ivPortrait child open the image.
			if (view.getId() == R.id.ivPortrait){
				openImage(message.getMessageInfo());
			}
		});
	}
	
	/**
	 * Static entry point that forwards to Companion.start.
	 */
	public static void start(Context context, List<? extends Message> list) {
		Companion.start(context, list);
	}

	public static final class Companion {
		
		private Companion() {
		}
		
		public final void start(Context context, List<? extends Message> list) {
			MessageList data = new MessageList();
			// Raw cast so a List of any Message subtype fits setList.
			data.setList((List) list);
			Intent intent = new Intent(context, ImageVideoActivity.class);
			intent.putExtra("data", new Gson().toJson(data));
			context.startActivity(intent);
		}
	}
	
	/**
	 * Splits the spacing across the columns so each cell keeps an equal width and every gap equals
	 * the spacing.
	 */
	public static final class GridInset extends RecyclerView.ItemDecoration {
		
		private final int mSpanCount;
		private final int mSpacing;
		private final boolean mIncludeEdge;
		
		public GridInset(int spanCount, int spacing, boolean includeEdge) {
			mSpanCount = spanCount;
			mSpacing = spacing;
			mIncludeEdge = includeEdge;
		}
		
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int position = parent.getChildAdapterPosition(view);
			int column = position % this.mSpanCount;
			if (this.mIncludeEdge) {
				// Example with 4 columns and spacing 8: left/right offsets are 8/2, 6/4, 4/6 and
				// 2/8. Each inner gap is 2+6=8, and both outer edges are 8.
				outRect.left = this.mSpacing - column * this.mSpacing / this.mSpanCount;
				outRect.right = (column + 1) * this.mSpacing / this.mSpanCount;
				// Only the first row gets top spacing; every item gets bottom spacing, so rows end
				// up one spacing apart.
				if (position < this.mSpanCount) {
					outRect.top = this.mSpacing;
				}
				
				outRect.bottom = this.mSpacing;
			} else {
				// Without edges, 4 columns and spacing 8 give left/right offsets of 0/6, 2/4, 4/2
				// and 6/0; inner gaps stay 8 and the outer edges are 0.
				outRect.left = column * this.mSpacing / this.mSpanCount;
				outRect.right = this.mSpacing - (column + 1) * this.mSpacing / this.mSpanCount;
				// Rows after the first get top spacing, so there is no space above the first row.
				if (position >= this.mSpanCount) {
					outRect.top = this.mSpacing;
				}
			}
			
		}
	}
	
	public static final Companion Companion = new Companion();
}
