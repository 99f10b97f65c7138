package com.soldenor.modules.community.presentation.mapper

import app.localization.LocalizedStrings
import keyevent.CommunityMapper
import com.soldenor.modules.community.data.model.CommunityDetailsResponse
import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.profile.presentation.custom.ImageUIModel

/**
 * Turns the nursery models of the API (search list, profile) into the screens' models: "active"
 * from 1/0 to a flag, city and district objects to their names, the gallery to image models.
 */
object CommunityUiMapper {

    /** A nursery of the search list or of an application (the session store's mapping). */
    fun toUiModel(model: CommunityModel): CommunityUI = CommunityMapper.toCommunityEntity(model)

    /** The same mapping under the name the home screens use. */
    fun toCommunityUIModel(model: CommunityModel): CommunityUI = toUiModel(model)

    /** The nursery profile. */
    fun toCommunityDetailsUI(details: CommunityDetailsResponse): CommunityDetailsUI = CommunityDetailsUI(
        id = details.id,
        name = details.name,
        image = details.image,
        description = details.description,
        address = details.address,
        phoneNumber = details.phoneNumber,
        whatsApp = details.whatsApp,
        faceBook = details.faceBook,
        website = details.website,
        email = details.email,
        instagram = details.instagram,
        // The gallery records first, then the loose image links.
        gallery = (details.gallery.orEmpty().map { it.image } + details.images)
            .distinct().mapIndexed { index, url -> ImageUIModel(id = index.toString(), imageUrl = url) },
        priceFrom = details.priceFrom,
        priceTo = details.priceTo,
        monthFrom = details.monthFrom,
        yearFrom = details.yearFrom,
        monthTo = details.monthTo,
        yearTo = details.yearTo,
        tags = details.tags,
        courses = details.courses,
        discount = details.discount,
        active = details.active == 1,
        packages = details.packages,
        code = details.activeJoinCode,
        lat = details.lat,
        long = details.long,
        link = details.link,
        rating = details.rating?.toString() ?: "0",
        reviewsCount = details.reviewsCount ?: 0,
        age = ageOf(details),
    )

    /** "From 1 Years 6 Months To 4 Years" from the accepted ages; null when none is given. */
    private fun ageOf(details: CommunityDetailsResponse): String? {
        val strings = LocalizedStrings.strings
        fun part(years: String?, months: String?): String? = listOfNotNull(
            years?.takeIf { it.isNotBlank() && it != "0" }?.let { "$it ${strings.years}" },
            months?.takeIf { it.isNotBlank() && it != "0" }?.let { "$it ${strings.months}" },
        ).joinToString(" ").ifEmpty { null }
        val from = part(details.yearFrom, details.monthFrom)
        val to = part(details.yearTo, details.monthTo)
        if (from == null && to == null) return null
        return listOfNotNull(from?.let { "${strings.from} $it" }, to?.let { "${strings.to} $it" }).joinToString(" ")
    }
}
