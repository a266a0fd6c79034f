// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view): TimePickerView, a bottom dialog of date wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * The builder's layout with one NumberPicker per field that setType turned on (year, month, day,
 * hours, minutes, seconds), kept inside setRangDate's bounds. returnData() gives the wheels' date
 * to the OnTimeSelectListener; fields without a wheel keep the value of setDate (or now).
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[6];
    /** year, month (1-12), day, hour, minute, second */
    private final int[] value = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        Context context = builder.context;
        listener = builder.listener;
        start = builder.startDate;
        end = builder.endDate;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // With layoutRes 0 there is no title bar and there are no confirm or cancel buttons here,
        // unlike the library's default layout, so the choice ends only when a caller invokes
        // returnData and dismiss.
        View custom = builder.layoutRes == 0 ? null
                : LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Text size takes effect only on Android 10 and later, where NumberPicker.setTextSize
            // exists; the library's own wheels apply it on every version.
            if (builder.textSizeSp > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSizeSp,
                        context.getResources().getDisplayMetrics()));
            }
            final int field = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                value[field] = newVal;
                refresh();
            });
            wheels[i] = wheel;
            row.addView(wheel);
            if (builder.labels != null && builder.labels[i] != null) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                label.setTextColor(0xFF333333);
                label.setPadding(0, 0, 16, 0);
                row.addView(label);
            }
        }
        View slot = custom == null ? null : custom.findViewById(R.id.timepicker);
        if (custom != null) {
            root.addView(custom);
        }
        if (slot instanceof ViewGroup) {
            ((ViewGroup) slot).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The picker is always shown as a Dialog at the bottom of the window; by default the
        // library adds its view to the activity's decor view instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setDate(Calendar.getInstance());
        if (builder.customListener != null && custom != null) {
            builder.customListener.customLayout(custom);
        }
    }

    /**
     * A null date throws here, whereas the library falls back to the current time.
     */
    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            value[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        refresh();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Gives the wheels' date to the OnTimeSelectListener. */
    public void returnData() {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(value[0], value[1] - 1, value[2], value[3], value[4], value[5]);
            Date date = c.getTime();
            // The view argument is always null here; the library passes the view of the click that
            // submitted, if there was one.
            listener.onTimeSelect(date, null);
        }
    }

    /** Clamps every field into the range allowed by the fields before it, then updates the wheels. */
    private void refresh() {
        boolean atStart = start != null, atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            int lo = atStart ? get(start, i) : natural(i, false);
            int hi = atEnd ? get(end, i) : natural(i, true);
            if (hi < lo) {
                hi = lo;
            }
            value[i] = Math.max(lo, Math.min(hi, value[i]));
            atStart = atStart && value[i] == lo;
            atEnd = atEnd && value[i] == hi;
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                if (lo > wheel.getMaxValue()) {
                    wheel.setMaxValue(hi);
                    wheel.setMinValue(lo);
                } else {
                    wheel.setMinValue(lo);
                    wheel.setMaxValue(hi);
                }
                wheel.setValue(value[i]);
            }
        }
    }

    private static int get(Calendar c, int i) {
        return c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    private int natural(int i, boolean max) {
        switch (i) {
            case 0:
                return max ? 2100 : 1900;
            case 1:
                return max ? 12 : 1;
            case 2:
                if (!max) {
                    return 1;
                }
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(value[0], value[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return max ? 23 : 0;
            default:
                return max ? 59 : 0;
        }
    }
}
