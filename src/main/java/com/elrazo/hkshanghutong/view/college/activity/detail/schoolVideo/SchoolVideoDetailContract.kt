/*
 * Pairs the school video screen's view and presenter with no methods beyond the MVP base types.
 */
package com.elrazo.hkshanghutong.view.college.activity.detail.schoolVideo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface SchoolVideoDetailContract{
    interface Presenter: MvpPresenter<View>{

    }
    interface View : MvpView{

    }
}
