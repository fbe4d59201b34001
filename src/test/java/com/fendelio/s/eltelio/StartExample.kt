package com.fendelio.s.eltelio

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.fendelio.s.eltelio.AppHost.follow
import com.fendelio.s.eltelio.AppHost.settle
import com.fendelio.s.eltelio.AppHost.texts
import com.fendelio.s.eltelio.AppHost.views
import com.fendelio.s.eltelio.terms.view.TermsActivity
import com.fendelio.s.eltelio.user.login.LoginActivity
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, outside the test suite (Surefire runs the *Test classes only):
 * `mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false`.
 *
 * It plays the host's part and no more: starts the REST server stand-in on a free loopback port and
 * points the app at it, lets Robolectric create the app's Application, starts the launcher activity
 * from the launcher intent as Android would ([AppHost]), starts each activity the app asks for and
 * hands back the results it waits for. The device's Google account (the sign-in stand-in's
 * `stubs.signin.name`) is "anna", a driver the server knows; where the app asks for a signed-in driver, the example gives the
 * user's one tap on "Log in", and where it then asks to accept the terms, the tap on "Submit". It writes a PNG of the main screen's window to target/start.png and
 * prints the list's visible rows.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartExample {

    companion object {
        @ClassRule
        @JvmField
        val server = RestServer()

        @BeforeClass
        @JvmStatic
        fun deviceAccount() {
            System.setProperty("stubs.signin.name", "anna")
        }
    }


    @Test
    fun start() {
        var screen = AppHost.start()
        // The user's taps: "Log in" on the login screen, then "Submit" where the terms screen asks to accept the terms.
        for ((kind, text) in listOf(LoginActivity::class.java to "Log in", TermsActivity::class.java to "Submit")) {
            if (!kind.isInstance(screen)) continue
            val button = views(screen.window.decorView).filterIsInstance<Button>().first { it.isShown && it.text.toString().equals(text, true) }
            println("tap: ${button.text}")
            button.performClick()
            screen = follow(screen)
        }
        settle(3000)
        val window = screen.window.decorView
        AppHost.shot(screen, "start")
        println("screen: ${screen.javaClass.name}, window ${window.width}x${window.height} written to target/start.png")
        val list = views(window).filterIsInstance<RecyclerView>().firstOrNull()
        println("list rows:")
        list?.let { (0 until it.childCount).forEach { i -> println("  " + texts(it.getChildAt(i)).joinToString(" | ")) } }
    }
}
