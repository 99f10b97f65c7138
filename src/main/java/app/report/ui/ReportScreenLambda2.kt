/*
 * Draws parts of a report screen and an order screen from one Function2 class, where index picks
 * the body. The bodies are icon toggles, six analysis sections, an order header and totals, a
 * loading list, a wrapper around ReportScreenLambda1, and a permission callback. Every branch
 * reads or writes the single visibleState holder. Depending on the index, its value must be a
 * Boolean, a BaseUIModel carrying AnalysisResult or OrderDetailsUIModel, or a BaseListUIModel.
 * Composable branches take a Composer and an Int flag word, run their body only when
 * composerImpl.O accepts the flags, and otherwise call R. Vector icons are built on first use and
 * kept in fields of CommonUtils, VectorCache, IconStore and UnitHelpers, so later calls reuse
 * them.
 */
package app.report.ui

import analyzer.AnalysisResult
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.F_2
import androidx.compose.material3.E_2
import androidx.compose.material3.T_2
import androidx.compose.runtime.ComposerImpl
import app.callbacks2.ComposableHolder
import app.ui.lambdas.IconContentLambda
import app.report.ui.ReportScreenLambda
import app.ui.util2.CommonUtils
import cart.uimodel.CartFeesUIModel
import checks.Preconditions
import colors.ColorSet
import com.soldenor.child_report_analyzer.ui.NoteType
import com.soldenor.child_report_analyzer.ui.ReportComponents
import com.soldenor.core.permissions.PermissionType
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt
import com.soldenor.modules.cart.presentation.ui.CartUiKt
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt
import app.ui.lambdas.ComposableDispatcher
import fonts.FontWeightSpec
import format.PriceFormatter
import graphics.ColorPalette
import graphics.Shapes
import graphics.SolidFill
import icons.VectorCache
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacers
import layout.StringOutlines
import modifiers.Alignments
import modifiers.EmptyModifier
import orders.OrderStatusKt
import lordavo.OrderDetailsUIModel
import outline.ComposeOutlines
import palette.AppColors
import paths.PathNodeBuilder
import runtime.Composer
import runtime.SlotDefaults
import runtime.StateHolder
import runtime.Updaters
import text.TextAppearance
import theme.LocalizedStrings
import typography.AppTypography
import ui.IconStore
import units.UnitHelpers
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.LineToNode
import vector.MoveToNode
import vector.PathNodes
import vector.RelativeLineToNode
import vector.RelativeMoveToNode
import vector.VectorDefaults

/**
 * index is fixed at construction and chooses one role per instance. Index 12 expects a
 * PermissionType and a Boolean; every other index expects a Composer and an Int, so a mismatched
 * index and argument pair fails at the first cast. Any index from 13 up, and any negative index,
 * falls into the else branch of invoke.
 */
class ReportScreenLambda2(
    @JvmField val index: Int,
    @JvmField val visibleState: StateHolder,
) : Function2<Any?, Any?, Unit> {

    /**
     * Index 9 body. It shows the eye icon with "Hide password" when visibleState is true, and the
     * struck-through eye with "Show password" when it is false. Both go into the i_2.g call,
     * together with a click handler built from ReportScreenLambda(26, state).
     */
    private fun renderPasswordToggle(composer: Any?, changed: Any?): Unit {
        val rawComposer = composer as Composer
        val flags = changed as Int
        // Only the low two bits of the flag word decide parametersChanged. Flags 2 gives 2 and 3 =
        // 2, so false; flags 3 gives 3, so true, and forceFlag is then 1.
        val parametersChanged = (flags and 3) != 2
        val forceFlag = flags and 1
        val composerImpl = rawComposer as ComposerImpl
        // When O rejects the flags, only R runs. Nothing in the body runs on such a pass, not even
        // filling the icon cache.
        if (composerImpl.O(forceFlag, parametersChanged)) {
            val state = visibleState
            val icon: ImageVector
            // visibleState must hold a Boolean here; any other value throws ClassCastException at
            // this cast.
            if (state.value as Boolean) {
                // CommonUtils.visibilityIcon is returned directly once set. The path below runs
                // only while that field is still null.
                icon = CommonUtils.visibilityIcon ?: run {
                    val builder = ImageVectorBuilder("Filled.Visibility", 24.0f, 24.0f, 24.0f, 24.0f, false, 96)
                    val emptyPath = VectorDefaults.emptyPath
                    val fill = SolidFill(ColorPalette.iconFill)
                    // Commands are appended in call order. Each relative command is measured from
                    // the point where the previous command ended.
                    val path = PathNodeBuilder(0.toByte(), 6)
                    // Eye outline. It starts at (12, 4.5), and the absolute curve ends at (1, 12).
                    // The relative curve adds (11, 7.5) to reach (12, 19.5), the reflected curve
                    // adds (11, -7.5) to reach (23, 12), and the last curve adds (-11, -7.5) to
                    // return to (12, 4.5).
                    path.moveTo(12.0f, 4.5f)
                    path.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
                    path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                    path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
                    path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                    path.close()
                    // Ring of radius 5 around (12, 12). It runs (12, 17), (7, 12), (12, 7), (17,
                    // 12) and back to (12, 17), one relative quarter curve per step.
                    path.moveTo(12.0f, 17.0f)
                    path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                    path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
                    path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
                    path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
                    path.close()
                    // Inner disc of radius 3 around (12, 12), traced the same way starting from
                    // (12, 9).
                    path.moveTo(12.0f, 9.0f)
                    path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                    path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                    path.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
                    path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                    path.close()
                    // All three closed subpaths go into one addPath call with a single fill, so
                    // they share that fill.
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    val built = builder.build()
                    // The field is stored before returning, so the next true pass takes the cached
                    // value instead of rebuilding.
                    CommonUtils.visibilityIcon = built
                    built
                }
            } else {
                // Same caching pattern as the true branch, but the icon is kept in
                // VectorCache.visibilityOffIcon. The two caches are independent, so each icon is
                // built the first time its own state value is seen.
                icon = VectorCache.visibilityOffIcon ?: run {
                    val builder = ImageVectorBuilder("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, false, 96)
                    val emptyPath = VectorDefaults.emptyPath
                    val fill = SolidFill(ColorPalette.iconFill)
                    val path = PathNodeBuilder(0.toByte(), 6)
                    // Tracing the first subpath: it starts at (12, 7), curves to (17, 12), then to
                    // (16.64, 13.83), and the relative line of (2.92, 2.92) takes it to (19.56,
                    // 16.75).
                    path.moveTo(12.0f, 7.0f)
                    path.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                    path.curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
                    path.lineToRelative(2.92f, 2.92f)
                    path.curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                    path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                    path.curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
                    path.lineToRelative(2.16f, 2.16f)
                    path.curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
                    path.close()
                    // Second subpath: it starts at (2, 4.27), and the two relative lines move it
                    // 2.74 units along the diagonal before the curves sweep round through (1, 12).
                    path.moveTo(2.0f, 4.27f)
                    path.lineToRelative(2.28f, 2.28f)
                    path.lineToRelative(0.46f, 0.46f)
                    path.curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
                    path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                    path.curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
                    path.lineToRelative(0.42f, 0.42f)
                    // The four absolute lines, (19.73, 22), (21, 20.73), (3.27, 3) and back to (2,
                    // 4.27), form a thin band running diagonally from the top left to the bottom
                    // right.
                    path.lineTo(19.73f, 22.0f)
                    path.lineTo(21.0f, 20.73f)
                    path.lineTo(3.27f, 3.0f)
                    path.lineTo(2.0f, 4.27f)
                    path.close()
                    // The remaining two subpaths start at (7.53, 9.8) and (11.84, 9.02). Each ends
                    // with close, so each is a separate region under the shared fill.
                    path.moveTo(7.53f, 9.8f)
                    path.lineToRelative(1.55f, 1.55f)
                    path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                    path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                    path.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
                    path.lineToRelative(1.55f, 1.55f)
                    path.curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
                    path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                    path.curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
                    path.close()
                    path.moveTo(11.84f, 9.02f)
                    path.lineToRelative(3.15f, 3.15f)
                    path.lineToRelative(0.02f, -0.16f)
                    path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                    path.lineToRelative(-0.17f, 0.01f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    val built = builder.build()
                    // Every instance of this class reads this field, so any index 9 body drawn
                    // with a false state reuses this vector.
                    VectorCache.visibilityOffIcon = built
                    built
                }
            }
            // The description is chosen from the same Boolean as the icon, read again at this
            // point, so both follow the current state value.
            val description = if (state.value as Boolean) "Hide password" else "Show password"
            // The click handler returned by L is reused unless g(state) returns true or L returned
            // SlotDefaults.empty. In those cases a new ReportScreenLambda(26, state) is built and
            // handed to i0.
            val stateChanged = composerImpl.g(state)
            var onClick = composerImpl.L()
            if (stateChanged || onClick == SlotDefaults.empty) {
                onClick = ReportScreenLambda(26, state)
                composerImpl.i0(onClick)
            }
            // The icon and description reach i_2.g only through an IconContentLambda wrapped by
            // rememberLambda with a fixed key. The onClick cast fails if L returned a value that
            // is not a () -> Unit.
            androidx.compose.material3.i_2.g(
                onClick as () -> Unit,
                null,
                false,
                null,
                ComposableDispatcher.rememberLambda(1060545539, IconContentLambda(18, icon, description), composerImpl),
                composerImpl,
                196608,
                30,
            )
        } else {
            composerImpl.R()
        }
        return Unit
    }

    /**
     * Dispatches on index; p1 and p2 mean different things in each branch. Every Composer branch
     * repeats the same flag test and O/R split that renderPasswordToggle uses.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Every layout in this method starts from this one base modifier. Sizes and paddings are
        // chained onto it per element, except where a call nests them explicitly.
        val modifier = EmptyModifier.instance
        // Starting value for hydration and the section scores in indexes 1 to 6. It is kept when
        // the result object reads as null.
        val defaultScore = 0.0f
        val state = visibleState
        when (index) {
            // Index 0 always draws the ExpandLess chevron. Only the description changes:
            // "Collapse" when visibleState is true and "Expand" when it is false.
            0 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(flags and 1, parametersChanged)) {
                    // This icon is built from explicit node objects rather than a PathNodeBuilder,
                    // and it is cached in IconStore.expandLessIcon after the first build.
                    var icon = IconStore.expandLessIcon
                    if (icon == null) {
                        val builder = ImageVectorBuilder("Filled.ExpandLess", 24.0f, 24.0f, 24.0f, 24.0f, false, 96)
                        val emptyPath = VectorDefaults.emptyPath
                        val fill = SolidFill(ColorPalette.iconFill)
                        val nodes = ArrayList<Any>(32)
                        // Chevron trace: (12, 8), then relative (-6, 6) to (6, 14), relative
                        // (1.41, 1.41) to (7.41, 15.41), up to (12, 10.83), relative (4.59, 4.58)
                        // to (16.59, 15.41), then (18, 14), and close back to (12, 8).
                        nodes.add(MoveToNode(12.0f, 8.0f))
                        nodes.add(RelativeLineToNode(-6.0f, 6.0f))
                        nodes.add(RelativeLineToNode(1.41f, 1.41f))
                        nodes.add(LineToNode(12.0f, 10.83f))
                        nodes.add(RelativeLineToNode(4.59f, 4.58f))
                        nodes.add(LineToNode(18.0f, 14.0f))
                        nodes.add(PathNodes.close)
                        ImageVectorBuilder.addPath(builder, nodes, fill)
                        icon = builder.build()
                        IconStore.expandLessIcon = icon
                    }
                    // The size comes from s_2.n with 24f on the base modifier. The state cast here
                    // needs a Boolean, just like the icon choice above.
                    E_2.b(
                        icon,
                        if (state.value as Boolean) "Collapse" else "Expand",
                        androidx.compose.foundation.layout.s_2.n(modifier, 24f),
                        0L,
                        composerImpl,
                        384,
                        8,
                    )
                } else {
                    composerImpl.R()
                }
            }
            // Indexes 1 to 6 share one shape. Each casts visibleState to a BaseUIModel whose data
            // must be an AnalysisResult. It shows a NoteItem with noDataMessage when its section
            // result is null, and otherwise passes that result's scores and lists to one
            // ReportComponents section.
            1 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(flags and 1, parametersChanged)) {
                    // A data value that is not an AnalysisResult throws ClassCastException here;
                    // it does not fall back to the note.
                    val data = (state.value as BaseUIModel<*>).data as AnalysisResult
                    // Each branch opens its own X key and closes it with p(false) on the same
                    // path. Keep that pairing when adding or changing a branch.
                    if (data.foodDrinkResult == null) {
                        composerImpl.X(-1591505068)
                        // All six sections use the same INFO note and the same c_2.q values, so a
                        // change to the empty state has to be repeated in each branch.
                        val note = Note(NoteType.INFO, LocalizedStrings.strings.noDataMessage)
                        ReportComponents.NoteItem(
                            note,
                            androidx.compose.foundation.layout.c_2.q(modifier, 16f, 0.0f, 16f, 16f, 2),
                            composerImpl,
                            48,
                            0,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.X(-882601227)
                        val foodDrink = data.foodDrinkResult
                        // Appetite falls back to 0.0f through the elvis operator. Hydration does
                        // the same through defaultScore and an explicit null check, so both end at
                        // 0.0f when the result reads as null.
                        val appetite = foodDrink?.appetiteScore ?: 0.0f
                        val hydrationSource = data.foodDrinkResult
                        var hydration = defaultScore
                        if (hydrationSource != null) {
                            hydration = hydrationSource.hydrationScore
                        }
                        val notesSource = data.foodDrinkResult
                        // A null recommendations list becomes an empty list, so
                        // ProgressNotesSection always receives a non-null list.
                        val recommendations: List<*> = notesSource?.recommendations ?: emptyList<Any?>()
                        ReportComponents.ProgressNotesSection(appetite, hydration, recommendations, composerImpl, 0)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }
            // Index 2, activity: the score is engagementScore, followed by activityPreferences and
            // recommendations, each defaulting to an empty list.
            2 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(flags and 1, parametersChanged)) {
                    val data = (state.value as BaseUIModel<*>).data as AnalysisResult
                    if (data.activityResult == null) {
                        composerImpl.X(735101181)
                        val note = Note(NoteType.INFO, LocalizedStrings.strings.noDataMessage)
                        ReportComponents.NoteItem(
                            note,
                            androidx.compose.foundation.layout.c_2.q(modifier, 16f, 0.0f, 16f, 16f, 2),
                            composerImpl,
                            48,
                            0,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.X(-253360026)
                        val scoreSource = data.activityResult
                        var score = defaultScore
                        if (scoreSource != null) {
                            score = scoreSource.engagementScore
                        }
                        val preferencesSource = data.activityResult
                        val preferences: List<*> = preferencesSource?.activityPreferences ?: emptyList<Any?>()
                        val notesSource = data.activityResult
                        val recommendations: List<*> = notesSource?.recommendations ?: emptyList<Any?>()
                        ReportComponents.ActivitiesSection(score, preferences, recommendations, composerImpl, 0)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }
            // Index 3, learning: topicStrengths is a map and defaults to emptyMap. ChartSection
            // gets the score, that map and the recommendations.
            3 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(flags and 1, parametersChanged)) {
                    val data = (state.value as BaseUIModel<*>).data as AnalysisResult
                    if (data.learningResult == null) {
                        composerImpl.X(2026509308)
                        val note = Note(NoteType.INFO, LocalizedStrings.strings.noDataMessage)
                        ReportComponents.NoteItem(
                            note,
                            androidx.compose.foundation.layout.c_2.q(modifier, 16f, 0.0f, 16f, 16f, 2),
                            composerImpl,
                            48,
                            0,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.X(-2012817075)
                        val scoreSource = data.learningResult
                        var score = defaultScore
                        if (scoreSource != null) {
                            score = scoreSource.learningScore
                        }
                        val strengthsSource = data.learningResult
                        val strengths: Map<*, *> = strengthsSource?.topicStrengths ?: emptyMap<Any?, Any?>()
                        val notesSource = data.learningResult
                        val recommendations: List<*> = notesSource?.recommendations ?: emptyList<Any?>()
                        ReportComponents.ChartSection(score, strengths, recommendations, composerImpl, 0)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }
            // Index 4, skills: same as index 3, but skillsScore and skillStrengths are passed to
            // ChartNotesSection.
            4 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(flags and 1, parametersChanged)) {
                    val data = (state.value as BaseUIModel<*>).data as AnalysisResult
                    if (data.skillsResult == null) {
                        composerImpl.X(-976989349)
                        val note = Note(NoteType.INFO, LocalizedStrings.strings.noDataMessage)
                        ReportComponents.NoteItem(
                            note,
                            androidx.compose.foundation.layout.c_2.q(modifier, 16f, 0.0f, 16f, 16f, 2),
                            composerImpl,
                            48,
                            0,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.X(522695171)
                        val scoreSource = data.skillsResult
                        var score = defaultScore
                        if (scoreSource != null) {
                            score = scoreSource.skillsScore
                        }
                        val strengthsSource = data.skillsResult
                        val strengths: Map<*, *> = strengthsSource?.skillStrengths ?: emptyMap<Any?, Any?>()
                        val notesSource = data.skillsResult
                        val recommendations: List<*> = notesSource?.recommendations ?: emptyList<Any?>()
                        ReportComponents.ChartNotesSection(score, strengths, recommendations, composerImpl, 0)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }
            // Index 5: passes only overallScore and recommendations to ActivityNotesSection; it
            // has no map or second list.
            5 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(flags and 1, parametersChanged)) {
                    val data = (state.value as BaseUIModel<*>).data as AnalysisResult
                    if (data.toiletResult == null) {
                        composerImpl.X(314481274)
                        val note = Note(NoteType.INFO, LocalizedStrings.strings.noDataMessage)
                        ReportComponents.NoteItem(
                            note,
                            androidx.compose.foundation.layout.c_2.q(modifier, 16f, 0.0f, 16f, 16f, 2),
                            composerImpl,
                            48,
                            0,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.X(-1236759952)
                        val scoreSource = data.toiletResult
                        var score = defaultScore
                        if (scoreSource != null) {
                            score = scoreSource.overallScore
                        }
                        val notesSource = data.toiletResult
                        val recommendations: List<*> = notesSource?.recommendations ?: emptyList<Any?>()
                        ReportComponents.ActivityNotesSection(score, recommendations, composerImpl, 0)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }
            // Index 6, mood: emotionalRegulation arrives as text and is turned into an Int before
            // use.
            6 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(flags and 1, parametersChanged)) {
                    val data = (state.value as BaseUIModel<*>).data as AnalysisResult
                    if (data.moodResult == null) {
                        composerImpl.X(1605949913)
                        val note = Note(NoteType.INFO, LocalizedStrings.strings.noDataMessage)
                        ReportComponents.NoteItem(
                            note,
                            androidx.compose.foundation.layout.c_2.q(modifier, 16f, 0.0f, 16f, 16f, 2),
                            composerImpl,
                            48,
                            0,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.X(1298752515)
                        val mood = data.moodResult
                        var regulation = 0
                        val regulationText = mood?.emotionalRegulation
                        // toIntOrNull accepts only plain integer text. "7" gives 7, while "high",
                        // "7.5", " 7" or null leave regulation at 0.
                        val parsed = if (regulationText != null) regulationText.toIntOrNull() else null
                        if (mood != null && regulationText != null && parsed != null) {
                            regulation = parsed
                        }
                        val scoreSource = data.moodResult
                        var score = defaultScore
                        if (scoreSource != null) {
                            // The Float passed to MoodSection after regulation comes from
                            // socialScore.
                            score = scoreSource.socialScore
                        }
                        val notesSource = data.moodResult
                        val recommendations: List<*> = notesSource?.recommendations ?: emptyList<Any?>()
                        ReportComponents.MoodSection(regulation, score, recommendations, composerImpl, 0)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }
            // Index 7, order totals. visibleState must hold a BaseUIModel whose data is an
            // OrderDetailsUIModel. The data is cast again at each use, so every read sees the
            // current state value.
            7 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(flags and 1, parametersChanged)) {
                    // padding is used twice: for the outer column through c_2.m, and for the
                    // trailing spacer through s_2.f after the column closes.
                    val padding = 16f
                    val paddedModifier = androidx.compose.foundation.layout.c_2.m(modifier, padding)
                    val verticalArrangement = androidx.compose.foundation.layout.b_2.c
                    val horizontalAlignment = Alignments.columnStart
                    // Outer column node: create or reuse it, then apply policy, locals, key hash and modifier.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0)
                    // The key hash and locals are read before the node starts and applied after
                    // it, in a fixed order: policy, locals, key hash, modifier. The rows and the
                    // totals column below repeat this sequence.
                    val columnKeyHash = composerImpl.P_2
                    val columnLocals = composerImpl.m()
                    val columnModifier = androidx.compose.ui.b_2.c(composerImpl, paddedModifier)
                    val createNode = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    // The O property chooses between l(createNode) and l0. The createNode and
                    // setter values captured here are reused for the discount row.
                    if (composerImpl.O) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.f
                    Updaters.set(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = androidx.compose.ui.node.d_2.e
                    Updaters.set(composerImpl, setLocals, columnLocals)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    // The key hash setter runs only when O is true or L returns something other
                    // than columnKeyHash, so an unchanged hash skips the update.
                    if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    Updaters.set(composerImpl, setModifier, columnModifier)
                    // Discount row.
                    val discountRowModifier = androidx.compose.foundation.layout.s_2.d(modifier, 1.0f)
                    // The discount row spans s_2.d(modifier, 1.0f), with arrangement b_2.a and
                    // Alignments.rowCentered.
                    val rowAlignment = Alignments.rowCentered
                    val discountRowPolicy = RowPolicies.rowMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.a,
                        rowAlignment,
                        composerImpl,
                        48,
                    )
                    val discountRowKeyHash = composerImpl.P_2
                    val discountRowLocals = composerImpl.m()
                    val discountRowMaterialized = androidx.compose.ui.b_2.c(composerImpl, discountRowModifier)
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.l0()
                    }
                    Updaters.set(composerImpl, setMeasurePolicy, discountRowPolicy)
                    Updaters.set(composerImpl, setLocals, discountRowLocals)
                    if (composerImpl.O || composerImpl.L() != discountRowKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(discountRowKeyHash, composerImpl, discountRowKeyHash, setKeyHash)
                    }
                    Updaters.set(composerImpl, setModifier, discountRowMaterialized)
                    // The label uses the body style read from AppTypography; the amount text after
                    // the spacer passes null for its style.
                    val discountLabel = LocalizedStrings.strings.discountLabel
                    SoldeNorToolBarComposeKt.MessageText(
                        0, 0, 237, 0L, 0L, 0L,
                        AppTypography.bodyStyle.invoke(composerImpl, 6) as TextAppearance,
                        composerImpl, null, null, discountLabel,
                    )
                    // weight is fixed at 1.0, so weightSign is 1 and the guard passes. With 0.0,
                    // weightSign would be 0, and with -2.0 it would be -1; either value makes both
                    // this guard and the subtotal guard call throwIllegalArgument.
                    val weight = 1.0
                    val weightSign = if (weight > 0.0) 1 else if (weight == 0.0) 0 else -1
                    if ((if (weightSign > 0) 1 else 0) == 0) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weighted spacer fills the free row width, which pushes the formatted
                    // discount to the far end of the row.
                    Spacers.spacer(composerImpl, LayoutWeightElement(1.0f, true))
                    SoldeNorToolBarComposeKt.MessageText(
                        0, 0, 253, 0L, 0L, 0L, null, composerImpl, null, null,
                        PriceFormatter.format(((state.value as BaseUIModel<*>).data as OrderDetailsUIModel).discount),
                    )
                    // p(true) closes the discount row node, so the following content goes into the
                    // outer column.
                    composerImpl.p(true)
                    // The additions are drawn only when the list is non-null and non-empty. An
                    // empty list takes the else branch and draws nothing.
                    val additions = ((state.value as BaseUIModel<*>).data as OrderDetailsUIModel).addition
                    if (additions != null && !additions.isEmpty()) {
                        composerImpl.X(-1497188239)
                        androidx.compose.material3.i_2.f(
                            androidx.compose.foundation.layout.c_2.o(modifier, 0.0f, 10f, 1),
                            1f,
                            AppColors.dividerColor,
                            composerImpl,
                            438,
                            0,
                        )
                        // The list is read from state again and checked for null a second time,
                        // with separate X keys for the null and non-null cases.
                        val additionItems = ((state.value as BaseUIModel<*>).data as OrderDetailsUIModel).addition
                        if (additionItems == null) {
                            composerImpl.X(832168013)
                            composerImpl.p(false)
                        } else {
                            composerImpl.X(832168014)
                            // Each fee gets one AdditionItem, full width through s_2.d and wrapped
                            // by c_2.o with 5f. Items appear in list order.
                            for (fee in additionItems as Iterable<CartFeesUIModel>) {
                                CartUiKt.AdditionItem(
                                    androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.s_2.d(modifier, 1.0f), 0.0f, 5f, 1),
                                    fee,
                                    composerImpl,
                                    6,
                                )
                            }
                            composerImpl.p(false)
                        }
                    } else {
                        // The empty case for additions and for deductions uses the same key,
                        // 825305234. Its closing p(false) is the shared one after the if/else.
                        composerImpl.X(825305234)
                    }
                    composerImpl.p(false)
                    // Deductions follow the addition pattern exactly, using DeductionItem. A
                    // non-empty deduction list draws its own i_2.f line even when additions
                    // already drew one.
                    val deductions = ((state.value as BaseUIModel<*>).data as OrderDetailsUIModel).deduction
                    if (deductions != null && !deductions.isEmpty()) {
                        composerImpl.X(-1497161014)
                        androidx.compose.material3.i_2.f(
                            androidx.compose.foundation.layout.c_2.o(modifier, 0.0f, 10f, 1),
                            1f,
                            AppColors.dividerColor,
                            composerImpl,
                            438,
                            0,
                        )
                        val deductionItems = ((state.value as BaseUIModel<*>).data as OrderDetailsUIModel).deduction
                        if (deductionItems == null) {
                            composerImpl.X(833011027)
                            composerImpl.p(false)
                        } else {
                            composerImpl.X(833011028)
                            for (fee in deductionItems as Iterable<CartFeesUIModel>) {
                                CartUiKt.DeductionItem(
                                    androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.s_2.d(modifier, 1.0f), 0.0f, 5f, 1),
                                    fee,
                                    composerImpl,
                                    6,
                                )
                            }
                            composerImpl.p(false)
                        }
                    } else {
                        composerImpl.X(825305234)
                    }
                    composerImpl.p(false)
                    // Totals column.
                    val totalsPolicy = ColumnPolicies.columnMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.c,
                        horizontalAlignment,
                        composerImpl,
                        0,
                    )
                    // The totals column sits inside the outer column and takes the base modifier
                    // without padding.
                    val totalsKeyHash = composerImpl.P_2
                    val totalsLocals = composerImpl.m()
                    val totalsModifier = androidx.compose.ui.b_2.c(composerImpl, modifier)
                    val totalsCreateNode = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(totalsCreateNode)
                    } else {
                        composerImpl.l0()
                    }
                    val totalsSetMeasurePolicy = androidx.compose.ui.node.d_2.f
                    Updaters.set(composerImpl, totalsSetMeasurePolicy, totalsPolicy)
                    val totalsSetLocals = androidx.compose.ui.node.d_2.e
                    Updaters.set(composerImpl, totalsSetLocals, totalsLocals)
                    val totalsSetKeyHash = androidx.compose.ui.node.d_2.g
                    if (composerImpl.O || composerImpl.L() != totalsKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(totalsKeyHash, composerImpl, totalsKeyHash, totalsSetKeyHash)
                    }
                    val totalsSetModifier = androidx.compose.ui.node.d_2.d
                    Updaters.set(composerImpl, totalsSetModifier, totalsModifier)
                    // This i_2.f call with dividerColor runs unconditionally, so it appears even
                    // when both fee lists are empty.
                    androidx.compose.material3.i_2.f(
                        androidx.compose.foundation.layout.c_2.o(modifier, 0.0f, 10f, 1),
                        1f,
                        AppColors.dividerColor,
                        composerImpl,
                        438,
                        0,
                    )
                    // Subtotal row.
                    val subtotalRowModifier = androidx.compose.foundation.layout.s_2.d(modifier, 1.0f)
                    // Unlike the discount row, this row uses Alignments.rowTop and a 0 flag, and
                    // it reuses the totals column's setters and node factory.
                    val subtotalRowPolicy = RowPolicies.rowMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.a,
                        Alignments.rowTop,
                        composerImpl,
                        0,
                    )
                    val subtotalRowKeyHash = composerImpl.P_2
                    val subtotalRowLocals = composerImpl.m()
                    val subtotalRowMaterialized = androidx.compose.ui.b_2.c(composerImpl, subtotalRowModifier)
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(totalsCreateNode)
                    } else {
                        composerImpl.l0()
                    }
                    Updaters.set(composerImpl, totalsSetMeasurePolicy, subtotalRowPolicy)
                    Updaters.set(composerImpl, totalsSetLocals, subtotalRowLocals)
                    if (composerImpl.O || composerImpl.L() != subtotalRowKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(subtotalRowKeyHash, composerImpl, subtotalRowKeyHash, totalsSetKeyHash)
                    }
                    Updaters.set(composerImpl, totalsSetModifier, subtotalRowMaterialized)
                    val subtotalLabel = LocalizedStrings.strings.subtotalLabel
                    val colorKey = androidx.compose.material3.l_2.a
                    // The colour comes from the ColorSet that k returns for l_2.a. It is read
                    // again for the amount text, so label and amount share it.
                    val textColor = (composerImpl.k(colorKey) as ColorSet).mainColor
                    val fontWeight = FontWeightSpec.emphasis
                    F_2.b(subtotalLabel, null, textColor, UnitHelpers.sp(18), fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 199680, 0, 131026)
                    // This second guard reuses weightSign from the discount row; no new weight is
                    // computed here.
                    if (weightSign <= 0) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The same weighted spacer as in the discount row, pushing the subtotal amount
                    // to the row's end.
                    Spacers.spacer(composerImpl, LayoutWeightElement(1.0f, true))
                    F_2.b(
                        PriceFormatter.format(((state.value as BaseUIModel<*>).data as OrderDetailsUIModel).subTotalAmount),
                        null,
                        (composerImpl.k(colorKey) as ColorSet).mainColor,
                        UnitHelpers.sp(18),
                        fontWeight,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        199680,
                        0,
                        131026,
                    )
                    // Three true flags match the three nodes still open here: the subtotal row,
                    // the totals column and the outer column.
                    ComposeOutlines.endGroups(composerImpl, true, true, true)
                    // This spacer runs after the outer column has been closed, so it sits after
                    // the column rather than inside it.
                    Spacers.spacer(composerImpl, androidx.compose.foundation.layout.s_2.f(modifier, padding))
                } else {
                    composerImpl.R()
                }
            }
            // Index 8, order header: the order number and a status badge share one row, followed
            // by an 8f spacer and the date line, all inside a column padded by 16f.
            8 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val forceFlag = flags and 1
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(forceFlag, parametersChanged)) {
                    val paddedModifier = androidx.compose.foundation.layout.c_2.m(modifier, 16f)
                    // Column node: create or reuse it, then apply policy, locals, key hash and modifier.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.c,
                        Alignments.columnStart,
                        composerImpl,
                        0,
                    )
                    val columnKeyHash = composerImpl.P_2
                    val columnLocals = composerImpl.m()
                    val columnModifier = androidx.compose.ui.b_2.c(composerImpl, paddedModifier)
                    val createNode = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.f
                    Updaters.set(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = androidx.compose.ui.node.d_2.e
                    Updaters.set(composerImpl, setLocals, columnLocals)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    Updaters.set(composerImpl, setModifier, columnModifier)
                    val headerRowModifier = androidx.compose.foundation.layout.s_2.d(modifier, 1.0f)
                    // This row uses arrangement b_2.g and a flag of 54, where the rows in index 7
                    // use b_2.a.
                    val headerRowPolicy = RowPolicies.rowMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.g,
                        Alignments.rowCentered,
                        composerImpl,
                        54,
                    )
                    val headerRowKeyHash = composerImpl.P_2
                    val headerRowLocals = composerImpl.m()
                    val headerRowMaterialized = androidx.compose.ui.b_2.c(composerImpl, headerRowModifier)
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.l0()
                    }
                    Updaters.set(composerImpl, setMeasurePolicy, headerRowPolicy)
                    Updaters.set(composerImpl, setLocals, headerRowLocals)
                    if (composerImpl.O || composerImpl.L() != headerRowKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(headerRowKeyHash, composerImpl, headerRowKeyHash, setKeyHash)
                    }
                    Updaters.set(composerImpl, setModifier, headerRowMaterialized)
                    // The title joins orderNumberLabel and id through ComposeOutlines.concat with
                    // no separator added here, unlike the date line, which inserts a space.
                    val title = ComposeOutlines.concat(
                        LocalizedStrings.strings.orderNumberLabel,
                        ((state.value as BaseUIModel<*>).data as OrderDetailsUIModel).id,
                    )
                    val fontWeight = FontWeightSpec.emphasis
                    F_2.b(title, null, 0L, UnitHelpers.sp(18), fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 199680, 0, 131030)
                    // status is passed straight to StatusBadge; this class does no mapping of it.
                    OrderStatusKt.StatusBadge(((state.value as BaseUIModel<*>).data as OrderDetailsUIModel).status, composerImpl, 0)
                    // Closes the header row, so the spacer and date text go into the column that
                    // the final p(true) closes.
                    composerImpl.p(true)
                    Spacers.spacer(composerImpl, androidx.compose.foundation.layout.s_2.f(modifier, 8f))
                    F_2.b(
                        StringOutlines.concat(
                            LocalizedStrings.strings.dateLabel,
                            " ",
                            ((state.value as BaseUIModel<*>).data as OrderDetailsUIModel).date,
                        ),
                        null,
                        ColorPalette.muted,
                        UnitHelpers.sp(14),
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        3456,
                        0,
                        131058,
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
            // Index 9 delegates to renderPasswordToggle and returns its Unit directly.
            9 -> return renderPasswordToggle(p1, p2)
            // Index 10: visibleState must be a BaseListUIModel. When loading is true it draws
            // three LoadingPlaceholder items in a column with a background; when false it draws
            // one T_2.b call with AppColors.progressColor.
            10 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val forceFlag = flags and 1
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(forceFlag, parametersChanged)) {
                    if ((state.value as BaseListUIModel<*>).loading) {
                        composerImpl.X(-1589101429)
                        val fullWidth = androidx.compose.foundation.layout.s_2.d(modifier, 1.0f)
                        val verticalPadding = 5f
                        // verticalPadding goes to c_2.o both before and after the d_2.d call with
                        // AppColors.loadingBackground and Shapes.rectangle, so changing it affects
                        // both layers.
                        val listModifier = androidx.compose.foundation.layout.c_2.o(
                            androidx.compose.foundation.d_2.d(
                                androidx.compose.foundation.layout.c_2.o(fullWidth, 0.0f, verticalPadding, 1),
                                AppColors.loadingBackground,
                                Shapes.rectangle,
                            ),
                            0.0f,
                            verticalPadding,
                            1,
                        )
                        // Column node holding the loading placeholders.
                        val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                            androidx.compose.foundation.layout.b_2.c,
                            Alignments.columnStart,
                            composerImpl,
                            0,
                        )
                        val columnKeyHash = composerImpl.P_2
                        val columnLocals = composerImpl.m()
                        val columnModifier = androidx.compose.ui.b_2.c(composerImpl, listModifier)
                        val createNode = androidx.compose.ui.node.d_2.b
                        composerImpl.b0()
                        if (composerImpl.O) {
                            composerImpl.l(createNode)
                        } else {
                            composerImpl.l0()
                        }
                        Updaters.set(composerImpl, androidx.compose.ui.node.d_2.f, columnPolicy)
                        Updaters.set(composerImpl, androidx.compose.ui.node.d_2.e, columnLocals)
                        val setKeyHash = androidx.compose.ui.node.d_2.g
                        if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                            ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                        }
                        Updaters.set(composerImpl, androidx.compose.ui.node.d_2.d, columnModifier)
                        composerImpl.X(958197225)
                        // The count is fixed at three placeholders and does not depend on any list
                        // content. Each is full width through s_2.d and given 10f through c_2.m.
                        for (i in 0 until 3) {
                            AddEditPostFragmentNewKt.LoadingPlaceholder(
                                6,
                                composerImpl,
                                androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.s_2.d(modifier, 1.0f), 10f),
                            )
                        }
                        // At this point the loop group, the column node and the loading branch
                        // group are still open, one per flag.
                        ComposeOutlines.endGroups(composerImpl, false, true, false)
                    } else {
                        composerImpl.X(-1588355166)
                        val center = Alignments.boxCenter
                        // The T_2.b call is placed through h_2.a.align with Alignments.boxCenter
                        // on the base modifier, and its branch group is closed right after with
                        // p(false).
                        T_2.b(androidx.compose.foundation.layout.h_2.a.align(modifier, center), AppColors.progressColor, 3f, 0L, 0, composerImpl, 432)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }
            // Index 11 passes visibleState on to ReportScreenLambda1(5, state), wrapped by
            // rememberLambda with a fixed key and given to g_2.b together with
            // ComposableHolder.content. This branch does not read the state itself.
            11 -> {
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(flags and 1, parametersChanged)) {
                    androidx.compose.material3.g_2.b(
                        ComposableDispatcher.rememberLambda(-608293998, ReportScreenLambda1(5, state), composerImpl),
                        null,
                        ComposableHolder.content,
                        composerImpl,
                        390,
                        2,
                    )
                } else {
                    composerImpl.R()
                }
            }
            // Index 12 is not a composable body: p1 must be a PermissionType and p2 a Boolean.
            12 -> {
                val type = p1 as PermissionType
                val granted = p2 as Boolean
                // The permission type is ignored, and only the granted flag is stored, replacing
                // whatever visibleState held. Any branch built with this same holder that reads it
                // as a Boolean sees the new value.
                state.value = granted
            }
            else -> {
                // Else branch, used for every other index. A true state selects the outlined
                // keyboard icon with "Switch to Text Input"; false selects the schedule icon with
                // "Switch to Touch Input".
                val rawComposer = p1 as Composer
                val flags = p2 as Int
                val parametersChanged = (flags and 3) != 2
                val composerImpl = rawComposer as ComposerImpl
                if (composerImpl.O(flags and 1, parametersChanged)) {
                    val icon: ImageVector
                    if (state.value as Boolean) {
                        // Cached in IconStore.keyboardIcon after the first build, in the same
                        // store as the expand icon.
                        icon = IconStore.keyboardIcon ?: run {
                            val builder = ImageVectorBuilder("Outlined.Keyboard", 24.0f, 24.0f, 24.0f, 24.0f, false, 96)
                            val emptyPath = VectorDefaults.emptyPath
                            val fill = SolidFill(ColorPalette.iconFill)
                            val path = PathNodeBuilder(0.toByte(), 6)
                            // Inner rectangle: from (20, 7) down to (20, 17), left to (4, 17), up
                            // to (4, 7), and right by 16 back to (20, 7).
                            path.moveTo(20.0f, 7.0f)
                            path.verticalLineToRelative(10.0f)
                            path.lineTo(4.0f, 17.0f)
                            path.lineTo(4.0f, 7.0f)
                            path.horizontalLineToRelative(16.0f)
                            // The relative move is added to the list obtained from path.nodes, and
                            // that same list reference is what addPath receives at the end.
                            val nodes = path.nodes
                            // Moving by (0, -2) from (20, 7) starts the outer outline at (20, 5).
                            // It then runs through (4, 5), (2, 17) and (22, 7), with curves of
                            // about 2 units at the corners.
                            nodes.add(RelativeMoveToNode(0.0f, -2.0f))
                            path.lineTo(4.0f, 5.0f)
                            path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                            path.lineTo(2.0f, 17.0f)
                            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            path.horizontalLineToRelative(16.0f)
                            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            path.lineTo(22.0f, 7.0f)
                            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                            path.close()
                            // Key squares are 2 by 2: the two rows start at y 8 and y 11, and the
                            // columns at x 5, 8, 11, 14 and 17, which gives ten keys.
                            path.moveTo(11.0f, 8.0f)
                            path.horizontalLineToRelative(2.0f)
                            path.verticalLineToRelative(2.0f)
                            path.horizontalLineToRelative(-2.0f)
                            path.close()
                            path.moveTo(11.0f, 11.0f)
                            path.horizontalLineToRelative(2.0f)
                            path.verticalLineToRelative(2.0f)
                            path.horizontalLineToRelative(-2.0f)
                            path.close()
                            path.moveTo(8.0f, 8.0f)
                            path.horizontalLineToRelative(2.0f)
                            path.verticalLineToRelative(2.0f)
                            path.lineTo(8.0f, 10.0f)
                            path.close()
                            path.moveTo(8.0f, 11.0f)
                            path.horizontalLineToRelative(2.0f)
                            path.verticalLineToRelative(2.0f)
                            path.lineTo(8.0f, 13.0f)
                            path.close()
                            path.moveTo(5.0f, 11.0f)
                            path.horizontalLineToRelative(2.0f)
                            path.verticalLineToRelative(2.0f)
                            path.lineTo(5.0f, 13.0f)
                            path.close()
                            path.moveTo(5.0f, 8.0f)
                            path.horizontalLineToRelative(2.0f)
                            path.verticalLineToRelative(2.0f)
                            path.lineTo(5.0f, 10.0f)
                            path.close()
                            // The wide bar starting at (8, 14) is 8 by 2, spanning x 8 to 16.
                            path.moveTo(8.0f, 14.0f)
                            path.horizontalLineToRelative(8.0f)
                            path.verticalLineToRelative(2.0f)
                            path.lineTo(8.0f, 16.0f)
                            path.close()
                            path.moveTo(14.0f, 11.0f)
                            path.horizontalLineToRelative(2.0f)
                            path.verticalLineToRelative(2.0f)
                            path.horizontalLineToRelative(-2.0f)
                            path.close()
                            path.moveTo(14.0f, 8.0f)
                            path.horizontalLineToRelative(2.0f)
                            path.verticalLineToRelative(2.0f)
                            path.horizontalLineToRelative(-2.0f)
                            path.close()
                            path.moveTo(17.0f, 11.0f)
                            path.horizontalLineToRelative(2.0f)
                            path.verticalLineToRelative(2.0f)
                            path.horizontalLineToRelative(-2.0f)
                            path.close()
                            path.moveTo(17.0f, 8.0f)
                            path.horizontalLineToRelative(2.0f)
                            path.verticalLineToRelative(2.0f)
                            path.horizontalLineToRelative(-2.0f)
                            path.close()
                            ImageVectorBuilder.addPath(builder, nodes, fill)
                            val built = builder.build()
                            IconStore.keyboardIcon = built
                            built
                        }
                    } else {
                        // Cached in UnitHelpers.scheduleIcon, independent of the keyboard cache,
                        // so each icon is built the first time its own state value is seen.
                        icon = UnitHelpers.scheduleIcon ?: run {
                            val builder = ImageVectorBuilder("Outlined.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, false, 96)
                            val emptyPath = VectorDefaults.emptyPath
                            val fill = SolidFill(ColorPalette.iconFill)
                            val path = PathNodeBuilder(0.toByte(), 6)
                            // Outer clock ring of radius about 10 around (12, 12): from (11.99, 2)
                            // to (2, 12), on to (11.99, 22) and (22, 12), then back. The next
                            // subpath traces a ring of radius 8 from (12, 20).
                            path.moveTo(11.99f, 2.0f)
                            path.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                            path.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
                            path.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                            path.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f)
                            path.close()
                            path.moveTo(12.0f, 20.0f)
                            path.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                            path.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
                            path.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
                            path.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
                            path.close()
                            // Clock hand: from (12.5, 7) left to (11, 7), down 6 to (11, 13), then
                            // by relative steps to (16.25, 16.15), (17, 14.92) and (12.5, 12.25),
                            // before closing back to (12.5, 7).
                            path.moveTo(12.5f, 7.0f)
                            path.lineTo(11.0f, 7.0f)
                            path.verticalLineToRelative(6.0f)
                            path.lineToRelative(5.25f, 3.15f)
                            path.lineToRelative(0.75f, -1.23f)
                            path.lineToRelative(-4.5f, -2.67f)
                            path.close()
                            ImageVectorBuilder.addPath(builder, path.nodes, fill)
                            val built = builder.build()
                            UnitHelpers.scheduleIcon = built
                            built
                        }
                    }
                    // Unlike index 0, no size modifier is passed here (null is given instead). The
                    // description is chosen from the same Boolean as the icon.
                    E_2.b(
                        icon,
                        if (state.value as Boolean) "Switch to Text Input" else "Switch to Touch Input",
                        null,
                        0L,
                        composerImpl,
                        0,
                        12,
                    )
                } else {
                    composerImpl.R()
                }
            }
        }
    }
}
