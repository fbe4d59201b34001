package viewmodel

import androidx.databinding.BaseObservable

/** The count of active filters the list's filter icon shows in its badge (BR.filtersCount). */
class FilterIconModel : BaseObservable() {

    @JvmField
    var filtersCount = 0
}
