package bans.view

import androidx.databinding.BaseObservable

/**
 * The count is fixed at construction; it never changes afterwards.
 */
class BanCountState(count: Int) : BaseObservable() {
    val count = count
}
