/* The query of a nursery search: CommunitiesRepoImp sends these pairs with GET api/v2/schools. */
package utils

import com.soldenor.modules.community.data.param.CommunityFilterParam

fun CommunityFilterParam.toQueryMap(): HashMap<String, String> {
    val param = this
    val queryMap = HashMap<String, String>()
    // school_type is sent as "2" on every request, whatever the filter holds.
    queryMap["school_type"] = "2"
    // Null and empty filter values are left out of the map rather than sent blank.
    param.price?.let {
        if (it.isNotEmpty()) {
            queryMap["price"] = it.toString()
        }
    }
    param.month?.let {
        if (it.isNotEmpty()) {
            queryMap["month"] = it.toString()
        }
    }
    param.year?.let {
        if (it.isNotEmpty()) {
            queryMap["year"] = it.toString()
        }
    }
    param.name?.let {
        if (it.isNotEmpty()) {
            queryMap["name"] = it.toString()
        }
    }
    param.countryID?.let {
        if (it.isNotEmpty()) {
            queryMap["country_id"] = it.toString()
        }
    }
    // The keys do not follow the field names: cityID is sent as state_id and districtID as
    // city_id.
    param.cityID?.let {
        if (it.isNotEmpty()) {
            queryMap["state_id"] = it.toString()
        }
    }
    param.districtID?.let {
        if (it.isNotEmpty()) {
            queryMap["city_id"] = it.toString()
        }
    }
    if (param.tags.isNullOrEmpty().not()) {
        // Tags are sent as indexed keys, tags[0], tags[1] and so on, so duplicate tags are
        // all kept.
        for ((index, value) in param.tags!!.withIndex()) {
            queryMap["tags[$index]"] = value
        }
    }
    return queryMap
}
