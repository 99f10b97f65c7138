package routing

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

/**
 * The route object of [entry], rebuilt from its arguments as a [route] (what toRoute gives, for a
 * route class known at run time).
 */
@OptIn(InternalSerializationApi::class)
fun <T : Any> findArg(entry: NavBackStackEntry, route: KClass<T>): T {
    val bundle = entry.arguments ?: Bundle()
    val typeMap = entry.destination.arguments.mapValues { it.value.type }
    return route.serializer().decodeArguments(bundle, typeMap)
}
