package demo

import com.soldenor.modules.get_demo.presentation.param.GetDemoParam

/** Sends a nursery owner's demo request; true once the backend has taken it. */
interface GetDemoRepository {
    suspend fun getDemo(param: GetDemoParam): Boolean
}
