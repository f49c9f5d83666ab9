/*
 * Sizes and draws its text to the tight pixel bounds of the glyphs instead of the font's line
 * height and padding. measureText fills the shared textBounds from the current text and text size.
 * onMeasure uses that width and height as the view's size, and onDraw shifts the text so the
 * top-left of those bounds lands at the view's origin.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {

  private final Paint textPaint;
  private final Rect textBounds;

  public NoPaddingTextView(Context context) {
    super(context);
    textPaint = new Paint();
    textBounds = new Rect();
  }

  public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    textPaint = new Paint();
    textBounds = new Rect();
  }

  public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    textPaint = new Paint();
    textBounds = new Rect();
  }

  private String measureText() {
    String text = getText().toString();
    int len = text.length();

    textPaint.setTextSize(getTextSize());
    // The bounds are relative to a baseline at x 0, so top is usually negative and left may be
    // non-zero.
    textPaint.getTextBounds(text, 0, len, textBounds);

    if (len == 0) {
      // For empty text, force the width of the bounding box to zero.
      textBounds.right = textBounds.left;
    }

    return text;
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    String text = measureText();
    final Rect bounds = textBounds;
    int x = bounds.left;
    int y = bounds.bottom;
    // Example: left 2, top -30, bottom 8 give x 2 and y 8. After the offset, top is 0 and bottom
    // 38, so the baseline is drawn at 38 - 8 = 30 and the glyphs start at x 0.
    bounds.offset(-x, -bounds.top);

    // Only the text colour and size are copied from the view; typeface and other paint settings
    // stay at the Paint defaults.
    textPaint.setAntiAlias(true);
    textPaint.setColor(getCurrentTextColor());
    canvas.drawText(text, -x, bounds.bottom - y, textPaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // super runs first so the normal measuring happens; the size it sets is then overwritten.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    measureText();

    Rect bounds = textBounds;
    // Both measure specs are ignored. Height is bottom minus top, for example 8 - (-30) = 38.
    setMeasuredDimension(bounds.right - bounds.left, -bounds.top + bounds.bottom);
  }
}
