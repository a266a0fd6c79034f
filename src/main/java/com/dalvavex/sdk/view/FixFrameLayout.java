/*
 * Forces this layout into a 3:4 width-to-height shape before the normal RelativeLayout measuring
 * runs. It does this by replacing one of the two incoming measure specs with an EXACTLY spec, and
 * it grows whichever side is too short rather than shrinking the other one.
 */
package com.dalvavex.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FixFrameLayout extends RelativeLayout {

    public FixFrameLayout(Context context) {
        super(context);
    }

    public FixFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixFrameLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    // 按 3:4 的宽高比固定尺寸
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are read here; the original modes are dropped for whichever spec is
        // replaced below.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // w is the height that the given width needs, and h is the width that the given height
        // needs. Integer division truncates both values.
        int w = width * 4 / 3, h = height * 3 / 4;
        // For example, 1200x1200 gives w=1600, which is greater than 1200, so the height becomes
        // 1600. 900x1600 gives w=1200, which is not greater than 1600, so the width becomes h=1200
        // even though only 900 was offered.
        if (w > height) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
