/*
 * ItemDecoration that spaces a RecyclerView grid evenly by splitting each gap between adjacent
 * columns.
 */
package com.velvera.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView 间隔
 */
public class MediaGridInset extends RecyclerView.ItemDecoration {


	private int mSpanCount;
	private int mSpacing;
	private boolean mIncludeEdge;

	public MediaGridInset(int spanCount, int spacing, boolean includeEdge) {
		this.mSpanCount = spanCount;
		this.mSpacing = spacing;
		this.mIncludeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int column = position % mSpanCount;
		if (mIncludeEdge) {
			// Example with 3 columns and spacing 30: the left/right offsets are 30/10, 20/20 and
			// 10/30. Each inner gap sums to 30, and both outer edges get 30.
			outRect.left = mSpacing - column * mSpacing / mSpanCount;
			outRect.right = (column + 1) * mSpacing / mSpanCount;
			if (position < mSpanCount) {
				outRect.top = mSpacing;
			}
			outRect.bottom = mSpacing;
		} else {
			// The same grid without edges gives 0/20, 10/10 and 20/0, and the first row gets no
			// top offset.
			outRect.left = column * mSpacing / mSpanCount;
			outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
			if (position >= mSpanCount) {
				outRect.top = mSpacing;
			}
		}

	}
}
