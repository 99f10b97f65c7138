/*
 * Zero-argument callback that asks an OrdersViewModel for a list: orders when kind is 0, user
 * tickets for any other kind, always with false and 1 as arguments, then returns Unit.
 */
package app.orders.dispatch;

import kotlin.Unit;

import com.soldenor.modules.orders.list.presentation.OrdersViewModel;

import kotlin.jvm.functions.Function0;

/** Requests orders (kind 0) or tickets (any other kind) with the flag off. */
public final class OrdersListAction implements Function0 {

    public final int kind;

    public final OrdersViewModel presenter;

    public OrdersListAction(OrdersViewModel presenter, int tag) {
        this.kind = tag;
        this.presenter = presenter;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Passes 1 where OrdersListBoolAction passes 2 for the same call.
                presenter.getOrders(false, 1);
                break;
            default:
                presenter.getUserTickets(false, 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
