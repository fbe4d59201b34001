/*
 * Request body that pairs a licence code with the device serial for activation.
 */
package com.fendelio.s.eltelio.premium.rest.model

data class ActivateLicenceDto(val licenceCode: String,
                              val deviceSerial: String)
