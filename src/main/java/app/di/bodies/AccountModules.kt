package app.di.bodies

import com.soldenor.modules.usermanagement.data.AuthRemoteDataSource
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import com.soldenor.modules.countries.data.api.CountriesDS
import com.soldenor.modules.countries.data.datasource.CountriesDataSource
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.modules.profile.data.source.ProfileDS
import com.soldenor.modules.profile.data.ProfileRepoImp
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel2
import com.soldenor.modules.profile.data.source.UpdateProfileDS
import com.soldenor.modules.profile.data.UpdateProfileRepoImp
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.ModuleDeclaration

/** Sign-in, phone code and registration (ui ConfigLambda, 2). */
val authDeclaration: ModuleDeclaration = {
    factoryOf(::AuthRemoteDataSource)
    factoryOf(::UserManagementRepoImp)
    factoryOf(::CompleteDataViewModel)
    factoryOf(::SignInViewModel)
}

/** Countries, states and cities (ui ConfigLambda, 20). */
val countriesDeclaration: ModuleDeclaration = {
    factoryOf(::CountriesDS)
    factoryOf(::CountriesDataSource)
    factoryOf(::CountriesViewModel)
}

/** The profile (ModuleLambda, 22). */
val profileDeclaration: ModuleDeclaration = {
    factoryOf(::ProfileDS)
    factoryOf(::ProfileRepoImp)
    factoryOf(::ProfileViewModel)
}

/** Profile updates (ModuleLambda, 23). */
val updateProfileDeclaration: ModuleDeclaration = {
    factoryOf(::UpdateProfileDS)
    factoryOf(::UpdateProfileRepoImp)
    factoryOf(::ProfileViewModel2)
}
