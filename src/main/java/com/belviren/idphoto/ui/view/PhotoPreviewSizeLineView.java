package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;

/**
 * A dimension line beside the preview photo, "|---- 35mm ----|", with the size text in a gap in
 * the middle. A view wider than tall draws a horizontal line; a taller one draws a vertical line
 * with the text turned to read upwards.
 */
public class PhotoPreviewSizeLineView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tick;
    private String text = "";

    public PhotoPreviewSizeLineView(Context context) {
        this(context, null);
    }

    public PhotoPreviewSizeLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int color = ContextCompat.getColor(context, R.color.photo_preview_size_line);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        tick = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrapped sides are as thick as the text.
        int thickness = (int) (textPaint.getTextSize() * 1.6F);
        setMeasuredDimension(resolveSize(thickness, widthMeasureSpec), resolveSize(thickness, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.save();
        if (h > w) {
            // Draws the vertical case as a horizontal line rotated a quarter turn.
            canvas.rotate(-90F);
            canvas.translate(-h, 0);
            int t = w;
            w = h;
            h = t;
        }
        float cy = h / 2F;
        float textWidth = text.isEmpty() ? 0 : textPaint.measureText(text) + tick * 2;
        float gapStart = (w - textWidth) / 2F;
        canvas.drawLine(0, cy, gapStart, cy, linePaint);
        canvas.drawLine(w - gapStart, cy, w, cy, linePaint);
        canvas.drawLine(0, cy - tick, 0, cy + tick, linePaint);
        canvas.drawLine(w, cy - tick, w, cy + tick, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, w / 2F, cy - (fm.ascent + fm.descent) / 2F, textPaint);
        canvas.restore();
    }
}
