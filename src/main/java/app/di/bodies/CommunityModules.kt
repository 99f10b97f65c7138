package app.di.bodies

import com.soldenor.modules.community.data.source.CommunityDS
import com.soldenor.modules.community.data.CommunityRepoImp
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.community.data.source.NurseryApplicationDS
import com.soldenor.modules.community.data.NurseryApplicationRepoImp
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel
import com.soldenor.modules.community.data.source.WorkingHoursDS
import com.soldenor.modules.community.data.repository.WorkingHoursRepoImp
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel
import com.soldenor.modules.community.exit.data.source.ExitNurseryDS
import com.soldenor.modules.community.exit.data.ExitNurseryRepoImp
import com.soldenor.modules.community.exit.presentation.viewmodel.ExitNurseryViewModel
import com.soldenor.modules.community.data.ApplicationsRepoImp
import com.soldenor.modules.community.data.repository.CommunitiesRepoImp
import com.soldenor.modules.community.data.source.ApplicationsDS
import com.soldenor.modules.community.data.source.CommunitiesDS
import com.soldenor.modules.community.presentation.viewmodel.ApplicationsViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.ModuleDeclaration

/** A nursery's profile, and the nursery search beside it (DispatchLambda, 1). */
val communityDeclaration: ModuleDeclaration = {
    factoryOf(::CommunityDS)
    factoryOf(::CommunityRepoImp)
    factoryOf(::CommunityViewModel)
    factoryOf(::CommunitiesDS)
    factoryOf(::CommunitiesRepoImp)
    factoryOf(::CommunitiesViewModel)
}

/** The user's applications to nurseries (the definitions in app/chat/screen/ModuleLambda, 26 to 28). */
val applicationsDeclaration: ModuleDeclaration = {
    factoryOf(::ApplicationsDS)
    factoryOf(::ApplicationsRepoImp)
    factoryOf(::ApplicationsViewModel)
}

/** Applying to a nursery (DispatchLambda, 2). */
val nurseryApplicationDeclaration: ModuleDeclaration = {
    factoryOf(::NurseryApplicationDS)
    factoryOf(::NurseryApplicationRepoImp)
    factoryOf(::NurseryApplicationViewModel)
}

/** A nursery's working hours (DispatchLambda, 3). */
val workingHoursDeclaration: ModuleDeclaration = {
    factoryOf(::WorkingHoursDS)
    factoryOf(::WorkingHoursRepoImp)
    factoryOf(::WorkingHoursViewModel)
}

/** Leaving a nursery (DispatchLambda, 7). */
val exitNurseryDeclaration: ModuleDeclaration = {
    factoryOf(::ExitNurseryDS)
    factoryOf(::ExitNurseryRepoImp)
    factoryOf(::ExitNurseryViewModel)
}
