/*
 * Two-argument callbacks that copy their arguments into three value holders, with the steps picked
 * by caseId.
 */
package app.tasks

import X.L_2

// Several two-argument callbacks share this class; caseId selects which one runs.
class StateSetter(
    val caseId: Int,
    val valueState: L_2<*>,
    val codeState: L_2<*>,
    val stepState: L_2<*>,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            // Cases 0 and 1 run the same steps: p2 becomes the value, p1 the code, and the step
            // moves to 1.
            0 -> {
                (valueState as L_2<String>).value = p2 as String
                (codeState as L_2<String>).value = p1 as String
                (stepState as L_2<Int>).value = 1
            }

            1 -> {
                (valueState as L_2<String>).value = p2 as String
                (codeState as L_2<String>).value = p1 as String
                (stepState as L_2<Int>).value = 1
            }

            else -> {
                // Any other caseId stores p1, records p2 as a flag, and copies p1 into the step
                // holder only when that flag is true.
                val confirmed = p2 as Boolean
                (valueState as L_2<String>).value = p1 as String
                (codeState as L_2<Boolean>).value = confirmed
                if (confirmed) (stepState as L_2<String>).value = p1
            }
        }
        return Unit
    }
}
