package com.app.eltelio.common.activity

import app.dispatch.BenefitsRepository
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.premium.benefits.model.BenefitItem

/**
 * The full Platinum benefits list the drawer's benefits offer opens: the five benefits of the
 * Platinum carousel, each with its description.
 */
fun BenefitsRepository.benefits(): List<BenefitItem> = listOf(
    BenefitItem(R.drawable.ic_platinum_bans_simply, R.string.platinum_benefits_bans_title, R.string.platinum_benefits_bans_description),
    BenefitItem(R.drawable.ic_platinum_eco_simply, R.string.platinum_benefits_eco_title, R.string.platinum_benefits_eco_description),
    BenefitItem(R.drawable.ic_platinum_city_simply, R.string.platinum_benefits_city_title, R.string.platinum_benefits_city_description),
    BenefitItem(R.drawable.ic_platinum_map_simply, R.string.platinum_benefits_maps_title, R.string.platinum_benefits_maps_description),
    BenefitItem(R.drawable.ic_platinum_no_ads_simply, R.string.platinum_benefits_no_ads_title, R.string.platinum_benefits_no_ads_description)
)
