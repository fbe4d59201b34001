/*
 * Maps two-letter upper-case ISO 3166 country codes to flag drawable resource ids and exposes the
 * set of supported codes. countryCodes is a live key view of the same hash map. It therefore has
 * no stable order and shows any change made through flagsByCode, which callers can reach and which
 * is a mutable HashMap. Each instance builds its own map of 40 entries, and all the codes are
 * distinct, so no entry overwrites another.
 */
package app.countries

import com.fendelio.s.eltelio.R

/**
 * Lookups are case-sensitive string matches. flagsByCode["PL"] yields the Poland drawable, while
 * "pl" or an unlisted code yields null, so callers need a fallback for countries outside the
 * table. Testing membership in countryCodes gives the same answer as a null check on the map.
 */
class CountryFlags {

    // Public data

    val countryCodes: Set<String> get() = flagsByCode.keys

    // Private data

    val flagsByCode = hashMapOf(
        ISO_COUNTRY_POLAND to R.drawable.flag_poland,
        ISO_COUNTRY_ALBANIA to R.drawable.flag_albania,
        ISO_COUNTRY_AUSTRIA to R.drawable.flag_austria,
        ISO_COUNTRY_BELGIUM to R.drawable.flag_belgium,
        ISO_COUNTRY_BELARUS to R.drawable.flag_belarus,
        ISO_COUNTRY_BOSNIA to R.drawable.flag_bosnia_and_herzegovina,
        ISO_COUNTRY_BULGARIA to R.drawable.flag_bulgaria,
        ISO_COUNTRY_CROATIA to R.drawable.flag_croatia,
        ISO_COUNTRY_MONTENEGRO to R.drawable.flag_montenegro,
        ISO_COUNTRY_CZECH_REPUBLIC to R.drawable.flag_czech_republic,
        ISO_COUNTRY_DENMARK to R.drawable.flag_denmark,
        ISO_COUNTRY_ESTONIA to R.drawable.flag_estonia,
        ISO_COUNTRY_FINLAND to R.drawable.flag_finland,
        ISO_COUNTRY_FRANCE to R.drawable.flag_france,
        ISO_COUNTRY_GREECE to R.drawable.flag_greece,
        ISO_COUNTRY_SPAIN to R.drawable.flag_spain,
        ISO_COUNTRY_NETHERLANDS to R.drawable.flag_netherlands,
        ISO_COUNTRY_IRELAND to R.drawable.flag_irleand,
        ISO_COUNTRY_KAZAKHSTAN to R.drawable.flag_kazakhstan,
        ISO_COUNTRY_LIECHTENSTEIN to R.drawable.flag_lichtenstein,
        ISO_COUNTRY_LUXEMBOURG to R.drawable.flag_luxembourg,
        ISO_COUNTRY_MACEDONIA to R.drawable.flag_macedonia,
        ISO_COUNTRY_MOLDOVA to R.drawable.flag_moldova,
        ISO_COUNTRY_GERMANY to R.drawable.flag_germany,
        ISO_COUNTRY_NORWAY to R.drawable.flag_norway,
        ISO_COUNTRY_PORTUGAL to R.drawable.flag_portugal,
        ISO_COUNTRY_RUSSIA to R.drawable.flag_russia,
        ISO_COUNTRY_ROMANIA to R.drawable.flag_romania,
        ISO_COUNTRY_SERBIA to R.drawable.flag_serbia,
        ISO_COUNTRY_SWITZERLAND to R.drawable.flag_switzerland,
        ISO_COUNTRY_SWEDEN to R.drawable.flag_sweden,
        ISO_COUNTRY_SLOVAKIA to R.drawable.flag_slovakia,
        ISO_COUNTRY_SLOVENIA to R.drawable.flag_slovenia,
        ISO_COUNTRY_TURKEY to R.drawable.flag_turkey,
        ISO_COUNTRY_UKRAINE to R.drawable.flag_ukraine,
        ISO_COUNTRY_HUNGARY to R.drawable.flag_hungary,
        ISO_COUNTRY_UNITED_KINGDOM to R.drawable.flag_great_britain,
        ISO_COUNTRY_ITALY to R.drawable.flag_italy,
        ISO_COUNTRY_LATVIA to R.drawable.flag_latvia,
        ISO_COUNTRY_LITHUANIA to R.drawable.flag_lithuania
    )

    // Companion

    companion object {
        // These constants are private, so outside code cannot refer to them and must pass the raw
        // two-letter strings, matching these values exactly.
        private const val ISO_COUNTRY_POLAND = "PL"
        private const val ISO_COUNTRY_ALBANIA = "AL"
        private const val ISO_COUNTRY_AUSTRIA = "AT"
        private const val ISO_COUNTRY_BELGIUM = "BE"
        // Keys are ISO codes, not the first letters of English names. For example, Belarus is BY,
        // Switzerland is CH, Germany is DE and Spain is ES, so callers should take codes from an
        // ISO source such as a locale.
        private const val ISO_COUNTRY_BELARUS = "BY"
        private const val ISO_COUNTRY_BOSNIA = "BA"
        private const val ISO_COUNTRY_BULGARIA = "BG"
        private const val ISO_COUNTRY_CROATIA = "HR"
        private const val ISO_COUNTRY_MONTENEGRO = "ME"
        private const val ISO_COUNTRY_CZECH_REPUBLIC = "CZ"
        private const val ISO_COUNTRY_DENMARK = "DK"
        private const val ISO_COUNTRY_ESTONIA = "EE"
        private const val ISO_COUNTRY_FINLAND = "FI"
        private const val ISO_COUNTRY_FRANCE = "FR"
        private const val ISO_COUNTRY_GREECE = "GR"
        private const val ISO_COUNTRY_SPAIN = "ES"
        private const val ISO_COUNTRY_NETHERLANDS = "NL"
        private const val ISO_COUNTRY_IRELAND = "IE"
        private const val ISO_COUNTRY_KAZAKHSTAN = "KZ"
        private const val ISO_COUNTRY_LIECHTENSTEIN = "LI"
        private const val ISO_COUNTRY_LUXEMBOURG = "LU"
        private const val ISO_COUNTRY_MACEDONIA = "MK"
        private const val ISO_COUNTRY_MOLDOVA = "MD"
        private const val ISO_COUNTRY_GERMANY = "DE"
        private const val ISO_COUNTRY_NORWAY = "NO"
        private const val ISO_COUNTRY_PORTUGAL = "PT"
        private const val ISO_COUNTRY_RUSSIA = "RU"
        private const val ISO_COUNTRY_ROMANIA = "RO"
        private const val ISO_COUNTRY_SERBIA = "RS"
        private const val ISO_COUNTRY_SWITZERLAND = "CH"
        private const val ISO_COUNTRY_SWEDEN = "SE"
        private const val ISO_COUNTRY_SLOVAKIA = "SK"
        private const val ISO_COUNTRY_SLOVENIA = "SI"
        private const val ISO_COUNTRY_TURKEY = "TR"
        private const val ISO_COUNTRY_UKRAINE = "UA"
        private const val ISO_COUNTRY_HUNGARY = "HU"
        // The United Kingdom is keyed by GB, so a lookup with UK finds nothing. Its drawable is
        // the Great Britain flag.
        private const val ISO_COUNTRY_UNITED_KINGDOM = "GB"
        private const val ISO_COUNTRY_ITALY = "IT"
        private const val ISO_COUNTRY_LATVIA = "LV"
        private const val ISO_COUNTRY_LITHUANIA = "LT"
    }
}
