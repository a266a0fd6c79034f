/*
 * Callback asking the host to open the exercise list, passing wis.
 */
package com.elrazo.hkshanghutong.view.home.listener

interface OnClickGoTOBestListener {

    fun goToExerciseListView(wis: String?)

}
