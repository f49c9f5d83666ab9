/*
 * Combines a wheel picker and a button area from a layout into one view. setData hands a list to a
 * WheelAdapter and attaches it to the wheel. The current item is read and set as an adapter item
 * rather than an index. Scroll events go to a WheelChangeHandler built with this view, and the
 * listener passed to setOnSelectionChangedListener is kept in a package-private field. Cancel and
 * confirm clicks go to whatever listeners the caller sets.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.adapter.WheelAdapter;

import java.util.List;

import kankan.wheel.widget.WheelView;

public class WheelChooserView extends FrameLayout
{

	private View buttonView;
	private WheelView wheelView;
	WheelAdapter adapter;
	SelectionChangedListener selectionListener;
	
	public WheelChooserView(Context context)
	{
		super(context);
		
		initView(context, null, 0);
	}

	public WheelChooserView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		initView(context, attrs, 0);
	}

	public WheelChooserView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		initView(context, attrs, defStyle);
	}

	private void initView(Context context, AttributeSet attrs, int defStyle)
	{
		View.inflate(context, R.layout.layout_wheel_chooser, this);
		
		buttonView = findViewById(R.id.viewButton);
		
		adapter = new WheelAdapter(context);
		
		wheelView = (WheelView)findViewById(R.id.viewWheel);
		wheelView.setVisibleItems(5);
		wheelView.addScrollingListener(changeListener);
	}
	
	/**
	 * A field initializer, so it is already set when initView registers it.
	 */
	private kankan.wheel.widget.OnWheelScrollListener changeListener = new WheelChangeHandler(this);
	
	/*
	 * public API
	 */
	
	public void setButtonVisible(boolean visible)
	{
		if (visible)
		{
			buttonView.setVisibility(View.VISIBLE);
		}
		else
		{
			buttonView.setVisibility(View.GONE);
		}
	}

	public Object getCurrentItem()
	{
		int index = wheelView.getCurrentItem();
		
		// Returns the adapter's item at the wheel's current index.
		return adapter.getItem(index);
	}
	
	public void setCurrentItem(Object item)
	{
		// A null item, or one the adapter does not contain, selects the first row.
		if (item == null)
		{
			wheelView.setCurrentItem(0);
		}
		else
		{
			int index = adapter.indexOf(item);
			int toIndex = (index < 0 ? 0 : index);
			
			wheelView.setCurrentItem(toIndex);
		}
	}
	
	public void setData(List data)
	{
		adapter.setItems(data);
		// Setting the adapter after its items lets the wheel build its rows from the new list.
		wheelView.setViewAdapter(adapter);
	}
	
	public void setOnCancelButtonClickListener(OnClickListener listener)
	{
		// The button is looked up on each call, and a later call replaces the earlier listener.
		findViewById(R.id.buttonCancel).setOnClickListener(listener);
	}
	
	public void setOnConfirmButtonClickListener(OnClickListener listener)
	{
		findViewById(R.id.buttonConfirm).setOnClickListener(listener);
	}
	
	public void setOnSelectionChangedListener(SelectionChangedListener listener)
	{
		selectionListener = listener;
	}
	
}
