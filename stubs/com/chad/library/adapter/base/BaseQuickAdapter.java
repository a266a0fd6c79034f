// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: inflates one layout per row and binds it through convert().
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    // openLoadAnimation types
    private static final int ALPHAIN = 1;
    private static final int SCALEIN = 2;
    private static final int SLIDEIN_BOTTOM = 3;
    private static final int SLIDEIN_LEFT = 4;
    private static final int SLIDEIN_RIGHT = 5;
    private static final long ANIMATION_DURATION = 300;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private int mAnimationType;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one row: helper holds the row's views, item is its data. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** The adapter keeps this very list (null means empty). */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public List<T> getData() {
        return mData;
    }

    /** The item at position, or null outside the list. */
    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // Rows here are only the data list, with none of the library's header, footer, empty-view
        // or load-more rows, so adapter positions equal data indices.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    // ---- rows ----

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.setAdapter(this);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // The holder is always a plain BaseViewHolder cast to K, so an adapter whose K is a
        // subclass gets a ClassCastException once the holder is used as that subclass; the library
        // builds the K subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (mAnimationType == 0 || position <= mLastAnimatedPosition) {
            return;
        }
        mLastAnimatedPosition = position;
        Animator animator = loadAnimator(holder.itemView);
        if (animator != null) {
            animator.setDuration(ANIMATION_DURATION);
            animator.start();
        }
    }

    /** Rows slide or fade in the first time they appear; type 1 alpha, 2 scale, 3 from bottom, 4 from left, 5 from right. */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    private Animator loadAnimator(View view) {
        switch (mAnimationType) {
            case ALPHAIN:
                return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            case SCALEIN: {
                android.animation.AnimatorSet set = new android.animation.AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f));
                return set;
            }
            case SLIDEIN_BOTTOM:
                return ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f);
            case SLIDEIN_LEFT:
                return ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0f);
            case SLIDEIN_RIGHT:
                return ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0f);
            default:
                return null;
        }
    }

    // ---- click listeners ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** position is the row's layout position in the RecyclerView. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Called for child views registered with BaseViewHolder.addOnClickListener. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    // ---- expandable items (IExpandable) ----

    /** Inserts the sub-items of the item at position after it; returns how many rows were added. */
    public int expand(int position, boolean animate) {
        int count = doExpand(position);
        notifyInserted(position, count, animate);
        return count;
    }

    /** Expands the item at position and every expandable item below it. */
    public int expandAll(int position, boolean animate) {
        int count = doExpandAll(position);
        notifyInserted(position, count, animate);
        return count;
    }

    /** Removes the visible sub-items of the item at position; returns how many rows were removed. */
    public int collapse(int position, boolean animate) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        int count = countVisibleSubItems(expandable);
        for (int i = 0; i < count && position + 1 < mData.size(); i++) {
            mData.remove(position + 1);
        }
        expandable.setExpanded(false);
        if (count > 0) {
            // Only the removed range is notified here; the library also notifies the parent row as
            // changed.
            if (animate) {
                notifyItemRangeRemoved(position + 1, count);
            } else {
                notifyDataSetChanged();
            }
        }
        return count;
    }

    private void notifyInserted(int position, int count, boolean animate) {
        if (count == 0) {
            return;
        }
        // With animate, only the inserted range is notified; the library also marks the parent row
        // as changed so it rebinds with its new expanded state, which does not happen here.
        if (animate) {
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
    }

    private int doExpand(int position) {
        T item = getItem(position);
        // An item with no sub-items is still marked expanded, but nothing is notified here; the
        // library notifies that row as changed.
        if (!(item instanceof IExpandable) || ((IExpandable) item).isExpanded()) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        expandable.setExpanded(true);
        return insertSubItems(position + 1, expandable.getSubItems());
    }

    private int doExpandAll(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        int count = doExpand(position);
        int visible = countVisibleSubItems((IExpandable) item);
        // from the last row up, so that expanding one row does not move the rows still to do
        for (int i = position + visible; i > position; i--) {
            count += doExpandAll(i);
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private int insertSubItems(int at, List subItems) {
        if (subItems == null) {
            return 0;
        }
        int count = 0;
        for (Object sub : subItems) {
            mData.add(at + count, (T) sub);
            count++;
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) {
                count += insertSubItems(at + count, ((IExpandable) sub).getSubItems());
            }
        }
        return count;
    }

    private int countVisibleSubItems(IExpandable expandable) {
        List subItems = expandable.getSubItems();
        if (subItems == null) {
            return 0;
        }
        int count = 0;
        for (Object sub : subItems) {
            count++;
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) {
                count += countVisibleSubItems((IExpandable) sub);
            }
        }
        return count;
    }
}
