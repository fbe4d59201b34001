// Stand-in for the awesome-app-rating library's button listeners (com.suddenh4x.ratingdialog, not served).
package com.suddenh4x.ratingdialog.buttons

import java.io.Serializable

/** Confirm pressed on the stars step, with the stars given. */
interface ConfirmButtonClickListener : Serializable {
    fun onClick(userRating: Float)
}

/** Submit pressed on the feedback step, with the text written. */
interface CustomFeedbackButtonClickListener : Serializable {
    fun onClick(userFeedbackText: String)
}

/** "Rate now" pressed on the store step. */
interface RateDialogClickListener : Serializable {
    fun onClick()
}
