/*
 * Function2 whose branch is fixed by the constructor used. (String, int, int) draws an otpDigit,
 * (CartItemUIModel, int) draws a cart item, and (int, Function1) delegates to
 * SingletonImageLoadersKt.a. Query holds the captured object and version the captured number,
 * whatever their role in the branch. Only the last branch returns the callee's result rather than
 * Unit.
 */
package soldenor.ui.gender;

import X.h_2;

import app.util.ActivityListFactory;

import cart.uimodel.CartItemUIModel;

import coil3.compose.SingletonImageLoadersKt;

import com.soldenor.modules.usermanagement.presentation.view.ui.OtpVerificationComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserManagementContent implements Function2 {
    public final int $switchId;
    public final Object Query;
    public final int version;

    public UserManagementContent(String subject, int packageCodec, int unused) {
        this.$switchId = 0;
        this.version = packageCodec;
        this.Query = subject;
    }

    public UserManagementContent(CartItemUIModel cartItemUIModel, int packageCodec) {
        this.$switchId = 1;
        this.Query = cartItemUIModel;
        this.version = packageCodec;
    }

    public UserManagementContent(int languageLocation, Function1 collectDetails) {
        this.$switchId = 2;
        this.version = languageLocation;
        this.Query = collectDetails;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int switchId = this.$switchId;
        h_2 h = (h_2) composer;
        Integer changedFlags = (Integer) changed;
        switch (switchId) {
            case 0:
                {
                    // The digit branch does not read the incoming changed value; its flags always
                    // come from X.b_2.r(1).
                    int flags = X.b_2.r(1);
                    OtpVerificationComponentsKt.otpDigit(this.version, (String) this.Query, h, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // For a cart item, version holds the caller's flags and gets bit 0 set, e.g. 6
                    // becomes 7.
                    int flags = X.b_2.r(this.version | 1);
                    ActivityListFactory.cartItem((CartItemUIModel) this.Query, h, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Only this branch uses the incoming changed value, unboxed here, so a null
                    // changed throws at this line; version goes first as the int argument.
                    int intValue = changedFlags;
                    return SingletonImageLoadersKt.a((Function1) this.Query, this.version, h, intValue);
                }
        }
    }
}
