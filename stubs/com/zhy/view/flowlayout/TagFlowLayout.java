// Stand-in for flowlayout-lib (com.zhy.view.flowlayout): TagFlowLayout, a FlowLayout filled from a TagAdapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Each tag is wrapped in a TagView (checked when selected); a click goes to the OnTagClickListener. */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener listener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this::fill);
        }
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    private void fill() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(tag(adapter, i));
            }
        }
    }

    private <T> TagView tag(TagAdapter<T> adapter, int position) {
        View view = adapter.getView(this, position, adapter.getItem(position));
        TagView tagView = new TagView(getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        tagView.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
        view.setDuplicateParentStateEnabled(true);
        tagView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tagView.setChecked(adapter.getSelected().contains(position));
        // A click here only reaches the OnTagClickListener. In the library's TagFlowLayout, a
        // click first toggles the tag's selection, limited by the max_select attribute, and
        // reports it to an OnSelectListener.
        tagView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagClick(tagView, position, this);
            }
        });
        return tagView;
    }
}
