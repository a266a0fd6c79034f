/*
 * Backs a reorderable list of bank cards, where each row shows the bank logo, name, masked card
 * number and two flag icons. A touch-helper callback drives onMove and onSwiped, which edit the
 * caller's list in place and then notify the RecyclerView. The row layout comes in as a resource
 * id, and the last drag target is kept for getMovePosition.
 */
package com.elrazo.hkshanghutong.view.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrazo.hkshanghutong.R;
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse;
import com.elrazo.hkshanghutong.utils.FrescoUtils;
import com.elrazo.hkshanghutong.view.payment.activity.card.bag.bagSort.helper.MyItemTouchCallback;

import java.util.Collections;
import java.util.List;

public class CardBagSortAdapter extends RecyclerView.Adapter<CardBagSortAdapter.MyViewHolder>
        implements MyItemTouchCallback.ItemTouchAdapter{
    /**
     * This is the caller's list itself, stored by reference, so drags and swipes change the
     * caller's data too.
     */
    private List<QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardItemInfo> results;

    private Context context;

    private int src;

    /**
     * Holds the target index of the most recent onMove and stays 0 until the first move.
     */
    private int movePosition;


    public CardBagSortAdapter(int src, List<QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardItemInfo> results) {
        this.results = results;
        this.src = src;
    }

    @Override
    public CardBagSortAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This must be set before the holder is built, because the MyViewHolder constructor reads
        // context.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(
                src, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardBagSortAdapter.MyViewHolder holder, int position) {
        FrescoUtils.INSTANCE.loadImage(results.get(position).getLogoImageUrl(), holder.mIV);
        holder.mName.setText(results.get(position).getBankName());
        String cardNumber = results.get(position).getCardNumber();
        // Keeps only the last four characters, and a number shorter than four makes substring
        // throw. For "6222021234567890" the row reads "**** 7890".
        String Num = results.get(position).getCardNumber().substring(cardNumber.length() - 4, cardNumber.length());
        holder.mCardNum.setText("**** " + Num);
        // The icon shows only when the flag equals the string "0", and any other value hides it.
        // Both branches set visibility, so a recycled row never keeps an old state.
        if(results.get(position).isWithdraw().equals("0")){
            holder.mCashCard.setVisibility(View.VISIBLE);
        }else{
            holder.mCashCard.setVisibility(View.GONE);
        }

        if(results.get(position).isSettle().equals("0")){
            holder.mSettlCard.setVisibility(View.VISIBLE);
        }else{
            holder.mSettlCard.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onMove(int fromPosition, int movePosition) {
        // Shifts by adjacent swaps. Moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so the
        // dragged item lands at 4 and items 2 to 4 each move up one, matching notifyItemMoved.
        if(fromPosition < movePosition){
            for(int i = fromPosition; i < movePosition; i++){
                Collections.swap(results, i, i + 1);
            }
        }else{
            for(int i = fromPosition; i > movePosition; i--){
                Collections.swap(results, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, movePosition);
        this.movePosition = movePosition;
    }

    @Override
    public void onSwiped(int position) {
        // The item is removed from the list before notifyItemRemoved, so getItemCount already
        // matches when the removal animates.
        results.remove(position);
        notifyItemRemoved(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView mIV;
        public TextView mName;
        public TextView mCardNum;
        public ImageView mCashCard;
        public ImageView mSettlCard;

        public MyViewHolder(View view) {
            super(view);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            view.setLayoutParams(view.getLayoutParams());
            mIV = (SimpleDraweeView) view.findViewById(R.id.mHeadPic);
            mName = (TextView) view.findViewById(R.id.mName);
            mCardNum = (TextView) view.findViewById(R.id.mCardNum);
            mCashCard = (ImageView) view.findViewById(R.id.mCashCard);
            mSettlCard = (ImageView) view.findViewById(R.id.mSettlCard);
        }
    }

    public int getMovePosition() {
        return movePosition;
    }

}
