package navigation

import base.BaseFragment

/**
 * An activity that shows its screens as fragments in one content frame.
 */
interface ActivityDelegateProvider {

    fun replaceFragment(fragment: BaseFragment)
}
