// Stand-in for EasyPopup (com.zyyoona7.popup): a PopupWindow built by a chain, shown next to an anchor.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * showAtAnchorView(anchor, vertical, horizontal, x, y): vertical 0 centre, 1 above, 2 below,
 * 3 top edges aligned, 4 bottom edges aligned; horizontal 0 centre, 1 left of, 2 right of,
 * 3 left edges aligned, 4 right edges aligned; x and y are added offsets in pixels.
 */
public class EasyPopup {

    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutside;
    private boolean dimEnabled;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private ViewGroup dimView;
    private PopupWindow popup;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, @LayoutRes int layoutRes) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimEnabled = enable;
        return this;
    }

    public EasyPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        dimColor = color;
        return this;
    }

    public EasyPopup setDimView(ViewGroup view) {
        dimView = view;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup apply() {
        popup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, focusAndOutside);
        popup.setOutsideTouchable(focusAndOutside);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popup == null) {
            apply();
        }
        contentView.measure(
                width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth(), h = contentView.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int dy;
        switch (vertGravity) {
            case 1: dy = -(ah + h); break;
            case 2: dy = 0; break;
            case 3: dy = -ah; break;
            case 4: dy = -h; break;
            default: dy = -(ah + h) / 2; break;
        }
        int dx;
        switch (horizGravity) {
            case 1: dx = -w; break;
            case 2: dx = aw; break;
            case 3: dx = 0; break;
            case 4: dx = aw - w; break;
            default: dx = (aw - w) / 2; break;
        }
        // Dimming needs a dim view in this stub. EasyPopup, when no dim view is set, dims the
        // content of the activity that its content view was inflated in.
        if (dimEnabled && dimView != null) {
            ColorDrawable dim = new ColorDrawable(dimColor);
            dim.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            dimView.getOverlay().add(dim);
            popup.setOnDismissListener(() -> dimView.getOverlay().remove(dim));
        }
        popup.showAsDropDown(anchor, dx + x, dy + y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
