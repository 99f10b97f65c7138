/*
 * Returns one value per call, chosen by the index given at construction. Instances are passed to
 * lazy holders such as UsersTypesRoute.lazySerializer3, which uses index 0. Cases written with new
 * create a fresh object on each call, and the rest return whatever the called factory returns.
 * Many indexes produce identical results.
 */
package app.tasks;

import Qb.b_2;
import Ub.C_2;
import Ub.F_2;
import Ub.a0_2;
import Ub.d_2;
import Ub.o0_2;
import app.cart.CartFeesSerializer;
import app.community.serializers.FilterTagEmpty;
import app.orders.domain.OrderSerializer;
import app.report.ui.NoteSerializer;
import app.report.ui.RecommendationSerializer;
import com.soldenor.base.data.NotificationType;
import com.soldenor.modules.banners.presentation.uimodel.BannerUIModel;
import com.soldenor.modules.community.data.param.FilterTag;
import com.soldenor.modules.orders.list.data.model.OrderStatus;
import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportResponse;
import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportsResponse;
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel;
import ib.a_2;
import order.model.OrderItemDetailsSerializer;
import order.model.TicketResponseSerializer;

import java.lang.annotation.Annotation;

// Lazy initializers; index selects which value is built.
public final class RouteSerializerProvider implements a_2 {
    /**
     * Indexes 0 to 28 have their own cases; any other value, including a negative one, goes to the
     * default branch.
     */
    public final int index;

    public RouteSerializerProvider(int arg) {
        this.index = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // Creates a b_2 from a fully qualified name, the UsersTypesRoute singleton and an
                // empty annotation array.
                return new b_2("com.soldenor.modules.usermanagement.presentation.view.CompletedDataScreens.UsersTypesView", UsersTypesRoute.INSTANCE, new Annotation[0]);
            }
            case 1: {
                // Passes the enum's name and every constant returned by values(), so a new
                // NotificationType constant is included without editing this case.
                return a0_2.e("com.soldenor.base.data.NotificationType", NotificationType.values());
            }
            case 2: {
                return BannerUIModel.notificationTypeSerializer();
            }
            case 3: {
                return new d_2(OrderItemDetailsSerializer.INSTANCE, 0);
            }
            case 4: {
                // Indexes 4, 5, 26 and 27 give equal results, a new d_2 around
                // CartFeesSerializer.INSTANCE. Likewise 10, 12, 14, 15, 18 and 19 all wrap
                // NoteSerializer.INSTANCE.
                return new d_2(CartFeesSerializer.INSTANCE, 0);
            }
            case 5: {
                return new d_2(CartFeesSerializer.INSTANCE, 0);
            }
            case 6: {
                return new d_2(TicketResponseSerializer.INSTANCE, 0);
            }
            case 7: {
                return ReportResponse.satisfactionsSerializer();
            }
            case 8: {
                return ReportsResponse.reportsSerializer();
            }
            case 9: {
                return new d_2(o0_2.a, 0);
            }
            case 10: {
                return new d_2(NoteSerializer.INSTANCE, 0);
            }
            case 11: {
                return new d_2(RecommendationSerializer.INSTANCE, 0);
            }
            case 12: {
                return new d_2(NoteSerializer.INSTANCE, 0);
            }
            case 13: {
                // Indexes 13 and 16 build the same F_2, and 9 and 17 the same d_2 around o0_2.a.
                return new F_2(o0_2.a, C_2.a, 1);
            }
            case 14: {
                return new d_2(NoteSerializer.INSTANCE, 0);
            }
            case 15: {
                return new d_2(NoteSerializer.INSTANCE, 0);
            }
            case 16: {
                return new F_2(o0_2.a, C_2.a, 1);
            }
            case 17: {
                return new d_2(o0_2.a, 0);
            }
            case 18: {
                return new d_2(NoteSerializer.INSTANCE, 0);
            }
            case 19: {
                return new d_2(NoteSerializer.INSTANCE, 0);
            }
            case 20: {
                // Index 20 never returns: every invoke throws IllegalStateException with this
                // message.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            }
            case 21: {
                // Reading FilterTag.Companion makes sure FilterTag is initialized before
                // FilterTagEmpty.create() runs; indexes 21, 22 and 23 are identical.
                FilterTag.Companion.getClass();
                return xb.s_2.b(FilterTagEmpty.create());
            }
            case 22: {
                FilterTag.Companion.getClass();
                return xb.s_2.b(FilterTagEmpty.create());
            }
            case 23: {
                FilterTag.Companion.getClass();
                return xb.s_2.b(FilterTagEmpty.create());
            }
            case 24: {
                // Indexes 24 and 28 are identical, each passing every OrderStatus constant with
                // the enum's name.
                return a0_2.e("com.soldenor.modules.orders.list.data.model.OrderStatus", OrderStatus.values());
            }
            case 25: {
                return new d_2(OrderSerializer.INSTANCE, 0);
            }
            case 26: {
                return new d_2(CartFeesSerializer.INSTANCE, 0);
            }
            case 27: {
                return new d_2(CartFeesSerializer.INSTANCE, 0);
            }
            case 28: {
                return a0_2.e("com.soldenor.modules.orders.list.data.model.OrderStatus", OrderStatus.values());
            }
            default: {
                // Reached for 29 and every other value outside 0 to 28.
                return VideoPlayerUIModel.childSerializers();
            }
        }
    }
}
