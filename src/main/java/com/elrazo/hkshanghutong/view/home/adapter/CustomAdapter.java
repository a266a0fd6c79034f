/*
 * Shows pending orders in a RecyclerView, each with a live countdown to its overdue time and pay
 * and delete buttons. Binding registers a holder, keyed by order id, in a shared sparse array
 * whenever its order still has a positive countdown. Recycling removes that entry. A Timer posts a
 * refresh runnable through a Handler every 10 ms. The runnable updates each registered holder, or
 * marks its order expired and rebinds the whole list. The constructor starts the timer, and
 * cancelRefreshTime stops it.
 */
package com.elrazo.hkshanghutong.view.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.elrazo.hkshanghutong.R;
import com.elrazo.hkshanghutong.model.data.home.OrderWaitResponse;
import com.elrazo.hkshanghutong.utils.AppDateUtils;
import com.elrazo.hkshanghutong.utils.BigDecimalUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页,订单待支付适配
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderWaitResponse.OrderWaitItemInfo> mDatas;
    private OnClickItem onClickItem;

    /**
     * Created in the constructor on the caller's thread, so timer ticks reach the views on that
     * thread's looper rather than on the Timer thread.
     */
    private Handler mHandler;
    private Timer mTimer;
    /**
     * True while no timer is running. startRefreshTime is a no-op until cancelRefreshTime sets it
     * back.
     */
    private boolean isCancel = true;
    /**
     * Pattern used to turn each order's overdue date string into epoch millis.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";

    /**
     * Replaces any old Timer with a new one that only posts to mHandler, so all view work stays
     * off the Timer thread.
     */
    public void startRefreshTime() {
        if (!isCancel) return;
        if (mTimer != null) mTimer.cancel();
        isCancel = false;
        mTimer = new Timer();
        TimerTask action = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(mRefreshTimeRunnable);
            }
        };
        // No initial delay, then a 10 ms period: about 100 refresh posts per second.
        mTimer.schedule(action, 0, 10);
    }

    /**
     * Also removes refresh posts already queued, so no tick runs after cancelling.
     */
    public void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null) mTimer.cancel();
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }

    /**
     * For each registered holder, parses its order's overdue time and compares it with one shared
     * "now" taken per tick.
     */
    private Runnable mRefreshTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCountdownVHList.size() == 0) return;
            synchronized (mCountdownVHList) {
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < mCountdownVHList.size(); i++) {
                    long id = mCountdownVHList.keyAt(i);
                    MyViewHolder vh = mCountdownVHList.get(id);

                    /*订单时间戳*/
                    long overdueDate = Long.parseLong(AppDateUtils.date2TimeStamp(vh.getBean().getOverdueDate(), format));
                    // Example: overdue at 1,000,000 ms and now 1,000,005 ms zeroes the order's
                    // countdown, unregisters it and rebinds everything, so bindData draws the
                    // expired state.
                    if (currentTime >= overdueDate) {
                        vh.getBean().setCountDowm(0L);
                        mCountdownVHList.remove(id);
                        notifyDataSetChanged();
                    } else {
                        vh.refreshTime(currentTime);
                    }
                }
            }
        }
    };
    /**
     * Maps order id to the holder currently showing that order with a live countdown. Bind and
     * tick lock on it.
     */
    private final LongSparseArray<MyViewHolder> mCountdownVHList;

    /**
     * The timer starts here, so the owner must call cancelRefreshTime when the list goes away.
     */
    public CustomAdapter(Context context, List<OrderWaitResponse.OrderWaitItemInfo> datas) {
        mHandler = new Handler();
        mContext = context;
        mDatas = datas;
        mCountdownVHList = new LongSparseArray<>();
        startRefreshTime();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_layout_rv_item_wait_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderWaitResponse.OrderWaitItemInfo bean = mDatas.get(position);
        holder.bindData(bean);

        // Only unexpired orders are tracked. Keying by id means rebinding the same order
        // overwrites its entry instead of duplicating it.
        if (bean.getCountDowm() > 0) {
            synchronized (mCountdownVHList) {
                mCountdownVHList.put(bean.getId(), holder);
            }
        }
        // Pay and delete share one callback; the receiver tells them apart by the view passed in.
        holder.mPay.setOnClickListener(v -> {
            if (onClickItem != null) {
                onClickItem.setClickItem(v, position, bean.getOrderCode(), bean.getTotalAmt());
            }
        });
        holder.mDelete.setOnClickListener(v -> {
            if (onClickItem != null) {
                onClickItem.setClickItem(v, position, bean.getOrderCode(), bean.getTotalAmt());
            }
        });

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Drops the recycled holder from the tick set so it stops receiving countdown updates.
     */
    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
        OrderWaitResponse.OrderWaitItemInfo bean = holder.getBean();
        if (bean != null && bean.getCountDowm() > 0) {
            mCountdownVHList.remove(bean.getId());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mOrder, mAmount, mDelete, mPay, mStatus;
        private CountdownView mCvCountdownView;
        private TextView mTitle;
        private OrderWaitResponse.OrderWaitItemInfo mItemInfo;

        public MyViewHolder(View view) {
            super(view);
            mCvCountdownView = view.findViewById(R.id.mCV);
            mOrder = view.findViewById(R.id.mOrder);
            mTitle = view.findViewById(R.id.mTitle);
            mStatus = view.findViewById(R.id.mStatus);
            mAmount = view.findViewById(com.pos.fuyu.R.id.mAmount);
            mDelete = view.findViewById(R.id.mDelete);
            mPay = view.findViewById(R.id.mPay);
        }

        /**
         * The countdown field decides both branches. A positive value shows the timer, "unpaid"
         * and the pay button. Zero or less hides the timer, shows zeros and labels the order
         * expired.
         */
        public void bindData(OrderWaitResponse.OrderWaitItemInfo bean) {
            this.mItemInfo = bean;
            if (bean.getCountDowm() > 0) {
                mCvCountdownView.setVisibility(View.VISIBLE);
                refreshTime(System.currentTimeMillis());
            } else {
                mPay.setVisibility(View.GONE);
                mCvCountdownView.setVisibility(View.INVISIBLE);
                mCvCountdownView.allShowZero();
            }
            mOrder.setText(bean.getOrderCode());
            // Amount is formatted by BigDecimalUtils and suffixed with the yuan character.
            mAmount.setText(BigDecimalUtils.formatAmount(bean.getTotalAmt()).concat("元"));
            if (bean.getCountDowm() > 0) {
                mTitle.setText("剩余时间:");
                mStatus.setText("未支付");
                mPay.setVisibility(View.VISIBLE);
            } else {
                mTitle.setText("订单已过期");
                mStatus.setText("已过期");
                mPay.setVisibility(View.GONE);
            }
        }

        /**
         * Remaining time is overdue minus now. Example: overdue 10:00:00 and now 09:58:30 gives
         * 90,000 ms to updateShow.
         */
        public void refreshTime(long currentTime) {
            long overdueDate = Long.parseLong(AppDateUtils.date2TimeStamp(mItemInfo.getOverdueDate(), format));

            if (mItemInfo != null && mItemInfo.getCountDowm() > 0) {
                mCvCountdownView.updateShow(overdueDate - currentTime);
            }
        }

        public OrderWaitResponse.OrderWaitItemInfo getBean() {
            return mItemInfo;
        }
    }

    /*支付和删除点击事件*/
    public void setOnClickItem(OnClickItem onClickItem) {
        // Passing null makes pay and delete taps do nothing, since both listeners check before
        // calling.
        this.onClickItem = onClickItem;
    }

    /**
     * Receives the tapped view (pay or delete), its adapter position, the order code and the total
     * amount string.
     */
    public interface OnClickItem {
        void setClickItem(View view, int position, String orderCode, String totalAmt);
    }
}
