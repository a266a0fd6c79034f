// Stand-in for VerificationCodeInputView (com.wynsbin.vciv): a digit field for an SMS code.
package com.wynsbin.vciv;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/** Takes up to 6 digits; each change calls onInput, the 6th digit onComplete. */
public class VerificationCodeInputView extends EditText {

    public interface OnInputListener {
        void onComplete(String code);

        void onInput(String code);
    }

    /**
     * The count is fixed at 6 here, and no layout attribute changes it. The library reads the
     * digit count from its attribute and draws one box per digit.
     */
    private static final int LENGTH = 6;
    private OnInputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.8f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    String code = s.toString();
                    listener.onInput(code);
                    if (code.length() == LENGTH) {
                        listener.onComplete(code);
                    }
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public void clearCode() {
        setText("");
    }
}
