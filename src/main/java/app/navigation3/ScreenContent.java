/*
 * Packs the arguments of one of three composable calls into a Function2 so that the composable can
 * be called again later with the same values. The chosen constructor fixes index and stores its
 * parameters in the shared fields target, argument, extra and action. invoke(composer, Integer)
 * then casts those fields back in the same layout before calling BottomNavigation, ListenToMedia
 * or TitledScaffold. The Integer argument is only type-checked; its value is not used.
 */
package app.navigation3;

import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;
import com.soldenor.modules.home.base.presentation.view.HomeBottomNavigation;
import com.soldenor.core.extensions.RxExtensionsKt;
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ScreenContent implements functions.Function2 {

    // Selects which composable the lambda calls; set by the constructor used.
    public final int index;
    /**
     * What these fields hold depends on index, so each constructor and its matching switch case
     * must agree on which field carries which argument.
     */
    public final Object target, argument, extra;
    public final Object action;
    /**
     * changed holds the caller's change flags, and defaultFlags is passed unchanged to the
     * composable.
     */
    public final int changed, defaultFlags;

    /**
     * Layout for index 0: targets in target, value in argument, selectCallback in action,
     * clickCallback in extra.
     */
    public ScreenContent(List targets, Object value, functions.Function1 selectCallback, functions.Function0 clickCallback, int changed,
                         int defaultFlags) {
        this.index = 0;
        this.target = targets;
        this.argument = value;
        this.action = selectCallback;
        this.extra = clickCallback;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Layout for index 1: view model in target, media source type in argument, the empty list in
     * extra, callback in action.
     */
    public ScreenContent(AppInfoViewModel appViewModel, MediaSourceType mediaSourceType, EmptyList emptyList,
                         functions.Function1 selectCallback, int changed, int defaultFlags) {
        this.index = 1;
        this.target = appViewModel;
        this.argument = mediaSourceType;
        this.extra = emptyList;
        this.action = selectCallback;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Layout for index 2: title in target, clickCallback in extra, first content in argument,
     * second content in action.
     */
    public ScreenContent(String title, functions.Function0 clickCallback, androidx.compose.runtime.internal.a_2 firstContent,
                         androidx.compose.runtime.internal.a_2 secondContent, int changed, int defaultFlags) {
        this.index = 2;
        this.target = title;
        this.extra = clickCallback;
        this.argument = firstContent;
        this.action = secondContent;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.index) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) o;
                ((Integer) o1).getClass();
                // Bit 0 of the stored flags is set before updateChangedFlags; for example, a
                // stored 6 becomes 7.
                int changed = runtime.ComposerKt.updateChangedFlags(this.changed | 1);
                HomeBottomNavigation.BottomNavigation((List) this.target, this.argument, (functions.Function1)
                        this.action, (functions.Function0) this.extra, composer, changed, this.defaultFlags);
                return core.Unit.INSTANCE;
            }
            case 1: {
                runtime.Composer composer = (runtime.Composer) o;
                ((Integer) o1).getClass();
                int changed = runtime.ComposerKt.updateChangedFlags(this.changed | 1);
                HomeBottomNavigation.ListenToMedia((AppInfoViewModel) this.target, (MediaSourceType) this.argument,
                        (EmptyList) this.extra, (functions.Function1) this.action, composer, changed, this.defaultFlags);
                return core.Unit.INSTANCE;
            }
            // Takes every index other than 0 and 1; only the third constructor sets such a value,
            // namely 2.
            default: {
                runtime.Composer composer = (runtime.Composer) o;
                ((Integer) o1).getClass();
                int changed = runtime.ComposerKt.updateChangedFlags(this.changed | 1);
                // The casts match the third constructor's layout, with extra cast back to
                // Function0 and argument and action cast back to content.
                RxExtensionsKt.TitledScaffold((String) this.target, (functions.Function0) this.extra,
                        (androidx.compose.runtime.internal.a_2) this.argument, (androidx.compose.runtime.internal.a_2)
                                this.action, composer, changed, this.defaultFlags);
                return core.Unit.INSTANCE;
            }
        }
    }
}
