/*
 * Holds the optional text, image and link fields of one promotional ad, and is Java Serializable.
 */
package com.fendelio.s.eltelio.ads.model

import java.io.Serializable

data class AdPromoModel(
    val id: String? = null,
    val imageUrl: String? = null,
    val header: String? = null,
    val title: String? = null,
    val description: String? = null,
    val button_text: String? = null,
    val actionUrl: String? = null
) : Serializable
