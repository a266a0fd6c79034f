/*
 * Draws a dim frame around a centred target area, an optional bitmap stretched into that area, and
 * coloured dots at supplied points. Its size comes from onSizeChanged, which also resets the area
 * to the full view, so setArea only has a lasting effect when it is called after layout. setArea
 * and updatePoints store their values and request a redraw with postInvalidate.
 */
package com.dalvavex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View {
    /**
     * The frame uses a stroke paint with this colour at alpha 140, and the bitmap is drawn with
     * that same translucent paint.
     */
    private final int BG_COLOR = Color.parseColor("#606266");
    /**
     * Dots are coloured by their index in the points array, using this array.
     */
    private int[] colors = new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};

    private Paint paintBg;
    private int width;
    private int height;
    private int areaWidth;
    private int areaHeight;
    /**
     * This is the stroke width of the frame. It is set to half the larger view side, so the stroke
     * reaches past the view edges from any area size.
     */
    private int pointWidth;

    private Bitmap bmp;

    private PointF[] points;

    public MaskView(Context context) {
        super(context);
        init();
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setColor(BG_COLOR);
        paintBg.setStyle(Paint.Style.STROKE);
        paintBg.setAlpha(140);
    }


    public void setTakeBmpId(int id) {
        bmp = BitmapFactory.decodeResource(getResources(), id);
    }


    /**
     * The frame rectangle is pushed out by pointWidth/2 on each side. The stroke is centred on
     * that outline, so its inner edge lies on the area border and it covers everything outside it.
     * For example, with a 1080-wide view, pointWidth=720 and area width 800, the outline sits at
     * x=-220, and the stroke runs from -580 to 140, where the area starts.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制取景框外的遮罩
        canvas.drawRect(width / 2 - areaWidth / 2 - pointWidth / 2, height / 2 - areaHeight / 2 - pointWidth / 2, width / 2 + areaWidth / 2 + pointWidth / 2, height / 2 + areaHeight / 2 + pointWidth / 2, paintBg);

        if (null != bmp) {
            canvas.drawBitmap(bmp, null, new Rect(width / 2 - areaWidth / 2, height / 2 - areaHeight / 2, width / 2 + areaWidth / 2, height / 2 + areaHeight / 2), paintBg);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (null != points) {
            // Each point is drawn as a circle of radius 10 px, using colors[i].
            for (int i = 0; i < points.length; i++) {
                PointF pf = points[i];
                paint.setColor(colors[i]);
                canvas.drawCircle(pf.x, pf.y, 10, paint);
            }
        }
    }

    /**
     * Both values are in pixels and are centred on the view. They are overwritten by the next
     * onSizeChanged.
     */
    public void setArea(int width, int height) {
        areaWidth = width;
        areaHeight = height;
        postInvalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        areaWidth = width;
        areaHeight = height;
        // For example, a 1080x1440 view gives pointWidth=720.
        pointWidth = Math.max(w, h) / 2;
        paintBg.setStrokeWidth(pointWidth);
    }


    public void updatePoints(PointF[] points) {
        this.points = points;
        postInvalidate();
    }

}
