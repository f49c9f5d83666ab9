/*
 * Makes a FrameLayout as tall as it is wide. It takes the width the parent offers and measures the
 * children with that width as an exact size in both directions.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout
{

	public SquareFrameLayout(Context context)
	{
		super(context);
	}

	public SquareFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		
		// Under an UNSPECIFIED width spec the measured width is 0, so the layout becomes 0x0.
		int spec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		
		super.onMeasure(spec, spec);
	}
	
}
