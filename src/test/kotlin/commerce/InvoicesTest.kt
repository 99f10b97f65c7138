package commerce

import android.app.Application
import com.soldenor.modules.invoices.data.InvoicesRepoImp
import com.soldenor.modules.invoices.data.model.InvoiceDetailsModel
import com.soldenor.modules.invoices.data.source.InvoicesDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvoicesTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theSelectedChildsInvoicesAndOneInvoicesDetails() = runBlocking {
        backend.signInParent()
        val repo = InvoicesRepoImp(InvoicesDataSource(backend.client), backend.userData)

        val invoices = repo.requestInvoices(refresh = true)
        assertEquals(listOf("INV-0081", "INV-0082"), invoices.map { it?.code })
        assertFalse(repo.hasMorePages.value)

        val details = repo.requestInvoice("81") as InvoiceDetailsModel
        assertEquals("Lina", details.child.firstName)
        assertEquals(listOf("Tuition" to "1000", "Bus" to "150"), details.invoiceComponents.map { it.component.title to it.value })
    }
}
