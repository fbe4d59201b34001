/*
 * Relays rating-dialog button clicks to an optional FeedbackListener. The Float overload of
 * onClick records the chosen stars and forwards them. The no-argument and String overloads then
 * report that recorded value, either as a confirmation or together with the feedback text.
 */
package com.fendelio.s.eltelio.rating.manager

import com.suddenh4x.ratingdialog.buttons.ConfirmButtonClickListener
import com.suddenh4x.ratingdialog.buttons.CustomFeedbackButtonClickListener
import com.suddenh4x.ratingdialog.buttons.RateDialogClickListener
import java.io.Serializable

class FeedbackManager : ConfirmButtonClickListener, CustomFeedbackButtonClickListener,
    RateDialogClickListener, Serializable {

    /**
     * Excluded from Java serialization, so a restored instance drops every callback until a
     * listener is assigned again.
     */
    @Transient
    var listener: FeedbackListener? = null
    /**
     * Stays 0f until the stars are confirmed, so an earlier rate-now or feedback click reports zero.
     */
    private var lastRatingValue: Float = 0f

    override fun onClick(value: Float) {
        lastRatingValue = value
        listener?.onRatingChanged(value)
    }

    override fun onClick() {
        listener?.onRatingConfirmed(lastRatingValue)
    }

    override fun onClick(userFeedbackText: String) {
        listener?.submitFeedback(userFeedbackText, lastRatingValue)
    }

    interface FeedbackListener {

        fun onRatingChanged(rating: Float)

        fun onRatingConfirmed(rating: Float)

        fun submitFeedback(feedback: String, rating: Float)
    }
}
