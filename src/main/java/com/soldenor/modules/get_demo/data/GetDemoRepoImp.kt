/*
 * Adapts the demo data source to the repository interface and passes the request parameter through
 * unchanged.
 */
package com.soldenor.modules.get_demo.data

import com.soldenor.modules.get_demo.data.source.GetDemoDS
import com.soldenor.modules.get_demo.presentation.param.GetDemoParam
import demo.GetDemoRepository

class GetDemoRepoImp(
    private val source: GetDemoDS
) : GetDemoRepository {
    /**
     * The result is true whenever the source call returns; an exception from the source reaches
     * the caller instead.
     */
    override suspend fun getDemo(param: GetDemoParam): Boolean {
        source.getDemo(param)
        return true
    }
}
