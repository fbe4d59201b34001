/*
 * Backs one ad row in a bans list with data-binding properties. Its equality and hash use only
 * adKey, and isRefreshDue limits how often the row may refresh.
 */
package com.fendelio.s.eltelio.bans.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import extensions.bindable
import extensions.bindingProperty as bindableProperty
import java.util.Date

class BanAdViewModel(
    val adKey: Int,
    useNativeAds: Boolean,
) : BaseObservable() {

    var simplifiedView: Boolean by bindable(false)

    @get:Bindable
    var showCircle: Boolean by bindableProperty(false) { it && simplifiedView }

    @get:Bindable
    var showLineEnd: Boolean by bindableProperty(false) { it && simplifiedView }

    @get:Bindable
    var nativeAds by bindable(useNativeAds)

    var lastRefresh = Date()

    /** A row inside a country section; its bindings show the section's circle for it. */
    var isSectionChild: Boolean
        get() = showCircle
        set(value) {
            showCircle = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BanAdViewModel

        if (adKey != other.adKey) return false

        return true
    }

    /**
     * Two rows with the same adKey are equal whatever their flags, so the hash is adKey itself.
     */
    override fun hashCode(): Int {
        return adKey
    }

    /**
     * Returns true, and restarts the window, only when more than 5000 ms have passed since
     * lastRefresh. For example, with the last refresh at 0 ms, a call at 4000 ms gives false and a
     * call at 6000 ms gives true and resets the window.
     */
    fun isRefreshDue(): Boolean {
        val last = lastRefresh
        val lastPlus5Second = Date(last.time + 5 * 1000)
        return if (Date().after(lastPlus5Second)) {
            lastRefresh = Date()
            true
        } else {
            false
        }
    }

}
