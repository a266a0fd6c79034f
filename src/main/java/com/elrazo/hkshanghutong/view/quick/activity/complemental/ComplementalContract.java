/*
 * Contract for a screen that uploads photos and submits real-name authentication for a trade. The
 * View answers the upload status of four photo slots, the current image path and name type, and
 * the trade id. It has success and fail pairs for upload, bind card detail, verification, bind
 * card and real-name auth. The Presenter offers the detail query, the upload and the auth request.
 */
package com.elrazo.hkshanghutong.view.quick.activity.complemental;

import com.elrazo.hkshanghutong.base.MvpPresenter;
import com.elrazo.hkshanghutong.base.MvpView;
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse;
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse;
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse;
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.permission.InvokeListener;

public interface ComplementalContract {

    /**
     * Because View extends TakePhoto.TakeResultListener and InvokeListener, every screen that
     * implements it must also handle the photo library's result and permission callbacks.
     */
    interface View extends MvpView,TakePhoto.TakeResultListener,InvokeListener {
        String getUploadFaceFrontStatus();

        String getUploadFaceBackStatus();

        String getUploadFaceHandStatus();

        String getUploadBankStatus();

        String getCurrImagePath();

        String getCurrNameType();

        String getTransID();
        void uploadSuccess(UploadPicResponse.UploadPicInfo it);
        void uploadFail(UploadPicResponse.UploadPicInfo it);
        void getOfficeSprataBindCarDetailSuccess(OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo it);

        void getOfficeSprataBindCarDetailFail(OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo it);
        void sprataVerificationSuccess(SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo it);
        void sprataVerificationFail(SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo it);
        void sprataOfficeBindcardSuccess(SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo it);
        void sprataOfficeBindcardFail(SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo it);
        void addRealAuthSuccess(OnlineTradeDetailResponse.OnlineTradeDetailInfo it);
        void addRealAuthFail(OnlineTradeDetailResponse.OnlineTradeDetailInfo it);

    }

    interface Presenter extends MvpPresenter<View> {
        void getOfficeSprataBindCarDetail();
        void upload();
        /**
         * The argument has the type that getOfficeSprataBindCarDetailSuccess delivers.
         */
        void addRealAuth(OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo info);
    }
}
