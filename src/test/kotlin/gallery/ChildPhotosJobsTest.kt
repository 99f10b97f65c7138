package gallery

import app.localization.AppStrings2
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import start.AppTest

/** A child's photos from the parent home, against the stub server's child images. */
@RunWith(RobolectricTestRunner::class)
class ChildPhotosJobsTest : AppTest() {
    private val strings = AppStrings2.strings

    /** A child's photos (GET api/children/41/images) in the images tab of the child's daily report. */
    @Test(timeout = 120_000)
    fun aParentSeesTheChildsPhotosInTheDailyReport() {
        StubServer.store.insert("child_images", buildJsonObject {
            put("child_id", "41"); put("imagePath", "https://cdn.example/lina-garden.jpg"); put("created_at", "2026-12-14T09:00:00Z")
        })
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").await("Lina").settle().click(strings.reports).click("2026-12-14").await(strings.mainInfo)
        screen.click(strings.images).await("https://cdn.example/lina-garden.jpg")
    }

}
