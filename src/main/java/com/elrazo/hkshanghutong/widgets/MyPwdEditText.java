package com.elrazo.hkshanghutong.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit payment password field drawn as six boxes, one character per box. Each character is
 * drawn as the field's transformation shows it (a dot by default, '*' where a screen sets its own
 * replacement). The digits usually come from keyboard.KeyboardUtil. Java, because the screens
 * implement OnTextChangeListener with both String and String? parameters.
 */
public class MyPwdEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        /** The whole text after every change. */
        void onTextChange(String s);
    }

    /** Number of password characters (and boxes). */
    public static final int PWD_LENGTH = 6;

    private OnTextChangeListener onTextChangeListener;
    private int backColor = Color.WHITE;
    private Paint borderPaint;
    private Paint fillPaint;
    private final RectF box = new RectF();

    public MyPwdEditText(Context context) {
        super(context);
        init();
    }

    public MyPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1f, density));
        borderPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    /** Fill colour of the boxes (as given, alpha included). */
    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the TextView constructor, before this class's fields are set.
        if (onTextChangeListener != null) {
            onTextChangeListener.onTextChange(text == null ? "" : text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeps the cursor after the last character, so input and delete work at the end.
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        if (selStart != length || selEnd != length) {
            setSelection(length);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        float width = getWidth() - stroke;
        float height = getHeight() - stroke;
        float boxWidth = width / PWD_LENGTH;
        float left = stroke / 2;
        float top = stroke / 2;

        fillPaint.setColor(backColor);
        box.set(left, top, left + width, top + height);
        canvas.drawRect(box, fillPaint);
        canvas.drawRect(box, borderPaint);
        for (int i = 1; i < PWD_LENGTH; i++) {
            float x = left + boxWidth * i;
            canvas.drawLine(x, top, x, top + height, borderPaint);
        }

        CharSequence text = getText();
        if (text == null || text.length() == 0) return;
        TransformationMethod method = getTransformationMethod();
        CharSequence shown = method == null ? text : method.getTransformation(text, this);
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + height / 2 - (fm.ascent + fm.descent) / 2;
        int count = Math.min(shown.length(), PWD_LENGTH);
        for (int i = 0; i < count; i++) {
            float centerX = left + boxWidth * i + boxWidth / 2;
            canvas.drawText(shown, i, i + 1, centerX, baseline, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }
}
