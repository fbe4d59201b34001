/*
 * Turns data-binding property change notifications into an Rx stream of property ids, delivered on
 * the Android main thread.
 */
@file:JvmName("BindingExtensionsKt")

package com.fendelio.s.eltelio.utils.databinding

import androidx.databinding.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable as RxObservable

fun Observable.observe(vararg properties: Int): RxObservable<Int> {
  // defer gives each subscriber its own subject and callback, so disposing one subscription
  // removes only that subscriber's listener.
  return RxObservable.defer<Int> {
    val subject = PublishSubject.create<Int>()
    val propertyCallback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Every changed id arrives here, and the filter further down keeps only the ids that were
        // requested.
        subject.onNext(propertyId)
      }
    }
    // Emits the requested property ids once on subscription, then each matching change
    subject
        .doOnSubscribe { addOnPropertyChangedCallback(propertyCallback) }
        .doOnDispose { removeOnPropertyChangedCallback(propertyCallback) }
  }
      .filter { properties.contains(it) }
      .startWithArray(*properties.toTypedArray())
      .observeOn(AndroidSchedulers.mainThread())
}
