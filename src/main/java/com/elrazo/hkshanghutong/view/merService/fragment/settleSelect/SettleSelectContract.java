/*
 * Contract for a settlement query screen. The View answers status, date range, channel uid and
 * load type, and takes success, failure and empty-result callbacks. The Presenter offers a
 * settlement list request and a channel list request.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.settleSelect;

import com.elrazo.hkshanghutong.base.MvpPresenter;
import com.elrazo.hkshanghutong.base.MvpView;
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse;
import com.elrazo.hkshanghutong.model.data.servicemanage.MerSettleListResponse;

/**
 *  project : hkshanghutong_android
 *  desc : 结算查询
 */
public interface SettleSelectContract {
    interface View extends MvpView {
        String getStatus();
        String getStartDate();
        String getEndDate();
        String getBusChannelUid();
        int getLoadType();
        void showEmpty();
        void onlineWithdrawListFail(String msg);
        void onlineWithdrawListSuccess(MerSettleListResponse.MerSettleInfo it, boolean isLastPage);
        void getOfficeBusChannelListSuccess(OfficeBusChannelListResponse.OfficeBusChannelInfo it);
        void getOfficeBusChannelListFail(String msg);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Only the refresh flag is a parameter; the other filters are exposed by the View getters.
         */
        void onlineWithdrawList(boolean isRefresh);
        void getOfficeBusChannelList();
    }
}
