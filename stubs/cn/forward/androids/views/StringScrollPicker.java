// Stand-in for the forward library's string picker view, written from the app's callers (RightsFragment).
package cn.forward.androids.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Holds a list of labels and shows the selected one. */
public class StringScrollPicker extends TextView {
    private List<? extends CharSequence> data = new ArrayList<CharSequence>();
    private int selectedPosition;

    public StringScrollPicker(Context context) {
        super(context);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<? extends CharSequence> getData() {
        return data;
    }

    public void setData(List<? extends CharSequence> data) {
        this.data = data == null ? new ArrayList<CharSequence>() : data;
        setSelectedPosition(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        setText(position >= 0 && position < data.size() ? data.get(position) : "");
    }
}
