/*
 * Renders one part of the report screens per caseIndex, with every case reading the shared state
 * holder through state.value. Each case casts state.value to its own type, so an instance works
 * only when its state matches its case. Most cases take composerArg as the composer and changedArg
 * as an Int of flags, and they run their body only when O accepts those flags; otherwise they call
 * R. Case 1 builds an outer and an inner layout node and fills the inner one with six titled
 * sections, each backed by a ReportSectionLambda over the same state, followed by the entry list.
 * The other cases show a status banner, section cards, a food list, a badge count, a
 * chat-notification count, a picker and, in the default case, a clickable invoice card for
 * receiver. Click lambdas are kept in the composer slot and rebuilt only when the slot is empty
 * or, for the invoice card, when the entity bits mark a change.
 */
package app.report.ui

import X.L_2
import X.h_2
import analyzer.AnalyzerResult
import androidx.compose.material.F_2
import badges.BadgeData
import callbacks.CallbackLambda
import com.soldenor.base.data.NotificationType
import com.soldenor.child_report_analyzer.ui.AnalyzerComponents
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.BaseTextViews
import com.soldenor.modules.invoices.presentation.InvoiceEntity
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import counters.CountLambda
import icons.AnalyzerIcons
import icons.ReportIcons
import invoiceactions.InvoiceClickLambda
import invoiceviews.InvoiceCardViews
import java.util.HashMap
import locale.StringsProvider
import pickers.PickerLambda
import reportstate.ReportState
import reportviews.ReportDetailsViews
import theme.AppColors

/**
 * Composable lambdas of the report screens merged into one class; [caseIndex] selects the body.
 */
class ReportScreenLambda(
    @JvmField val caseIndex: Int,
    @JvmField val state: L_2,
) : ib.f_2 {

    /**
     * receiver is read only by the default case. Every case casts composerArg to h_2 and then to
     * androidx.compose.runtime.d_2, so any other composer type throws ClassCastException.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (caseIndex) {
            0 -> {
                val composer = composerArg as h_2
                // state.value must be a ReportState in this case; any other type throws
                // ClassCastException.
                val status = state.value as ReportState
                val composerImpl = composer as androidx.compose.runtime.d_2
                // A CallbackLambda(22) is created and stored through i0 only when L() returns
                // X.g_2.a, so later passes reuse the same callback.
                var onAction = composerImpl.L()
                if (onAction == X.g_2.a) {
                    onAction = CallbackLambda(22)
                    composerImpl.i0(onAction)
                }
                ReportStatusViews.statusBanner(status, onAction as ib.a_2, composerImpl, 48)
                return Ta.q_2.a
            }

            1 -> {
                val composer = composerArg as h_2
                val modifier = i0.l_2.a
                val arrangement = androidx.compose.foundation.layout.b_2.c
                val alignment = i0.c_2.v
                // The same arrangement and alignment feed both the outer and the inner measure
                // policy.
                val measurePolicy = A.l_2.a(arrangement, alignment, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.d_2
                val keyHash = composerImpl.P_2
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.b_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.d_2.b
                // Each node follows a fixed order. First b0, then l(nodeFactory) when O is true or
                // l0 otherwise. After that come the measure policy, the local map, the key hash
                // and finally the modifier; the inner node repeats this order.
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.d_2.f
                X.b_2.p(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = androidx.compose.ui.node.d_2.e
                X.b_2.p(composer, setLocalMap, localMap)
                val setKeyHash = androidx.compose.ui.node.d_2.g
                // The key hash is written only when O is true or the value from L() differs from
                // keyHash.
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    a3.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.d_2.d
                X.b_2.p(composer, setModifier, materialized)
                // A null score is passed as 0f, and a score of 72 is passed as 72f.
                val score = (state.value as BaseUIModel<AnalyzerResult>).data.score
                AnalyzerComponents.scoreIndicator(score?.toFloat() ?: 0f, composer, 0)
                val fillWidth = androidx.compose.foundation.layout.s_2.d(modifier, 1f)
                // This one value serves as the inner node's modifier argument and as the height
                // for each separator after a section.
                val dp = 16f
                val padded = androidx.compose.foundation.layout.c_2.m(fillWidth, dp)
                val innerPolicy = A.l_2.a(arrangement, alignment, composer, 0)
                val innerKeyHash = composerImpl.P_2
                val innerLocalMap = composerImpl.m()
                val innerMaterialized = androidx.compose.ui.b_2.c(composer, padded)
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                X.b_2.p(composer, setMeasurePolicy, innerPolicy)
                X.b_2.p(composer, setLocalMap, innerLocalMap)
                if (composerImpl.O || composerImpl.L() != innerKeyHash) {
                    a3.c_2.w(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                }
                X.b_2.p(composer, setModifier, innerMaterialized)
                val strings = StringsProvider.strings
                // Only the first title is built from two strings joined by " & " through A.m_2.l;
                // each later section takes a single string.
                AnalyzerComponents.section(A.m_2.l(strings.firstSectionTitle, " & ", strings.firstSectionSubtitle), ReportIcons.firstSectionIcon(), f0.g_2.d(
                    -1440022994,
                    ReportSectionLambda(1, state),
                    composer,
                ), composer, 384)
                // A.c_2.a with a 16f modifier follows each of the six sections, the sixth
                // included, before the entry list.
                A.c_2.a(composer, androidx.compose.foundation.layout.s_2.f(modifier, dp))
                AnalyzerComponents.section(StringsProvider.strings.secondSectionTitle, ReportIcons.secondSectionIcon(), f0.g_2.d(-1247189659, ReportSectionLambda(2, state), composer), composer, 384)
                A.c_2.a(composer, androidx.compose.foundation.layout.s_2.f(modifier, dp))
                AnalyzerComponents.section(StringsProvider.strings.thirdSectionTitle, AnalyzerIcons.thirdSectionIcon(), f0.g_2.d(-310474074, ReportSectionLambda(3, state), composer), composer, 384)
                A.c_2.a(composer, androidx.compose.foundation.layout.s_2.f(modifier, dp))
                AnalyzerComponents.section(StringsProvider.strings.fourthSectionTitle, AnalyzerIcons.fourthSectionIcon(), f0.g_2.d(626241511, ReportSectionLambda(4, state), composer), composer, 384)
                A.c_2.a(composer, androidx.compose.foundation.layout.s_2.f(modifier, dp))
                AnalyzerComponents.section(StringsProvider.strings.fifthSectionTitle, AnalyzerIcons.fifthSectionIcon(), f0.g_2.d(1562957096, ReportSectionLambda(5, state), composer), composer, 384)
                A.c_2.a(composer, androidx.compose.foundation.layout.s_2.f(modifier, dp))
                // Unlike the other icons, the sixth is read from a value holder and cast to
                // tc.b_2.
                val sixthIcon = AnalyzerIcons.sixthSectionIcon.value as tc.b_2
                AnalyzerComponents.section(StringsProvider.strings.sixthSectionTitle, sixthIcon, f0.g_2.d(-1795294615, ReportSectionLambda(6, state), composer), composer, 384)
                A.c_2.a(composer, androidx.compose.foundation.layout.s_2.f(modifier, dp))
                val entries = (state.value as BaseUIModel<AnalyzerResult>).data.entries
                // Null entries become an empty list, so entryList always gets a list.
                AnalyzerComponents.entryList(entries ?: emptyList<Any?>(), composer, 0)
                // p(true) is called twice, once for each b0 sequence above, with the inner node
                // closed first.
                composerImpl.p(true)
                composerImpl.p(true)
                return Ta.q_2.a
            }

            2 -> {
                val composer = composerArg as h_2
                val changed = changedArg as Int
                val composerImpl = composer as androidx.compose.runtime.d_2
                // The mask 17 keeps bits 0 and 4. The second argument to O is false only when they
                // equal 16, so changed 16 gives false while 17 or 0 give true.
                if (composerImpl.O(changed and 1, (changed and 17) != 16)) {
                    val modifier = i0.l_2.a
                    val fillMax = androidx.compose.foundation.layout.s_2.c
                    val measurePolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composerImpl, 0)
                    val keyHash = composerImpl.P_2
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.b_2.c(composerImpl, fillMax)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.f, measurePolicy)
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        a3.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                    val fillWidth = androidx.compose.foundation.layout.s_2.d(modifier, 1f)
                    val dp = 16f
                    // The card takes 16f for both its modifier and shape arguments and uses
                    // ReportSectionLambda(8, state) as its content; case 3 uses 8f and section
                    // case 7.
                    ReportDetailsViews.sectionCard(
                        androidx.compose.foundation.layout.c_2.q(fillWidth, 0f, 0f, 0f, dp, 7),
                        I.e_2.a(dp),
                        p0.p_2.b((composerImpl.k(androidx.compose.material3.l_2.a) as U.k_2).a, 0.05f), 0,
                        f0.g_2.d(1750755869, ReportSectionLambda(8, state), composerImpl), composerImpl, 1769478
                    )
                    val title = StringsProvider.strings.detailsTitle
                    val weight = T0.t_2.s
                    val fontSize = kb.a_2.w(18)
                    // The title uses size 18 from kb.a_2.w and weight T0.t_2.s, and it follows the
                    // card inside the same node.
                    F_2.b(title, androidx.compose.foundation.layout.c_2.o(modifier, 0f, 8f, 1), 0L, fontSize, weight, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 199728, 0, 131028)
                    // p(true) sits inside the O branch, matching the b0 call that is also made
                    // only there.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Ta.q_2.a
            }

            3 -> {
                val composer = composerArg as h_2
                val changed = changedArg as Int
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, (changed and 17) != 16)) {
                    val modifier = i0.l_2.a
                    val measurePolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composerImpl, 0)
                    val keyHash = composerImpl.P_2
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.b_2.c(composerImpl, modifier)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.f, measurePolicy)
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        a3.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                    // Here the 16f separator comes before the card, and no title follows it.
                    A.c_2.a(composerImpl, androidx.compose.foundation.layout.s_2.f(modifier, 16f))
                    ReportDetailsViews.sectionCard(
                        androidx.compose.foundation.layout.s_2.d(modifier, 1f),
                        I.e_2.a(8f),
                        p0.p_2.b((composerImpl.k(androidx.compose.material3.l_2.a) as U.k_2).a, 0.05f), 0,
                        f0.g_2.d(2019267334, ReportSectionLambda(7, state), composerImpl), composerImpl, 1769478
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Ta.q_2.a
            }

            4 -> {
                val composer = composerArg as h_2
                val changed = changedArg as Int
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, (changed and 17) != 16)) {
                    // foodList is read from state.value as BaseUIModel<ReportDetailsUI>, so this
                    // case needs that state type.
                    val foodList = (state.value as BaseUIModel<ReportDetailsUI>).data.foodList
                    ReportDetailsViews.foodList(
                        androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1f), 0f, 10f, 0f, 0f, 13),
                        foodList,
                        composerImpl,
                        6
                    )
                } else {
                    composerImpl.R()
                }
                return Ta.q_2.a
            }

            5 -> {
                val composer = composerArg as h_2
                val changed = changedArg as Int
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, (changed and 17) != 16)) {
                    val primary = AppColors.primary
                    val onPrimary = AppColors.onPrimary
                    // The content is a new ReportScreenLambda(6, state) over the same state, so
                    // case 6 counts from the state this case holds.
                    androidx.compose.material3.g_2.a(null, primary, onPrimary, f0.g_2.d(4698559, ReportScreenLambda(6, state), composerImpl), composerImpl, 3504, 1)
                } else {
                    composerImpl.R()
                }
                return Ta.q_2.a
            }

            6 -> {
                val composer = composerArg as h_2
                val changed = changedArg as Int
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, (changed and 17) != 16)) {
                    // The label text is the number of badge items, so three items render "3".
                    val count = (state.value as BaseUIModel<BadgeData>).data.items.size.toString()
                    BaseTextViews.label(0, 3072, 245, AppColors.onPrimary, 0L, 0L, null, composerImpl, null, null, count)
                } else {
                    composerImpl.R()
                }
                return Ta.q_2.a
            }

            7 -> {
                val composer = composerArg as h_2
                val changed = changedArg as Int
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, (changed and 17) != 16)) {
                    // state.value must be a HashMap with CharSequence keys and Number values, or
                    // the casts below throw.
                    val counts = state.value as HashMap<*, *>
                    var chatCount: Int
                    // An empty map gives 0 without iterating.
                    if (counts.isEmpty()) {
                        chatCount = 0
                    } else {
                        chatCount = 0
                        // This counts keys, not the sum of their values. A key counts once when
                        // rb.l_2.b1 returns true for it against NotificationType.CHAT.value and
                        // its value is above 0, so two such keys holding 5 and 0 give 1.
                        for ((key, count) in counts) {
                            if (rb.l_2.b1(key as CharSequence, NotificationType.CHAT.value, true) && (count as Number).toInt() > 0) {
                                chatCount++
                            }
                        }
                    }
                    if (chatCount > 0) {
                        // Each branch calls X with its own key before the shared p(false) below,
                        // and only the positive branch adds the count content.
                        composerImpl.X(1685475749)
                        // CountLambda receives chatCount, so the count shown equals the number of
                        // qualifying keys.
                        androidx.compose.material3.g_2.a(null, 0L, 0L, f0.g_2.d(-884823631, CountLambda(chatCount, 1), composerImpl), composerImpl, 3072, 7)
                    } else {
                        composerImpl.X(704826649)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                return Ta.q_2.a
            }

            8 -> {
                val composer = composerArg as h_2
                val changed = changedArg as Int
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, (changed and 17) != 16)) {
                    val offset = androidx.compose.foundation.layout.c_2.k(-8f, 0f, 2)
                    // A PickerLambda(20, state) is created only while L() returns X.g_2.a and is
                    // then reused on later passes.
                    var onClick = composerImpl.L()
                    val empty = X.g_2.a
                    if (onClick == empty) {
                        onClick = PickerLambda(20, state)
                        composerImpl.i0(onClick)
                    }
                    // The click lambda, the offset modifier and ReportSectionLambda(13, state) as
                    // content are passed here.
                    androidx.compose.material3.i_2.g(
                        onClick as ib.a_2,
                        offset,
                        false,
                        null,
                        f0.g_2.d(-975209346, ReportSectionLambda(13, state), composerImpl),
                        composerImpl, 196662, 28
                    )
                } else {
                    composerImpl.R()
                }
                return Ta.q_2.a
            }

            else -> {
                // In the default case receiver must be an InvoiceEntity; any other type throws
                // ClassCastException.
                val invoiceEntity = receiver as InvoiceEntity
                val composer = composerArg as h_2
                var changed = changedArg as Int
                // When bits 1 and 2 are both clear, they are filled from g(invoiceEntity): 4 when
                // it returns true and 2 otherwise, so changed 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.d_2).g(invoiceEntity)) 4 else 2
                }
                val composerImpl = composer as androidx.compose.runtime.d_2
                // The mask 19 keeps bits 0, 1 and 4. The second argument to O is false only when
                // they equal exactly 18.
                if (composerImpl.O(changed and 1, (changed and 19) != 18)) {
                    val modifier = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.s_2.c, 0f, 5f, 1)
                    val borderColor = AppColors.onPrimary
                    val dp = 10f
                    val bordered = A.m_2.c(dp, dp, borderColor, modifier)
                    // entityChanged is 1 only when changed and 14 equals 4; changed 4 gives 1 and
                    // changed 2 gives 0.
                    val entityChanged = if ((changed and 14) != 4) 0 else 1
                    var onClick = composerImpl.L()
                    // On a change, a new InvoiceClickLambda bound to this entity and state
                    // replaces the stored one, so the click is rebuilt for the current invoice.
                    if (entityChanged != 0 || onClick == X.g_2.a) {
                        onClick = InvoiceClickLambda(2, invoiceEntity, state)
                        composerImpl.i0(onClick)
                    }
                    // The flags passed on are shifted up three bits and masked with 112, so
                    // changed 4 becomes 32 and changed 2 becomes 16.
                    InvoiceCardViews.invoiceCard(androidx.compose.foundation.d_2.h(bordered, false, null, onClick as ib.a_2, 7), invoiceEntity, composerImpl, changed shl 3 and 112)
                } else {
                    composerImpl.R()
                }
                return Ta.q_2.a
            }
        }
    }
}
