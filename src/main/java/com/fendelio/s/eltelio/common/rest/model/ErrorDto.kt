package com.fendelio.s.eltelio.common.rest.model

/**
 * The error body the services answer with, such as {"error": "subscription_devices_exceed"}.
 */
data class ErrorDto(val error: String)
