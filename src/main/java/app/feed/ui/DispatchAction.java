/*
 * Renders one of five composables as a Compose content lambda that takes a Composer and an Int.
 * The variant chosen at construction picks the composable. Six untyped slots carry the arguments,
 * and each slot means something different in each variant. Each branch of invoke casts the slots
 * back in the order its composable expects. A constructor caller must therefore place values where
 * that branch will read them, or the cast throws ClassCastException. The first constructor always
 * builds variant 2. The second takes the variant from its last argument.
 */
package app.feed.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel;
import com.soldenor.core.data.local.AppSharedRepository;
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import com.soldenor.modules.posts.presentation.uimodel.PostTarget;
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt;
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt;
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel;

import app.ui.util2.CommonUtils;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import app.country.GalleryScreens;
import app.ui2.UiHelpersKt;
import lang.Function;
import lang.Unit;
import app.core.text.AppNavigator;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import ui.Modifier;

import java.util.List;

public final class DispatchAction implements Function2 {
    // Selects which composable invoke() renders.
    public final int variant;
    /**
     * Holds the fifth function argument of every composable: a Function1 in all variants except 3,
     * where it is a Function0.
     */
    public final Function onEventSelected;
    /**
     * Holds the sixth function argument: a Function1 in variants 0, 2 and the default, and a
     * Function0 in variants 1 and 3.
     */
    public final Function onNurserySelected;
    /**
     * The branch decides the type of this slot: a String in variants 0 and 2, a Function0 in 1 and
     * 3, and a CMCountViewModel in the default branch.
     */
    public final Object searchQuery;
    /**
     * The branch decides the type of this slot: a ClassesViewModel in variant 0, a Function0 in 1
     * and 3, the ComposableLambdaImpl content in 2, and an AppInfoViewModel in the default branch.
     */
    public final Object searchResults;
    public final Object selectedEvents;
    public final Object viewModel;

    /**
     * Fills the slots that SearchResultsView reads in variant 2: the string goes to searchQuery,
     * the list to selectedEvents and the content lambda to searchResults.
     */
    public DispatchAction(Modifier modifier2, String str, List list, ComposableLambdaImpl content, Function1 function1, Function1 function12, int i) {
        this.variant = 2;
        this.viewModel = modifier2;
        this.searchQuery = str;
        this.selectedEvents = list;
        this.searchResults = content;
        this.onEventSelected = function1;
        this.onNurserySelected = function12;
    }

    /**
     * obj2 goes to selectedEvents and obj3 to searchQuery. This means obj2 becomes the
     * composable's second parameter and obj3 its third. For example, in variant 0 obj2 is the
     * PostTarget and obj3 the String.
     */
    public DispatchAction(Object obj, Object obj2, Object obj3, Object obj4, Function function, Function function2, int i, int i2) {
        this.variant = i2;
        this.viewModel = obj;
        this.selectedEvents = obj2;
        this.searchQuery = obj3;
        this.searchResults = obj4;
        this.onEventSelected = function;
        this.onNurserySelected = function2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(7);
                Function1 function1 = (Function1) this.onEventSelected;
                Function1 function12 = (Function1) this.onNurserySelected;
                AddEditPostFragmentNewKt.addEditPostHeader((Modifier) this.viewModel, (PostTarget) this.selectedEvents, (String) this.searchQuery, (ClassesViewModel) this.searchResults, function1, function12, composer, changedInstance);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 function13 = (Function1) this.onEventSelected;
                Function0 function0 = (Function0) this.onNurserySelected;
                GalleryScreens.EventAlbumsScreen((EventsViewModel) this.viewModel, (Function0) this.selectedEvents, (Function0) this.searchQuery, (Function0) this.searchResults, function13, function0, composer2, changedInstance2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedInstance3 = RecomposeScopeImplKt.updateChangedFlags(200065);
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.searchResults;
                Function1 function14 = (Function1) this.onNurserySelected;
                // The content lambda is passed fourth, and onEventSelected and onNurserySelected
                // follow as the two Function1 callbacks.
                ChildProfileComposablesKt.SearchResultsView((Modifier) this.viewModel, (String) this.searchQuery, (List) this.selectedEvents, content, (Function1) this.onEventSelected, function14, composer3, changedInstance3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedInstance4 = RecomposeScopeImplKt.updateChangedFlags(49);
                Function0 function02 = (Function0) this.onEventSelected;
                Function0 function03 = (Function0) this.onNurserySelected;
                CommonUtils.AttendanceSheet((Modifier) this.viewModel, (Function0) this.selectedEvents, (Function0) this.searchQuery, (Function0) this.searchResults, function02, function03, composer4, changedInstance4);
                return Unit.INSTANCE;
            // Any variant outside 0 to 3 lands here and renders HomeScreenWithNavigation with the
            // navigator, shared repository, count view model and app info view model.
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                UiHelpersKt.HomeScreenWithNavigation((AppNavigator) this.viewModel, (AppSharedRepository) this.selectedEvents, (CMCountViewModel) this.searchQuery, (AppInfoViewModel) this.searchResults, (Function1) this.onEventSelected, (Function1) this.onNurserySelected, composer5, i);
                return Unit.INSTANCE;
        }
    }
}
