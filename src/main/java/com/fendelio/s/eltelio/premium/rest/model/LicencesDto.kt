/*
 * Licence entry that holds a subscription name and its expiry as a Long.
 */
package com.fendelio.s.eltelio.premium.rest.model

data class LicencesDto(val subscriptionName: String = "",
                       val expiryDate: Long)
