/*
 * Checks NurseryApplicationParam.isValidData on one fully filled form and on copies that each
 * break a single field. It then sends that form through NurseryApplicationRepoImp, reads it back
 * through ApplicationsRepoImp, and updates it. Both repositories are built straight on the
 * Backend's client. The repository calls run inside runBlocking, so the store can be read as soon
 * as each call returns.
 */
package community

import android.app.Application
import com.soldenor.modules.community.data.ApplicationsRepoImp
import com.soldenor.modules.community.data.NurseryApplicationRepoImp
import com.soldenor.modules.community.data.source.ApplicationsDS
import com.soldenor.modules.community.data.source.NurseryApplicationDS
import com.soldenor.modules.community.domain.NurseryApplicationParam
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.StringResources
import start.Backend

/** Applying to a nursery for a child: the form's checks, the application sent, edited and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NurseryApplicationTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    /**
     * Every field is filled and valid, so isValidData returns null for it. Each check below
     * changes one field on a copy, so the error it returns can only come from that field.
     */
    private val form = NurseryApplicationParam(
        nurseryID = "1", childName = "Sara", childGender = "female", childBirthDate = "2021-01-01",
        cityID = "5", districtID = "51", gradeID = "1", contactNumber = "01012345678", address = "12 Olaya Street",
        fatherName = "Ali", fatherJob = "Engineer", motherName = "Huda", motherJob = "Doctor", outsideNursery = true,
    )

    @Test
    fun theFirstMissingFieldIsNamed() {
        val strings = StringResources.strings
        assertNull(form.isValidData())
        // A one-letter child name counts as missing.
        assertEquals(strings.addChildName, form.copy(childName = "S").isValidData())
        assertEquals(strings.selectGrade, form.copy(gradeID = null).isValidData())
        // Ten digits from 10/11/12/15 or eleven from 010/011/012/015 pass; others do not.
        assertNull(form.copy(contactNumber = "1512345678").isValidData())
        assertEquals(strings.addValidContactNumber, form.copy(contactNumber = "0131234567").isValidData())
        assertEquals(strings.addValidContactNumber, form.copy(contactNumber = "016123456789").isValidData())
        // An empty mother's job fails like an absent field.
        assertEquals(strings.addMotherJob, form.copy(motherJob = "").isValidData())
    }

    @Test
    fun anApplicationIsSentEditedAndListed() = runBlocking {
        NurseryApplicationRepoImp(NurseryApplicationDS(backend.client)).sendNurseryApplication(form)
        val stored = backend.store.all("applications").single()
        assertEquals("Sara", stored["childName"]!!.jsonPrimitive.content)

        val applications = ApplicationsRepoImp(ApplicationsDS(backend.client))
        // With refresh = true the list is fetched from the server anew. single() holds because
        // this parent has sent only this one application.
        val listed = applications.requestApplications(refresh = true).single()
        assertEquals("pending", listed.applicationStatus)
        assertEquals("Sunny Garden Nursery", listed.community.name)
        assertEquals("Olaya", listed.state.name)
        // The form's outsideNursery = true comes back from the server as the number 1.
        assertEquals(1, listed.isOutSideNursery)

        // The update goes to the id the server listed. The second listing is still single, so the
        // edit changed the row and did not add one.
        NurseryApplicationRepoImp(NurseryApplicationDS(backend.client)).updateApplication(listed.id, form.copy(childName = "Sarah"))
        assertEquals("Sarah", applications.requestApplications(refresh = true).single().childName)
    }
}
