/*
 * Groups several configuration lambdas behind one Function1, chosen by mode. Modes 0 and 2 set a
 * URL builder to HTTPS, mode 1 sets flags on a Vb.g_2 receiver, and mode 3 adds JSON and language
 * headers. Any other mode registers three factory definitions in a Koin module. The receiver is
 * cast to the type its mode expects, so a receiver of another type throws ClassCastException.
 */
package app.video

import helpers.ModuleHelpers
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory

import app.di.DefinitionFactory
import app.locale.LocaleConfig
import com.soldenor.modules.reports.assessment.data.source.AssessmentDataSource
import com.soldenor.modules.reports.assessment.data.source.AssessmentReportSource
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import io.ktor.http.HeadersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import org.koin.core.definition.Kind

class ApiConfigurator(private val mode: Int) : Function1<Any?, Unit> {
    public override operator fun invoke(receiver: Any?): Unit {
        when (mode) {
            0 -> {
                val `$this$url`: URLBuilder = receiver as URLBuilder
                `$this$url`.protocol = URLProtocol.HTTPS
            }
            1 -> {
                val `$this$Json`: Vb.g_2 = receiver as Vb.g_2
                `$this$Json`.a = true
                `$this$Json`.c = true
                `$this$Json`.d = true
                `$this$Json`.e = true
                `$this$Json`.b = false
            }
            2 -> {
                val `$this$url`: URLBuilder = receiver as URLBuilder
                `$this$url`.protocol = URLProtocol.HTTPS
            }
            3 -> {
                val `$this$headers`: HeadersBuilder = receiver as HeadersBuilder
                `$this$headers`.append("Accept", "application/json")
                `$this$headers`.append("Content-Type", "application/json")
                // Both language headers take LocaleConfig.language when the lambda runs, so
                // headers built later reflect the locale at that moment.
                `$this$headers`.append("Accept-Language", LocaleConfig.language)
                `$this$headers`.append("X-localization", LocaleConfig.language)
            }
            else -> {
                // Registers the assessment report factories in the Koin module
                val `$this$module`: Module = receiver as Module
                // With Koin's Factory kind, each resolution builds a new instance rather than
                // reusing one.
                val kind: Kind = Kind.Factory
                // All three definitions go in the root scope, with no qualifier and no extra bound
                // types.
                val scopeQualifier = ModuleHelpers.rootScopeQualifier
                // The definitions differ only in the class and in the number given to
                // DefinitionFactory: 13, 14 and 15.
                val dataSourceDefinition = BeanDefinition(scopeQualifier, AssessmentDataSource::class, null,
                        DefinitionFactory(0.toByte(), 13), kind, emptyList())
                `$this$module`.a(FactoryInstanceFactory(dataSourceDefinition))
                val reportSourceDefinition = BeanDefinition(scopeQualifier, AssessmentReportSource::class, null,
                        DefinitionFactory(0.toByte(), 14), kind, emptyList())
                `$this$module`.a(FactoryInstanceFactory(reportSourceDefinition))
                val viewModelDefinition = BeanDefinition(scopeQualifier, AssessmentViewModel::class, null,
                        DefinitionFactory(0.toByte(), 15), kind, emptyList())
                `$this$module`.a(FactoryInstanceFactory(viewModelDefinition))
            }
        }
    }
}
