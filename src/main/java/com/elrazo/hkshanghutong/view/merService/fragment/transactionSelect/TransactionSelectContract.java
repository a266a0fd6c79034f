/*
 * Contract for an online trade query screen with three requests: a trade list, a business channel
 * list and a trade total. The View answers the date range, status, channel uid and load type, and
 * has showEmpty plus one success and one failure callback for each request. The Presenter also
 * exposes setPageIndex.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.transactionSelect;

import com.elrazo.hkshanghutong.base.MvpPresenter;
import com.elrazo.hkshanghutong.base.MvpView;
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse;
import com.elrazo.hkshanghutong.model.data.quick.CountOnlineTradeAmtResponse;
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse;

public interface TransactionSelectContract {
    interface View extends MvpView {

        void onlineTradeListSuccess(OnlineTradeListResponse.OnlineTradeListInfo it, boolean isLastPage);

        /**
         * Unlike the other failure callbacks here, this one receives the whole info object rather
         * than a message string.
         */
        void onlineTradeListFail(OnlineTradeListResponse.OnlineTradeListInfo it);

        String getStartDate();

        String getEndDate();

        String getStatus();

        int getLoadType();

        void showEmpty();

        void getOfficeBusChannelListSuccess(OfficeBusChannelListResponse.OfficeBusChannelInfo it);

        void getOfficeBusChannelListFail(String msg);

        String getBusChannelUid();

        void countOnlineTradeAmtSuccess(CountOnlineTradeAmtResponse.CountOnlineTradeInfo it);

        void countOnlineTradeAmtFail(String msg);
    }

    interface Presenter extends MvpPresenter<View> {

        /** Queries the online trade list */
        void onlineTradeList(boolean isShowDialog);

        //Queries the business channel list
        void getOfficeBusChannelList();

        //Queries the trade totals
        void countOnlineTradeAmt(boolean isShowDialog);


        void setPageIndex();
    }
}
