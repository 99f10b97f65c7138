/*
 * Calls NavigationEventHandler as a plain function, with a NavHostController, an index state, an
 * angle state and kind 1. It then checks how both states and the controller change. Each test gets
 * new states, starting with index 0 and angle null.
 */
package home

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.banner.ui.NavigationEventHandler
import app.ui.anim.RotationAngle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile tab selection (NavigationEventHandler kind 1): the selected index and the angle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTabSelectionTest {
    private val nav = NavHostController(ApplicationProvider.getApplicationContext())
    private val index: MutableState<Any?> = mutableStateOf(0)
    private val angle: MutableState<Any?> = mutableStateOf(null)
    /**
     * The handler is called like a function, select(n), with the tab index to select.
     */
    private val select = NavigationEventHandler(nav, index, angle, 1)

    @Test
    fun selectingTheCurrentTabChangesNothing() {
        // 0 is already the current index, so both states must stay as they were.
        select(0)
        assertEquals(0, index.value)
        assertNull(angle.value)
    }

    @Test
    fun anotherTabBeyondTheFiveIsSelectedWithAngleOneAndNoNavigation() {
        // Index 7 is stored and the angle becomes RotationAngle(1f). The controller has no graph
        // and nothing is navigated, so its currentDestination stays null.
        select(7)
        assertEquals(7, index.value)
        assertEquals(RotationAngle(1f), angle.value)
        assertNull(nav.currentDestination)
    }
}
