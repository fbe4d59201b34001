package remoteconfig

/** Names of the Remote Config parameters that RemoteConfigFetcher reads. */
object Constants {

    object RemoteConfigKeys {
        const val PRODUCT_UNINSTALL_USER_CONTACT_UPSELL = "product_uninstall_user_contact_upsell"
        const val PRODUCT_PROMOTION = "product_promotion"
        const val PRODUCT_PREMIUM = "product_premium"
        const val PREMIUM_PRICE_PARTS = "premium_price_parts"
        const val PREMIUM_ENGLISH_PRICE_PARTS = "premium_english_price_parts"
        const val FREEMIUM_ACTIVE_LIMIT_CITIES = "freemium_active_limit_cities"
        const val FREEMIUM_ACTIVE_LIMIT_ECO = "freemium_active_limit_eco"

        /** The in-app values until a fetch brings others: the price parts must read as JSON objects. */
        val DEFAULTS: Map<String, Any> = mapOf(PREMIUM_PRICE_PARTS to "{}", PREMIUM_ENGLISH_PRICE_PARTS to "{}")
    }
}
