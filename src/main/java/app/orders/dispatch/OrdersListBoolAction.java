/*
 * One-argument callback that unboxes its Boolean argument and forwards it to getOrders when kind
 * is 0 or to getUserTickets otherwise, always with 2 as the second argument.
 */
package app.orders.dispatch;

import kotlin.Unit;

import com.soldenor.modules.orders.list.presentation.OrdersViewModel;

import kotlin.jvm.functions.Function1;

/** Requests orders (kind 0) or tickets (any other kind) with the given flag. */
public final class OrdersListBoolAction implements Function1 {
    public final OrdersViewModel presenter;

    public final int kind;

    public OrdersListBoolAction(OrdersViewModel presenter, int tag) {
        this.kind = tag;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object arg) {
        // A null argument fails here on unboxing, and a non-Boolean argument fails with
        // ClassCastException.
        boolean value = (Boolean) arg;
        switch (kind) {
            case 0:
                presenter.getOrders(value, 2);
                break;
            default:
                presenter.getUserTickets(value, 2);
                break;
        }
        return Unit.INSTANCE;
    }

}
