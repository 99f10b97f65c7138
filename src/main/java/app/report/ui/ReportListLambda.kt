/*
 * Holds a list of items and, depending on caseIndex, either passes that list to one of three
 * composable bodies or searches a character sequence with it. Cases 0 to 2 cast the first argument
 * to the composer and hand items to entryList, itemList or a lazy layout call. Case 2 keeps its
 * content lambda in the composer slot and rebuilds it only when the list check or an empty slot
 * demands it. Any other caseIndex searches the first argument for the earliest position at which
 * an item string is found and returns that index paired with the match length, or null. Both
 * fields are set once at construction, so an instance runs the same branch on every call.
 */
package app.report.ui

import X.h_2
import com.soldenor.child_report_analyzer.ui.AnalyzerComponents
import listcontent.ListContentLambda
import reportviews.ReportDetailsViews

/**
 * Two-argument lambdas merged into one class; [caseIndex] selects the body.
 */
class ReportListLambda : ib.e_2 {

    /**
     * Selects the branch of invoke: 0, 1 and 2 pick a composable body, and any other value picks
     * the string search.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Read by every branch; the search branch casts each element to String, so a non-string
     * element throws ClassCastException there.
     */
    @JvmField
    val items: List<*>

    // This constructor always selects case 0; the index argument is not used.
    constructor(index: Int, items: List<*>) {
        caseIndex = 0
        this.items = items
    }

    /**
     * Stores the given caseIndex directly, so only this constructor can reach cases 1 and 2 or the
     * search.
     */
    constructor(items: List<*>, caseIndex: Int, marker: Byte) {
        this.caseIndex = caseIndex
        this.items = items
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = first as h_2
                // The flags passed to entryList come from X.b_2.r(1), not from the second
                // argument, which this case does not read.
                val changed = X.b_2.r(1)
                AnalyzerComponents.entryList(items, composer, changed)
                return Ta.q_2.a
            }

            1 -> {
                val composer = first as h_2
                val changed = second as Int
                val composerImpl = composer as androidx.compose.runtime.d_2
                // The mask keeps the two low bits of changed; the second argument to O is false
                // only when they equal 2, so changed 2 gives false and 0, 1 or 3 give true.
                if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                    ReportDetailsViews.itemList(
                        androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1f), 10f),
                        items,
                        composerImpl,
                        6
                    )
                } else {
                    // When O returns false the list is not passed on and only R is called.
                    composerImpl.R()
                }
                return Ta.q_2.a
            }

            2 -> {
                val composer = first as h_2
                val changed = second as Int
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                    val padded = androidx.compose.foundation.layout.c_2.m(i0.l_2.a, 10f)
                    val spacing = androidx.compose.foundation.layout.b_2.g(4f)
                    val list = items
                    // When listChanged is true or L() returns X.g_2.a, a new ListContentLambda(2,
                    // list) is built and handed to i0; otherwise the value from L() is passed on
                    // unchanged.
                    val listChanged = composerImpl.i(list)
                    var content = composerImpl.L()
                    if (listChanged || content == X.g_2.a) {
                        content = ListContentLambda(2, list)
                        composerImpl.i0(content)
                    }
                    androidx.compose.foundation.lazy.a_2.c(padded, null, null, spacing, null, null, false, null, content as ib.c_2, composerImpl, 24582, 494)
                } else {
                    composerImpl.R()
                }
                return Ta.q_2.a
            }

            else -> {
                // Finds the first of the items occurring at or after the start index; yields its index and length.
                val sequence = first as CharSequence
                var startIndex = second as Int
                val list = items
                val size = list.size
                var result: Pair<Int, Int>? = null
                var found: Pair<Int, String>? = null
                // With a single item, the search uses rb.l_2.k1 on the string from
                // Ua.m_2.Q0(list), and startIndex is passed through without clamping.
                if (size == 1) {
                    val needle = Ua.m_2.Q0(list) as String
                    val index = rb.l_2.k1(sequence, needle, startIndex, false, 4)
                    // A negative index from k1 counts as no match and leaves found null.
                    if (index >= 0) {
                        found = Pair(index, needle)
                    }
                } else {
                    // Only the multi-item path clamps the start, so startIndex -3 scans from 0.
                    startIndex = if (startIndex < 0) 0 else startIndex
                    // The scan covers startIndex up to sequence.length with step 1; step and last
                    // are read from the progression's l and k fields.
                    val progression: ob.e_2 = ob.g_2(startIndex, sequence.length, 1)
                    val isString = sequence is String
                    val step = progression.l
                    val last = progression.k
                    if (isString) {
                        // The guard skips the scan when the range is empty, for example startIndex
                        // 5 with last 4, and found stays null.
                        if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                // At each position the items are tried in list order, and the
                                // first one the comparison accepts is taken, so an earlier item
                                // wins over a later one at the same index.
                                val iterator = list.iterator()
                                var match: Any? = null
                                while (iterator.hasNext()) {
                                    val candidate = iterator.next()
                                    val text = candidate as String
                                    if (rb.s_2.U0(0, startIndex, text.length, text, sequence as String, false)) {
                                        match = candidate
                                        break
                                    }
                                }
                                val matched = match as String?
                                if (matched != null) {
                                    found = Pair(startIndex, matched)
                                    break
                                }
                                // The check comes after the test, so the position equal to last is
                                // still tried before the loop ends.
                                if (startIndex == last) break
                                startIndex += step
                            }
                        }
                    } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        // Same scan as the String path, but each candidate is compared with
                        // rb.l_2.t1 instead of rb.s_2.U0.
                        while (true) {
                            val iterator = list.iterator()
                            var match: Any? = null
                            while (iterator.hasNext()) {
                                val candidate = iterator.next()
                                val text = candidate as String
                                if (rb.l_2.t1(text, 0, sequence, startIndex, text.length, false)) {
                                    match = candidate
                                    break
                                }
                            }
                            val matched = match as String?
                            if (matched != null) {
                                found = Pair(startIndex, matched)
                                break
                            }
                            if (startIndex == last) break
                            startIndex += step
                        }
                    }
                }
                if (found != null) {
                    // The match becomes its start index and its length, so found (4, "cat") is
                    // returned as (4, 3).
                    result = Pair(found.first, found.second.length)
                }
                // A null result means that no item was found at or after the start.
                return result
            }
        }
    }
}
