/* The query of a nursery search: CommunitiesRepoImp sends these pairs with GET api/v2/schools. */
package utils

import com.soldenor.modules.community.data.param.CommunityFilterParam

/**
 * Builds the query pairs: school_type is always "2", and each other filter is added only when it
 * is neither null nor empty, so a filter left empty sends no key at all.
 */
fun CommunityFilterParam.toQueryMap(): HashMap<String, String> {
    val queryMap = HashMap<String, String>()
    queryMap["school_type"] = "2"
    price?.let {
        if (it.isNotEmpty()) {
            queryMap["price"] = it.toString()
        }
    }
    month?.let {
        if (it.isNotEmpty()) {
            queryMap["month"] = it.toString()
        }
    }
    year?.let {
        if (it.isNotEmpty()) {
            queryMap["year"] = it.toString()
        }
    }
    name?.let {
        if (it.isNotEmpty()) {
            queryMap["name"] = it.toString()
        }
    }
    countryID?.let {
        if (it.isNotEmpty()) {
            queryMap["country_id"] = it.toString()
        }
    }
    // The city id goes out as state_id, and the district id below goes out as city_id.
    cityID?.let {
        if (it.isNotEmpty()) {
            queryMap["state_id"] = it.toString()
        }
    }
    districtID?.let {
        if (it.isNotEmpty()) {
            queryMap["city_id"] = it.toString()
        }
    }
    // Tags become indexed keys: ["a", "b"] gives tags[0]=a and tags[1]=b.
    if (tags.isNullOrEmpty().not()) {
        for ((index, value) in tags!!.withIndex()) {
            queryMap["tags[$index]"] = value
        }
    }
    return queryMap
}
