/*
 * Draws a horizontal progress bar with a percent label above it. The constructor reads colors,
 * sizes and the starting value from styled attributes, and initPaints then measures the label.
 * setProgress updates the value, the text and the measured label width before requesting a redraw.
 * Height is computed from padding, font metrics, the gap and the bar height, while width comes
 * from the parent's measure spec.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belviren.idphoto.R;

public class DefineProgressView extends View {
    private int progress;
    private String progressText = "0%";
    private int progressColor, progressBackgroundColor;
    private int paddingTop, paddingBottom;
    private int textColor;
    private int textSize;
    private int progressHeight;
    private int cornerRadius;
    private int verticalMargin;
    private Paint.FontMetricsInt fontMetrics;
    private Rect textBounds;
    private int textWidth;
    private Paint progressPaint, textPaint;

    public DefineProgressView(Context context) {
        this(context, null);
    }

    public DefineProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefineProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When attrs is null, nothing is read and all colors, sizes and progress keep their zero
        // defaults.
        if (attrs != null) {
            // Values are read by position in the styleable array, and the defaults apply only to
            // attributes that the layout leaves out.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DefineProgressView);
            progressBackgroundColor = typedArray.getColor(1, Color.RED);
            progressColor = typedArray.getColor(6, Color.BLUE);
            textColor = typedArray.getColor(4, Color.BLACK);
            progress = typedArray.getInt(0, 0);
            progressText = progress + "%";
            textSize = typedArray.getDimensionPixelSize(5, (int) dpToPx(10));
            progressHeight = typedArray.getDimensionPixelSize(2, (int) dpToPx(8));
            // The corner radius is half the bar height, rounded to the nearest px: 8 px gives 4
            // and 9 px gives 5, which gives the bar half-round ends.
            cornerRadius = (int) ((float) progressHeight * 1f / 2f + .5f);
            verticalMargin = typedArray.getDimensionPixelSize(3, (int) dpToPx(2));
            typedArray.recycle();
        }

        initPaints();
    }

    private void initPaints() {
        textBounds = new Rect();
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(progressHeight);
        // 文字画笔初始化
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        // Must run after textPaint exists and textSize is set, since it measures progressText at
        // that size.
        updateTextBounds();
        // 获取内边距
        paddingTop = getPaddingTop();
        // Padding is captured here once, and onMeasure and onDraw use these copies rather than the
        // view's current padding.
        paddingBottom = getPaddingBottom();
    }

    private void updateTextBounds() {
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetricsInt();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        // Label width is the tight text bounds plus 5 px; onDraw subtracts it so the text ends
        // just before the fill's right end.
        textWidth = textBounds.right - textBounds.left + 5;
    }

    public int getCurrentProgress() {
        return progress;
    }

    /**
     * The value is used as given, and onDraw scales it as a percentage of the measured width.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        progressText = progress + "%";
        updateTextBounds();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //先画底部
        progressPaint.setColor(progressBackgroundColor);

        int endX = 0;
        // The bar top sits below the text line: padding first, then ascent-to-descent height (top
        // is negative, so subtracting it adds), then the gap.
        int startY = paddingTop - fontMetrics.top + fontMetrics.bottom + verticalMargin;

        // 绘制进度条背景
        RectF bgRect = new RectF(endX, startY, getMeasuredWidth(), startY + progressHeight);
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, progressPaint);

        // 设置进度条颜色
        progressPaint.setColor(progressColor);

        // 绘制进度条
        int progressX = (int) (getMeasuredWidth() * progress * 1f / 100);

        // The fill ends at progress percent of the width: 300 px at 40 gives 120. The label ends
        // textWidth px before that point, or starts at 0 if it would cross the left edge, and its
        // baseline is paddingTop - top, so the ascent sits just under the padding.
        RectF proRect = new RectF(endX, startY, progressX, startY + progressHeight);
        canvas.drawRoundRect(proRect, cornerRadius, cornerRadius, progressPaint);

        // 绘制文字
        canvas.drawText(progressText, progressX - textWidth > 0 ? progressX - textWidth : 0, paddingTop - fontMetrics.top, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds the same pieces that onDraw uses for its offsets: padding 0, font top -10, bottom
        // 3, gap 2 and bar 8 give a height of 23 px.
        int height = ((paddingTop +
                fontMetrics.bottom -
                fontMetrics.top +
                verticalMargin +
                progressHeight +
                paddingBottom));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * Converts dp to px using the display density; used for the attribute defaults.
     */
    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
