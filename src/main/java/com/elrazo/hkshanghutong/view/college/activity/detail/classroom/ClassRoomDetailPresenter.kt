/*
 * Presenter with no behavior of its own; the activity loads the PDF itself.
 */
package com.elrazo.hkshanghutong.view.college.activity.detail.classroom

import com.elrazo.hkshanghutong.base.BasePresenter

class ClassRoomDetailPresenter:BasePresenter<ClassRoomDetailContract.View>(),ClassRoomDetailContract.Presenter {
}
