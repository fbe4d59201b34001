/*
 * Shows or hides four rows of a bound banner layout, driven by whether the user is verified,
 * whether they are freemium-eligible and the premium state. The caller must assign userManager and
 * binding before any update method runs. The Disposable fields hold the banner subscriptions so
 * they can be cancelled when the view detaches.
 */
package com.fendelio.s.eltelio.main

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.BanItemBinding
import io.reactivex.disposables.Disposable
import app.premium.PremiumState
import app.user.UserManager
import com.google.android.material.navigation.NavigationView

class BansNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : NavigationView(context, attrs, defStyleAttr) {
    lateinit var userManager: UserManager
    /**
     * Must be set before any update method runs, because every one of them writes to this
     * binding's rows.
     */
    lateinit var binding: BanItemBinding

    var bansBannerJob: Disposable? = null
    var routeBannerJob: Disposable? = null
    var transparkingBannerJob: Disposable? = null
    var premiumBannerJob: Disposable? = null

    /**
     * Cancels the banner subscriptions before calling super, so they stop driving the rows once
     * the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        bansBannerJob?.dispose()
        routeBannerJob?.dispose()
        transparkingBannerJob?.dispose()
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        /** Read by the header offers' click listener (PremiumClickListener) before it acts. */
        @JvmField
        val iconBinding: Int = DEFAULT_FLAGS
    }

    fun updateBansBanner(
        isUserVerified: Boolean,
        isFreemiumEligible: Boolean,
        premiumState: PremiumState
    ) {
        when {
            isFreemiumEligible -> {
                // Shown only for an eligible, unverified user with in-app premium enabled; a
                // verified user sees it hidden even when eligible.
                binding.firstRow.isVisible = !isUserVerified && premiumState.isPremiumInAppEnabled
            }

            else -> binding.firstRow.isGone = true
        }
    }

    fun updateRouteBanners(
        isUserVerified: Boolean,
        isFreemiumEligible: Boolean
    ) {
        when {
            isFreemiumEligible -> {
                // For eligible users the route rows are always hidden; otherwise they are shown
                // only to unverified users.
                binding.secondRow.isGone = true
                binding.thirdRow.isGone = true
            }

            else -> {
                // Both rows share the same visibility
                binding.secondRow.isGone = isUserVerified
                binding.thirdRow.isGone = isUserVerified
            }
        }
    }

    fun updateTransparkingBanner(
        isUserVerified: Boolean,
        isFreemiumEligible: Boolean,
        premiumState: PremiumState
    ) {
        when {
            isFreemiumEligible -> {
                // Follows the same rule as firstRow in updateBansBanner, applied to the fourth
                // row.
                binding.fourthRow.isVisible = !isUserVerified && premiumState.isPremiumInAppEnabled
            }

            else -> binding.fourthRow.isGone = true
        }
    }

}
