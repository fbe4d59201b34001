package com.fendelio.s.eltelio

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
 * the Realtime Database stand-in).
 */
fun AppHost.endProcess() {
    com.google.firebase.database.FirebaseDatabase.getInstance().apply { repo = null; config.frozen = false }
    val initializer = Class.forName("org.threeten.bp.zone.ZoneRulesInitializer")
    listOf("INITIALIZED", "INITIALIZER").forEach { name ->
        val field = initializer.getDeclaredField(name).apply { isAccessible = true }
        when (val value = field.get(null)) {
            is java.util.concurrent.atomic.AtomicBoolean -> value.set(false)
            is java.util.concurrent.atomic.AtomicReference<*> -> value.set(null)
        }
    }
}
