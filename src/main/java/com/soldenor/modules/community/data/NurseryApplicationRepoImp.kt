/*
 * Passes nursery application creates and updates to the data source, using the parameter's
 * nurseryID as the school id, and returns the same parameter object it was given.
 */
package com.soldenor.modules.community.data

import com.soldenor.modules.community.data.source.NurseryApplicationDS
import com.soldenor.modules.community.domain.NurseryApplicationParam

class NurseryApplicationRepoImp(
    val source: NurseryApplicationDS
) {

    suspend fun sendNurseryApplication(application: NurseryApplicationParam): NurseryApplicationParam {
        source.sendApplication(
            schoolId = application.nurseryID,
            param = application
        )

        return application
    }

    /**
     * The explicit applicationID picks the record to update, while the school id still comes from
     * the parameter.
     */
    suspend fun updateApplication(applicationID: String, application: NurseryApplicationParam): NurseryApplicationParam {
        source.updateApplication(
            schoolId = application.nurseryID,
            applicationId = applicationID,
            param = application
        )

        return application
    }

}
