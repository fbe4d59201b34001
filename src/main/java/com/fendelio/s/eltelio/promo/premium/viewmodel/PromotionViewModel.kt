/*
 * Holds the state of a promotion dialog and marks the promotion as shown in prefs when it is
 * created. It passes text and benefit fields from PromotionDialogData straight through and keeps a
 * countdown string formatted as H:MM:SS. The countdown is filled in once at creation. After that
 * it ticks only once startTimer has been called, and onCleared stops it.
 */
package com.fendelio.s.eltelio.promo.premium.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fendelio.s.eltelio.promo.premium.model.Promotion
import app.promo.dialog.PromotionDialogData
import app.promo.dialog.PromotionDialogListener
import io.reactivex.disposables.Disposable
import eu.alvizo.util.RxFunctions
import io.reactivex.internal.operators.observable.ObservableInterval
import app.promotions.PromotionRepository
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class PromotionViewModel(
        private val promotionData: PromotionDialogData,
        @JvmField val promotionProvider: PromotionDialogListener,
        private val promotionManager: PromotionRepository
) : ViewModel() {

    private val promotionLiveData = MutableLiveData<Promotion>()
    private val timeText = MutableLiveData<String>()

    /**
     * These values are read once, when the view model is built.
     */
    @JvmField val promotionTitle = promotionData.newPrice
    @JvmField val promotionSubtitle = promotionData.oldPrice
    @JvmField val promotionImage = promotionData.discountTitle
    /**
     * getOrNull yields null when there are fewer entries. For example, two benefits leave
     * promotionCode3 null.
     */
    @JvmField val promotionCode1 = promotionData.benefits.getOrNull(0)
    @JvmField val promotionCode2 = promotionData.benefits.getOrNull(1)
    @JvmField val promotionCode3 = promotionData.benefits.getOrNull(2)

    @JvmField val promotion: LiveData<Promotion> = promotionLiveData
    @JvmField val timeTextLiveData: LiveData<String> = timeText

    /**
     * Stays null until startTimer runs.
     */
    var timerDisposable: Disposable? = null

    init {
        getRemainingTime()
        promotionLiveData.value = promotionData.promotion
        // Fills the text right away so the view does not wait for the first one-second tick.
        updateTimeText(getRemainingTime())

        // The key is the promotionId followed by "_promotion_shown". apply() writes it without
        // blocking.
        promotionManager.prefs.edit()
                .putBoolean(promotionData.promotion.promotionId + "_promotion_shown", true)
                .apply();
    }

    fun startTimer() {
        // The first tick comes after one second and then one every second, on a computation
        // thread. This is why updateTimeText posts its value.
        timerDisposable = ObservableInterval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                .subscribe({
                    updateTimeText(getRemainingTime())
                }, RxFunctions.onError, RxFunctions.onComplete, RxFunctions.onSubscribe)
    }

    /**
     * A length of 0 counts down to the end of the day. Otherwise the result is start plus length
     * minus now. Example: start at 10:00:00, length 3,600,000 ms and now 10:20:00 leave 2,400,000
     * ms.
     */
    private fun getRemainingTime() =
            if (promotionData.promotion.promotionLengthMilliseconds == 0L) {
                promotionData.promotion.remainingTimeEndDay()
            } else {
                val startDate = promotionManager.getPromotionStartDate(promotionData.promotion.promotionId).time
                (startDate + promotionData.promotion.promotionLengthMilliseconds) - Date().time
            }

    private fun updateTimeText(time: Long) {
        // Negative times clamp to 0. Example: 2,400,000 ms becomes 2400 s, shown as "0:40:00".
        // Hours do not wrap, so 90,000 s shows as "25:00:00".
        val secondsLeft = maxOf(time, 0L) / 1000
        // Called from the timer's background thread as well
        timeText.postValue(String.format("%d:%02d:%02d", secondsLeft / 3600, (secondsLeft % 3600) / 60, (secondsLeft % 60)))
    }


    override fun onCleared() {
        super.onCleared()

        // Uses a safe call because startTimer may never have run.
        timerDisposable?.dispose()
    }

    /** The dialog's data; its selectedPromotion is the promotion the buy button purchases. */
    @JvmField val promotionState: PromotionDialogData = promotionData
}
