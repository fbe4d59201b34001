package injection

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.app.Service
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Injects activities, fragments and services through the application's DispatchingAndroidInjector.
 * A fragment is injected by the nearest parent fragment or activity that hosts an injector, so the
 * login pages get the login screen's scope.
 */
object AppInjector {

    @JvmStatic
    fun inject(activity: Activity) {
        applicationInjector(activity.application).inject(activity)
    }

    @JvmStatic
    fun inject(service: Service) {
        applicationInjector(service.application).inject(service)
    }

    @JvmStatic
    fun inject(fragment: Fragment) {
        var parent = fragment.parentFragment
        while (parent != null) {
            hostInjector(parent)?.let { return it.inject(fragment) }
            parent = parent.parentFragment
        }
        val activity = fragment.requireActivity()
        (hostInjector(activity) ?: applicationInjector(activity.application)).inject(fragment)
    }

    private fun hostInjector(host: Any): AndroidInjector<Any>? = when (host) {
        is InjectorHost -> host.injector()
        is HasAndroidInjector -> host.androidInjector()
        else -> null
    }

    private fun applicationInjector(application: android.app.Application): AndroidInjector<Any> =
        hostInjector(application)
            ?: throw RuntimeException("${application.javaClass.canonicalName} does not implement HasAndroidInjector")

    /** Whether an app with this package is installed. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** This app's store page: in the store app, or on the web without one. */
    @JvmStatic
    fun openStore(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")))
        }
    }
}
