/*
 * Binds member-channel records to the cards of a CardStackView. onCreateView inflates one card
 * layout per item and wraps it in ColorItemViewHolder; bindView then passes each record and its
 * position to that holder's onBind, which picks level-specific drawables from the static arrays
 * and fills the text fields. The holder also shows or hides the card's central section when the
 * stack expands or collapses it. Item lookup, count and view type come unchanged from
 * StackAdapter.
 */
package com.elrazo.hkshanghutong.view.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrazo.hkshanghutong.R;
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberInfoResponse;
import com.elrazo.hkshanghutong.utils.BigDecimalUtils;
import com.elrazo.hkshanghutong.utils.FrescoUtils;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;

public class CardStackViewAdapter extends StackAdapter<MemberInfoResponse.MemberChannel2Info> {

    /**
     * Each array holds ten drawables at indexes 0 to 9; onBind reads ppList and djList at index
     * level minus one, so level "1" maps to index 0 and level "10" to index 9.
     */
    public static Integer[] bgList = {R.drawable.mine_icon_hybg0, R.drawable.mine_icon_hybg1, R.drawable.mine_icon_hybg2, R.drawable.mine_icon_hybg3, R.drawable.mine_icon_hybg4,
            R.drawable.mine_icon_hybg5, R.drawable.mine_icon_hybg6, R.drawable.mine_icon_hybg7, R.drawable.mine_icon_hybg8, R.drawable.mine_icon_hybg9};
    public static Integer[] ppList = {R.drawable.mine_icon_hypp0, R.drawable.mine_icon_hypp1, R.drawable.mine_icon_hypp2, R.drawable.mine_icon_hypp3, R.drawable.mine_icon_hypp4,
            R.drawable.mine_icon_hypp5, R.drawable.mine_icon_hypp6, R.drawable.mine_icon_hypp7, R.drawable.mine_icon_hypp8, R.drawable.mine_icon_hypp9};
    public static Integer[] djList = {R.drawable.mine_icon_hydj0, R.drawable.mine_icon_hydj1, R.drawable.mine_icon_hydj2, R.drawable.mine_icon_hydj3, R.drawable.mine_icon_hydj4,
            R.drawable.mine_icon_hydj5, R.drawable.mine_icon_hydj6, R.drawable.mine_icon_hydj7, R.drawable.mine_icon_hydj8, R.drawable.mine_icon_hydj9};

    public CardStackViewAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(MemberInfoResponse.MemberChannel2Info data, int position, CardStackView.ViewHolder holder) {
        // Only ColorItemViewHolder is bound; onCreateView below returns no other holder type.
        if (holder instanceof ColorItemViewHolder) {
            ColorItemViewHolder h = (ColorItemViewHolder) holder;
            h.onBind(data, position);
        }
    }

    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {

        // attachToRoot is false so the stack view, not the inflater, adds the card to parent,
        // while parent still supplies the layout params.
        View view = getLayoutInflater()
                .inflate(R.layout.mine_layout_card_stack_view_item, parent, false);
        return new ColorItemViewHolder(view);
    }

    /**
     * Looks up every card view once in the constructor so each later bind only sets content.
     */
    static class ColorItemViewHolder extends CardStackView.ViewHolder {
        RelativeLayout mHybgRL;
        LinearLayout mCenterLL;
        ImageView mChannelIV;
        TextView mChannelTV;
        ImageView mHydjIV;
        TextView mHydjTV;
        TextView mLevelTV;
        TextView mSksyTV;
        TextView mSmsyTV;
        TextView mKtjlTV;
        TextView mHbjbTV;
        SimpleDraweeView mSDV;

        public ColorItemViewHolder(View view) {
            super(view);
            mHybgRL = (RelativeLayout) view.findViewById(R.id.mHybgRL);
            mCenterLL = (LinearLayout) view.findViewById(R.id.mCenterLL);
            mChannelIV = (ImageView) view.findViewById(R.id.mChannelIV);
            mChannelTV = (TextView) view.findViewById(R.id.mChannelTV);
            mHydjIV = (ImageView) view.findViewById(R.id.mHydjIV);
            mHydjTV = (TextView) view.findViewById(R.id.mHydjTV);
            mLevelTV = (TextView) view.findViewById(R.id.mLevelTV);
            mSksyTV = (TextView) view.findViewById(R.id.mSksyTV);
            mSmsyTV = (TextView) view.findViewById(R.id.mSmsyTV);
            mKtjlTV = (TextView) view.findViewById(R.id.mKtjlTV);
            mHbjbTV = (TextView) view.findViewById(R.id.mHbjbTV);
            mSDV = (SimpleDraweeView) view.findViewById(R.id.mSdv);
        }

        @Override
        public void onItemExpand(boolean b) {
            // The central section is visible only while the card is expanded; GONE removes it from
            // layout, so a collapsed card takes no space for it.
            if (b) {
                mCenterLL.setVisibility(View.VISIBLE);
            } else {
                mCenterLL.setVisibility(View.GONE);
            }
        }

        public void onBind(MemberInfoResponse.MemberChannel2Info data, int position) {
            // The level is compared as a string: only "1" to "10" choose images, for example "3"
            // selects ppList[2] and djList[2], and any other value leaves both image backgrounds
            // as they were.
            String mbrLevel = data.getMbrList().getMbrLevel();
            if ("1".equals(mbrLevel)) {
                mChannelIV.setBackgroundResource(ppList[0]);
                mHydjIV.setBackgroundResource(djList[0]);
            } else if ("2".equals(mbrLevel)) {
                mChannelIV.setBackgroundResource(ppList[1]);
                mHydjIV.setBackgroundResource(djList[1]);
            } else if ("3".equals(mbrLevel)) {
                mChannelIV.setBackgroundResource(ppList[2]);
                mHydjIV.setBackgroundResource(djList[2]);
            } else if ("4".equals(mbrLevel)) {
                mChannelIV.setBackgroundResource(ppList[3]);
                mHydjIV.setBackgroundResource(djList[3]);
            } else if ("5".equals(mbrLevel)) {
                mChannelIV.setBackgroundResource(ppList[4]);
                mHydjIV.setBackgroundResource(djList[4]);
            } else if ("6".equals(mbrLevel)) {
                mChannelIV.setBackgroundResource(ppList[5]);
                mHydjIV.setBackgroundResource(djList[5]);
            } else if ("7".equals(mbrLevel)) {
                mChannelIV.setBackgroundResource(ppList[6]);
                mHydjIV.setBackgroundResource(djList[6]);
            } else if ("8".equals(mbrLevel)) {
                mChannelIV.setBackgroundResource(ppList[7]);
                mHydjIV.setBackgroundResource(djList[7]);
            } else if ("9".equals(mbrLevel)) {
                mChannelIV.setBackgroundResource(ppList[8]);
                mHydjIV.setBackgroundResource(djList[8]);
            } else if ("10".equals(mbrLevel)) {
                mChannelIV.setBackgroundResource(ppList[9]);
                mHydjIV.setBackgroundResource(djList[9]);
            }
            // getMbrList() is called again on each line below and must not return null.
            FrescoUtils.INSTANCE.loadImage(data.getMbrList().getMbrHeadPhoURL(), mSDV);
            mChannelTV.setText(data.getChannelName());
            // Level "3" with name N gives "V3 (N)", and the same label is set on three text views;
            // String.concat throws NullPointerException on a null argument, so level and name must
            // be non-null.
            mHydjTV.setText("V".concat(data.getMbrList().getMbrLevel().concat(" (".concat(data.getMbrList().getMbrName().concat(")")))));
            mLevelTV.setText("V".concat(data.getMbrList().getMbrLevel()).concat(" (".concat(data.getMbrList().getMbrName().concat(")"))));
            // Rates are shown as received with "%" appended, so "0.6" becomes "0.6%"; they are not
            // reformatted.
            mSksyTV.setText(data.getMbrList().getCardProfRate().concat("%"));
            mSmsyTV.setText(data.getMbrList().getQrProfRate().concat("%"));
            // Unlike the rates, this amount passes through BigDecimalUtils.formatAmount before the
            // 元 suffix is added.
            mKtjlTV.setText(BigDecimalUtils.formatAmount(data.getMbrList().getBuyMbrProf()).concat("元"));
            mHbjbTV.setText("V".concat(data.getMbrList().getMbrLevel()).concat(" (".concat(data.getMbrList().getMbrName().concat(")"))));
        }
    }

    /**
     * getItem, getItemCount and getItemViewType only delegate to StackAdapter and change no
     * behaviour.
     */
    @Override
    public MemberInfoResponse.MemberChannel2Info getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
