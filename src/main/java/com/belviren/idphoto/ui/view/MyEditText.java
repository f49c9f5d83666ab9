/*
 * Keeps the cursor pinned after the last character and swallows any touch-down that comes within
 * 500 ms of the previous one. The parent class therefore never sees a second quick tap.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 自定义编辑框，不让全选
 */
public class MyEditText extends AppCompatEditText {
  public MyEditText(Context context) {
    super(context);
  }

  public MyEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    // Every selection change, from a tap or a drag, is reset to a collapsed cursor at the end of
    // the text.
    setSelection(getText().length());
  }

  private long lastTouchTime = 0;

  @Override public boolean onTouchEvent(MotionEvent event) {
    if(event.getAction() == MotionEvent.ACTION_DOWN) {
      long currentTouchTime = System.currentTimeMillis();
      // A swallowed tap still updates lastTouchTime, so taps every 300 ms keep being swallowed
      // after the first.
      if(currentTouchTime - lastTouchTime < 500) {
        lastTouchTime = currentTouchTime;
        return true;
      }
      lastTouchTime = currentTouchTime;
    }
    return super.onTouchEvent(event);
  }

}
