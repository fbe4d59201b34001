package com.fendelio.s.eltelio

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.fendelio.eltelio.bans.BanInfoActivity
import com.fendelio.eltelio.bans.BansFragment
import com.fendelio.eltelio.bans.report.ReportBanActivity
import com.fendelio.eltelio.bans.report.ReportConfirmationDialog
import com.fendelio.s.eltelio.AppHost.follow
import com.fendelio.s.eltelio.AppHost.settle
import com.fendelio.s.eltelio.AppHost.texts
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.user.model.UserProfile
import com.google.android.gms.maps.GoogleMap
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.maps.android.PolyUtil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.RestStubServer
import ui.ScreenPosition
import java.io.File

/** Issue 11: a ban's details (map, translation) and reporting a ban, reached from the main list. */
@RunWith(AppTestRunner::class)
class BanDetailsFlowTest {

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

    /** Each test is a new start of the app. */
    @After
    fun endProcess() {
        AppHost.endProcess()
    }

    /** The main screen of a signed-in driver and its ban list. */
    private fun mainList(): Pair<FragmentActivity, BansFragment> {
        (AppHost.app as BansForTrucksApplication).userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        val main = AppHost.start() as FragmentActivity
        settle(3000)
        return main to main.supportFragmentManager.fragments.filterIsInstance<BansFragment>().single()
    }

    /** Taps a ban row as its binding does (BanViewModel.openBanInfo → the list's showBanInfo). */
    private fun openInfo(choose: (Ban) -> Boolean): BanInfoActivity {
        val (main, list) = mainList()
        val ban = list.bansViewModel.currentBans.first(choose)
        list.bansViewModel.showBanInfo(ban)
        return follow(main) as BanInfoActivity
    }

    @Test
    fun aBanRowOpensItsDetailsWithItsOverlayDecodedOnTheMap() {
        // The bundled bans 9 and 30-34 carry overlays; the details load them by the ban's id.
        val info = openInfo { it.id == 9L || it.id in 30L..34L }
        settle(1000)
        val map = info.googleMap!!
        val shapes = map.polylines.map { it.points } + map.polygons.map { it.points }
        val paths = info.viewModel.currentBan.overlay.mapNotNull { it.path }.filter { it.isNotEmpty() }
        assertTrue(paths.isNotEmpty())
        assertEquals(paths.map { PolyUtil.decode(it) }.toSet(), shapes.toSet())
        // The satellite toggle switches between the hybrid and the normal map.
        val before = map.mapType
        info.refreshPolygonColors()
        assertEquals(if (before == GoogleMap.MAP_TYPE_HYBRID) GoogleMap.MAP_TYPE_NORMAL else GoogleMap.MAP_TYPE_HYBRID, map.mapType)
    }

    @Test
    fun translatingTheAdditionalInfoFetchesItFromTheServerAndShowsIt() {
        val info = openInfo { it.id == 4L }
        // A free user with the default monthly limit (0) gets no translation.
        info.viewModel.onTranslateClick()
        settle(1000)
        assertFalse(info.viewModel.ban.hasTranslate())
        // With translations left this month, the additional info is fetched from the server.
        info.viewModel.premiumManager.config.preferences.edit().putLong("number_of_translate_ban_in_month_freemium", 3).commit()
        info.viewModel.onTranslateClick()
        val end = System.currentTimeMillis() + 20000
        while (!info.viewModel.ban.hasTranslate() && System.currentTimeMillis() < end) settle(200)
        assertTrue(info.viewModel.ban.hasTranslate())
    }

    @Test
    fun aReportWithoutCommentAsksFirstThenIsStoredAndConfirmed() {
        val (main, list) = mainList()
        val ban = list.bansViewModel.currentBans.first()
        list.bansViewModel.openReport(ban, ScreenPosition.fromView(list.requireView()))
        val started = shadowOf(main).nextStartedActivityForResult
        val report = AppHost.launch(started.intent) as ReportBanActivity
        report.reportBanViewModel.sendReport(false)
        assertNotNull(ShadowDialog.getLatestDialog() as? AlertDialog ?: ShadowDialog.getLatestDialog())
        report.reportBanViewModel.setComment("The ban ends at 20:00")
        report.reportBanViewModel.sendReport(false)
        settle(1000)
        val stored = mutableListOf<DataSnapshot>()
        FirebaseDatabase.getInstance().getReference("reports").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { stored += snapshot.children }
            override fun onCancelled(error: DatabaseError) = Unit
        })
        settle(500)
        val sent = stored.single()
        assertEquals("The ban ends at 20:00", sent.child("comment").value)
        assertEquals("Ban does not exist", sent.child("type").value)
        assertEquals(ban.id, (sent.child("ban").child("id").value as Number).toLong())
        assertEquals(1L, (sent.child("user").child("userId").value as Number).toLong())
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        settle(500)
        assertNotNull(main.supportFragmentManager.findFragmentByTag(ReportConfirmationDialog::class.java.name))
    }
}
