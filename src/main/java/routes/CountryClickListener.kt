package routes

import android.view.View

/**
 * Shared by every country flag of a route row: the click is handed on to the row's country list,
 * whose own listener opens the route.
 */
object CountryClickListener {
  val listener = View.OnClickListener { view -> (view.parent as? View)?.performClick() }
}
