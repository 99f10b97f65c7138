package app.di.bodies

import com.soldenor.modules.orders.list.data.OrderDS
import com.soldenor.modules.orders.list.data.OrderRepositoryImpl
import com.soldenor.modules.orders.list.presentation.OrdersViewModel
import com.soldenor.modules.invoices.data.source.InvoicesDataSource
import com.soldenor.modules.invoices.data.InvoicesRepoImp
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import com.soldenor.modules.cart.data.CartRemoteDataSource
import com.soldenor.modules.cart.data.CartRepoImp
import com.soldenor.modules.cart.presentation.CartViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.ModuleDeclaration

/** Orders and tickets (ui ConfigLambda, 22). */
val ordersDeclaration: ModuleDeclaration = {
    factoryOf(::OrderDS)
    factoryOf(::OrderRepositoryImpl)
    factoryOf(::OrdersViewModel)
}

/** A child's invoices (DispatchLambda, 23). */
val invoicesDeclaration: ModuleDeclaration = {
    factoryOf(::InvoicesDataSource)
    factoryOf(::InvoicesRepoImp)
    factoryOf(::InvoicesViewModel)
}

/** The cart (ModuleLambda, 17). */
val cartDeclaration: ModuleDeclaration = {
    factoryOf(::CartRemoteDataSource)
    factoryOf(::CartRepoImp)
    factoryOf(::CartViewModel)
}
