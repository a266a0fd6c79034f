/*
 * Drives drag reordering of RecyclerView items through ItemTouchHelper and forwards each move or
 * swipe, as adapter positions, to an ItemTouchAdapter. Grid layouts may drag in four directions
 * and other layouts only vertically. While an item is selected it is painted light grey; clearView
 * restores its alpha and the background recorded at the first selection, then notifies the
 * optional OnDragListener.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.bag.bagSort.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MyItemTouchCallback extends ItemTouchHelper.Callback {
    private ItemTouchAdapter itemTouchAdapter;
    private Drawable background = null;
    /**
     * 0xffffffff is -1 as an int, the marker for no recorded colour; onSelectedChanged changes it
     * to 0 only when the first selected item had no background.
     */
    private int bkcolor = 0xffffffff;
    private OnDragListener onDragListener;

    public MyItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    /**
     * Long press does not start a drag here, so a drag has to be started explicitly through the
     * ItemTouchHelper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //如果是gallary和grid,RecyclerView拖动效果就和ListView有区别了,就不是只有UP和down效果了,有上下左右效果
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int  dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else  {
            final int  dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);

        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Positions come from the adapter, and returning true tells ItemTouchHelper the move was
        // applied so it goes on to call onMoved.
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        itemTouchAdapter.onMove(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder source,  int direction) {
        int position = source.getAdapterPosition();

        itemTouchAdapter.onSwiped(position);

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //滑动时改变Item的透明度
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drag and idle states keep the default translation drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }

    //当选中Item时候会调用该方法
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder source, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // 记录初始背景

            if (this.background == null && this.bkcolor == -1) {
                Drawable bg = source.itemView.getBackground();
                if (bg == null) {
                    this.bkcolor = 0;
                } else {
                    this.background = bg;
                }

            }

            // 设置一种"已选中" 的背景. 这个方法是展现背景的关键, 让移动时候的item更醒目
            source.itemView.setBackgroundColor(Color.LTGRAY);

        }
        super.onSelectedChanged(source, actionState);
    }

    //手指松开的时候还原
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super.clearView lets ItemTouchHelper undo its own view changes first; alpha is then
        // reset because the swipe branch of onChildDraw fades it.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1);
        if (background != null) {
            viewHolder.itemView.setBackgroundDrawable(background); // 恢复原来的背景
        }
        // bkcolor is 0 only when the first selected item had no background, which turns the grey
        // back to transparent; at -1 this step is skipped and only the drawable restored above
        // applies.
        if (bkcolor != -1)
            viewHolder.itemView.setBackgroundColor(bkcolor);

        if (onDragListener != null) {
            onDragListener.onFinishDrag();
        }
    }

    /**
     * Returns this so the listener can be chained onto the constructor call.
     */
    public MyItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }


    //定义数据交换
    public interface ItemTouchAdapter {
        //数据交换
        void onMove(int fromPosition, int toPosition);
        //数据删除
        void onSwiped(int position);
    }

    public interface OnDragListener {
        void onFinishDrag();
    }
}
