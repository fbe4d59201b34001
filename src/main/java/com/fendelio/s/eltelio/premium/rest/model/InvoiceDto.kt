/*
 * Invoice details in which each field except the language defaults to an empty string.
 */
package com.fendelio.s.eltelio.premium.rest.model

import java.util.Locale

/**
 * The language default is read from the current default locale each time an instance is built.
 */
data class InvoiceDto(val companyName: String = "",
                      val fullName: String = "",
                      val email: String = "",
                      val languageCode: String = Locale.getDefault().language)
