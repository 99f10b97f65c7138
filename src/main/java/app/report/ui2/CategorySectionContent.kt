/*
 * Draws one page of a report category pager as a composable body that takes the composer and a
 * changed bitmask. pagerIndex selects the page, and each page reads its list from categories. It
 * then builds or reuses a CategoryListUpdate callback and passes the list and the callback to a
 * list composable from ReportsCustomUIKt or UiHelpers. When that composable reports an edited
 * list, the callback copies categories with that one field replaced and forwards the result to
 * categoryOnChange.
 */
package app.report.ui2

import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.base.presentaion.view.custom.ReportsCustomUIKt
import app.ui.util.UiHelpers

/**
 * pagerIndex and the CategoryListUpdate index are separate numberings. Pages 0 and 1 use indices 1
 * and 0 (skills, activities), page 3 uses both 3 and 4, page 4 uses 6 (attitude), and page 6 uses
 * 9, which reaches napTimes through the else branch. The else page uses 8 (toilet info), and pages
 * 2, 5 and 7 use the same number as the page.
 */
class CategorySectionContent(
    val pagerIndex: Int,
    val categories: ReportCategoriesInfoUI,
    val categoryOnChange: (ReportCategoriesInfoUI) -> Unit,
) : Function2<X.h_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: X.h_2, changed: Int) {
        // The cast requires the passed composer to be an androidx.compose.runtime.d_2; any other
        // implementation fails here with ClassCastException.
        val composerImpl = composer as androidx.compose.runtime.d_2
        // Skip the section when nothing changed since the last composition
        if (!composerImpl.O(changed and 1, (changed and 3) != 2)) {
            composerImpl.R()
            return
        }
        when (pagerIndex) {
            0 -> {
                val modifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1f), 10f
                )
                // A null status list is shown as an empty list, but the callback still writes into
                // skills.status, so the first edit replaces the null.
                val listData = categories.skills.status ?: emptyList()
                // The update callback is remembered until the callback or the categories change
                val invalid = composerImpl.g(categoryOnChange) or composerImpl.i(categories)
                // A fresh CategoryListUpdate is built and stored with i0 only when invalid is true
                // or the value read by L is X.g_2.a. Otherwise the stored instance is reused,
                // which keeps it bound to the same categories and callback it was built from.
                var onDataChange = composerImpl.L()
                if (invalid || onDataChange === X.g_2.a) {
                    onDataChange = CategoryListUpdate(1, categories, categoryOnChange)
                    composerImpl.i0(onDataChange)
                }
                ReportsCustomUIKt.ReportsCustomUI(
                    modifier, listData, onDataChange as (List<*>) -> Unit, composerImpl, 6
                )
            }

            1 -> {
                val modifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1f), 10f
                )
                val listData = categories.activities.status ?: emptyList()
                val invalid = composerImpl.g(categoryOnChange) or composerImpl.i(categories)
                var onDataChange = composerImpl.L()
                if (invalid || onDataChange === X.g_2.a) {
                    onDataChange = CategoryListUpdate(0, categories, categoryOnChange)
                    composerImpl.i0(onDataChange)
                }
                ReportsCustomUIKt.ReportsCustomUI(
                    modifier, listData, onDataChange as (List<*>) -> Unit, composerImpl, 6
                )
            }

            2 -> {
                val modifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1f), 10f
                )
                val listData = categories.learns.status ?: emptyList()
                val invalid = composerImpl.g(categoryOnChange) or composerImpl.i(categories)
                var onDataChange = composerImpl.L()
                if (invalid || onDataChange === X.g_2.a) {
                    onDataChange = CategoryListUpdate(2, categories, categoryOnChange)
                    composerImpl.i0(onDataChange)
                }
                ReportsCustomUIKt.ReportsCustomUI(
                    modifier, listData, onDataChange as (List<*>) -> Unit, composerImpl, 6
                )
            }

            3 -> {
                // Pages 3 to 5 build their modifier with c_2.o and the arguments 0f, 8f and 1,
                // instead of the c_2.m call with 10f that the other pages use.
                val modifier = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1f), 0f, 8f, 1
                )
                // meals and drinks are passed as they are, with no null fallback, unlike the
                // status lists on the other pages.
                val meals = categories.meals
                val drinks = categories.drinks
                val empty = X.g_2.a
                // Both flags come from the same two inputs, so the meals and drinks callbacks are
                // rebuilt together. Each is still read and stored on its own, always in
                // meals-then-drinks order on every pass.
                val mealsInvalid = composerImpl.g(categoryOnChange) or composerImpl.i(categories)
                var onMealsUpdate = composerImpl.L()
                if (mealsInvalid || onMealsUpdate === empty) {
                    onMealsUpdate = CategoryListUpdate(3, categories, categoryOnChange)
                    composerImpl.i0(onMealsUpdate)
                }
                val mealsCallback = onMealsUpdate as (List<*>) -> Unit
                val drinksInvalid = composerImpl.g(categoryOnChange) or composerImpl.i(categories)
                var onDrinksUpdate = composerImpl.L()
                if (drinksInvalid || onDrinksUpdate === empty) {
                    // Index 4 replaces drinks, while index 3 above replaces meals, so both lists
                    // in this section edit separate fields.
                    onDrinksUpdate = CategoryListUpdate(4, categories, categoryOnChange)
                    composerImpl.i0(onDrinksUpdate)
                }
                UiHelpers.FoodAndDrinksSection(
                    modifier, meals, drinks, mealsCallback,
                    onDrinksUpdate as (List<*>) -> Unit, composerImpl, 6
                )
            }

            4 -> {
                val modifier = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1f), 0f, 8f, 1
                )
                val listData = categories.attitude.status ?: emptyList()
                val invalid = composerImpl.g(categoryOnChange) or composerImpl.i(categories)
                var onDataChange = composerImpl.L()
                if (invalid || onDataChange === X.g_2.a) {
                    onDataChange = CategoryListUpdate(6, categories, categoryOnChange)
                    composerImpl.i0(onDataChange)
                }
                ReportsCustomUIKt.ReportsCustomUI(
                    modifier, listData, onDataChange as (List<*>) -> Unit, composerImpl, 6
                )
            }

            5 -> {
                val modifier = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1f), 0f, 8f, 1
                )
                val listData = categories.moods.status ?: emptyList()
                val invalid = composerImpl.g(categoryOnChange) or composerImpl.i(categories)
                var onDataChange = composerImpl.L()
                if (invalid || onDataChange === X.g_2.a) {
                    onDataChange = CategoryListUpdate(5, categories, categoryOnChange)
                    composerImpl.i0(onDataChange)
                }
                // Moods goes to EmojiReportCUI, yet it receives the same status list and callback
                // shape as the ReportsCustomUI pages, so index 5 handles its edits the same way.
                ReportsCustomUIKt.EmojiReportCUI(
                    modifier, listData, onDataChange as (List<*>) -> Unit, composerImpl, 6
                )
            }

            6 -> {
                // Page 6 builds its own column node around the list instead of passing the
                // modifier straight to the list composable as most pages do. The else page repeats
                // the same steps for toilet info.
                val modifierCompanion = i0.l_2.a
                val columnModifier = androidx.compose.foundation.layout.s_2.d(modifierCompanion, 1f)
                // Column layout node holding the keyed nap-times list
                val measurePolicy: androidx.compose.foundation.layout.j = A.l_2.a(
                    androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composerImpl, 0
                )
                // compositeKeyHash is read before the node is started and compared afterwards, so
                // w runs only when O is true or the value read by L differs from it.
                val compositeKeyHash = composerImpl.P_2
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.b_2.c(composerImpl, columnModifier)
                val nodeFactory = androidx.compose.ui.node.d_2.b
                // The b0 call and the O check come before the X.b_2.p calls, which receive
                // measurePolicy, localMap and materializedModifier in that order.
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.f, measurePolicy)
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                val setKeyHash = androidx.compose.ui.node.d_2.g
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    a3.c_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materializedModifier)
                // The V call with its fixed key and napTimes is later followed by p(false), and b0
                // above by p(true). Keep these pairs, and their reverse order, together when
                // moving lines.
                composerImpl.V(1664074356, categories.napTimes)
                val modifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.s_2.d(modifierCompanion, 1f), 10f
                )
                // napTimes has no null fallback. Its edits go through index 9, which
                // CategoryListUpdate handles in its else branch by replacing napTimes.
                val infoList = categories.napTimes
                val invalid = composerImpl.g(categoryOnChange) or composerImpl.i(categories)
                var onDataChanged = composerImpl.L()
                if (invalid || onDataChanged === X.g_2.a) {
                    onDataChanged = CategoryListUpdate(9, categories, categoryOnChange)
                    composerImpl.i0(onDataChanged)
                }
                UiHelpers.InfoItemList(
                    modifier, infoList, onDataChanged as (List<*>) -> Unit, composerImpl, 6
                )
                composerImpl.p(false)
                composerImpl.p(true)
            }

            7 -> {
                val modifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1f), 10f
                )
                // subjects is passed as it is, and index 7 replaces the whole subjects list rather
                // than a nested status.
                val listData = categories.subjects
                val invalid = composerImpl.g(categoryOnChange) or composerImpl.i(categories)
                var onListUpdate = composerImpl.L()
                if (invalid || onListUpdate === X.g_2.a) {
                    onListUpdate = CategoryListUpdate(7, categories, categoryOnChange)
                    composerImpl.i0(onListUpdate)
                }
                ReportsCustomUIKt.InfoListPage(
                    modifier, listData, onListUpdate as (List<*>) -> Unit, composerImpl, 6
                )
            }

            else -> {
                // Uses the same column structure as page 6, but keyed with toiletInfoUI under a
                // different fixed key. Any pagerIndex above 7, or below 0, reaches this branch.
                val modifierCompanion = i0.l_2.a
                val columnModifier = androidx.compose.foundation.layout.s_2.d(modifierCompanion, 1f)
                // Column layout node holding the keyed toilet info list
                val measurePolicy: androidx.compose.foundation.layout.j = A.l_2.a(
                    androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composerImpl, 0
                )
                val compositeKeyHash = composerImpl.P_2
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.b_2.c(composerImpl, columnModifier)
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
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    a3.c_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materializedModifier)
                composerImpl.V(1028293790, categories.toiletInfoUI)
                val modifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.s_2.d(modifierCompanion, 1f), 10f
                )
                val toiletInfo = categories.toiletInfoUI
                val invalid = composerImpl.g(categoryOnChange) or composerImpl.i(categories)
                var onToiletListUpdated = composerImpl.L()
                if (invalid || onToiletListUpdated === X.g_2.a) {
                    // Index 8 is the toiletInfoUI branch; index 9 would instead send these rows
                    // into napTimes through the else branch.
                    onToiletListUpdated = CategoryListUpdate(8, categories, categoryOnChange)
                    composerImpl.i0(onToiletListUpdated)
                }
                UiHelpers.ToiletInfoList(
                    modifier, toiletInfo, onToiletListUpdated as (List<*>) -> Unit, composerImpl, 6
                )
                composerImpl.p(false)
                composerImpl.p(true)
            }
        }
    }
}
