/*
 * Holds what a parent enters to apply a child to a nursery, and checks it before use. The class is
 * serializable with kotlinx.serialization. Its one method, isValidData, checks fields in a fixed
 * order and returns a message from StringResources for the first field that fails. The method
 * never looks at id, nurseryID, note, disease, allergy, promoCode or outsideNursery.
 */
package com.soldenor.modules.community.domain

import kotlinx.serialization.Serializable
import resources.StringResources

/**
 * Every field has a default, so an empty instance can be built; it fails at the first check with
 * addChildName.
 */
@Serializable
data class NurseryApplicationParam(
    val id: String? = null,
    val nurseryID: String = "",
    val childName: String = "",
    val childGender: String = "",
    val childBirthDate: String? = null,
    val cityID: String? = null,
    val districtID: String? = null,
    val gradeID: String? = null,
    val contactNumber: String = "",
    val address: String = "",
    val fatherName: String = "",
    val fatherJob: String? = null,
    val motherName: String = "",
    val motherJob: String? = null,
    val note: String? = null,
    val disease: String? = null,
    val allergy: String? = null,
    val promoCode: String? = null,
    val outsideNursery: Boolean? = null
) {
    /** Returns the message for the first invalid field, or null when the data is valid. */
    fun isValidData(): String? {
        // The first true branch wins, so a form missing both gender and city reports only
        // selectGender; the contact number "01012345678" (11 digits, prefix 010) passes, while the
        // 10-digit "0101234567" fails.
        return when {
            // A one-character name fails as well as an empty one, so "A" returns addChildName.
            // The parents' names follow the same rule.
            childName.length <= 1 -> StringResources.strings.addChildName
            childGender.isEmpty() -> StringResources.strings.selectGender
            childBirthDate.isNullOrEmpty() -> StringResources.strings.identifyBirthDate
            gradeID.isNullOrEmpty() -> StringResources.strings.selectGrade
            cityID.isNullOrEmpty() -> StringResources.strings.selectCity
            districtID.isNullOrEmpty() -> StringResources.strings.selectDistrict
            // Only emptiness is tested, so an address of a single space passes.
            address.isEmpty() -> StringResources.strings.noAddress
            // Accepts 10-digit numbers starting with 11/12/10/15 or 11-digit numbers starting with 011/012/010/015
            !((contactNumber.length == 10 && (contactNumber.startsWith("11") || contactNumber.startsWith("12") || contactNumber.startsWith(
                "10"
            ) || contactNumber.startsWith("15"))) || (contactNumber.length == 11 && (contactNumber.startsWith("011") || contactNumber.startsWith(
                "012"
            ) || contactNumber.startsWith("010") || contactNumber.startsWith("015")))) -> StringResources.strings.addValidContactNumber
            fatherName.length <= 1 -> StringResources.strings.addFatherName
            fatherJob.isNullOrEmpty() -> StringResources.strings.addFatherJob
            motherName.length <= 1 -> StringResources.strings.addMotherName
            // Jobs need only be non-empty, unlike names, so a one-letter job such as "X" passes.
            motherJob.isNullOrEmpty() -> StringResources.strings.addMotherJob
            else -> null
        }
    }

}
