package helpers

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/** Registration steps that the module bodies share. */
object ModuleHelpers {
    /** The qualifier of Koin's root scope, which every definition here belongs to. */
    @JvmField
    val rootScopeQualifier = named("_root_")

    /** Files [definition] in [module] as a factory, so each lookup builds a new instance. */
    @JvmStatic
    fun <T> registerFactory(definition: BeanDefinition<T>, module: Module): KoinDefinition<T> {
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return KoinDefinition(module, factory)
    }
}
