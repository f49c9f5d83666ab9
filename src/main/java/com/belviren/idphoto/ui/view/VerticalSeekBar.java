/*
 * Turns a SeekBar on its side. Measurement swaps the width and height specs and results,
 * onSizeChanged passes swapped sizes to the superclass, and onDraw rotates the canvas, so the
 * stock horizontal drawing runs from 0 at the bottom to max at the top. Progress is set from the
 * touch's y position by this class's own handler. Inside a scrolling container, a press does not
 * start a drag until the finger moves more than the touch slop; elsewhere the drag starts on touch
 * down. Each progress change re-runs the swapped size update.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

/*
 * SeekBar drawn and operated vertically.
 */

public class VerticalSeekBar extends SeekBar
{

	private int touchSlop;
	private float touchStartY;
	/**
	 * Set by the caller. When true, touch down only records touchStartY.
	 */
	private boolean inScrollingContainer = false;
	private boolean dragging;
	private float progressOffset;

	public VerticalSeekBar(Context context)
	{
		super(context);
		
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public VerticalSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected synchronized void onDraw(Canvas c)
	{
	 	// Rotating by -90 turns the horizontal track upright, and shifting back by the view height
	 	// brings it into the visible area.
	 	c.rotate(-90);
	 	c.translate(-getHeight(),0);
	        
	 	super.onDraw(c);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The specs are passed crossed and the result is swapped back, so the bar's thickness
		// becomes the width and its length becomes the height.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());    
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(h, w, oldh, oldw);    
	}

	 @Override
	 public boolean onTouchEvent(MotionEvent event)
	 {
		 if (!isEnabled())
		 {
			 // Returning false lets a disabled bar pass touches on.
			 return false;
		 }
		 
		 switch (event.getAction()) 
		 {
			 case MotionEvent.ACTION_DOWN:
			 {
				 if (isInScrollingContainer())
				 {
					 touchStartY = event.getY();
				 }
				 else
				 {
					 setPressed(true);
					 invalidate();
					 startDrag();
					 setProgressFromTouch(event);
					 // Asking the parent not to intercept stops a scrolling parent from taking
					 // over the rest of the gesture.
					 requestParentNoIntercept();
					 onSizeChanged(getWidth(), getHeight(), 0, 0);
				 }
			 }
			 break;
			 
			 case MotionEvent.ACTION_MOVE:
			 {
				 if (dragging)
				 {
					 setProgressFromTouch(event);
				 }
				 else
				{
					final float y = event.getY();
					
					if (Math.abs(y - touchStartY) > touchSlop)
					{
						setPressed(true);
						invalidate();
						startDrag();
						setProgressFromTouch(event);
						requestParentNoIntercept();
					}
				}
				
				onSizeChanged(getWidth(), getHeight(), 0, 0);
			 }
			 
			break;      
			
			case MotionEvent.ACTION_UP:
			{
				if (dragging)
				{
					setProgressFromTouch(event);
					stopDrag();
					setPressed(false);
				}
				else
				{
					// A tap without a drag still sets the progress at the release point.
					startDrag();
					setProgressFromTouch(event);
					stopDrag();
				}
				
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				invalidate();
			}
			
			break;
			
			case MotionEvent.ACTION_CANCEL:
			{
				if (dragging)
				{
					stopDrag();
					setPressed(false);
				}
				
				invalidate();
			}
			
			break;
		}
        
      return true;
	}
	
	/**
	 * Maps y to a fraction of max, measured up from the bottom padding. Example: height 200 with
	 * paddings of 10 and 10 and y of 100 gives (180 - 100 + 10) / 180 = 0.5, which is 50 for a max
	 * of 100. A touch below the bottom padding gives 0, and one above the top padding gives max.
	 */
	private void setProgressFromTouch(MotionEvent event)
	{
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		int height = getHeight();
		int available = height - paddingTop - paddingBottom;
		int y = (int) event.getY();
		float scale;
		float progressOffset = 0;

		if (y > height - paddingBottom)
		{
			scale = 0.0f;
		}
		else if (y < paddingTop)
		{
			scale = 1.0f;
		}
		else
		{
			scale = (float) (available - y + paddingTop)
					/ (float) available;
			progressOffset = this.progressOffset;
		}

		int max = getMax();
		int progress = (int) (progressOffset + scale * max);
		setProgress(progress);
	}
	
	private void requestParentNoIntercept()
	{
		ViewParent parent = getParent();
		
		if (parent != null)
		{
			parent.requestDisallowInterceptTouchEvent(true);
		}
	}
	
    @Override 
    public synchronized void setProgress(int progress)
    {
		super.setProgress(progress);
		// Re-running onSizeChanged with the swapped sizes lets the superclass recompute its
		// drawable bounds after each progress change.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    public boolean isInScrollingContainer()
	{
		return inScrollingContainer;
	}
    
	public void setInScrollingContainer(boolean inScrollingContainer)
	{
		this.inScrollingContainer = inScrollingContainer;
	}
	
	void startDrag()
	{
		dragging = true;
	}
	
	void stopDrag()
	{
		dragging = false;
	}
	
}
