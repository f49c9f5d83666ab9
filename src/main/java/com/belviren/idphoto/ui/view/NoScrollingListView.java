/*
 * A ListView whose height is measured to fit all of its rows rather than the space offered.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollingListView extends ListView {
	public NoScrollingListView(Context context) {
		super(context);
	}

	public NoScrollingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NoScrollingListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming height limit is replaced by AT_MOST with the largest size a MeasureSpec can
		// hold, since its top two bits store the mode.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
