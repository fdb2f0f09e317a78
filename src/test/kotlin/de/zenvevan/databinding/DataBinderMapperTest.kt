/*
 * Checks the data-binding layer under Robolectric. Inflating screens must give the generated Impl
 * bindings, with their views and included layouts bound. The app's DataBinderMapperImpl must
 * answer an unknown layout tag with 0 and a layout it holds no binder for with null. It must
 * refuse to bind a view whose tag does not match the layout asked for.
 */
package de.zenvevan.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import de.zenvevan.DataBinderMapperImpl
import de.zenvevan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    /**
     * A themed context is used, so that layouts can resolve theme attributes while they are
     * inflated.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun layoutsInflateIntoTheirBindingsWithViewsAndIncludesBound() {
        val screen = ScreenActivitiesListBinding.inflate(inflater)
        assertTrue(screen is ScreenActivitiesListBindingImpl)
        assertNotNull(screen.smallWeatherView)
        // The app bar's first child is an included layout, and getBinding finds the binding that
        // was attached to it during inflation.
        val appBarTitle = DataBindingUtil.getBinding<AppBarMainTitleBinding>(screen.appBar.getChildAt(0))
        assertTrue(appBarTitle is AppBarMainTitleBindingImpl)

        val item = DataBindingUtil.inflate<MainListItemViewBinding>(inflater, R.layout.main_list_item_view, null, false)
        assertTrue(item is MainListItemViewBindingImpl)
        assertEquals(R.id.divider, item.divider.id)
    }

    @Test
    fun aForeignLayoutGetsNoBindingAndAWrongTagIsRefused() {
        val mapper = DataBinderMapperImpl()
        // The tag names a layout the mapper does not know, as the 0 from getLayoutId confirms.
        val view = View(RuntimeEnvironment.getApplication()).apply { tag = "layout/unknown_0" }
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        // For account_field_view the mapper returns null, meaning it holds no binder for that
        // layout.
        assertNull(mapper.getDataBinder(null, view, R.layout.account_field_view))
        // main_list_item_view is a layout the mapper does bind, but the view's tag names a
        // different layout, so getDataBinder throws IllegalArgumentException instead of binding.
        val refused = runCatching { mapper.getDataBinder(null, view, R.layout.main_list_item_view) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
    }
}
