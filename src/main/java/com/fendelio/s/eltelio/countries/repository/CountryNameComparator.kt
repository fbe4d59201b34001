/*
 * Orders countries by name with the default-locale Collator, so sorting follows locale rules
 * rather than raw character codes.
 */
package com.fendelio.s.eltelio.countries.repository

import com.fendelio.s.eltelio.countries.model.Country
import java.text.Collator

class CountryNameComparator : Comparator<Country> {
    override fun compare(country1: Country, country2: Country): Int {
        return Collator.getInstance().compare(country1.name, country2.name)
    }
}
