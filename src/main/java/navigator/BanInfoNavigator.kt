package navigator

/**
 * What the ban details view model and its binding ask of the details screen.
 */
interface BanInfoNavigator {
    /** The ad a free user watches before a translation; the translation follows it. */
    fun showFullscreenAd()
    fun showPremiumDialog(isRegularBan: Boolean)
    fun showPremiumRequiredDialog()
    val consumesBackPress: Boolean
    /** Switches the map between its two types and recolours the overlays. */
    fun refreshPolygonColors()
    fun showServerError()

    /** The premium row's click; a regular (non-eco) ban gets the regular premium dialog. */
    fun onPremiumRequired(isRegularBan: Boolean) = showPremiumDialog(isRegularBan)

    /** The map type button's click. */
    fun onMapTypeClick() = refreshPolygonColors()
}
