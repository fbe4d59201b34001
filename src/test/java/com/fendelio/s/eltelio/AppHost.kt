package com.fendelio.s.eltelio

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Plays Android's part for the app under Robolectric: starts activities as asked and hands back their results. */
object AppHost {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Runs the main looper for a while, so that answers from other threads come in; its clock moves
     * on with real time, so delayed work and the frames that lay the views out run too.
     */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Creates, starts and resumes the activity the intent names, as Android's activity manager does. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        println("start: $name")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).create()
        // An activity that finishes in onCreate is not started or resumed.
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        return controller.get()
    }

    /** Starts the app from its launcher intent and follows it. */
    fun start(): Activity = follow(launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))

    /** Follows the activities the app starts from [first] and returns the one left in front. */
    fun follow(first: Activity): Activity {
        var current = first
        repeat(10) {
            settle()
            // Android's activity manager keeps one queue of started activities: a request code of
            // 0 or more waits for a result.
            val caller = shadowOf(current)
            val started = caller.nextStartedActivityForResult ?: return current
            if (started.requestCode >= 0) {
                val callee = shadowOf(launch(started.intent))
                caller.receiveResult(started.intent, callee.resultCode, callee.resultIntent)
            } else {
                current = launch(started.intent)
            }
        }
        return current
    }

    /** Writes the activity's window to target/<name>.png, as the user sees it. */
    fun shot(activity: Activity, name: String): File {
        val window = activity.window.decorView
        val png = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(png))
        return File("target/$name.png").also { file ->
            file.parentFile.mkdirs()
            file.outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts shown in the view and its children. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * Android starts each app in a new process; Robolectric keeps one for the tests of a class, so a
 * test that started the app clears the process-wide state its start set up (ThreeTenABP's zone rules,
 * the Realtime Database stand-in, WorkManager).
 */
fun AppHost.endProcess() {
    com.google.firebase.database.FirebaseDatabase.getInstance().apply { repo = null; config.frozen = false }
    // The terms service knows the test driver (id 1) and the REST stand-in's users (1, 2) accepted the terms earlier.
    com.google.firebase.database.FirebaseDatabase.getInstance().existing = listOf(1L, 2L).associate {
        "terms/$it" to com.fendelio.s.eltelio.terms.model.TermsModel(it, 1_600_000_000_000L, "13.09.2020") }
    // The console publishes nothing and the store sells nothing unless a test says so; the process forgets what it activated.
    com.google.firebase.remoteconfig.FirebaseRemoteConfig.published.clear()
    com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate()
    com.anjlab.android.iab.v6.BillingProcessor.productsOnSale.clear()
    listOf("sDefaultInstance", "sDelegatedInstance").forEach {
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
    val initializer = Class.forName("org.threeten.bp.zone.ZoneRulesInitializer")
    listOf("INITIALIZED", "INITIALIZER").forEach { name ->
        val field = initializer.getDeclaredField(name).apply { isAccessible = true }
        when (val value = field.get(null)) {
            is java.util.concurrent.atomic.AtomicBoolean -> value.set(false)
            is java.util.concurrent.atomic.AtomicReference<*> -> value.set(null)
        }
    }
}

/**
 * Runs each test in a new process of the app, as Android would start it: before Robolectric creates
 * the Application, the process-wide state that earlier tests in the same sandbox set up is cleared.
 */
class AppTestRunner(testClass: Class<*>) : org.robolectric.RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: org.robolectric.internal.bytecode.Sandbox, method: org.junit.runners.model.FrameworkMethod, bootstrappedMethod: java.lang.reflect.Method) {
        endProcess(sandbox.robolectricClassLoader)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /** And after it, so that a test under another runner in the same sandbox finds no state of this one. */
    override fun afterTest(method: org.junit.runners.model.FrameworkMethod, bootstrappedMethod: java.lang.reflect.Method) {
        endProcess(bootstrappedMethod.declaringClass.classLoader)
        super.afterTest(method, bootstrappedMethod)
    }

    private fun endProcess(loader: ClassLoader) {
        val host = Class.forName(AppHost::class.java.name, true, loader)
        Class.forName("com.fendelio.s.eltelio.AppHostKt", true, loader).getMethod("endProcess", host).invoke(null, host.getField("INSTANCE").get(null))
    }
}

/** For a test class (`@ClassRule`): the REST server stand-in on a free loopback port, the app pointed at it (`bans.api.url`). */
class RestServer : org.junit.rules.ExternalResource() {
    private lateinit var stub: server.RestStubServer

    override fun before() {
        stub = server.RestStubServer.start(0, java.io.File("stubs/server/data.json"))
        System.setProperty("bans.api.url", stub.url())
    }

    override fun after() {
        System.clearProperty("bans.api.url")
        stub.stop()
    }
}
