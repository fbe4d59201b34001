package app.premium

import app.user.UserManager
import com.fendelio.s.eltelio.bans.repository.model.BanType
import com.google.android.gms.auth.api.accounttransfer.a_2
import eu.alvizo.util.RxFunctions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.ReplaySubject
import org.json.JSONObject
import subscriptions.SubscriptionsStorage

class PremiumState(
	val userManager: UserManager,
	val premiumStorage : PremiumStorage,
	private val subscriptionsStorage: SubscriptionsStorage,
	filtersStorage: storage.FiltersStorage
) {
	/**
	 * Values reach these subjects only through notifyStates and the setters, so a stored flag
	 * changed elsewhere is not seen by observers until one of them runs.
	 */
	val freeSubject = ReplaySubject.createWithSize<Boolean>(1)
	private val premiumSubject = ReplaySubject.createWithSize<Boolean>(1)
	private val ixsaLixSubject = ReplaySubject.createWithSize<Boolean>(1)
	private val platinumSubject = ReplaySubject.createWithSize<Boolean>(1)
	private val adsSubject = ReplaySubject.createWithSize<Boolean>(1)
	
	companion object {
		val regularBanTypes = listOf(
			BanType.NONE, BanType.RANGE, BanType.HOLIDAY
		)
		val cityBanTypes = listOf(
			BanType.CITY, BanType.ECOLOGICAL
		)
	}
	
	val isWithOneOldPremium: Boolean
	get() = premiumStorage.prefs.getBoolean("is_with_one_old_premium", false)
	
	/**
	 * Checks eco city premium, which is also granted by platinum, forced plus or a subscription
	 */
	val isIxsaLixPremium: Boolean
	get() {
		val prefs = premiumStorage.prefs
		val premiumIxsaLix = prefs.getBoolean("premium_eco_city", false)
		// An active subscription grants this on its own, as it does for platinum and premium.
		return premiumIxsaLix || isPlatinum ||
				userManager.isForcePremiumPlus ||
				subscriptionsStorage.hasActiveSubscription()
	}
	
	/**
	 * Needs consent, in-app premium enabled, no premium and the freemium flag; eco city premium
	 * removes ads only when plus-removing-ads is set.
	 */
	val isAdsEnabled: Boolean
	get() = 
		userManager.isConsentAccepted && 
		isPremiumInAppEnabled &&
		!isPremium &&
		(!isPlusRemovingAds || !isIxsaLixPremium) &&
		premiumStorage.prefs.getBoolean("enabled_ads_for_freemium", false)
	
	/**
	 * Same gate as isAdsEnabled, but with its own fullscreen flag.
	 */
	val isFullscreenAdsEnabled: Boolean
	get() = 
		userManager.isConsentAccepted && 
		isPremiumInAppEnabled &&
		!isPremium &&
		(!isPlusRemovingAds || !isIxsaLixPremium) &&
		premiumStorage.prefs.getBoolean("enabled_ads_fullscreen_for_freemium", false)
	
	val isOpenAdditionalInfoLimited: Boolean
	get() = 
		premiumStorage.prefs.getBoolean("enable_limit_of_open_additional_info", false)
	
	/**
	 * Defaults to true, so platinum is supported until the flag is stored as false.
	 */
	val isPlatinumSupported: Boolean
	get() {
		return userManager.userStorage.prefs.getBoolean("support_premium_platinum", true)
	}
	
	
	/**
	 * Defaults to true when the flag was never stored.
	 */
	val isPremiumInAppEnabled: Boolean
	get() {
		val prefs = premiumStorage.prefs
		return prefs.getBoolean("enabled_premium_in_app", true)
	}
	
	/**
	 * Checks if filter with eco city type only available in premium mode
	 */
	val isIxsaLixOnlyInPremium: Boolean
	get() {
		val prefs = premiumStorage.prefs
		return prefs.getBoolean("filter_eco_city_only_in_premium", false)
	}
	
	/**
	 * Checks if platinum is stored, granted by a subscription or forced
	 */
	val isPlatinum: Boolean
	get() {
		val prefs = premiumStorage.prefs
		val premiumPlatinum= prefs.getBoolean("premium_platinum", false)
		// Platinum implies isPremium and isIxsaLixPremium, since both check it.
		return premiumPlatinum ||
				subscriptionsStorage.hasActiveSubscription() ||
				userManager.isForcePremiumPlatinum
	}
	
	/**
	 * Is user able to use all functions which require premium
	 */
	val isPremium: Boolean
	get() {
		val prefs = premiumStorage.prefs
		val premium = prefs.getBoolean("premium", false)
		
		val userPrefs = userManager.userStorage.prefs
		return premium ||
				isPlatinum ||
				userPrefs.getBoolean("force_premium_gold", false) ||
				subscriptionsStorage.hasActiveSubscription()
	}
	
	val isPlusRemovingAds: Boolean
	get() = premiumStorage.prefs.getBoolean("premium_plus_remove_ads", false)
	
	/**
	 * Shows the eco city on main list or not
	 */
	val shouldShowIxsaLixOnMainList: Boolean
	get() {
		return when {
			// A non-premium user always sees eco city here when it is premium-only, whatever their
			// own setting.
			isIxsaLixOnlyInPremium && !isPremium -> true
			else -> {
				val userPrefs = userManager.userStorage.prefs
				userPrefs.getBoolean("show_eco_city_on_main_list", true)
			}
		}
	}
	
	/**
	 * Each state is recomputed from storage; a platinum change affects all three, so setPlatinum
	 * calls this.
	 */
	fun notifyStates() {
		platinumSubject.onNext(isPlatinum)
		premiumSubject.onNext(isPremium)
		ixsaLixSubject.onNext(isIxsaLixPremium)
	}
	
	fun observeIxsaLix(dispose: Consumer<Boolean>): Disposable {
		return ixsaLixSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(dispose, RxFunctions.defaultOnError, RxFunctions.defaultOnComplete, RxFunctions.defaultOnSubscribe)
	}
	
	fun observePlatinum(dispose: Consumer<Boolean>): Disposable {
		return platinumSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(dispose, RxFunctions.defaultOnError, RxFunctions.defaultOnComplete, RxFunctions.defaultOnSubscribe)
	}
	
	fun observePremium(dispose: Consumer<Boolean>): Disposable {
		return premiumSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(dispose, RxFunctions.defaultOnError, RxFunctions.defaultOnComplete, RxFunctions.defaultOnSubscribe)
	}
	
	/** Emits the premium state on every change, the last one first. */
	val premiumChanges: Observable<Boolean> get() = premiumSubject

	/** Plus is the eco city premium. */
	fun hasPlus(): Boolean = isIxsaLixPremium

	/** Gold is the premium of the regular bans. */
	fun hasGold(): Boolean = isPremium

	/** Premium can be bought in the app. */
	fun isPurchaseAvailable(): Boolean = isPremiumInAppEnabled

	fun observePlus(dispose: Consumer<Boolean>): Disposable = observeIxsaLix(dispose)

	fun observeGold(dispose: Consumer<Boolean>): Disposable = observePremium(dispose)

	/** The premium prefs, where the remote settings and limits are kept. */
	val config: PremiumStorage get() = premiumStorage
	val settings: PremiumStorage get() = premiumStorage

	/** Function forms of the states, as most callers call them. */
	@JvmName("isPremiumNow") fun isPremium(): Boolean = isPremium
	@JvmName("isPlatinumNow") fun isPlatinum(): Boolean = isPlatinum
	@JvmName("isIxsaLixPremiumNow") fun isIxsaLixPremium(): Boolean = isIxsaLixPremium
	@JvmName("isPlatinumSupportedNow") fun isPlatinumSupported(): Boolean = isPlatinumSupported
	@JvmName("isWithOneOldPremiumNow") fun isWithOneOldPremium(): Boolean = isWithOneOldPremium
	@JvmName("isPlusRemovingAdsNow") fun isPlusRemovingAds(): Boolean = isPlusRemovingAds

	fun hasPlatinum(): Boolean = isPlatinum

	/** Gold is the premium of the regular bans; its observers are fed from this subject. */
	val goldActive: ReplaySubject<Boolean> get() = premiumSubject

	/** Plus is the eco city premium; its observers are fed from this subject. */
	val plusActive: ReplaySubject<Boolean> get() = ixsaLixSubject

	fun isGoldActive(): Boolean = isPremium

	fun isPlusActive(): Boolean = isIxsaLixPremium

	/** Eco city premium is held (plus, platinum or a subscription), what the eco-city purchase dialogs sell. */
	fun isSubscribed(): Boolean = isIxsaLixPremium

	/** Any paid tier: gold or plus (platinum grants both). */
	fun hasPremium(): Boolean = isPremium || isIxsaLixPremium

	/** Eco city is on the free plan. */
	fun isFreemiumPlus(): Boolean = !isIxsaLixPremium

	/** The full additional info of a ban is a premium benefit while free users are limited in it. */
	fun isFullBanInfoEnabled(): Boolean = isOpenAdditionalInfoLimited

	fun setProductId(productId: String) = a_2.u(premiumStorage.prefs, "product_premium", productId)

	fun setGlobalPriceParts(parts: JSONObject) = a_2.u(premiumStorage.prefs, "premium_price_parts", parts.toString())

	fun setEnglishPriceParts(parts: JSONObject) = a_2.u(premiumStorage.prefs, "premium_english_price_parts", parts.toString())

	fun setPremiumIxsaLix(premiumIxsaLix: Boolean) {
		// Compares against the full effective state, so when platinum or a subscription already
		// grants eco city, passing false stores nothing.
		val premiumEco = isIxsaLixPremium != (premiumIxsaLix || userManager.isForcePremiumPlus)
		if (premiumEco) {
			a_2.v(
				premiumStorage.prefs,
				"premium_eco_city",
				premiumIxsaLix || userManager.isForcePremiumPlus
			)
			ixsaLixSubject.onNext(isIxsaLixPremium)
		}
	}
	
	fun setPlatinum(premiumPlatinum: Boolean) {
		// The force flag is ORed into the stored value, so forced platinum cannot be cleared here.
		val isPlat = isPlatinum != (premiumPlatinum || userManager.isForcePremiumPlatinum)
		if (isPlat) {
			premiumStorage.prefs.edit()
				.putBoolean("premium_platinum", premiumPlatinum || userManager.isForcePremiumPlatinum)
				.apply()
			notifyStates()
		}
	}
	
	fun setPremium(premium: Boolean) {
		val hasChanged = isPremium != (premium || userManager.userStorage.prefs.getBoolean("force_premium_gold", false))
		if (hasChanged) {
			a_2.v(
				premiumStorage.prefs,
				"premium",
				premium || userManager.isForcePremiumPlus
			)
			premiumSubject.onNext(isPremium)
		}
	}
	
	val usesNativeAds: Boolean
	get()  = userManager.userStorage.prefs.getBoolean("use_native_ads", false)
	
	val usesNativeAdsInBanList: Boolean
	get()  = userManager.userStorage.prefs.getBoolean("use_native_ads_in_ban_list", false)
}
