// Stand-in for the unserved loopeer ShadowView library: a FrameLayout that keeps margins round its content and paints a soft shadow in them.
package com.loopeer.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    /** Sets the shadow margins (left, top, right, bottom, in pixels) round the content. */
    public void setShadowMargin(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
        float radius = Math.min(Math.min(left, top), Math.min(right, bottom));
        if (radius > 0) {
            paint.setShadowLayer(radius, 0, 0, 0x40000000);
        } else {
            paint.clearShadowLayer();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom(), paint);
    }
}
