/*
 * Draws a preview of a product photo: for type 0 a grid of copies of the photo, and for type 1 the
 * photo placed on a template image from the assets. setData must be called before the first draw,
 * because onDraw reads data and photo. setData does not invalidate, so a new value appears only on
 * the next redraw. Both modes fit their content inside the padded area by scaling around the view
 * centre. The template bitmap is loaded on first use and recycled on detach.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.belviren.idphoto.core.model.PhotoLayout;
import com.belviren.idphoto.core.model.Product;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;

public class ProductPhotoPreviewView extends View
{

	private Product data;
	private Paint paint;
	
	private Bitmap photo;
	
	// loaded lazily from assets, recycled on detach
	private Bitmap template;
	
	public ProductPhotoPreviewView(Context context)
	{
		super(context);
		
		initPaint(context, null, 0);
	}

	public ProductPhotoPreviewView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		initPaint(context, attrs, 0);
	}

	public ProductPhotoPreviewView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		initPaint(context, attrs, defStyle);
	}

	/**
	 * Returns null when the asset cannot be opened. The stream is closed in every case.
	 */
	private Bitmap loadTemplate()
	{
		InputStream is = null;
		
		try
		{
			is = getContext().getAssets().open("receipt_template.png");
			return BitmapFactory.decodeStream(is);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			IoUtils.closeQuietly(is);
		}
		
		return null;
	}
	
	private void initPaint(Context context, AttributeSet attrs, int defStyle)
	{
		paint = new Paint();
		paint.setAntiAlias(true);
	}
	
	/**
	 * Lays out columns x rows copies with a 20-pixel gap around and between them, scales the whole
	 * block to fit the padded area, and centres it. Example: 2 x 3 copies of a 100x150 photo need
	 * 260x530. In a 300x600 padded area the scales are 1.15 and 1.13, the smaller one is used, and
	 * the block starts 20 pixels in from the left padding.
	 */
	private void drawTiled(Canvas canvas, Bitmap bm, Product product)
	{
		PhotoLayout layout = (PhotoLayout)product.detail;
		
		int col = layout.columns;
		int row = layout.rows;
		
		boolean landscape = (layout.orientation != 0);
		int margin = 20;
		
		// These locals hold the paddings under other names: left holds the top padding, right the
		// left, and top the right. As a result, tempWidth is the width less the left and right
		// padding, and tempHeight is the height less the top and bottom padding.
		int left = getPaddingTop();
		int bottom = getPaddingBottom();
		int right = getPaddingLeft();
		int top = getPaddingRight();
		int width = getWidth();
		int height = getHeight();
		
		int tempWidth = width - right - top;
		int tempHeight = height - left - bottom;
		int photoWidth = bm.getWidth();
		int photoHeight = bm.getHeight();
		
		canvas.save();
		
		// A non-zero orientation turns the canvas a quarter turn about the centre and swaps the
		// available sizes, so the grid is fitted against the turned area.
		if (landscape)
		{
			canvas.rotate(90, width / 2, height / 2);
			
			int temp = tempWidth;
			tempWidth = tempHeight;
			tempHeight = temp;
		}
		
		int needWidth = photoWidth * col + (col + 1) * margin;
		int needHeight = photoHeight * row + (row + 1) * margin;
		
		float scaleWidth = (float)tempWidth / (float)needWidth;
		float scaleHight = (float)tempHeight / (float)needHeight;
		float scale = (scaleWidth < scaleHight ? scaleWidth : scaleHight);
		
		// Scaling about the centre keeps a block that is centred in unscaled coordinates centred
		// after scaling.
		canvas.scale(scale, scale, width / 2, height / 2);

		int offsetX;
		int offsetY;
		
		if (landscape)
		{
			offsetX = (tempHeight - needWidth) / 2 + right;
			offsetY = (tempWidth - needHeight) / 2 + left;
		}
		else
		{
			offsetX = (tempWidth - needWidth) / 2 + right;
			offsetY = (tempHeight - needHeight) / 2 + left;
		}
		
		for (int i = 0; i < col; ++i)
		{
			for (int j = 0; j < row; ++j)
			{
				int dx = offsetX + margin * (i + 1) + photoWidth * i;
				int dy = offsetY + margin * (j + 1) + photoHeight * j;
				
				canvas.drawBitmap(bm, dx, dy, paint);
			}
		}
		
		canvas.restore();
	}

	/**
	 * Draws the template scaled to fit the padded area and centred. It then stretches the photo
	 * into a fixed rectangle given in template pixels, so the photo moves and scales with the
	 * template. Nothing is drawn if the template cannot be loaded.
	 */
	private void drawOnTemplate(Canvas canvas, Bitmap bm, Product product)
	{
		if (template == null)
		{
			template = loadTemplate();
		}
		
		if (template == null)
		{
			return;
		}
		
		int left = getPaddingTop();
		int bottom = getPaddingBottom();
		int right = getPaddingLeft();
		int top = getPaddingRight();
		int width = getWidth();
		int height = getHeight();
		
		int tempWidth = width - right - top;
		int tempHeight = height - left - bottom;
		
		int templateWidth = template.getWidth();
		int templateHeight = template.getHeight();
		
		float scaleWidth = (float)tempWidth / (float)templateWidth;
		float scaleHight = (float)tempHeight / (float)templateHeight;
		float scale = (scaleWidth < scaleHight ? scaleWidth : scaleHight);
		
		// The offset uses the unscaled template size; the centred scale below keeps it centred.
		int offsetX = (tempWidth - templateWidth) / 2 + right;
		int offsetY = (tempHeight - templateHeight) / 2 + left;
		
		canvas.save();
		
		canvas.scale(scale, scale, width / 2, height / 2);
		
		canvas.drawBitmap(template, offsetX, offsetY, paint);
		
		Rect destRect = new Rect(offsetX + 352, offsetY + 33, offsetX + 462, offsetY + 178);
		
		canvas.drawBitmap(bm, null, destRect, paint);
		
		canvas.restore();
	}
	
	/**
	 * Recycling frees the template bitmap, and nulling it makes the first draw after reattachment
	 * load it again.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		
		ImageUtils.recycle(template);
		template = null;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		// Types other than 0 and 1 draw nothing.
		if (data.type == 0)
		{
			// tiled
			drawTiled(canvas, photo, data);
		}
		else if (data.type == 1)
		{
			// on template
			drawOnTemplate(canvas, photo, data);
		}
	}
	
	public void setData(Product data, Bitmap photo)
	{
		this.data = data;
		this.photo = photo;
	}

}
