// Stand-in for the awesome-app-rating library (com.suddenh4x.ratingdialog, not served): counts launches
// and days, and when they are reached shows a plain rating dialog (stars; then the store step or the
// feedback step by the threshold) under the tag "AwesomeAppRatingDialog".
package com.suddenh4x.ratingdialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.suddenh4x.ratingdialog.buttons.ConfirmButtonClickListener
import com.suddenh4x.ratingdialog.buttons.CustomFeedbackButtonClickListener
import com.suddenh4x.ratingdialog.buttons.RateDialogClickListener
import com.suddenh4x.ratingdialog.preferences.RatingThreshold
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * showIfMeetsConditions counts each call as a launch in private preferences and keeps the first
 * call's time. It shows the stars dialog once the launches and the whole days since that time
 * reach the minimums (5 and 3 by default) and the fragment state is not saved. After "later" on
 * the store step, the count restarts from that moment and needs minimumLaunchTimesToShowAgain more
 * launches and minimumDaysToShowAgain days. Confirming the stars sets "done", which stops further
 * showings. A rating at or above the threshold leads to the store step, where a rate-now listener
 * replaces opening the store. Below the threshold, the feedback step appears only when custom
 * feedback is on.
 */
object AppRating {
    const val TAG = "AwesomeAppRatingDialog"
    private const val PREFS = "awesome_app_rate"

    class Settings : Serializable {
        var minimumLaunchTimes = 5
        var minimumDays = 3
        var minimumLaunchTimesToShowAgain = 5
        var minimumDaysToShowAgain = 14
        var ratingThreshold = RatingThreshold.THREE
        var useCustomFeedback = false
        var titleTextId = 0
        var confirmButtonTextId = android.R.string.ok
        var feedbackTitleTextId = 0
        var noFeedbackButtonTextId = android.R.string.cancel
        var customFeedbackMessageTextId = 0
        var customFeedbackButtonTextId = android.R.string.ok
        var storeRatingTitleTextId = 0
        var storeRatingMessageTextId = 0
        var rateNowButtonTextId = android.R.string.ok
        var rateLaterButtonTextId = android.R.string.cancel
        var confirmButtonClickListener: ConfirmButtonClickListener? = null
        var customFeedbackButtonClickListener: CustomFeedbackButtonClickListener? = null
        var rateNowButtonClickListener: RateDialogClickListener? = null
    }

    class Builder(private val activity: AppCompatActivity) {
        private val settings = Settings()
        private var icon: Drawable? = null

        fun setIconDrawable(drawable: Drawable?) = apply { icon = drawable }
        fun setMinimumLaunchTimes(times: Int) = apply { settings.minimumLaunchTimes = times }
        fun setMinimumDays(days: Int) = apply { settings.minimumDays = days }
        fun setMinimumLaunchTimesToShowAgain(times: Int) = apply { settings.minimumLaunchTimesToShowAgain = times }
        fun setMinimumDaysToShowAgain(days: Int) = apply { settings.minimumDaysToShowAgain = days }
        fun setRatingThreshold(threshold: RatingThreshold) = apply { settings.ratingThreshold = threshold }
        fun setUseCustomFeedback(use: Boolean) = apply { settings.useCustomFeedback = use }
        fun setTitleTextId(id: Int) = apply { settings.titleTextId = id }
        fun setConfirmButtonTextId(id: Int) = apply { settings.confirmButtonTextId = id }
        fun setFeedbackTitleTextId(id: Int) = apply { settings.feedbackTitleTextId = id }
        fun setNoFeedbackButtonTextId(id: Int) = apply { settings.noFeedbackButtonTextId = id }
        fun setCustomFeedbackMessageTextId(id: Int) = apply { settings.customFeedbackMessageTextId = id }
        fun setCustomFeedbackButtonTextId(id: Int) = apply { settings.customFeedbackButtonTextId = id }
        fun setStoreRatingTitleTextId(id: Int) = apply { settings.storeRatingTitleTextId = id }
        fun setStoreRatingMessageTextId(id: Int) = apply { settings.storeRatingMessageTextId = id }
        fun setRateNowButtonTextId(id: Int) = apply { settings.rateNowButtonTextId = id }
        fun setRateLaterButtonTextId(id: Int) = apply { settings.rateLaterButtonTextId = id }
        fun setConfirmButtonClickListener(listener: ConfirmButtonClickListener) = apply { settings.confirmButtonClickListener = listener }
        fun setCustomFeedbackButtonClickListener(listener: CustomFeedbackButtonClickListener) =
            apply { settings.customFeedbackButtonClickListener = listener }
        fun setRateNowButtonClickListener(listener: RateDialogClickListener) = apply { settings.rateNowButtonClickListener = listener }

        /** Counts this launch; shows the dialog when the launches and days since the first launch (or since "later") are reached. */
        fun showIfMeetsConditions(): Boolean {
            val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val now = System.currentTimeMillis()
            if (!prefs.contains("first_launch")) prefs.edit().putLong("first_launch", now).apply()
            val launches = prefs.getInt("launch_times", 0) + 1
            prefs.edit().putInt("launch_times", launches).apply()
            if (prefs.getBoolean("done", false)) return false
            val laterAt = prefs.getLong("later_at", 0L)
            val (since, minLaunches, minDays) = if (laterAt == 0L) {
                Triple(prefs.getLong("first_launch", now), settings.minimumLaunchTimes, settings.minimumDays)
            } else {
                Triple(laterAt, prefs.getInt("launches_at_later", 0) + settings.minimumLaunchTimesToShowAgain, settings.minimumDaysToShowAgain)
            }
            if (launches < minLaunches || TimeUnit.MILLISECONDS.toDays(now - since) < minDays) return false
            if (activity.supportFragmentManager.isStateSaved) return false
            RateDialogFragment().apply {
                arguments = Bundle().apply { putSerializable("settings", settings) }
                icon = this@Builder.icon
            }.show(activity.supportFragmentManager, TAG)
            return true
        }
    }

    class RateDialogFragment : DialogFragment() {
        var icon: Drawable? = null
        private val settings get() = requireArguments().getSerializable("settings") as Settings
        private val prefs get() = requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val s = settings
            val stars = RatingBar(requireContext()).apply { numStars = 5; stepSize = 1f }
            return AlertDialog.Builder(requireContext()).setIcon(icon).setView(stars)
                .apply { if (s.titleTextId != 0) setTitle(s.titleTextId) }
                .setPositiveButton(s.confirmButtonTextId) { _, _ -> onRated(s, stars.rating) }
                .create()
        }

        private fun onRated(s: Settings, rating: Float) {
            s.confirmButtonClickListener?.onClick(rating)
            prefs.edit().putBoolean("done", true).apply()
            val activity = requireActivity()
            if (rating >= s.ratingThreshold.stars) {
                AlertDialog.Builder(activity)
                    .apply { if (s.storeRatingTitleTextId != 0) setTitle(s.storeRatingTitleTextId) }
                    .apply { if (s.storeRatingMessageTextId != 0) setMessage(s.storeRatingMessageTextId) }
                    // The app's own rate-now listener takes the place of opening the store.
                    .setPositiveButton(s.rateNowButtonTextId) { _, _ ->
                        s.rateNowButtonClickListener?.onClick() ?: openStore(activity)
                    }
                    .setNegativeButton(s.rateLaterButtonTextId) { _, _ -> later(activity) }
                    .show()
            } else if (s.useCustomFeedback) {
                val text = EditText(activity).apply { if (s.customFeedbackMessageTextId != 0) setHint(s.customFeedbackMessageTextId) }
                AlertDialog.Builder(activity).setView(text)
                    .apply { if (s.feedbackTitleTextId != 0) setTitle(s.feedbackTitleTextId) }
                    .setPositiveButton(s.customFeedbackButtonTextId) { _, _ ->
                        s.customFeedbackButtonClickListener?.onClick(text.text.toString())
                    }
                    .setNegativeButton(s.noFeedbackButtonTextId, null)
                    .show()
            }
        }

        private fun later(context: Context) {
            val p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            p.edit().putBoolean("done", false).putLong("later_at", System.currentTimeMillis())
                .putInt("launches_at_later", p.getInt("launch_times", 0)).apply()
        }

        private fun openStore(context: Context) {
            val uri = Uri.parse("market://details?id=" + context.packageName)
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
            }
        }
    }
}
