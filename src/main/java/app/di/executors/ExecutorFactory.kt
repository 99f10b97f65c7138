/*
 * Looks up one of four Executor instances in a container and wraps it in V_2, choosing by the kind
 * fixed at construction. The companion holds one shared factory for each kind from 0 to 3.
 */
package app.di.executors

import U1.l_2
import t4.d_2
import t4.n_2
import ub.V_2
import java.util.concurrent.Executor

class ExecutorFactory(@JvmField val kind: Int) : d_2 {
    override fun c(container: l_2): Any {
        val executor =
            when (kind) {
                // Kind 0 keys on s4.a_2, 1 on s4.c_2 and 2 on s4.b_2; any other value uses s4.d_2.
                0 -> container.g(n_2(s4.a_2::class.java, Executor::class.java))
                1 -> container.g(n_2(s4.c_2::class.java, Executor::class.java))
                2 -> container.g(n_2(s4.b_2::class.java, Executor::class.java))
                else -> container.g(n_2(s4.d_2::class.java, Executor::class.java))
            }
        return V_2(executor as Executor)
    }

    companion object {
        @JvmField
        val firstExecutorFactory = ExecutorFactory(0)

        @JvmField
        val secondExecutorFactory = ExecutorFactory(1)

        @JvmField
        val thirdExecutorFactory = ExecutorFactory(2)

        @JvmField
        val fourthExecutorFactory = ExecutorFactory(3)
    }
}
