/*
 * Calls EventsDS directly as a signed-in parent, in one test whose steps depend on each other. The
 * events listed depend on the class ids passed in. Child 41's status on event 51 is null before
 * attending, "pending" after attending, and null again after cancelling. The event's totalReserved
 * goes from 1 to 0 with it.
 */
package attendance

import android.app.Application
import com.soldenor.modules.reports.events.list.data.EventsDS
import commerce.signInParent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventsTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun listDetailsAndAttendThenCancel() = runBlocking {
        backend.signInParent()
        val ds = EventsDS(backend.client)

        // Class 12 sees the school-wide event only; class 11 also its own.
        assertEquals(listOf("Puppet Show"), ds.getIndoorEvents("1", listOf("12")).data.map { it.title })
        assertEquals(listOf("Spring Picnic", "Puppet Show"), ds.getIndoorEvents("1", listOf("11")).data.map { it.title })

        assertNull(ds.getChildStatusForEvent("51", "41").status)
        assertEquals("pending", ds.attendEvent("51", "41").status)
        assertEquals("pending", ds.getChildStatusForEvent("51", "41").status)
        val details = ds.getEventDetails("51")
        // totalReserved is 1 because of the attendance made just above.
        assertEquals(Triple("Spring Picnic", "2026-12-20 09:00", 1), Triple(details.title, details.startDate, details.totalReserved))

        // Cancelling answers with no status, and the next status read and the details both agree.
        assertNull(ds.cancelAttendEvent("51", "41").status)
        assertNull(ds.getChildStatusForEvent("51", "41").status)
        assertEquals(0, ds.getEventDetails("51").totalReserved)
    }
}
