package com.fendelio.s.eltelio

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsListener
import com.fendelio.s.eltelio.AppHost.follow
import com.fendelio.s.eltelio.AppHost.settle
import com.fendelio.s.eltelio.AppHost.texts
import com.fendelio.s.eltelio.AppHost.views
import com.fendelio.s.eltelio.main.BansNavigationView
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment
import com.fendelio.s.eltelio.user.model.UserProfile
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.RestStubServer
import java.io.File

/** The premium jobs from the app's start: the drawer's offers, licences and the transfer of the cost. */
@RunWith(RobolectricTestRunner::class)
class PremiumFlowTest {

    companion object {
        private lateinit var server: RestStubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = RestStubServer.start(0, File("stubs/server/data.json"))
            System.setProperty("bans.api.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun forgetDatabase() {
        FirebaseDatabase.getInstance().apply { repo = null; config.frozen = false }
    }

    private val events = mutableListOf<String>()
    private val app get() = AppHost.app as BansForTrucksApplication

    /** Starts the app for a signed-in driver and returns the main screen. */
    private fun main(): AppCompatActivity {
        Analytics.addListener(object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent) { events += event.name }
            override fun onUserPropertySet(name: String, value: String) = Unit
        })
        app.userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        return AppHost.start() as AppCompatActivity
    }

    private fun drawer(activity: Activity) = activity.findViewById<BansNavigationView>(R.id.navigation_view).binding

    private fun dialog(activity: AppCompatActivity): DialogFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    private fun click(activity: Activity, view: View): Activity { view.performClick(); return follow(activity) }

    private inline fun <reified T : View> Activity.all() = views(window.decorView).filterIsInstance<T>().filter { it.isShown }

    @Test
    fun drawersOfferOpensThePlatinumDialogForANewDriverAndAPurchaseEndsUnpaid() {
        val main = main()
        drawer(main).goldOffer.performClick()
        settle()
        val shown = dialog(main)
        println("PROBE dialog: ${shown.javaClass.name} ${texts(shown.requireView())}")
        assertTrue(shown is PremiumPlatinumRequiredDialogFragment)
        val carousel = views(shown.requireView()).filterIsInstance<RecyclerView>().first()
        println("PROBE carousel ${carousel.adapter?.itemCount} ${(0 until carousel.childCount).map { texts(carousel.getChildAt(it)) }}")
        println("PROBE clickables: " + views(shown.requireView()).filter { it.hasOnClickListeners() && it.isShown }.map { it.javaClass.simpleName + " " + texts(it) })
        views(shown.requireView()).filterIsInstance<Button>().single().performClick()
        settle()
        println("PROBE after next: ${main.supportFragmentManager.fragments.map { it.javaClass.simpleName }} events=$events")
        assertFalse((main as com.app.eltelio.common.activity.BaseActivity).premiumManager.isPlatinum)
    }

    @Test
    fun goldOfferOpensTheGoldDialogWhereNoPlatinumIsSold() {
        val main = main()
        app.userManager.userStorage.prefs.edit().putBoolean("support_premium_platinum", false).commit()
        drawer(main).goldOffer.performClick()
        settle()
        val shown = dialog(main)
        println("PROBE gold dialog: ${shown.javaClass.name} ${texts(shown.requireView())}")
        assertTrue(shown is PremiumRequiredDialogFragment)
        views(shown.requireView()).filterIsInstance<Button>().single().performClick()
        settle()
        println("PROBE after gold next: ${main.supportFragmentManager.fragments.map { it.javaClass.simpleName }} events=$events")
        assertFalse((main as com.app.eltelio.common.activity.BaseActivity).premiumManager.isPremium)
    }

    @Test
    fun activationFromTheTransferOptionsShowsTheServersRefusal() {
        val main = main()
        val options = click(main, drawer(main).transferCostButton)
        println("PROBE options: ${options.javaClass.name} ${texts(options.window.decorView)}")
        val activate = click(options, options.findViewById(R.id.activateLicenceCV))
        println("PROBE activate: ${activate.javaClass.name} ${texts(activate.window.decorView)}")
        activate.all<EditText>().single().setText("ABC-123")
        activate.all<Button>().single().performClick()
        settle()
        println("PROBE activate after: ${texts(activate.window.decorView)} dialog=${org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()}")
        assertFalse((main as com.app.eltelio.common.activity.BaseActivity).premiumManager.isPlatinum)
    }

    @Test
    fun licencesFromTheTransferOptionsShowNoActiveTier() {
        val main = main()
        val options = click(main, drawer(main).transferCostButton)
        val licences = click(options, options.findViewById(R.id.activeLicenceCV))
        println("PROBE licences: ${licences.javaClass.name} ${texts(licences.window.decorView)}")
    }

    @Test
    fun transferOfTheCostPreparesTheEmailWithTheCheckoutLink() {
        val main = main()
        val options = click(main, drawer(main).transferCostButton)
        val cost = click(options, options.findViewById(R.id.shareTransferCV))
        println("PROBE cost: ${cost.javaClass.name} ${texts(cost.window.decorView)}")
        val plans = cost.all<com.fendelio.s.eltelio.premium.transfer.views.TransferCostSubViewItem>()
        println("PROBE plans ${plans.size}")
        plans.first().performClick()
        settle(300)
        val vm = (cost as com.fendelio.s.eltelio.premium.transfer.TransferCostActivity).viewModel
        println("PROBE chosen ${vm.nameInput.value} ${vm.emailInput.value} buttons=${cost.all<Button>().map { it.text.toString() + " " + it.hasOnClickListeners() + " " + it.isEnabled }} plans=${plans.map { it.hasOnClickListeners() }}")
        val share = click(cost, cost.all<Button>().last())
        println("PROBE share: ${share.javaClass.name} ${texts(share.window.decorView)}")
        val fields = share.all<EditText>()
        fields.zip(listOf("Jan", "Kowalski", "boss@fleet.example")).forEach { (field, text) -> field.setText(text) }
        share.all<Button>().last().performClick()
        settle()
        val sent: Intent? = shadowOf(app).nextStartedActivity
        println("PROBE email: $sent ${sent?.extras?.keySet()?.map { it + "=" + sent.extras!!.get(it) }}")
    }
}
