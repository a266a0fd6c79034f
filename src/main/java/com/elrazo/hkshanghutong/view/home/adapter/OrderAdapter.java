/*
 * Lists pending orders, letting each row's CountdownView count down by itself instead of using a
 * shared timer. bindData fills the texts and starts the countdown from the overdue time minus now.
 * Attaching a row to the window recomputes and restarts it. Detaching stops it, so only visible
 * rows keep ticking.
 */
package com.elrazo.hkshanghutong.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.elrazo.hkshanghutong.R;
import com.elrazo.hkshanghutong.model.data.home.OrderWaitResponse;
import com.elrazo.hkshanghutong.utils.AppDateUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderWaitResponse.OrderWaitItemInfo> mDatas;

    public OrderAdapter(Context context, List<OrderWaitResponse.OrderWaitItemInfo> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_layout_rv_item_wait_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(mDatas.get(position));
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Restarts the countdown that detaching stopped. It recomputes the remaining time from the
     * item at the holder's current position, so time spent off screen is accounted for.
     */
    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {//显示时重新开始倒计时
        int position = holder.getAdapterPosition();
        String format = "yyyy-MM-dd HH:mm:ss";
        /*当前时间戳*/
        long currentTimeMillis = System.currentTimeMillis();
        /*订单时间戳*/
        long overdueDate = Long.parseLong(AppDateUtils.date2TimeStamp(mDatas.get(position).getOverdueDate(), format));

        holder.refreshTime(overdueDate - currentTimeMillis);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mOrder, mType, mNum, mAmount, mDelete, mPay;
        private CountdownView mCvCountdownView;
        private OrderWaitResponse.OrderWaitItemInfo mItemInfo;

        public MyViewHolder(View view) {
            super(view);
            mOrder = view.findViewById(R.id.mOrder);
            mType = view.findViewById(R.id.mType);
            mNum = view.findViewById(R.id.mNum);
            mAmount = view.findViewById(com.pos.fuyu.R.id.mAmount);
            mDelete = view.findViewById(R.id.mDelete);
            mPay = view.findViewById(R.id.mPay);
            mDelete = view.findViewById(R.id.mDelete);
            mCvCountdownView = view.findViewById(R.id.mCV);
        }

        /**
         * Pay and delete are always shown here, whether or not the order has already expired.
         */
        public void bindData(OrderWaitResponse.OrderWaitItemInfo item) {
            this.mItemInfo = item;
            mOrder.setText(item.getOrderCode());
            mType.setText(item.getPayType());
            mNum.setText(item.getTotalCnt());
            mAmount.setText(item.getTotalAmt());
            mDelete.setVisibility(View.VISIBLE);
            mPay.setVisibility(View.VISIBLE);
            String format = "yyyy-MM-dd HH:mm:ss";

            /*当前时间戳*/
            long currentTimeMillis = System.currentTimeMillis();
            /*订单时间戳*/
            long overdueDate = Long.parseLong(AppDateUtils.date2TimeStamp(item.getOverdueDate(), format));

            refreshTime(overdueDate - currentTimeMillis);
        }

        /**
         * Example: overdue 5 s ago gives -5000, so the view stops and shows zeros; 60,000 starts a
         * one-minute countdown.
         */
        public void refreshTime(long remainingMillis) {
            if (remainingMillis > 0) {
                mCvCountdownView.start(remainingMillis);
            } else {
                mCvCountdownView.stop();
                mCvCountdownView.allShowZero();
            }
        }

        public OrderWaitResponse.OrderWaitItemInfo getBean() {
            return mItemInfo;
        }

        /**
         * Exposed so onViewDetachedFromWindow can stop this row's countdown.
         */
        public CountdownView getCvCountdownView() {
            return mCvCountdownView;
        }
    }

    /**
     * Stops ticking for rows scrolled off screen. onViewAttachedToWindow restarts them with a
     * fresh remaining time.
     */
    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {//离开屏幕时停止倒计时
        holder.getCvCountdownView().stop();
    }
}
