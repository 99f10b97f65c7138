/*
 * Function2 that calls one of three composables again with arguments captured at construction,
 * chosen by $switchId: 0 calls GenderSelector, 1 calls RemovableImageItem, and any other value
 * calls AppTabBar. The fields are slots whose type depends on the branch: gender, label and
 * callback are cast to what the chosen composable expects. A mismatched combination therefore
 * fails with ClassCastException when invoked. The first constructor takes the switch id from its
 * caller, and the second always sets 2.
 */
package soldenor.ui.gender;

import X.h_2;

import app.gallery.serializers.MediaUploadModel;

import app.util.GenderPickerKt;

import com.soldenor.modules.base.domain.Gender;
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBarComposeKt;
import com.soldenor.modules.gallery.base.presentation.view.ui.ImagesScreensKt;

import i0.o_2;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GenderPickerContent implements Function2 {
    public final int $switchId;
    public final o_2 state;
    public final Object gender;
    public final boolean enabled;
    public final Object label;
    public final Function callback;
    public final int index;
    public final int changed;

    /**
     * Callers must pair switchId 0 with a Gender, a String label and a Function1, and 1 with a
     * MediaUploadModel, a Function0 label and a Function0 callback, since invoke casts them that
     * way.
     */
    public GenderPickerContent(o_2 modifier, Object gender, boolean enabled, Object label, Function callback, int index, int changed, int switchId) {
        this.$switchId = switchId;
        this.state = modifier;
        this.gender = gender;
        this.enabled = enabled;
        this.label = label;
        this.callback = callback;
        this.index = index;
        this.changed = changed;
    }

    /**
     * Always builds the tab-bar branch: pagerState goes into gender, tabs into label and
     * currentPage into index, which invoke passes to AppTabBar as the page.
     */
    public GenderPickerContent(o_2 modifier, boolean matchHeightConstraintsFirst, androidx.compose.foundation.lazy.e_2 pagerState, int currentPage, List tabs, Function1 onItemSelected, int startRestartGroup, int endRestartGroup) {
        this.$switchId = 2;
        this.state = modifier;
        this.enabled = matchHeightConstraintsFirst;
        this.gender = pagerState;
        this.index = currentPage;
        this.label = tabs;
        this.callback = onItemSelected;
        this.changed = endRestartGroup;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        switch (this.$switchId) {
            case 0:
                {
                    h_2 h = (h_2) composer;
                    // For branches 0 and 1, index holds the caller's flags and gets bit 0 set
                    // before X.b_2.r, e.g. 4 becomes 5; changed goes on unchanged as the last
                    // argument.
                    int flags = X.b_2.r(this.index | 1);
                    Function1 onGenderSelected = (Function1) this.callback;
                    int defaults = this.changed;
                    GenderPickerKt.GenderSelector(this.state, (Gender) this.gender, this.enabled, (String) this.label, onGenderSelected, h, flags, defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    h_2 h = (h_2) composer;
                    int flags = X.b_2.r(this.index | 1);
                    Function0 onRemove = (Function0) this.callback;
                    int defaults = this.changed;
                    ImagesScreensKt.RemovableImageItem(this.state, (MediaUploadModel) this.gender, this.enabled, (Function0) this.label, onRemove, h, flags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    h_2 h = (h_2) composer;
                    // The tab-bar branch always passes 7 to X.b_2.r, because index holds the
                    // current page here and not flags.
                    int flags = X.b_2.r(7);
                    Function1 onItemSelected = (Function1) this.callback;
                    int defaults = this.changed;
                    AppTabBarComposeKt.AppTabBar(this.state, this.enabled, (androidx.compose.foundation.lazy.e_2) this.gender, this.index, (List) this.label, onItemSelected, h, flags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
