// Stand-in for ActionBarEx (per.goweii.actionbarex): ActionBarCommon, a title bar built in code.
package per.goweii.actionbarex.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import per.goweii.actionbarex.R;

/**
 * Left icon (a back mark, by default a plain grey bar), left text, centred title, right text and
 * right icon. Layout attributes: abc_titleText, abc_leftText, abc_rightText, abc_leftIconRes,
 * abc_rightIconRes (stubs/res/values/actionbarex.xml). The right icon shows only when it has a
 * drawable or is made visible.
 */
public class ActionBarCommon extends FrameLayout {

    private final ImageView leftIconView;
    private final TextView leftTextView;
    private final TextView titleTextView;
    private final TextView rightTextView;
    private final ImageView rightIconView;

    public ActionBarCommon(Context context) {
        this(context, null);
    }

    public ActionBarCommon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(48));
        int pad = dp(12);

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        leftIconView = new ImageView(context);
        leftIconView.setPadding(pad, pad, pad, pad);
        leftTextView = text(context, 14, false);
        left.addView(leftIconView);
        left.addView(leftTextView);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleTextView = text(context, 18, true);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        titleTextView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = text(context, 14, false);
        rightIconView = new ImageView(context);
        rightIconView.setPadding(pad, pad, pad, pad);
        right.addView(rightTextView);
        right.addView(rightIconView);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarCommon, defStyleAttr, 0);
        titleTextView.setText(a.getText(R.styleable.ActionBarCommon_abc_titleText));
        leftTextView.setText(a.getText(R.styleable.ActionBarCommon_abc_leftText));
        rightTextView.setText(a.getText(R.styleable.ActionBarCommon_abc_rightText));
        Drawable leftIcon = a.getDrawable(R.styleable.ActionBarCommon_abc_leftIconRes);
        Drawable rightIcon = a.getDrawable(R.styleable.ActionBarCommon_abc_rightIconRes);
        a.recycle();

        if (leftIcon == null) {
            GradientDrawable back = new GradientDrawable();
            back.setColor(0xFF666666);
            back.setSize(dp(8), dp(16));
            leftIcon = back;
        }
        leftIconView.setImageDrawable(leftIcon);
        rightIconView.setImageDrawable(rightIcon);
        rightIconView.setVisibility(rightIcon == null ? GONE : VISIBLE);
    }

    private TextView text(Context context, int sp, boolean bold) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Each text gets this fixed grey and the size passed in, while the library's
        // ActionBarCommon can also take colours and sizes from layout attributes such as
        // abc_titleTextColor and abc_titleTextSize. This stub reads only the five abc_ attributes
        // handled in the constructor.
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        if (bold) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tv.setPadding(dp(8), 0, dp(8), 0);
        }
        return tv;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightIconView() {
        return rightIconView;
    }

    public void setOnLeftIconClickListener(OnActionBarChildClickListener listener) {
        leftIconView.setOnClickListener(listener == null ? null : listener::onClick);
    }

    public void setOnLeftTextClickListener(OnActionBarChildClickListener listener) {
        leftTextView.setOnClickListener(listener == null ? null : listener::onClick);
    }

    public void setOnRightTextClickListener(OnActionBarChildClickListener listener) {
        rightTextView.setOnClickListener(listener == null ? null : listener::onClick);
    }
}
