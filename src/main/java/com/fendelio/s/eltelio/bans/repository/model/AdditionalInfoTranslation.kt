/*
 * Mutable holder for one translated text, with its language code.
 */
package com.fendelio.s.eltelio.bans.repository.model

class AdditionalInfoTranslation(

        var id: Long? = 0,

        /**
         * Language code
         */
        var languageCode: String = "",

        var text: String = ""
)
