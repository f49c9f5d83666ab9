/*
 * Displays a photo and lets the user slide a crop window along one axis by dragging. Two shaded
 * bands, each shadowSize px thick, are drawn on opposite edges of the padded content area: top and
 * bottom when heightShadow is true, otherwise left and right. A drag shifts both bands by offset,
 * which is clamped to plus or minus shadowSize, so the clear gap between their inner edges keeps a
 * fixed size. onDraw rebuilds the band rectangles each frame, and getCropBitmap reads the top or
 * left band to cut the bitmap given to setDefineImageBitmap. Callers set the axis and band size,
 * supply the bitmap, and may listen for the end of a drag.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    /**
     * Content edges are the padded view bounds set in onSizeChanged; shadowSize is the band
     * thickness in px, and 0 means no bands are drawn.
     */
    private int contentLeft = 0, contentRight = 0, contentTop = 0, contentBottom = 0, shadowSize = 0, viewWidth = 0, viewHeight = 0;
    /**
     * true puts the bands on top and bottom with vertical dragging, false puts them on left and
     * right with horizontal dragging.
     */
    private boolean heightShadow = true;
    /**
     * Null until the first onDraw that draws bands, and cleared by reset; while the needed one is
     * null, getCropBitmap returns the whole bitmap.
     */
    private RectF leftShadowRect, topShadowRect, rightShadowRect, bottomShadowRect;
    private Paint shadowPaint;
    /**
     * The last* values hold the previous move position so each MOVE adds only its own delta to
     * offset; the down* and up* values are compared to tell a drag from a tap.
     */
    private float downX = 0, downY = 0, lastMoveX = 0, moveX = 0, upX = 0, lastMoveY = 0, moveY = 0, upY = 0;
    /**
     * When false, no bands are drawn and touches go to the default ImageView handling.
     */
    private boolean paintShadow = true;

    /**
     * Shift of both bands along the active axis in px, kept within [-shadowSize, shadowSize]; a
     * positive value moves them down or right.
     */
    private float offset = 0;
    private OnUpListener onUpListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#80000000"));
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Clears the rectangles, zeroes size and offset, and turns shading back on; nothing is drawn
     * until setshadowSize is called again, and no redraw is requested here.
     */
    public void reset() {
        leftShadowRect = topShadowRect = rightShadowRect = bottomShadowRect = null;
        shadowSize = 0;
        offset = 0;
        paintShadow = true;
    }

    private Bitmap defineImageBitmap;

    /**
     * The top band edge, less the top padding, is used as a bitmap row. Example: bitmap height
     * 1000, shadowSize 100, offset 50 gives top band bottom 150, so rows 150 to 949 (height 800)
     * are kept.
     */
    public Bitmap getCropBitmap() {
        if (defineImageBitmap != null) {
            int height = (int) defineImageBitmap.getHeight();
            int width = (int) defineImageBitmap.getWidth();
            // The branch must match the current axis and needs a band drawn since the last reset;
            // otherwise the stored bitmap itself is returned.
            if (heightShadow && topShadowRect != null && shadowSize != 0) {
                int top = (int) (topShadowRect.bottom - contentTop);
                // The height is always the bitmap height minus both bands, so only the start row
                // depends on offset.
                return Bitmap.createBitmap(defineImageBitmap, 0, top, width, (height - (shadowSize * 2)));
            } else if (!heightShadow && leftShadowRect != null && shadowSize != 0) {
                // Same rule across columns: bitmap width 800, shadowSize 80, offset -30 and no
                // left padding give left 50 and width 640.
                int left = (int) (leftShadowRect.right - contentLeft);
                return Bitmap.createBitmap(defineImageBitmap, left, 0, width - (shadowSize * 2), height);
            } else
                return defineImageBitmap;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paintShadow && shadowSize > 0) {
            // The top band runs from contentTop to contentTop + shadowSize + offset, and the
            // bottom band starts at contentBottom - shadowSize + offset. With shadowSize 100 and
            // offset 20, the bands are 120 and 80 tall and the gap between them keeps its height.
            if (heightShadow) {
                // 上边
                topShadowRect = new RectF(contentLeft, contentTop, contentRight, contentTop + shadowSize + offset);
                canvas.drawRect(topShadowRect, shadowPaint);
                // 下边
                bottomShadowRect = new RectF(contentLeft, contentBottom - shadowSize + offset, contentRight, contentBottom);
                canvas.drawRect(bottomShadowRect, shadowPaint);
            } else {
                // 左边
                leftShadowRect = new RectF(contentLeft, contentTop, contentLeft + shadowSize + offset, contentBottom);
                canvas.drawRect(leftShadowRect, shadowPaint);
                // 右边
                rightShadowRect = new RectF(contentRight - shadowSize + offset, contentTop, contentRight, contentBottom);
                canvas.drawRect(rightShadowRect, shadowPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentLeft = getPaddingLeft();
        contentRight = w - getPaddingRight();
        contentTop = getPaddingTop();
        contentBottom = h - getPaddingBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With shading off, the view handles touches like a plain ImageView.
        if (!paintShadow)
            return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both axes are recorded on DOWN so that UP can tell whether any movement
                // happened.
                lastMoveY = event.getY();
                downY = lastMoveY;
                lastMoveX = event.getX();
                downX = lastMoveX;
                break;
            case MotionEvent.ACTION_MOVE:
                if (heightShadow) {
                    moveY = event.getY();
                    if (moveY <= contentBottom + shadowSize || moveY >= contentTop - shadowSize) {
                        // Offset grows by the finger's travel since the last event and is then
                        // clamped: with shadowSize 100, an offset of 130 becomes 100, so a band
                        // stays between zero and twice its thickness.
                        offset += moveY - lastMoveY;
                        lastMoveY = moveY;
                        if (Math.abs(offset) > shadowSize) {
                            if (offset > 0)
                                offset = shadowSize;
                            else
                                offset = -shadowSize;
                        }
                        // Redraw so that onDraw rebuilds the bands at the new offset.
                        invalidate();
                    }
                } else {
                    moveX = event.getX();
                    if (moveX <= contentRight + shadowSize || moveX >= contentLeft - shadowSize) {
                        // Same delta-and-clamp rule on the x axis.
                        offset += moveX - lastMoveX;
                        lastMoveX = moveX;
                        if (Math.abs(offset) > shadowSize) {
                            if (offset > 0)
                                offset = shadowSize;
                            else
                                offset = -shadowSize;
                        }
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                // The listener fires only when the finger lifts somewhere other than where it went
                // down, so a plain tap is not reported.
                if (paintShadow && (upX != downX || upY != downY) && onUpListener != null)
                    onUpListener.onUp();
                break;
        }
        // Consuming the DOWN event is what makes the following MOVE and UP events keep arriving at
        // this view.
        return true;
    }

    public void setHeightShadow(boolean heightShadow) {
        this.heightShadow = heightShadow;
    }

    /**
     * Sets the band thickness in px and recenters the window by zeroing offset; no redraw is
     * requested here.
     */
    public void setshadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
        offset = 0;
    }

    /**
     * Keeps the bitmap that getCropBitmap cuts from and also displays it.
     */
    public void setDefineImageBitmap(Bitmap definePhotoBitmap) {
        this.defineImageBitmap = definePhotoBitmap;
        setImageBitmap(definePhotoBitmap);
    }

    public void setOnUpListener(OnUpListener onUpListener) {
        this.onUpListener = onUpListener;
    }

    public void setPaintShadow(boolean paintShadow) {
        this.paintShadow = paintShadow;
    }

    public interface OnUpListener {
        void onUp();
    }
}
