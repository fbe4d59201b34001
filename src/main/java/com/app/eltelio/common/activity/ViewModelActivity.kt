/*
 * Gives a screen a single ViewModelCallbacks as its callback list, built from createViewModel, and
 * calls onViewModelReady once BaseActivity.onCreate has finished.
 */
package com.app.eltelio.common.activity

import android.os.Bundle
import android.os.Parcelable
import core.LiveState

abstract class ViewModelActivity : BaseActivity() {

    /**
     * Lazy, so createViewModel runs on the first read, in BaseActivity.onCreate after injection.
     */
    private val callbacksDelegate = lazy {
        listOf(ViewModelCallbacks(createViewModel<Parcelable>()))
    }

    override val callbacks: List<ActivityCallbacks>
        get() = callbacksDelegate.value

    abstract fun <T : Parcelable> createViewModel(): LiveState<T>

    abstract fun onViewModelReady(savedInstanceState: Bundle?)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onViewModelReady(savedInstanceState)
    }
}
