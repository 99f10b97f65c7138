package com.soldenor.modules.community.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.community.data.NurseryApplicationRepoImp
import com.soldenor.modules.community.domain.NurseryApplicationParam
import kotlinx.coroutines.launch

class NurseryApplicationViewModel(
    private val repository: NurseryApplicationRepoImp
) : BaseViewModel() {
    /**
     * The form starts from the default values of NurseryApplicationParam.
     */
    val applicationState =
        MutableState(NurseryApplicationParam())

    /**
     * A null argument keeps the current value, so this method can never set a field back to null.
     * An empty string does replace the value.
     */
    fun updateParamFields(
        nurseryID: String? = null,
        childName: String? = null,
        childBirthDate: String? = null,
        childGender: String? = null,
        cityID: String? = null,
        districtID: String? = null,
        gradeID: String? = null,
        contactNumber: String? = null,
        address: String? = null,
        fatherName: String? = null,
        fatherJob: String? = null,
        motherName: String? = null,
        motherJob: String? = null,
        note: String? = null,
        disease: String? = null,
        allergy: String? = null,
        promoCode: String? = null,
        outsideNursery: Boolean? = null
    ) {
        // Only the given fields replace the current form values
        applicationState.apply {
            updateState(state.copy(data = data.copy(
                nurseryID = nurseryID ?: data.nurseryID,
                childName = childName ?: data.childName,
                childGender = childGender ?: data.childGender,
                childBirthDate = childBirthDate ?: data.childBirthDate,
                cityID = cityID ?: data.cityID,
                districtID = districtID ?: data.districtID,
                gradeID = gradeID ?: data.gradeID,
                contactNumber = contactNumber ?: data.contactNumber,
                address = address ?: data.address,
                fatherName = fatherName ?: data.fatherName,
                fatherJob = fatherJob ?: data.fatherJob,
                motherName = motherName ?: data.motherName,
                motherJob = motherJob ?: data.motherJob,
                note = note ?: data.note,
                disease = disease ?: data.disease,
                allergy = allergy ?: data.allergy,
                promoCode = promoCode ?: data.promoCode,
                outsideNursery = outsideNursery ?: data.outsideNursery
            )))
        }
    }

    /**
     * A null or empty applicationId sends a new application. Any other id updates that existing
     * application. The param is sent as given and is not read from applicationState, so callers
     * pass the form data themselves. The state shows loading while the call runs, then success
     * (the screen's "application sent") or the error.
     */
    fun submitApplication(
        applicationId:String?,
        param: NurseryApplicationParam
    ) {
        viewModelScope.launch {
            applicationState.setLoading()
            try {
                val sent = if (applicationId.isNullOrEmpty()) repository.sendNurseryApplication(param)
                else repository.updateApplication(applicationId, param)
                applicationState.showData(sent)
            } catch (e: Exception) {
                applicationState.showError(e, true)
            }
        }
    }
}
