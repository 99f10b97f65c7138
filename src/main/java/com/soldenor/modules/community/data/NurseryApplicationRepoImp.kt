package com.soldenor.modules.community.data

import com.soldenor.modules.community.data.source.NurseryApplicationDataSource
import com.soldenor.modules.community.domain.NurseryApplicationParam

class NurseryApplicationRepoImp(
    val source: NurseryApplicationDataSource
) {

    /**
     * Returns the given param unchanged; nothing from the source call reaches the caller.
     */
    suspend fun sendNurseryApplication(application: NurseryApplicationParam): NurseryApplicationParam {
        source.sendApplication(
            nurseryID = application.nurseryID,
            application = application
        )

        return application
    }

    /**
     * nurseryID comes from the param; only the application ID is passed separately.
     */
    suspend fun updateApplication(applicationID: String, application: NurseryApplicationParam): NurseryApplicationParam {
        source.updateApplication(
            nurseryID = application.nurseryID,
            applicationID = applicationID,
            application = application
        )

        return application
    }

}
