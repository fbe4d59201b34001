package bans.view

import androidx.databinding.BaseObservable

/**
 * The text, a string resource such as R.string.no_bans, is fixed at construction; it never
 * changes afterwards.
 */
class BanCountState(val textRes: Int) : BaseObservable()
