/*
 * Declares an empty presenter interface typed to an empty view interface, grouped as one MVP
 * contract.
 */
package com.elrazo.hkshanghutong.view.home.activity.footer.banner;

import com.elrazo.hkshanghutong.base.MvpPresenter;
import com.elrazo.hkshanghutong.base.MvpView;

public interface BannerDetailContract {

    interface Presenter extends MvpPresenter<View> {

    }

    interface View extends MvpView {

    }
}
