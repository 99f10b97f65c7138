/*
 * One three-argument function object serves several composable bodies, choosing one by the
 * caseIndex fixed at construction and casting arg1 to arg3 differently in each. Cases 0 to 4 take
 * a scope, a composer and an int of change flags and return Unit. They run their body only when a
 * check on those flags passes, and otherwise call composerImpl.R(). Cases 1 and 2 set up a node
 * from padding values and then hand off to AssessmentViews, or to a lazy list plus StateViews.
 * Case 3 lays out an optional clickable icon and a title, and case 4 passes a message click lambda
 * to a material3 call. Any other index builds and returns a modifier chain driven by a
 * ScalableImageState.
 */
package app.community

import A.C_2
import E0.z_2
import X.G_2
import X.L_2
import X.O_2
import X.n0_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import callbacks.ClickLambda
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.ImageGestureHandler
import com.soldenor.modules.base.presentation.view.ui.StateViews
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.orders.list.presentation.OrdersListViewModel
import com.soldenor.modules.reports.assessment.presentation.view.AssessmentViews
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import composables.ListContentLambda
import composables.RetryLambda
import icons.AppIcons
import kotlin.coroutines.EmptyCoroutineContext
import logging.AppLog
import models.AssessmentParams
import modifiers.ClickModifiers
import graphics.J_2
import theme.AppColors
import ub.A_2
import widgets.ImageViews
import widgets.Loaders
import widgets.ScalableImageLambda
import widgets.ScalableImageState

/**
 * caseIndex picks the branch in invoke, and arg1, arg2 and arg3 are untyped and cast inside that
 * branch. Passing the wrong types for the chosen index fails with a ClassCastException at the
 * cast, not at construction.
 */
class ComposeContentLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val caseIndex: Int
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        // Indices 0 to 4 have their own branches. Every other value, negatives included, falls to
        // the else branch, which returns a modifier instead of Unit.
        when (caseIndex) {
            0 -> {
                // Bottom loader shown while the next page is loading
                p1 as androidx.compose.foundation.lazy.b_2
                val composer = p2 as X.h_2
                val changed = p3 as Int
                // Worked flags: changed = 16 gives 16 and 0x11 = 16, so shouldRun is false; 17
                // gives 17 and 0 gives 0, so both make shouldRun true. The body runs only when
                // composerImpl.O accepts the low bit together with this flag.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // arg1 and arg3 must be L_2 states holding a Boolean, and arg2 an L_2 holding
                    // a BaseListUIModel. A BaseUIModel that is not a list model fails at the cast
                    // below.
                    val hasNextState: n0_2<*> = arg1 as L_2<*>
                    val canPageMore = hasNextState.value as Boolean
                    val core: n0_2<*> = arg2 as L_2<*>
                    val isLoading = (core.value as BaseListUIModel).loading
                    val lastPageState: n0_2<*> = arg3 as L_2<*>

                    // The log is written on every pass through the body, whether or not the loader
                    // is shown. It prints the negation of the arg3 state as isNotLastPage.
                    AppLog.log("AppDebug: shoeBottomLoader hasNext =$canPageMore" +
                            "  schoolRes=$isLoading isNotLastPage =${!(lastPageState.value as Boolean)}")

                    // The loader appears only when all three hold: the arg1 state is true, loading
                    // is true and the arg3 state is false. For example, true, true and true takes
                    // the else branch and emits nothing.
                    if ((hasNextState.value as Boolean) && (core.value as BaseListUIModel).loading &&
                        !(lastPageState.value as Boolean)
                    ) {
                        // Both branches call X with a distinct constant, so the single p(false)
                        // after the if follows an X call on either path.
                        composerImpl.X(705564440)
                        Loaders.circular(
                            s_2.f(androidx.compose.foundation.layout.c_2.m(i0.l_2.a, 20f), 35f),
                            3,
                            AppColors.loaderColor,
                            null,
                            composerImpl,
                            438,
                            8
                        )
                    } else {
                        composerImpl.X(392225963)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            1 -> {
                val paddingValues = p1 as C_2
                val composer = p2 as X.h_2
                var changed = p3 as Int
                // When the bits under mask 6 are clear, the flags are completed from
                // g(paddingValues): 4 if it returns true, else 2. For example, changed = 0 becomes
                // 4, and 4 and 0x13 = 0, so shouldRun is true.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.d_2).g(paddingValues)) 4 else 2
                }
                // changed = 18 skips the step above (18 and 6 = 2) and gives 18 and 0x13 = 18, so
                // shouldRun is false. changed = 20 gives 16, so shouldRun is true.
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // Only paddingValues.c() is taken from the padding, as the second of the four
                    // floats. The other three are zero.
                    val modifier = androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.d_2.d(i0.l_2.a, AppColors.screenBackground, J_2.a)
                            .then(s_2.c),
                        0.0f, paddingValues.c(), 0.0f, 0.0f, 13
                    )
                    val boxPolicy: z_2 = androidx.compose.foundation.layout.f_2.d(i0.c_2.j, false)
                    val compoundKeyHash = composerImpl.P_2
                    val localMap: O_2 = composerImpl.m()
                    val materialized = androidx.compose.ui.b_2.c(composerImpl, modifier)
                    val constructor = androidx.compose.ui.node.d_2.b
                    // Node setup runs in a fixed order, shared with case 2 and repeated twice in
                    // case 3: b0, then l(constructor) or l0 depending on composerImpl.O, then the
                    // policy, the local map, the key hash when needed, and last the materialized
                    // modifier. The hash and local map are read before b0.
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.f, boxPolicy)
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.d_2.g
                    // The hash captured before b0 is written when composerImpl.O is true or when
                    // L() returns a different value. When the stored value already matches, the
                    // write is skipped.
                    if (composerImpl.O || composerImpl.L() != compoundKeyHash) {
                        a3.c_2.w(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                    // AssessmentParams is built from arg1 as a String, two nulls and 30. arg2 must
                    // be an AssessmentViewModel and arg3 a one-argument callback, both passed on
                    // unchanged.
                    AssessmentViews.content(
                        null,
                        AssessmentParams(arg1 as String, null, null, 30),
                        arg2 as AssessmentViewModel,
                        arg3 as Function1<Any?, Unit>,
                        composerImpl,
                        0
                    )
                    // Called once after the content, matching the single b0 call above.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            2 -> {
                val paddingValues = p1 as C_2
                val composer = p2 as X.h_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.d_2).g(paddingValues)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    val modifierCompanion = i0.l_2.a
                    val fillMaxSize: FillElement = s_2.c
                    // Unlike case 1, the whole padding value goes through c_2.l onto s_2.c. The
                    // same fillMaxSize value is reused later as the StateViews modifier.
                    val modifier = androidx.compose.foundation.layout.c_2.l(fillMaxSize, paddingValues)
                    val boxPolicy: z_2 = androidx.compose.foundation.layout.f_2.d(i0.c_2.j, false)
                    val compoundKeyHash = composerImpl.P_2
                    val localMap: O_2 = composerImpl.m()
                    val materialized = androidx.compose.ui.b_2.c(composerImpl, modifier)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.f, boxPolicy)
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.d_2.g
                    if (composerImpl.O || composerImpl.L() != compoundKeyHash) {
                        a3.c_2.w(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                    val listModifier = androidx.compose.foundation.layout.c_2.m(s_2.d(modifierCompanion, 1.0f), 16f)
                    val uiState = arg1 as L_2<*>
                    val stateChanged = composerImpl.g(uiState)
                    var listContent = composerImpl.L()
                    val empty: G_2 = X.g_2.a
                    // ListContentLambda(7, uiState) is rebuilt and handed to i0 when g(uiState) is
                    // true or L() returned the X.g_2.a sentinel. Otherwise the value from L() is
                    // passed to the lazy call as is.
                    if (stateChanged || listContent == empty) {
                        listContent = ListContentLambda(7, uiState)
                        composerImpl.i0(listContent)
                    }
                    androidx.compose.foundation.lazy.a_2.a(
                        listModifier, null, null, false, null, null, null, false, null,
                        listContent as Function1<Any?, Unit>, composerImpl, 6, 510
                    )
                    // Loading and error are read after the list call from the same uiState, cast
                    // here to BaseUIModel. A state value of any other type fails at this cast.
                    val isLoading = (uiState.value as BaseUIModel).loading
                    val backgroundColor = AppColors.stateBackground
                    val errorMessage: CustomException? = (uiState.value as BaseUIModel).error
                    val viewModel = arg2 as OrdersListViewModel
                    val viewModelChanged = composerImpl.i(viewModel)
                    val retryKey = arg3 as String
                    // The retry action is keyed on the view model, checked with i, and on the arg3
                    // string, checked with g. Kotlin's Boolean or does not short-circuit, so both
                    // checks run on every pass. A change in either, or the sentinel, rebuilds
                    // RetryLambda(9, viewModel, retryKey).
                    val keysChanged = viewModelChanged or composerImpl.g(retryKey)
                    var tryAgainAction = composerImpl.L()
                    if (keysChanged || tryAgainAction == empty) {
                        tryAgainAction = RetryLambda(9, viewModel, retryKey)
                        composerImpl.i0(tryAgainAction)
                    }
                    // Only the modifier, loading flag, error, background color and retry action
                    // are supplied. The other slots are null or false, and the three trailing ints
                    // are passed as given.
                    StateViews.stateContainer(
                        fillMaxSize, isLoading, false, null, errorMessage, null, null,
                        null, null, null, null, backgroundColor, null, null,
                        tryAgainAction as () -> Unit, composerImpl, 6, 48, 14316
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            3 -> {
                // Card header: optional icon and title in a row, followed by a divider
                p1 as A.n_2
                val composer = p2 as X.h_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // arg1 must be an i0.o_2. It becomes the outer node's modifier, while the
                    // inner row builds its own modifier from rowPadding.
                    val columnPolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composerImpl, 0)
                    val columnHash = composerImpl.P_2
                    val columnLocalMap: O_2 = composerImpl.m()
                    val columnMaterialized = androidx.compose.ui.b_2.c(composerImpl, arg1 as i0.o_2)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.f
                    X.b_2.p(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocalMap = androidx.compose.ui.node.d_2.e
                    X.b_2.p(composerImpl, setLocalMap, columnLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.d_2.g
                    if (composerImpl.O || composerImpl.L() != columnHash) {
                        a3.c_2.w(columnHash, composerImpl, columnHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    X.b_2.p(composerImpl, setModifier, columnMaterialized)
                    val modifierCompanion = i0.l_2.a
                    val fullWidth = s_2.d(modifierCompanion, 1.0f)
                    val rowPadding = 10f
                    val rowModifier = androidx.compose.foundation.layout.c_2.m(fullWidth, rowPadding)
                    val centerVertically = i0.c_2.t
                    val rowPolicy: r_2 = A.G_2.a(androidx.compose.foundation.layout.b_2.a, centerVertically, composerImpl, 48)
                    val rowHash = composerImpl.P_2
                    val rowLocalMap: O_2 = composerImpl.m()
                    val rowMaterialized = androidx.compose.ui.b_2.c(composerImpl, rowModifier)
                    // The row repeats the outer node's setup sequence, reusing the constructor and
                    // the setter references captured above.
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    X.b_2.p(composerImpl, setMeasurePolicy, rowPolicy)
                    X.b_2.p(composerImpl, setLocalMap, rowLocalMap)
                    if (composerImpl.O || composerImpl.L() != rowHash) {
                        a3.c_2.w(rowHash, composerImpl, rowHash, setCompositeKeyHash)
                    }
                    X.b_2.p(composerImpl, setModifier, rowMaterialized)
                    // arg2 may be null. In that case no icon is emitted, and only the X call with
                    // its own constant runs before the shared p(false).
                    val onIconClick = arg2 as (() -> Unit)?
                    if (onIconClick != null) {
                        composerImpl.X(1417018730)
                        val iconBase = ImageViews.mirrored(modifierCompanion)
                        val iconSize = 30f
                        val iconModifier = androidx.compose.foundation.layout.c_2.m(
                            s_2.f(s_2.r(iconBase, iconSize), iconSize), 5f
                        )
                        val callbackChanged = composerImpl.g(onIconClick)
                        var clickAction = composerImpl.L()
                        // ClickLambda(onIconClick, 4) is rebuilt only when g(onIconClick) reports
                        // true or the sentinel is read. The result is wrapped by
                        // ClickModifiers.clickable with the enabled flag fixed to true.
                        if (callbackChanged || clickAction == X.g_2.a) {
                            clickAction = ClickLambda(onIconClick, 4)
                            composerImpl.i0(clickAction)
                        }
                        ImageViews.image(
                            ClickModifiers.clickable(iconModifier, true, clickAction as () -> Unit),
                            AppIcons.navigationIcon(),
                            E0.b_2.d,
                            null,
                            null,
                            composerImpl,
                            384,
                            24
                        )
                    } else {
                        composerImpl.X(971360875)
                    }
                    composerImpl.p(false)
                    // The title modifier starts from s_2.r with 0f and goes through A.m_2.d with
                    // 1.0f and true. c_2.n then applies rowPadding, so the same 10f used around
                    // the row is applied again to the title.
                    val titleBase = s_2.r(modifierCompanion, 0f)
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // arg3 must be a String, and it is the only text given to titleText.
                    StateViews.titleText(
                        androidx.compose.foundation.layout.c_2.n(A.m_2.d(1.0f, true, titleBase), rowPadding, 2),
                        arg3 as String, 0L, 3, null, 0L, composerImpl, 0, 116
                    )
                    // This first p(true) follows the row's content. The second, after the
                    // material3 call, follows the outer node's content, so the two match the two
                    // b0 calls.
                    composerImpl.p(true)
                    androidx.compose.material3.i_2.f(null, 0.5f, AppColors.dividerColor, composerImpl, 432, 1)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            4 -> {
                p1 as A.n_2
                val composer = p2 as X.h_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    val itemModifier = s_2.f(i0.l_2.a, 20f)
                    // The results of the three checks on arg1, arg2 and arg3 are joined with a
                    // non-short-circuit or, so every g call runs on each pass. A change in the
                    // callback, the MessageUIModel or the dismiss action rebuilds MenuClickLambda
                    // with 22.
                    val onMessageAction = arg1 as Function1<Any?, Unit>
                    val actionChanged = composerImpl.g(onMessageAction)
                    val message = arg2 as MessageUIModel
                    val messageChanged = actionChanged or composerImpl.g(message)
                    val onDismiss = arg3 as () -> Unit
                    val keysChanged = messageChanged or composerImpl.g(onDismiss)
                    var onClick = composerImpl.L()
                    if (keysChanged || onClick == X.g_2.a) {
                        onClick = MenuClickLambda(onMessageAction, message, onDismiss, 22)
                        composerImpl.i0(onClick)
                    }
                    androidx.compose.material3.c_2.b(
                        onClick as () -> Unit,
                        itemModifier,
                        false,
                        null,
                        null,
                        composerImpl,
                        390
                    )
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            else -> {
                // Gesture and graphics-layer modifier driven by the scalable image state
                p1 as i0.o_2
                // p3 is cast but not used, and no flag check is made. The body therefore runs on
                // every call and returns a modifier, and callers must use that result rather than
                // Unit.
                val composer = p2 as X.h_2
                p3 as Int
                val composerImpl = composer as androidx.compose.runtime.d_2
                composerImpl.X(-671226133)
                var rememberedCoroutineScope = composerImpl.L()
                val empty: G_2 = X.g_2.a
                // The value built from EmptyCoroutineContext has no key check, only the sentinel
                // test. It is made when L() returns the sentinel and reused on later passes, and
                // the gesture handler below receives it as A_2.
                if (rememberedCoroutineScope == empty) {
                    rememberedCoroutineScope = X.b_2.i(EmptyCoroutineContext, composerImpl)
                    composerImpl.i0(rememberedCoroutineScope)
                }
                val coroutineScope = rememberedCoroutineScope as A_2
                val modifierCompanion = i0.l_2.a
                val scalableImageState = arg1 as ScalableImageState
                val stateChanged = composerImpl.g(scalableImageState)
                var sizeHandler = composerImpl.L()
                if (stateChanged || sizeHandler == empty) {
                    sizeHandler = ScalableImageLambda(scalableImageState, 0)
                    composerImpl.i0(sizeHandler)
                }
                // The result is built in three layers, each wrapping the previous one.
                // ScalableImageLambda with index 0 goes through layout d_2.h, then the gesture
                // handler through A0.z_2.a keyed on Unit, then ScalableImageLambda with index 1
                // through graphics b_2.a.
                val rememberedModifier = androidx.compose.ui.layout.d_2.h(
                    modifierCompanion, sizeHandler as Function1<Any?, Unit>
                )
                val pointerKey = Unit
                // The gesture handler depends on five checks: the state, the scope, the tap
                // callback, the two-argument action, and the constant true via h. All five are
                // combined with a non-short-circuit or, and a true result or the sentinel rebuilds
                // ImageGestureHandler.
                val scopeChanged = composerImpl.g(scalableImageState) or composerImpl.i(coroutineScope)
                val onImageTap = arg2 as () -> Unit
                val tapChanged = scopeChanged or composerImpl.g(onImageTap)
                val imageTapToAction = arg3 as Function2<Any?, Any?, Unit>
                val keysChanged = tapChanged or composerImpl.i(imageTapToAction) or composerImpl.h(true)
                var pointerHandler = composerImpl.L()
                if (keysChanged || pointerHandler == empty) {
                    pointerHandler = ImageGestureHandler(onImageTap, scalableImageState, coroutineScope, imageTapToAction)
                    composerImpl.i0(pointerHandler)
                }
                val rememberedPointerModifier = A0.z_2.a(
                    rememberedModifier, pointerKey, pointerHandler as PointerInputEventHandler
                )
                // The last layer checks only the state, so changing the callbacks alone keeps the
                // existing layer lambda.
                val layerChanged = composerImpl.g(scalableImageState)
                var graphicsLayerHandler = composerImpl.L()
                if (layerChanged || graphicsLayerHandler == empty) {
                    graphicsLayerHandler = ScalableImageLambda(scalableImageState, 1)
                    composerImpl.i0(graphicsLayerHandler)
                }
                val graphicsLayerModifier = androidx.compose.ui.graphics.b_2.a(
                    rememberedPointerModifier, graphicsLayerHandler as Function1<Any?, Unit>
                )
                // Called after all three layers are built and before the return, matching the X
                // call at the start of this branch.
                composerImpl.p(false)
                return graphicsLayerModifier
            }
        }
    }
}
