/*
 * Starts the application process: it builds the Dagger component, copies its singletons into
 * fields, then sets up process-wide services in a fixed order (security provider, Firebase,
 * SQLCipher libraries, the bundled bans database, DBFlow, notification channel, install referrer
 * and analytics, ads, locations and profile sync). The database file must be settled before
 * FlowManager.init, so that step comes first. After setup, started and stopped activity events
 * move a shared counter guarded by the application's monitor. The first visible activity connects
 * billing and subscribes to global config, and the last one stopped tears both down.
 */
package com.fendelio.s.eltelio

import activities.ActivityLifecycleTracker
import app.analytics.Analytics
import app.analytics.InstallReferrerListener
import app.analytics.ReferrerParser
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import api.LocationsApi
import billing.BillingClient
import com.fendelio.s.eltelio.analytics.SessionAnalytics
import com.fendelio.s.eltelio.lifecycle.model.StartedEvent
import com.fendelio.s.eltelio.lifecycle.model.StoppedEvent
import com.fendelio.s.eltelio.premium.BillingManager
import com.fendelio.s.eltelio.user.login.LoginActivity
import com.fendelio.s.eltelio.user.model.UserProfile
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.threetenabp.AndroidThreeTen
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import app.config.GlobalConfigSubscriber
import app.core.BanManagerHolder
import app.core.DbInfoParser
import app.core.EncryptedDbHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import database.BansDatabase
import datasource.LocationsRequestDataSource
import app.di.AppComponent
import di.AppModule
import eu.alvizo.locations.Locations
import helpers.DatabaseDefaults
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import app.lifecycle.LifecycleEventEmitter
import locations.LocationsRequestDataProvider
import logging.ErrorLogger
import modules.TableDefaults
import net.sqlcipher.database.SQLiteDatabase
import providers.ProvidersModule
import referrer.ReferrerClient
import retrofit2.HttpException
import extensions.applySchedulers
import tracking.AnalyticsListener
import app.user.UserManager
import app.user.UserProfileSource

class BansForTrucksApplication : MultiDexApplication(), HasAndroidInjector, Configuration.Provider {

    /**
     * These lateinit fields are only assigned in onCreate, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userManager: UserManager
    lateinit var userSyncRepository: UserProfileSource
    lateinit var locationsRequestDataProvider: LocationsRequestDataProvider
    lateinit var globalConfigManager: GlobalConfigSubscriber
    lateinit var dbUpdater: BanManagerHolder
    lateinit var billingManager: BillingManager
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    lateinit var activityLifecycle: LifecycleEventEmitter
    /**
     * Number of activities between a StartedEvent and its StoppedEvent; it is only read or changed
     * inside synchronized(this).
     */
    private var activeActivityCount = 0

    override fun onCreate() {
        super.onCreate()
        // Runs first so that any later code using ThreeTen date types finds its time-zone data
        // loaded.
        AndroidThreeTen.init(this)

        try {
            ProviderInstaller.installIfNeeded(applicationContext)
        }  catch (exception: Exception){
            // Only the two Play Services exceptions are reported; any other exception from the
            // installer is swallowed and startup continues.
            if(exception is GooglePlayServicesRepairableException || exception is GooglePlayServicesNotAvailableException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                ErrorLogger.record(exception)
            }
        }
        // The application itself is passed to the component, and every service set up below is
        // taken from it.
        val appComponent = AppComponent.create(
                AppModule(),
                ProvidersModule(),
                TableDefaults(),
                this
        )

        this.dispatchingAndroidInjector = appComponent.androidInjector()
        val bansUpdateManagerStorage = appComponent.bansUpdateManagerStorage
        val random = appComponent.random
        this.userManager = appComponent.userManager
        val bansClient = appComponent.bansClient
        this.userSyncRepository = appComponent.userSyncRepository
        // Built by hand rather than injected; it wraps a data source made from the user manager, a
        // Retrofit LocationsApi and the request body, and is handed to Locations.initialize
        // further down.
        this.locationsRequestDataProvider = LocationsRequestDataProvider(
                LocationsRequestDataSource(
                        appComponent.userManager,
                        appComponent.retrofit.create(LocationsApi::class.java),
                        appComponent.locationRequestBody
                )
        )
        this.dbUpdater = appComponent.dbUpdater
        this.billingManager = appComponent.billingManager
        this.globalConfigManager = appComponent.globalConfigManager
        this.activityLifecycle = appComponent.activityLifecycle

        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Loaded before the database check and the DBFlow setup that follow.
        SQLiteDatabase.loadLibs(this)

        // The bundled database is copied from the assets unless the installed one
        // has at least schema version 8 and is not older than the bundled copy
        val databaseFile = EncryptedDbHelper.getDatabaseFile(dbUpdater.context, "BansDatabase")
        // Stays false when the file is missing, its version can't be read, the version is below 8,
        // or the stored update is older than the bundled one, and in each of those cases the asset
        // is copied.
        var databaseUpToDate = false
        if (databaseFile.exists()) {
            val version = try {
                // A plain SQLite file starts with "SQLite format", anything else is read as encrypted
                val encrypted = try {
                    // 13 bytes is the length of "SQLite format"; a file shorter than that, or one
                    // that can't be read, is treated as encrypted.
                    val header = ByteArray(13)
                    val input = FileInputStream(databaseFile)
                    val read = input.read(header)
                    input.close()
                    !(read == 13 && "SQLite format" == String(header, Charsets.UTF_8))
                } catch (e: IOException) {
                    true
                }
                if (encrypted) {
                    EncryptedDbHelper.getVersion(databaseFile)
                } else {
                    // The plain file is opened read-only through the framework SQLite only to read
                    // its user_version, then closed at once.
                    val database = android.database.sqlite.SQLiteDatabase.openDatabase(
                            databaseFile.absolutePath,
                            null,
                            android.database.sqlite.SQLiteDatabase.OPEN_READONLY
                    )
                    val databaseVersion = database.version
                    database.close()
                    databaseVersion
                }
            } catch (e: Exception) {
                // Any failure while reading the version yields 0, which fails the check against 8
                // and forces a fresh copy.
                FirebaseCrashlytics.getInstance().recordException(e)
                0
            }
            if (version >= 8) {
                // Example: stored timestamp 1000 and asset timestamp 900 keeps the installed file;
                // stored 800 replaces it. If the info asset can't be read, the asset timestamp is
                // 0, so any stored value of 0 or more keeps the file.
                val lastUpdateTimestamp = dbUpdater.updateStorage.getUpdateTimestamp()
                val assets = dbUpdater.context.assets
                val assetTimestamp = try {
                    val input = assets.open("BansDatabase.db.info")
                    // A single read fills at most these 64 bytes, and the whole buffer goes to
                    // DbInfoParser.
                    val info = ByteArray(64)
                    input.use { it.read(info) }
                    DbInfoParser.parseTimestamp(info)
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    0L
                }
                databaseUpToDate = lastUpdateTimestamp >= assetTimestamp
            }
        }
        if (!databaseUpToDate) {
            val assets = dbUpdater.context.assets
            try {
                val context = dbUpdater.context
                val databaseName = "BansDatabase"
                // With the name "BansDatabase" the else branch applies, giving "BansDatabase.db"
                // in the app's databases directory.
                val databasePath = if (databaseName.endsWith(".db")) {
                    context.getDatabasePath(databaseName)
                } else {
                    context.getDatabasePath("$databaseName.db")
                }
                // On a first install there is no file to delete, so false here is only logged and
                // the copy still proceeds.
                if (!dbUpdater.context.deleteDatabase(databasePath.name)) {
                    ErrorLogger.tree.info("Error while deleting Database: " + databasePath.name)
                }
                // The asset is streamed in 1024-byte chunks; the finally block closes both streams
                // even when a read or write throws.
                val input = assets.open("BansDatabase.db")
                databasePath.parentFile?.mkdirs()
                databasePath.createNewFile()
                val output = FileOutputStream(databasePath)
                try {
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                } finally {
                    input.close()
                    output.close()
                }
            } catch (e: IOException) {
                // A copy failure is recorded and startup carries on rather than stopping.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // This runs after the try, so both stored update timestamps are removed even when the
            // copy failed.
            dbUpdater.updateStorage.preferences.edit()
                    .remove("BANS_SUCCESSFUL_UPDATE_TIMESTAMP")
                    .remove("bans_update_timestamp")
                    .apply()
        }

        // set the DatabaseConfig on the global instance for use by dbflow
        val builder = FlowConfig.Builder(this)
        val configBuilder = DatabaseConfig.Builder(BansDatabase::class.java)
        configBuilder.openHelper(DatabaseDefaults.openHelperCreator)
        builder.addDatabaseConfig(configBuilder.build())
        // Initialized only after the file check, so DBFlow opens either the kept database or the
        // freshly copied one.
        FlowManager.init(builder.build())

        // Notification channels (Android O+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every start is allowed; for an id that already exists
            // Android keeps the user's settings.
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // delay.
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
        }

        // Reports an exception to Crashlytics; it is used only in the referrer catch block below.
        val exceptionHandler = { exception: Exception -> FirebaseCrashlytics.getInstance().recordException(exception) }
        Analytics.addListener(AnalyticsListener())
        Analytics.addListener(AnalyticsListener(this))
        val preferences = getSharedPreferences("referrer", Context.MODE_PRIVATE)
        // Until the preferences hold referrer_data, each start opens a referrer connection whose
        // listener holds these preferences; once the key exists, the saved string is parsed into
        // three campaign user properties instead.
        if (!preferences.contains("referrer_data")) {
            try {
                val referrerClient = ReferrerClient(this)
                referrerClient.startConnection(InstallReferrerListener(referrerClient, preferences))
            } catch (exception: Exception) {
                ErrorLogger.log(exception)
                exceptionHandler.invoke(exception)
            }

        } else {
            // A null from getString becomes an empty string, so the parser always receives a
            // non-null value.
            val referrerData = preferences.getString("referrer_data", "") ?: ""
            val referrerParser = ReferrerParser(referrerData)
            Analytics.setUserProperty("campaign_source", referrerParser.utmSource)
            Analytics.setUserProperty("campaign_medium", referrerParser.utmMedium)
            Analytics.setUserProperty("campaign_name", referrerParser.utmCampaign)
        }
        // The logged-in flag reflects only whether an access token exists at startup.
        Analytics.setLoggedAsUser(userManager.hasAccessToken())

        val sessionAnalytics = SessionAnalytics
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // The ads SDK is initialized only after consent has been accepted; otherwise no ads setup
        // happens during startup.
        if(userManager.isConsentAccepted) {
            MobileAds.initialize(this)
        }

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        Locations.initialize(this, this.locationsRequestDataProvider, firebaseRemoteConfig, false)

        if (userManager.hasAccessToken()) {
            // Profile sync runs only with an access token. Each emitted profile is saved, an HTTP
            // 401 opens the login screen from the application context, and any other error is only
            // logged.
            this.userSyncRepository.observeProfile().applySchedulers()
                .subscribe({ t: UserProfile -> userManager.userStorage.saveProfile(t) },
                        { t ->
                            ErrorLogger.tree.error(t)
                            if(t is HttpException && t.code() == 401) {
                                LoginActivity.start(this@BansForTrucksApplication)
                            }
                        }
                )
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        this.activityLifecycle.events
            .ofType(StartedEvent::class.java)
            .subscribe({
                // Inside this lambda, this is the application, so both the started and stopped
                // handlers lock the same monitor and their counter updates can't interleave.
                synchronized(this) {
                    activeActivityCount++
                    ErrorLogger.tree.debug("StartedEvent, visible activity: $activeActivityCount")

                    // Only the 0 to 1 transition runs this block. Because a new activity starts
                    // before the previous one stops, switching screens goes 1, 2, 1 and never
                    // reconnects billing. A new BillingClient is built and stored on the manager
                    // before its connection starts; an existing connection only refetches the
                    // purchase history.
                    if(activeActivityCount == 1) {
                        val manager = billingManager
                        if (!manager.isServiceConnected) {
                            val billingClient = BillingClient(manager.context, manager.publicKey, null, manager, false)
                            manager.billingClient = billingClient
                            billingClient.startConnection()
                        } else {
                            manager.fetchPurchaseHistory()
                        }
                        globalConfigManager.subscribe()
                    }
                }
            }, { t: Throwable -> ErrorLogger.tree.error(t) })
        this.activityLifecycle.events
            .ofType(StoppedEvent::class.java)
            .subscribe({
                synchronized(this) {
                    activeActivityCount--
                    ErrorLogger.tree.debug("StoppedEvent, visible activity: $activeActivityCount")

                    // Reaching 0 means no activity is visible. The config listener is removed from
                    // the child keyed by the profile's user id, or "0" when there is no profile;
                    // then the config subscription is disposed if present and billing is released,
                    // so the next 0 to 1 transition sets both up again.
                    if(activeActivityCount == 0) {
                        val configWrapper = globalConfigManager.configWrapper
                        val profile = configWrapper.profileProvider.getProfile()
                        configWrapper.reference
                                .child((profile?.userId ?: 0L).toString())
                                .removeEventListener(configWrapper)
                        globalConfigManager.subscription?.dispose()
                        billingManager.release()
                    }
                }
            }, { t: Throwable -> ErrorLogger.tree.error(t) })
    }

    // No library manifest is merged, so WorkManager starts on demand from this configuration.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Returns the injector taken from the component in onCreate; calling it before onCreate throws
     * because the field is lateinit.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }
}
