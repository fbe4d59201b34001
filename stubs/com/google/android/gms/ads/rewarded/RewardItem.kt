// Stand-in for Google Mobile Ads' reward (not served): what a rewarded ad grants.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    val amount: Int
    val type: String
}
