/*
 * Holds one of two composable bodies and runs it when called with three arguments; which one
 * depends on kind, fixed by the public constructor used. Kind 0 reads p1 as padding, draws a box
 * on screenBackground offset by that padding, and shows AddEditAlbumScreen with the stored model,
 * view models and callbacks. Any other kind builds a lazy list from the stored list state, with a
 * remembered fling behavior, a bottom-reached callback and item content. Both take p2 as the
 * composer and p3 as an Int flag set, and both return Unit.
 */
package app.gallery.ui

import A.C_2
import X.L_2
import X.n0_2
import com.soldenor.core.onLazyListBottomReached
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.view.fragment.AddEditAlbumScreen
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import graphics.J_2
import app.posts.ui2.RefreshLambda
import s.v_2
import app.tasks.ViewCallback
import theme.screenBackground

/**
 * The eight fields hold different types per kind, so each branch of invoke casts them back to what
 * its constructor accepted; since the primary constructor is private, those casts match the stored
 * values.
 */
class GalleryScreenLambda private constructor(
    val kind: Int,
    val uiModelOrListState: Any,
    val galleryViewModelOrItems: Any,
    val baseViewModelOrItemContent: Any,
    val classesViewModelOrState: Any,
    val onEvent: Function1<*, *>,
    val eventsViewModelOrState: Any,
    val navigatorOrContentState: Any,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds kind 1, storing the list state first and the navigator last, in the order the else
     * branch of invoke reads them back.
     */
    constructor(
        lazyListState: androidx.compose.foundation.lazy.e_2,
        galleryVM: L_2,
        baseViewModel: androidx.compose.runtime.internal.a_2,
        secondaryViewModel: L_2,
        onEvent: Function1<*, *>,
        eventsVM: L_2,
        navigator: n0_2,
    ) : this(1, lazyListState, galleryVM, baseViewModel, secondaryViewModel, onEvent, eventsVM, navigator)

    /**
     * Builds kind 0; eventsViewModel and onEvent are passed to the primary constructor in swapped
     * order, so onEvent still lands in the onEvent field.
     */
    constructor(
        state: GalleryUIModel,
        galleryVM: TeacherGalleryViewModel,
        baseViewModel: AppInfoViewModel,
        secondaryViewModel: ClassesViewModel,
        eventsViewModel: EventsViewModel,
        onEvent: Function1<*, *>,
        navigator: Function1<*, *>,
    ) : this(0, state, galleryVM, baseViewModel, secondaryViewModel, onEvent, eventsViewModel, navigator)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val scaffoldPadding = p1 as C_2
                val composer = p2 as androidx.compose.runtime.d_2
                var flag = p3 as Int
                // If bits 2 and 4 of the flag are both clear, 4 is added when composer.g reports a
                // change in scaffoldPadding and 2 otherwise; for example, flag 0 with no change
                // becomes 2.
                if ((flag and 6) == 0) {
                    flag = flag or if (composer.g(scaffoldPadding)) 4 else 2
                }
                // The body is skipped only when the flag's bits 16, 2 and 1 are exactly 16 and 2:
                // flag 18 gives 18 and 0x13, which is 18, so shouldCompose is false and
                // composer.R() runs, while flag 2 gives 2 and composes.
                val shouldCompose = (flag and 0x13) != 18
                if (composer.O(flag and 1, shouldCompose)) {
                    // Box filling the screen, padded below the scaffold's top inset
                    val boxModifier = androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.d_2.d(i0.l_2.a, screenBackground, J_2.a)
                            .then(androidx.compose.foundation.layout.s_2.c),
                        0.0f,
                        scaffoldPadding.c(),
                        0.0f,
                        0.0f,
                        13,
                    )
                    // The measure policy is built from i0.c_2.j and false before the node is set
                    // up, because the first X.b_2.p call below stores it.
                    val measurePolicy = androidx.compose.foundation.layout.f_2.d(i0.c_2.j, false)
                    val compositeKeyHash = composer.P_2
                    val localMap = composer.m()
                    val materializedModifier = androidx.compose.ui.b_2.c(composer, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    composer.b0()
                    // When composer.O is true the factory goes to composer.l; otherwise the
                    // existing node path through composer.l0 is taken.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.f, measurePolicy)
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    // The key hash is written only when composer.O is true or the value from
                    // composer.L() differs from compositeKeyHash, which avoids rewriting an
                    // unchanged hash.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        a3.c_2.w(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.d, materializedModifier)
                    AddEditAlbumScreen(
                        this.uiModelOrListState as GalleryUIModel,
                        this.galleryViewModelOrItems as TeacherGalleryViewModel,
                        this.baseViewModelOrItemContent as AppInfoViewModel,
                        this.classesViewModelOrState as ClassesViewModel,
                        this.eventsViewModelOrState as EventsViewModel,
                        this.onEvent as (Any?) -> Unit,
                        this.navigatorOrContentState as (Any?) -> Unit,
                        composer,
                        0,
                    )
                    // Runs only on the branch that called composer.b0(), after the screen content
                    // has been emitted.
                    composer.p(true)
                } else {
                    composer.R()
                }
                Unit
            }

            else -> {
                val composer = p2 as androidx.compose.runtime.d_2
                val flags = p3 as Int
                // With flag 16 the result is 16, so composition is skipped; flag 17 gives 17 and
                // composes.
                val shouldCompose = (flags and 0x11) != 16
                if (composer.O(flags and 1, shouldCompose)) {
                    val modifierF = androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1.0f)
                    val emptyMarker = X.g_2.a
                    // The group opened with this key is closed by composer.p(false) once the fling
                    // behavior is stored.
                    composer.X(-1648053800)
                    // Remembered fling behavior built on the decay spec
                    val decaySpec = v_2.a(composer)
                    val decayChanged = composer.g(decaySpec)
                    var rememberedFling = composer.L()
                    // A new fling behavior is built when the decay spec changed or the stored slot
                    // still equals X.g_2.a; otherwise the earlier instance is reused.
                    if (decayChanged || rememberedFling === emptyMarker) {
                        rememberedFling = androidx.compose.foundation.gestures.d_2(decaySpec)
                        composer.i0(rememberedFling)
                    }
                    val flingBehavior = rememberedFling as androidx.compose.foundation.gestures.d_2
                    composer.p(false)
                    composer.X(-1648051933)
                    val refreshState = this.classesViewModelOrState as L_2
                    val callback = this.onEvent
                    // The bottom-reached callback depends on both the refresh state and onEvent,
                    // so a change in either rebuilds it.
                    val refreshChanged = composer.g(refreshState) or composer.g(callback)
                    var rememberedOnBottom = composer.L()
                    if (refreshChanged || rememberedOnBottom === emptyMarker) {
                        // RefreshLambda receives onEvent, the classes field and the events field
                        // as L_2, plus the selector 2.
                        rememberedOnBottom = RefreshLambda(callback, refreshState, this.eventsViewModelOrState as L_2, 2)
                        composer.i0(rememberedOnBottom)
                    }
                    val onBottomReached = rememberedOnBottom as () -> Unit
                    val listState = this.uiModelOrListState as androidx.compose.foundation.lazy.e_2
                    // The list state and the remembered callback go to onLazyListBottomReached
                    // inside the group opened with key -1648051933.
                    onLazyListBottomReached(listState, onBottomReached, composer, 0)
                    composer.p(false)
                    val horizontalAlignment = i0.c_2.w
                    val paddingChanged = composer.g(null)
                    val itemsState = this.galleryViewModelOrItems as L_2
                    // The item content is rebuilt if the null argument, the items state or the
                    // false argument reports a change, and the stored content lambda is checked at
                    // the next step.
                    val itemsChanged = paddingChanged or composer.g(itemsState) or composer.h(false)
                    val itemContent = this.baseViewModelOrItemContent as androidx.compose.runtime.internal.a_2
                    val contentChanged = itemsChanged or composer.g(itemContent)
                    var rememberedContent = composer.L()
                    if (contentChanged || rememberedContent === emptyMarker) {
                        // ViewCallback combines the items state, the navigator field as n0_2 and
                        // the content lambda, with selector 23.
                        rememberedContent = ViewCallback(itemsState, this.navigatorOrContentState as n0_2, itemContent, 23)
                        composer.i0(rememberedContent)
                    }
                    // The lazy list receives the full-size modifier, list state, horizontal
                    // alignment, fling behavior and remembered content; the last two Int arguments
                    // are passed as they are.
                    androidx.compose.foundation.lazy.a_2.a(
                        modifierF,
                        listState,
                        null,
                        false,
                        null,
                        horizontalAlignment,
                        flingBehavior,
                        false,
                        null,
                        rememberedContent as (Any?) -> Unit,
                        composer,
                        196614,
                        404,
                    )
                } else {
                    composer.R()
                }
                Unit
            }
        }
    }
}
