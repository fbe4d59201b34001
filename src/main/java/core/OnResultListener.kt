package core

import dialog.ResultDialogFragment

/**
 * A screen that takes the value a result dialog it opened hands back, for example the
 * LocalDateTime of DateTimePickerDialogFragment. ResultDialogFragment finds it as its host.
 */
typealias OnResultListener = ResultDialogFragment.ResultCallback<Any>
