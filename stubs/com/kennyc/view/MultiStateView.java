// Stand-in for MultiStateView 2.x (com.kennyc.view), written from the app's callers.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

/**
 * A FrameLayout that shows exactly one view: the one of its current state. The child given in the
 * layout is the CONTENT view; the views of the other states are set with setViewForState.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState { CONTENT, LOADING, ERROR, EMPTY }

    private final Map<ViewState, View> views = new EnumMap<>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;
    private boolean addingStateView;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Children added from the layout (not through setViewForState) become the content view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!addingStateView) {
            views.put(ViewState.CONTENT, child);
        }
        super.addView(child, index, params);
        child.setVisibility(child == views.get(viewState) ? VISIBLE : GONE);
    }

    @NonNull
    public ViewState getViewState() {
        return viewState;
    }

    /**
     * This stub switches views at once and notifies nobody; MultiStateView can fade between states
     * and report each change to its StateListener.
     */
    public void setViewState(@NonNull ViewState state) {
        viewState = state;
        for (Map.Entry<ViewState, View> e : views.entrySet()) {
            e.getValue().setVisibility(e.getKey() == state ? VISIBLE : GONE);
        }
    }

    @Nullable
    public View getView(@NonNull ViewState state) {
        return views.get(state);
    }

    public void setViewForState(@NonNull View view, @NonNull ViewState state, boolean switchToState) {
        View old = views.remove(state);
        if (old != null && old != view) {
            removeView(old);
        }
        if (view.getParent() instanceof ViewGroup && view.getParent() != this) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        views.put(state, view);
        if (view.getParent() == null) {
            addingStateView = true;
            try {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                addView(view, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } finally {
                addingStateView = false;
            }
        }
        setViewState(switchToState ? state : viewState);
    }

    public void setViewForState(@LayoutRes int layoutRes, @NonNull ViewState state, boolean switchToState) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        setViewForState(view, state, switchToState);
    }
}
