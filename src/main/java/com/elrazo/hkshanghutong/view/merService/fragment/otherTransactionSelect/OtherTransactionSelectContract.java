/*
 * Contract between a merchant trade query screen and its presenter. The View exposes getters for
 * merchant code, platform, date range and load type, and takes success and failure callbacks for
 * two requests: a trade list and a bound-merchant list.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.otherTransactionSelect;

import com.elrazo.hkshanghutong.base.MvpPresenter;
import com.elrazo.hkshanghutong.base.MvpView;
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse;
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse;

/**
 * des 其它服务交易查询Contract
 */
public interface OtherTransactionSelectContract {

    interface View extends MvpView {

        void getMerTradeListSuccess(MerTradeListResponse.MerTradeListInfo it, boolean isShowNoMore);
        void getMerTradeListFail(String msg);
        void showEmpty();
        String getMerCode();
        String getMerPlatform();
        String getEndDate();
        String getStartDate();
        int getLoadType();
        void getBindMerListSuccess(BindMerListResponse.BindMerInfo it);
        void getBindMerListFail(String msg);

    }

    interface Presenter extends MvpPresenter<View> {

        /**
         * No merchant code, platform or dates are passed in here; in this contract only the View
         * getters carry them.
         */
        void getMerTradeList(boolean needFresh);

        void getBindMerList();

    }

}
