/*
 * Composes one of two screens from a single class: a card header with an optional back icon, a
 * title and an optional action icon, or the teacher home body with the feed, its stories and a
 * status view for errors. A private constructor stores a kind and five untyped slots. Each public
 * constructor fixes the kind and decides what each slot holds. invoke switches on the kind and
 * casts the slots back to those types, so every cast only holds for an instance built by the
 * matching constructor.
 */
package app.ui.lambdas2

import X.L_2
import androidx.compose.foundation.layout.FillElement
import app.errors.ClickableModifier
import app.resources.drawables.DrawableResources
import app.nav.profile.DispatchLambda
import app.ui.render.IconResources
import app.ui.stories.StoriesOrigin
import app.ui.theme.AppColors
import org.jetbrains.compose.resources.DrawableResource
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.CommonViews
import com.soldenor.modules.home.parent.presentation.view.fragment.HomeFeed
import com.soldenor.modules.home.teacher.presentation.TeacherHomeDataUI
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel

/**
 * Implementing Function3 lets an instance be passed wherever a three-argument lambda is expected;
 * the second argument must be an androidx.compose.runtime.d_2 at run time, and only the kind 1
 * branch reads the first.
 */
class ScreenContentLambda : Function3<Any, X.h_2, Int, Unit> {

    /**
     * 0 selects the header branch; any other value, which is 1 from the teacher-home constructor,
     * selects the home branch.
     */
    private val kind: Int
    /**
     * Holds the outer i0.o_2 modifier for kind 0 and the PostsViewModel for kind 1.
     */
    private val target: Any?
    private val showAction: Boolean
    /**
     * For kind 0 this is the back callback and may be null, in which case no back icon is drawn;
     * for kind 1 it carries the (Int) -> Unit story click handler despite its name.
     */
    private val onBackClick: Function<*>?
    private val onActionClick: Any?
    private val data: Any?
    private val state: Any?

    private constructor(
        kind: Int,
        target: Any?,
        showAction: Boolean,
        onBackClick: Function<*>?,
        onActionClick: Any?,
        data: Any?,
        state: Any?
    ) {
        this.kind = kind
        this.target = target
        this.showAction = showAction
        this.onBackClick = onBackClick
        // onActionClick holds the action callback for kind 0 and the TeacherHomeViewModel for kind
        // 1.
        this.onActionClick = onActionClick
        // data holds the title String for kind 0 and the L_2<Long> selected-value wrapper for kind
        // 1.
        this.data = data
        // state holds the action DrawableResource for kind 0 and the L_2 UI state wrapper for kind
        // 1.
        this.state = state
    }

    /**
     * Teacher-home form with kind 1: the arguments are reordered so onStoryClick lands in the
     * onBackClick slot and viewModel in the onActionClick slot.
     */
    constructor(
        posts: PostsViewModel,
        showAction: Boolean,
        onStoryClick: (Int) -> Unit,
        viewModel: TeacherHomeViewModel,
        selectedState: L_2<Long>,
        uiState: L_2<BaseUIModel<TeacherHomeDataUI>>
    ) : this(1, posts, showAction, onStoryClick, viewModel, selectedState, uiState)

    /**
     * Header form with kind 0: title goes to data and icon to state, and a null onBackClick is
     * stored as null.
     */
    constructor(
        modifier: i0.o_2,
        onBackClick: (() -> Unit)?,
        title: String,
        showAction: Boolean,
        onActionClick: () -> Unit,
        icon: DrawableResource
    ) : this(0, modifier, showAction, onBackClick, onActionClick, title, icon)

    override fun invoke(
        scope: Any,
        rawComposer: X.h_2,
        changed: Int
    ) {
        // Throws ClassCastException if the composer passed in is not an
        // androidx.compose.runtime.d_2.
        val composer = rawComposer as androidx.compose.runtime.d_2
        when (kind) {
            // Card header with back and action icons
            0 -> invoke0(composer, changed)

            // Teacher home content with stories and error state
            else -> {
                // Only this branch reads scope, and it must be an A.C_2; its c() value is the only
                // non-zero offset given to the column modifier.
                val paddingValues = scope as A.C_2
                var flags = changed
                // If bits 0x6 of changed are both clear, one is set from composer.g: changed = 0
                // with a true result gives flags = 4, then 4 and 0x13 is 4, not 0x12, so
                // composer.O gets true. With changed = 0x12 the bits are already set and the check
                // gives false.
                if (flags and 0x6 == 0) {
                    flags = flags or if (composer.g(paddingValues)) 0x4 else 0x2
                }
                if (composer.O(flags and 1, flags and 0x13 != 0x12)) {
                    // The same fill modifier is the base of both the column modifier and the
                    // feed's background modifier.
                    val fillModifier: FillElement = androidx.compose.foundation.layout.s_2.c
                    val columnModifier = androidx.compose.foundation.layout.c_2.q(
                        fillModifier,
                        0.0f,
                        paddingValues.c(),
                        0.0f,
                        0.0f,
                        13
                    )

                    val boxMeasurePolicy = androidx.compose.foundation.layout.f_2.d(i0.c_2.j, false)

                    val backForwardStateId = composer.P_2
                    val measurePolicyStateId = composer.m()
                    val measurePolicy = androidx.compose.ui.b_2.c(composer, columnModifier)

                    val layoutApplier = androidx.compose.ui.node.d_2.b
                    // Each composer.b0 in this class is balanced by one later composer.p(true);
                    // this one is matched by the call after StatusContent.
                    composer.b0()
                    if (composer.O) {
                        composer.l(layoutApplier)
                    } else {
                        composer.l0()
                    }
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.f, boxMeasurePolicy)
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.e, measurePolicyStateId)
                    val setHash = androidx.compose.ui.node.d_2.g
                    if (composer.O || composer.L() != backForwardStateId) {
                        a3.c_2.w(backForwardStateId, composer, backForwardStateId, setHash)
                    }
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.d, measurePolicy)

                    val backgroundColor = AppColors.backgroundColor
                    val backgroundModifier =
                        androidx.compose.foundation.d_2.d(
                            fillModifier,
                            backgroundColor,
                            graphics.J_2.a
                        )

                    // The selected value is read as a Number and widened to Long, so a stored 42
                    // reaches the feed as 42L.
                    val wrapper = this.data as L_2<Long>
                    val primitiveValue = (wrapper.value as Number).toLong()
                    // Stories, the loading flag and the error below are all read from the same
                    // uiState value in this call.
                    val uiState = this.state as L_2<BaseUIModel<TeacherHomeDataUI>>
                    val storyList: List<StoryUIModel> = uiState.value.data.stories
                    val storyLoading = uiState.value.loading

                    // The teacher-home constructor put the story click handler in the onBackClick
                    // slot.
                    val onStoryClick = this.onBackClick as (Int) -> Unit
                    HomeFeed.Feed(
                        backgroundModifier,
                        this.target as PostsViewModel,
                        primitiveValue,
                        StoriesOrigin.TEACHER_HOME,
                        false,
                        false,
                        true,
                        storyList,
                        storyLoading,
                        showAction,
                        onStoryClick,
                        composer,
                        1575942,
                        0,
                        0x30
                    )

                    // The error may be null and is passed to StatusContent with the same
                    // background color as the feed.
                    val stateError: CustomException? = uiState.value.error
                    val viewModel = this.onActionClick as TeacherHomeViewModel

                    // The handler is a DispatchLambda over the view model and the same wrapper the
                    // feed read; it is rebuilt and passed to composer.i0 only when
                    // composer.i(viewModel) is true or composer.L() returns X.g_2.a, otherwise the
                    // value from composer.L() is reused.
                    val changedViewModel = composer.i(viewModel)
                    var localFunction = composer.L()
                    if (changedViewModel || localFunction === X.g_2.a) {
                        localFunction = DispatchLambda(25, viewModel, wrapper)
                        composer.i0(localFunction)
                    }

                    // Composed after the feed; besides the error, backgroundColor and the handler,
                    // every other non-composer argument is null or false.
                    CommonViews.StatusContent(
                        null,
                        false,
                        false,
                        null,
                        stateError,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        backgroundColor,
                        null,
                        null,
                        localFunction as () -> Unit,
                        composer,
                        0,
                        48,
                        14319
                    )

                    composer.p(true)
                } else {
                    // Taken when composer.O returns false, so no part of this branch's content is
                    // built.
                    composer.R()
                }
            }
        }
    }

    private fun invoke0(
        composer: androidx.compose.runtime.d_2,
        changed: Int
    ) {
        // The same kind of check as the home branch, but on changed alone with mask 0x11 against
        // 16: changed = 0 gives 0, not 16, so content runs; changed = 16 gives false.
        if (composer.O(changed and 1, changed and 0x11 != 16)) {
            val columnMeasurePolicy = A.l_2.a(
                androidx.compose.foundation.layout.b_2.c,
                i0.c_2.v,
                composer,
                0
            )

            val columnStateId = composer.P_2
            val columnLocals = composer.m()
            // The outer modifier comes from the target slot, which only the header constructor
            // fills with an i0.o_2.
            val columnModifier = androidx.compose.ui.b_2.c(composer, this.target as i0.o_2)

            val rowLayoutApplier = androidx.compose.ui.node.d_2.b
            composer.b0()

            if (composer.O) {
                composer.l(rowLayoutApplier)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.d_2.f
            X.b_2.p(composer, setMeasurePolicy, columnMeasurePolicy)
            val setLocals = androidx.compose.ui.node.d_2.e
            X.b_2.p(composer, setLocals, columnLocals)
            val setHash = androidx.compose.ui.node.d_2.g
            if (composer.O || composer.L() != columnStateId) {
                a3.c_2.w(columnStateId, composer, columnStateId, setHash)
            }
            val setModifier = androidx.compose.ui.node.d_2.d
            X.b_2.p(composer, setModifier, columnModifier)

            val baseModifier = i0.l_2.a
            val rowModifier = androidx.compose.foundation.layout.c_2.n(
                androidx.compose.foundation.layout.s_2.d(baseModifier, 1.0f),
                10f, 10f
            )

            val rowArrangement = androidx.compose.foundation.layout.b_2.a
            val rowMeasurePolicy = A.G_2.a(
                rowArrangement,
                i0.c_2.t,
                composer,
                0x30
            )

            val rowStateId = composer.P_2
            val rowLocals = composer.m()
            val rowMaterialized = androidx.compose.ui.b_2.c(composer, rowModifier)

            composer.b0()

            if (composer.O) {
                composer.l(rowLayoutApplier)
            } else {
                composer.l0()
            }
            X.b_2.p(composer, setMeasurePolicy, rowMeasurePolicy)
            X.b_2.p(composer, setLocals, rowLocals)

            if (composer.O || composer.L() != rowStateId) {
                a3.c_2.w(rowStateId, composer, rowStateId, setHash)
            }

            X.b_2.p(composer, setModifier, rowMaterialized)

            val emptyValue = X.g_2.a
            // A null back callback from the constructor skips the icon but still runs a composer.X
            // and composer.p(false) pair.
            val onBackOrNull = this.onBackClick as (() -> Unit)?

            if (onBackOrNull != null) {
                // Each side of this if calls composer.X with its own number and then
                // composer.p(false); the else number is the same one the action icon's else branch
                // uses.
                composer.X(-1160478689)
                val backIconSize = androidx.compose.foundation.layout.s_2.f(
                    androidx.compose.foundation.layout.s_2.r(IconResources.baseIconModifier(baseModifier), 30f),
                    30f
                )
                val backIconModifier = androidx.compose.foundation.layout.c_2.m(backIconSize, 5f)
                val changedBack = composer.g(onBackOrNull)
                var handlerBack = composer.L()

                // The wrapper calls the onBackOrNull captured when it was built, and is rebuilt
                // only when composer.g reports true or composer.L() returns X.g_2.a.
                if (changedBack || handlerBack === emptyValue) {
                    handlerBack = { onBackOrNull() }
                    composer.i0(handlerBack)
                }
                // Back icon: 30f is passed to s_2.r and s_2.f, 5f to c_2.m, and the image comes
                // from DrawableResources.backIcon().
                IconResources.Icon(
                    ClickableModifier.clickable(
                        backIconModifier,
                        true,
                        handlerBack as () -> Unit
                    ),
                    DrawableResources.backIcon(),
                    E0.b_2.d,
                    null,
                    null,
                    composer,
                    384,
                    24
                )
                composer.p(false)
            } else {
                composer.X(-1623343114)
                composer.p(false)
            }

            val titleWidth = androidx.compose.foundation.layout.s_2.r(baseModifier, 0f)
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }

            val weightModifier = A.m_2.d(1.0f, true, titleWidth)

            // The title string stored by the header constructor, passed to AppText with 3 as its
            // fourth argument.
            val info = this.data as String

            CommonViews.AppText(
                androidx.compose.foundation.layout.c_2.n(weightModifier, 10f, 2f),
                info,
                0L,
                3,
                null,
                0L,
                composer,
                0,
                116
            )

            // showAction gates the action icon; when false only the composer.X and
            // composer.p(false) pair runs.
            if (showAction) {
                composer.X(-1160454517)

                val actionIconSize = androidx.compose.foundation.layout.s_2.f(
                    androidx.compose.foundation.layout.s_2.r(baseModifier, 30f),
                    30f
                )
                val actionIconModifier = androidx.compose.foundation.layout.c_2.m(actionIconSize, 5f)

                // In the header form this slot is never null, and the icon image comes from the
                // state slot.
                val onAction = this.onActionClick as () -> Unit
                val handlerActionState = composer.g(onAction)
                var handlerAction = composer.L()

                if (handlerActionState || handlerAction === emptyValue) {
                    handlerAction = { onAction() }
                    composer.i0(handlerAction)
                }

                // Unlike the back icon, this one does not go through
                // IconResources.baseIconModifier and passes null where the back icon passes
                // E0.b_2.d.
                IconResources.Icon(
                    ClickableModifier.clickable(
                        actionIconModifier,
                        true,
                        handlerAction as () -> Unit
                    ),
                    this.state as DrawableResource,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    28
                )
                composer.p(false)
            } else {
                composer.X(-1623343114)
                composer.p(false)
            }

            // Matches the row's composer.b0, so the divider below is added after the row is closed
            // but before the column is.
            composer.p(true)
            // The divider uses 0.5f and AppColors.dividerColor, then the next composer.p(true)
            // matches the column's composer.b0.
            androidx.compose.material3.i_2.f(null, 0.5f, AppColors.dividerColor, composer, 432, 1)
            composer.p(true)
        } else {
            // Taken when composer.O returns false, so neither the column nor the divider is built.
            composer.R()
        }
    }
}
