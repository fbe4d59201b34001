/*
 * Inflates layouts under Robolectric and checks their generated data binding classes. The large
 * layouts must fill every view and nested binding field. A changed variable must reach its view
 * only once the main looper runs. Each layout is inflated under the app theme into a detached
 * parent and wrapped in its binding class. assertBound then walks the class chain by reflection,
 * checks that the root maps back to the binding, and flushes pending bindings.
 */
package com.fendelio.s.eltelio

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.databinding.AdBanBinding
import app.databinding.BenefitsImageCardBinding
import app.databinding.HeaderDialogBinding
import app.databinding.CountryItemBinding2
import app.databinding.RecyclerListBinding
import app.databinding.SubscriptionItemBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingTest {

    /**
     * Wrapped in the app theme so that attributes the layouts take from the theme resolve while
     * they are inflated.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)

    /**
     * The throwaway FrameLayout supplies layout params for the root, while attachToRoot false
     * leaves the view unattached, as a list row would be.
     */
    private fun inflate(layout: Int): View =
        LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)

    /** Every view and include binding the binding class (and its bases) holds was found in the layout. */
    private fun assertBound(binding: ViewDataBinding) {
        var type: Class<*>? = binding.javaClass
        // Stops at ViewDataBinding, so only fields of the generated classes are checked and not
        // the library base's own.
        while (type != null && type != ViewDataBinding::class.java) {
            for (field in type.declaredFields) {
                // Static fields belong to the class rather than to this binding, so they say
                // nothing about this inflation.
                if (Modifier.isStatic(field.modifiers)) continue
                if (View::class.java.isAssignableFrom(field.type) || ViewDataBinding::class.java.isAssignableFrom(field.type)) {
                    field.isAccessible = true
                    assertNotNull("${type.simpleName}.${field.name}", field.get(binding))
                }
            }
            type = type.superclass
        }
        // The binding constructor must have tagged its root, so looking the binding up from the
        // root has to give back this same instance.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }

    @Test
    fun largestLayoutsBindEveryView() {
        // A typed null, so every generated constructor below gets no DataBindingComponent.
        val none: DataBindingComponent? = null
        assertBound(SubscriptionItemBinding2(none, inflate(R.layout.subscription_view_item)))
        assertBound(AdBanBinding(none, inflate(R.layout.view_ban_ad_extended)))
        assertBound(CountryItemBinding2(none, inflate(R.layout.view_route_details_item)))
        assertBound(BenefitsImageCardBinding(none, inflate(R.layout.benefit_row_item)))
        assertBound(HeaderDialogBinding(none, inflate(R.layout.fragment_report_confirmation)))
    }

    @Test
    fun aChangedVariableIsShownOnTheNextFrame() {
        val binding = RecyclerListBinding(null, inflate(R.layout.view_ban_dynamic_param_filter))
        // Idling first lets the bindings queued by construction run, so the pending flag checked
        // after setTitle comes from that call alone.
        shadowOf(Looper.getMainLooper()).idle()
        binding.setTitle("Engine types")
        assert(binding.hasPendingBindings())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Engine types", binding.emptyText.text.toString())
        assertFalse(binding.hasPendingBindings())
    }
}
