/*
 * Subscription names together with invoice data; the names default to an empty list.
 */
package com.fendelio.s.eltelio.premium.rest.model

data class SubscriptionsDto(val subscriptions: List<String> = listOf(),
                            val invoiceData: InvoiceDto)
