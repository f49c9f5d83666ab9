/*
 * Sizes an ImageView so its box matches its bitmap's aspect ratio, or a width-to-height ratio of
 * 3:4 when there is no bitmap, fitted inside the space the parent offers. It measures the offered
 * size, shrinks whichever side is too long, and passes both sizes to ImageView as exact specs.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoImageView extends ImageView
{

	public PhotoImageView(Context context)
	{
		super(context);
	}

	public PhotoImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PhotoImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// getDefaultSize with 0 returns the spec's size for AT_MOST and EXACTLY and returns 0 for
		// UNSPECIFIED.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		
		// default ratio
		float ratio = 3f / 4f;
		
		do
		{
			Drawable drawable = getDrawable();
			
			if (drawable == null || !(drawable instanceof BitmapDrawable))
			{
				break;
			}
			
			Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
			
			if (bitmap == null)
			{
				break;
			}
			
			ratio = (float)bitmap.getWidth() / (float)bitmap.getHeight();
		}
		while (false);
		
		float canvasRatio = (float)width / (float)height;
		
		// Example: offered 400x400 with no bitmap, the ratio 0.75 is below 1, so width becomes
		// 300. With a 600x400 bitmap the ratio is 1.5, so height becomes 400 / 1.5 = 266.
		if (canvasRatio > ratio)
		{
			// canvas is too wide
			width = (int)((float)height * ratio);
		}
		else
		{
			// canvas is too tall
			height = (int)((float)width / ratio);
		}
		
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
	
}
