// Stand-in for CardStackView (com.loopeer.cardstack): a column of cards; tapping one expands it alone.
package com.loopeer.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** Cards come from a StackAdapter, one under the other. A tap expands that card (the others hide); a second tap collapses it. */
public class CardStackView extends LinearLayout {

    public interface ItemExpendListener {
        void onItemExpend(boolean expend);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View view) {
            itemView = view;
        }

        public abstract void onItemExpand(boolean b);
    }

    private final List<ViewHolder> holders = new ArrayList<>();
    private StackAdapter<?> adapter;
    private ItemExpendListener listener;
    private int expanded = -1;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub lays the cards out one under the other with no overlap or animation, unlike
        // CardStackView, which draws them as an overlapping stack and animates expanding.
        setOrientation(VERTICAL);
    }

    public void setAdapter(StackAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    public void setItemExpendListener(ItemExpendListener listener) {
        this.listener = listener;
    }

    void rebuild() {
        removeAllViews();
        holders.clear();
        expanded = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.createAndBind(this, i);
            int position = i;
            holder.itemView.setOnClickListener(v -> toggle(position));
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    private void toggle(int position) {
        expanded = expanded == position ? -1 : position;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            h.itemView.setVisibility(expanded == -1 || expanded == i ? VISIBLE : GONE);
            h.onItemExpand(expanded == i);
        }
        if (listener != null) {
            listener.onItemExpend(expanded != -1);
        }
    }
}
