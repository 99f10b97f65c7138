package account

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.localization.AppStrings2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.AppTest
import stubs.server.StubServer

/** The child profile's jobs from the program's start: the parent feed header's child name opens the profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChildProfileJobsTest : AppTest() {
    private val strings = AppStrings2.strings


    /** The profile's photo (a picture without text; the back arrow is the smaller one) picks a new photo, uploaded to api/children/41, once: the profile opened again sends nothing. */
    @Test(timeout = 120_000)
    fun aParentChangesTheChildsPhoto() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").awaitMain { "Lina" in screen.texts() }
        screen.settle().click("Lina")
        screen.await("2021-03-04").settle().png("child-profile-default-avatar")
        // The profile's title and header show the child's name.
        check(screen.texts().count { it == "Lina" } == 2) { "on screen: ${screen.texts()}" }
        screen.tap(screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }.maxBy { it.boundsInRoot.width })
        val uploads = StubServer.store.all("uploads").size + 1
        screen.pickPhoto("lina.png")
        screen.await(strings.updatedSuccessfully)
        val image = StubServer.store.get("children", 41)!!["image"].toString().trim('"')
        check(image.startsWith(StubServer.url("children/41/")!!)) { "child 41's image: $image" }
        // The photo's bytes went with it.
        val upload = StubServer.store.all("uploads").last { image.endsWith(it["key"].toString().trim('"')) }
        check(upload["size"].toString().toInt() > 0) { "empty upload: $upload" }
        // They are served at the image's address as the app sent them: a JPEG, not its bytes decoded as text.
        val served = java.net.URL(image).readBytes()
        check(served.take(2) == listOf<Byte>(-1, -40) && served.size == upload["size"].toString().toInt()) { "served: ${served.take(4)}" }
        // OK leaves for the home; the profile opened again shows the child with no second upload.
        screen.click(strings.ok).await("Sunny Garden Nursery").settle().click("Lina").await("2021-03-04").settle().png("child-profile-photo")
        check(!screen.has(strings.updatedSuccessfully) && StubServer.store.all("uploads").size == uploads) { "sent again: ${screen.texts()}" }
    }

    /** One back press leaves the loaded profile for the home. */
    @Test(timeout = 120_000)
    fun aParentLeavesTheChildsProfileWithOneBack() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").awaitMain { "Lina" in screen.texts() }
        screen.settle().click("Lina")
        screen.await("2021-03-04").settle()
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.settle().awaitMain { !screen.has("2021-03-04") }
        screen.await("Sunny Garden Nursery")
    }
}
