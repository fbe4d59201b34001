package com.fendelio.eltelio.bans

import android.content.SharedPreferences
import app.premium.PremiumState
import app.premium.PremiumStorage
import app.user.UserManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// What the ban list listens to and reads, under the names it uses.

/** Hears each premium (Gold) change, on the main thread. */
fun PremiumState.onPremiumChanged(consumer: Consumer<in Boolean>): Disposable = observePremium { consumer.accept(it) }

/**
 * Hears whether list ads are on each time a tier they depend on changes (Gold, or Plus where Plus
 * removes ads), on the main thread.
 */
fun PremiumState.onAdsChanged(consumer: Consumer<in Boolean>): Disposable = CompositeDisposable(
    observePremium { consumer.accept(isAdsEnabled) },
    observeIxsaLix { consumer.accept(isAdsEnabled) }
)

/** As onAdsChanged, for the fullscreen ads. */
fun PremiumState.onFullscreenAdsChanged(consumer: Consumer<in Boolean>): Disposable = CompositeDisposable(
    observePremium { consumer.accept(isFullscreenAdsEnabled) },
    observeIxsaLix { consumer.accept(isFullscreenAdsEnabled) }
)

/** The premium settings file ("premium") the remote configuration writes. */
val PremiumState.preferences: PremiumStorage get() = premiumStorage

val PremiumStorage.sharedPreferences: SharedPreferences get() = prefs

/**
 * The free tier's limit on opening ban details is switched on; its size is
 * limit_of_open_additional_info.
 */
fun PremiumState.isFreemiumEnabled(): Boolean = isOpenAdditionalInfoLimited

/** Login changes: true once a user has signed in. */
val UserManager.userObservable: Observable<Boolean> get() = loginSubject
