/*
 * Shows one ban's details with a map of its overlays, ads, and a translation that may be gated
 * behind a fullscreen ad or premium. prepareAds starts loading an ad in onCreate and again
 * whenever a premium dialog's callback runs. The load callbacks store the ad in
 * rewardedInterstitialAd or interstitialAd, and showFullscreenAd shows whichever matches the
 * configured ads type, or translates directly when none is loaded. onMapReady draws polygons and
 * polylines from the ban's encoded overlay paths and fits the camera. Once the map has loaded,
 * scroll events drive trackMapVisibility, which charges one map view per screen against the
 * freemium limits.
 */
package com.fendelio.eltelio.bans

import com.fendelio.s.eltelio.BR
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.freemium.FullscreenAdsType
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.repository.model.OverlayDataType
import com.fendelio.s.eltelio.bans.viewmodel.BanInfoViewModel
import com.app.eltelio.common.activity.ActivityCallbacks
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.HomeNavigationCallbacks
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil
import config.AppConfig
import app.databinding.BanInfoBinding
import navigator.BanInfoNavigator
import app.premium.PremiumState
import app.functions.ViewUtils
import timber.log.Timber

class BanInfoActivity: BaseActivity(), BanInfoNavigator, OnUserEarnedRewardListener, OnMapReadyCallback {

    companion object {

        @JvmStatic
        fun start(activity: Activity, ban: Ban) {
            val intent = Intent(activity, BanInfoActivity::class.java)
            intent.putExtra("ban_info_key", ban.id)
            intent.putExtra("ban_info_date_key", ban.day.time)
            activity.startActivity(intent)
            // This slide direction is mirrored when the screen closes through home navigation or
            // consumesBackPress.
            activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }
    }

    /**
     * Lateinit, so it must be assigned before onCreate binds it to the layout; every callback and
     * load callback reads it.
     */
    lateinit var viewModel: BanInfoViewModel
    lateinit var binding: BanInfoBinding
    /**
     * Holds the most recently loaded rewarded ad; a load callback sets it, and it is cleared when
     * loading fails or fullscreen ads are off.
     */
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Holds the most recently loaded plain interstitial. A null value here makes showFullscreenAd
     * translate without showing an ad.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * Lazy, so the single HomeNavigationCallbacks is built on the first read of callbacks; home
     * navigation closes with the reverse slide.
     */
    private val activityDelegates by lazy {
        listOf(HomeNavigationCallbacks {
            finish()
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        })
    }

    override val callbacks: List<ActivityCallbacks>
        get() = activityDelegates

    /**
     * show() returns Unit, so the elvis branch runs only when the matching ad is null. With a
     * rewarded ad, translation happens in onUserEarnedReward; with a plain interstitial, it
     * happens in the callback that BanInterstitialLoadCallback attaches.
     */
    override fun showFullscreenAd() {
        when (limitManager.readAdsType()) {
            FullscreenAdsType.FULLSCREEN_WITH_REWARD -> rewardedInterstitialAd?.show(this, this) ?: viewModel.translate()
            FullscreenAdsType.FULLSCREEN -> interstitialAd?.show(this) ?: viewModel.translate()
            FullscreenAdsType.NONE -> viewModel.translate()
        }
    }

    /**
     * Regular bans get the standard premium dialog and other bans get the eco one; both reload
     * fullscreen ads through prepareAds when the dialog's callback runs.
     */
    override fun showPremiumDialog(isRegularBan: Boolean) {
        if (isRegularBan) {
            PremiumRequiredDialogFragment
                .newInstance(premiumManager)
                .showDialog(supportFragmentManager) { prepareAds() }
        } else {
            PremiumEcoRequiredDialogFragment
                .create(premiumManager)
                .showDialog(supportFragmentManager) { prepareAds() }
        }
    }

    override fun showPremiumRequiredDialog() {
        PremiumRequiredDialogFragment
            .newInstance(premiumManager)
            .showDialog(supportFragmentManager) { prepareAds() }
    }

    /**
     * The getter has side effects: every read finishes the activity, plays the reverse slide and
     * returns true.
     */
    override val consumesBackPress: Boolean get() {
        finish()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        return true
    }

    /**
     * Kept as a property because the same instance must be passed to both
     * addOnScrollChangedListener in onStart and removeOnScrollChangedListener in onStop.
     */
    val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        trackMapVisibility()
    }

    /**
     * Stays false until the map-loaded callback sets it, so scroll events before the map has
     * content are ignored.
     */
    var isMapTracked: Boolean = false

    fun trackMapVisibility() {
        if (!isMapTracked) return

        // getLocalVisibleRect overwrites this rect with the map's visible part and returns true if
        // any part is on screen; that visible part is what gets logged.
        val scrollBounds = Rect()
        binding.scrollView.getHitRect(scrollBounds)

        if (binding.mapView.visibility == View.VISIBLE
            && binding.mapView.getLocalVisibleRect(scrollBounds)
        ) {
            Timber.d("map view is visible on scrollView: $scrollBounds")
            val model = viewModel
            // Counts the map view only once per screen against the freemium limits
            if (!model.mapViewTracked) {
                // The flag is set before the premium checks, so a screen where neither branch
                // counts is also never checked again.
                model.mapViewTracked = true
                // Non-isIxsaLixPremium users on a translatable ban are charged to the plus limit,
                // for example showedMapBanEco 2 becomes 3, which is stored and sent with the plus
                // limit type; send errors go to Crashlytics and success is ignored.
                if (!model.premiumManager.isIxsaLixPremium() && model.isTranslatableType()) {
                    val manager = model.freemiumLimitManager
                    if (manager.premiumManager.isPremiumInAppEnabled) {
                        val plusLimit = manager.freemiumPlusLimit
                        plusLimit.showedMapBanEco = plusLimit.showedMapBanEco + 1L
                        manager.setBanEcoMapShowed(plusLimit.showedMapBanEco)
                        manager.plusLimitService.sendLimit(manager.freemiumPlusLimit, manager.readPlusLimitType())
                            .subscribe({}, { FirebaseCrashlytics.getInstance().recordException(it) })
                    }
                } else if (!model.premiumManager.isPremium() && !model.isTranslatableType()) {
                    // Non-premium users on a non-translatable ban are charged to the regular
                    // limit's showedMapBan instead, and only when in-app premium is enabled.
                    val manager = model.freemiumLimitManager
                    if (manager.premiumManager.isPremiumInAppEnabled) {
                        val limit = manager.freemiumLimit
                        limit.showedMapBan = limit.showedMapBan + 1L
                        manager.setBanMapShowed(limit.showedMapBan)
                        manager.limitService.sendLimit(manager.freemiumLimit, manager.readLimitType())
                            .subscribe({}, { FirebaseCrashlytics.getInstance().recordException(it) })
                    }
                }
            }
        } else {
            Timber.i("map view is not visible on scrollView: $scrollBounds")
        }
    }

    /**
     * Every drawn polygon and polyline is kept so refreshPolygonColors can recolor them after the
     * map type changes.
     */
    val polygons: MutableList<Polygon> = mutableListOf<Polygon>()
    val polylines: MutableList<Polyline> = mutableListOf<Polyline>()
    /**
     * Null before onMapReady and after onDestroy, and then the color getters fall back to the
     * regular colors, since null never equals 4.
     */
    var googleMap: GoogleMap? = null

    /**
     * LatLngBounds.Builder.build throws when no point was included, so both callers first check
     * that the list is not empty.
     */
    fun buildBounds(positions: List<LatLng>): LatLngBounds {
        val boundsBuilder = LatLngBounds.Builder()
        for (position in positions) {
            boundsBuilder.include(position)
        }
        return boundsBuilder.build()
    }

    /**
     * Map type 4 selects the eco fill, and any other type, or no map, selects the regular fill.
     */
    val polygonFillColor: Int
        get() = if (googleMap?.mapType == 4) {
            getColor(R.color.eco_polygon_fill)
        } else {
            getColor(R.color.polygon_fill)
        }

    /**
     * Follows the same map-type rule as polygonFillColor; it is also used as the polyline color.
     */
    val polygonStrokeColor: Int
        get() = if (googleMap?.mapType == 4) {
            getColor(R.color.eco_polygon_stroke)
        } else {
            getColor(R.color.polygon_stroke)
    }

    /**
     * Loading is asynchronous and its result arrives in the matching load callback. Loading one
     * kind leaves the other field untouched, while the NONE type or disabled fullscreen ads clear
     * both fields.
     */
    fun prepareAds() {
        if (premiumManager.isFullscreenAdsEnabled) {
            when (limitManager.readAdsType()) {
                FullscreenAdsType.FULLSCREEN_WITH_REWARD -> RewardedInterstitialAd.load(this, getString(R.string.reward_ban_translation_unit_id), adsUtils.buildAdRequest(true), BanRewardedInterstitialLoadCallback(this))
                FullscreenAdsType.FULLSCREEN -> InterstitialAd.load(this, getString(R.string.fullscreen_translate_unit_id), adsUtils.buildAdRequest(true), BanInterstitialLoadCallback(this))
                FullscreenAdsType.NONE -> {
                    rewardedInterstitialAd = null
                    interstitialAd = null
                }
            }
        } else {
            rewardedInterstitialAd = null
            interstitialAd = null
        }
    }

    /**
     * Native-ad users get the medium template unless it already holds an ad; everyone else gets the
     * banner.
     */
    fun loadNativeAd() {
        // onStart calls this on every start, so the hasNativeAd check keeps an existing native ad
        // instead of requesting a new one.
        if (premiumManager.usesNativeAds) {
            if (!binding.template.hasNativeAd()) {
                adsUtils.loadNativeTemplate(this, binding.template, R.string.medium_native_ban_information_unit_id)
            }
        } else {
            binding.topBannerAdView.loadAd(adsUtils.buildAdRequest(false))
        }
    }

    /**
     * Toggles between map types 4 and 1 before recoloring, because the color getters read the new
     * type. For example, type 1 becomes 4, translatable turns true and every shape gets the eco
     * colors.
     */
    override fun refreshPolygonColors() {
        if (googleMap?.mapType == 4) {
            googleMap?.mapType = 1
        } else {
            googleMap?.mapType = 4
        }

        viewModel.translatable = googleMap?.mapType == 4
        viewModel.notifyPropertyChanged(BR.satelliteBtnImageRes)

        for (polygon in polygons) {
            polygon.setFillColor(polygonFillColor)
            polygon.setStrokeColor(polygonStrokeColor)
        }

        for (polyline in polylines) {
            polyline.setColor(polygonStrokeColor)
        }
    }

    /**
     * This is where the rewarded path translates, since the rewarded load callback's own action
     * only reloads ads.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Timber.i("onUserEarnedReward, amount: ${rewardItem.amount}, type: ${rewardItem.type}")
        viewModel.translate()
    }

    /**
     * The starting map type comes from whether the ban type is translatable: 4 if it is, otherwise
     * 1.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap?.mapType = if (viewModel.isTranslatableType()) 4 else 1
        val uiSettings = map.uiSettings
        try {
            uiSettings.isZoomControlsEnabled = true
        } catch (e: RemoteException) {
            // Rewraps the checked RemoteException as the unchecked RuntimeRemoteException so it
            // propagates out of the callback.
            throw RuntimeRemoteException(e)
        }
        val pathPositions = mutableListOf<LatLng>()
        // TextUtils.isEmpty also rejects a null path. Each remaining path is decoded with
        // PolyUtil, and its points are drawn and collected for the camera bounds. Overlay types
        // other than polygon and polyline are skipped.
        viewModel
            .currentBan
            .overlay
            .filter { !TextUtils.isEmpty(it.path) }
            .forEach { poly ->
                when (poly.type) {
                    OverlayDataType.POLYGON -> {
                        val positions = PolyUtil.decode(poly.path)
                        pathPositions.addAll(positions)
                        polygons.add(map.addPolygon(
                            PolygonOptions()
                                .addAll(positions)
                                .clickable(false)
                                .fillColor(polygonFillColor)
                                .strokeColor(polygonStrokeColor)
                                .strokeWidth(ViewUtils.dpToPx(this@BanInfoActivity, 2f))
                        ))
                    }
                    OverlayDataType.POLYLINE -> {
                        val positions = PolyUtil.decode(poly.path)
                        pathPositions.addAll(positions)
                        polylines.add(map.addPolyline(
                            PolylineOptions()
                                .addAll(positions)
                                .clickable(false)
                                .color(polygonStrokeColor)
                        ))
                    }
                    else -> Unit
                }
            }

        // Fitting bounds can throw before the map view has been laid out, so a failure is recorded
        // rather than crashing, and the fit is repeated once the map has loaded.
        runCatching {
            if (pathPositions.isNotEmpty()) {
                // The bounds are applied with 48 pixels of padding on each side.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(pathPositions), 48))
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }

        // Turns tracking on only once the map has loaded, fits the camera again, and checks
        // visibility immediately because the map may already be on screen without any scroll.
        googleMap?.setOnMapLoadedCallback {
            isMapTracked = true
            if (pathPositions.isNotEmpty()) {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(pathPositions), 48))
            }
            trackMapVisibility()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated, so the first ad load starts as early as possible.
        prepareAds()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ban_info)
        binding.setViewModel(viewModel)

        setSupportActionBar(binding.includeToolbar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        // The MapView lifecycle is forwarded by hand from this activity's onCreate, onStart,
        // onResume, onPause, onStop and onDestroy.
        binding.mapView.getMapAsync(this)
        // Forwards the saved state to the MapView right after the map is requested.
        binding.mapView.onCreate(savedInstanceState)
    }

    /**
     * Destroys the MapView and the native ad and drops the map reference before the superclass
     * teardown.
     */
    override fun onDestroy() {
        binding.mapView.onDestroy()
        binding.template.destroyNativeAd()
        googleMap = null
        super.onDestroy()
    }

    public override fun onStart() {
        super.onStart()
        // Loads native ads when ads are enabled and the ban type is not translatable. For a
        // translatable type, they load only for users who are neither isIxsaLixPremium nor
        // premium.
        if (premiumManager.isAdsEnabled && !viewModel.isTranslatableType()) {
            loadNativeAd()
        } else if (viewModel.isTranslatableType() && !premiumManager.isIxsaLixPremium() && !premiumManager.isPremium()) {
            loadNativeAd()
        }

        val model = viewModel
        // Unless AppConfig disables it, translation runs on every start: for premium users on
        // regular ban types, and for isIxsaLixPremium users on city ban types.
        if (!AppConfig.isAutoTranslationDisabled()) {
            if (model.premiumManager.isPremium() && PremiumState.regularBanTypes.contains(model.ban.type)) {
                model.translate()
            } else if (model.premiumManager.isIxsaLixPremium() && PremiumState.cityBanTypes.contains(model.ban.type)) {
                model.translate()
            }
        }

        binding.mapView.onStart()
        // Scroll tracking is active only between onStart and onStop.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    public override fun onStop() {
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun showServerError() {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(applicationContext, getString(R.string.server_internal_error), Toast.LENGTH_SHORT).show()
    }
}
