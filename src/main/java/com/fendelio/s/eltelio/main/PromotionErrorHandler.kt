/*
 * Callback that logs its argument through Timber as an error; the argument must be a non-null
 * Throwable.
 */
package com.fendelio.s.eltelio.main

import timber.log.Timber

object PromotionErrorHandler : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        Timber.e(p1 as Throwable)
    }

}
