package mappers

import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.data.model.City

/** A city (or district) as the pickers list it: id and name, not selected. */
val City.asResource: FilterTag
    get() = FilterTag(id = id.toString(), name = name)


/** The same mapping under the name the application form calls. */
fun City.toFilterTag(): FilterTag = asResource
