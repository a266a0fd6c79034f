// Stand-in for CardStackView (com.loopeer.cardstack): StackAdapter, the cards' data and views.
package com.loopeer.cardstack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class StackAdapter<T> {

    private final LayoutInflater inflater;
    private final List<T> data = new ArrayList<>();
    private CardStackView view;

    public StackAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    /** Replaces the cards' data and redraws the attached CardStackView. */
    public void updateData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        if (view != null) {
            view.rebuild();
        }
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getItemCount() {
        return data.size();
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);

    protected abstract CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    void attach(CardStackView view) {
        this.view = view;
    }

    CardStackView.ViewHolder createAndBind(ViewGroup parent, int position) {
        CardStackView.ViewHolder holder = onCreateView(parent, getItemViewType(position));
        bindView(getItem(position), position, holder);
        return holder;
    }
}
