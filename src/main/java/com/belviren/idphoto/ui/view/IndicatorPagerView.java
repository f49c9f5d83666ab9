/*
 * Wraps a ViewPager and a text label that shows the current page as "n/total". The internal page
 * listener is built with this view and registered on the inner pager in initView. The caller's
 * listener is only stored in pageChangeListener. updateIndex recomputes the label from the pager's
 * current item and the adapter count.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.adapter.DataListPagerAdapter;

public class IndicatorPagerView extends FrameLayout {
	private ViewPager viewPager;
	private TextView indexView;
	
	ViewPager.OnPageChangeListener pageChangeListener;
	private ViewPager.OnPageChangeListener internalPageListener = new PageChangeListener(this);
	private DataListPagerAdapter adapter;
	
	public IndicatorPagerView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public IndicatorPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}
	
	public IndicatorPagerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
		
	}
	
	final void updateIndex() {
		if(adapter == null) {
			indexView.setText("0/0");
			return;
		}
		
		// The pager index is 0-based, so 1 is added. It is clamped to total, so an empty adapter
		// at item 0 shows "0/0" rather than "1/0".
		int pos = viewPager.getCurrentItem() + 1;
		int total = adapter.getCount();
		
		if(pos > total) {
			pos = total;
		}
		indexView.setText(String.format("%s/%s", pos, total));
	}
	
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		inflate(context, R.layout.layout_indicator_pager, this);
		viewPager = (ViewPager) findViewById(R.id.viewInnerPager);
		viewPager.setOnPageChangeListener(internalPageListener);
		
		indexView = (TextView) findViewById(R.id.viewIndex);
	}
	
	public int getCurrentItem() {
		return this.viewPager.getCurrentItem();
	}
	
	public void setAdapter(DataListPagerAdapter adapter) {
		this.adapter = adapter;
		this.viewPager.setAdapter(this.adapter);
		// Refreshes the label at once so it matches the new adapter's count.
		updateIndex();
	}
	
	public void setCurrentItem(int position) {
		this.viewPager.setCurrentItem(position);
	}
	
	public void setCurrentItem(int position, boolean smoothScroll) {
		this.viewPager.setCurrentItem(position, smoothScroll);
	}
	
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}
}
