/*
 * Renders one of two composables as a Compose content lambda, with a long argument list fixed at
 * construction. The first constructor builds variant 0, which renders UiHelpers.PostContent for a
 * PostUIModel. The second builds variant 1, which renders uploadComponentView for a
 * MediaSourceType. Most fields are shared slots whose type depends on the variant. Each branch
 * casts them back and passes them in the order they were given to its constructor. The stored
 * $changed value is ORed with 1 before it goes through updateChangedFlags.
 */
package app.feed.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.soldenor.modules.base.presentation.uimodel.MediaSourceType;
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel;
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import lang.Function;
import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import ui.Modifier;
import widgets.UiHelpers;

import java.util.List;

public final class PostMediaAction implements Function2 {
    // Selects which composable invoke() renders.
    public final int variant;
    /**
     * Holds the Modifier, which is the first argument in both variants.
     */
    public final Modifier $composer;
    public final int $changed;
    /**
     * In both variants the three booleans keep their constructor order. In variant 1, $isEnabled
     * is the third argument, while $isSelected and $isVisible are the seventh and eighth.
     */
    public final boolean $isEnabled;
    public final boolean $isSelected;
    public final boolean $isVisible;
    /**
     * Slot types by variant: $mediaList is a Function1 in variant 0 and a List in 1. $title is a
     * Function1 or a String, $content a Function2 or a String, and $post a PostUIModel or a
     * MediaSourceType.
     */
    public final Object $mediaList;
    /**
     * $onLeading is a Function1 in variant 0 and a ComposableLambdaImpl in variant 1. $onTrailing
     * is a Function0 or a ComposableLambdaImpl.
     */
    public final Function $onLeading;
    public final Function $onTrailing;
    public final Object $post;
    public final Function0 $selectedImages;
    public final Object $title;
    public final Object $content;
    public final Function1 $getFile;

    /**
     * The functions land in these slots: function2 in $content, function1 in $getFile, and
     * function12 to function14 in $mediaList, $title and $onLeading. function0 goes to
     * $selectedImages and function02 to $onTrailing. invoke passes them back in this same order.
     */
    public PostMediaAction(Modifier modifier2, PostUIModel postUIModel, boolean z, boolean z2, boolean z3, Function2 function2, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Function0 function02, int i) {
        this.variant = 0;
        this.$composer = modifier2;
        this.$post = postUIModel;
        this.$isEnabled = z;
        this.$isSelected = z2;
        this.$isVisible = z3;
        this.$content = function2;
        this.$getFile = function1;
        this.$mediaList = function12;
        this.$title = function13;
        this.$onLeading = function14;
        this.$selectedImages = function0;
        this.$onTrailing = function02;
        this.$changed = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR with 1 sets the lowest bit of the stored flags. For example, a stored 6
                // becomes 7 and a stored 7 stays 7 before updateChangedFlags.
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                Modifier modifier2 = this.$composer;
                PostUIModel postUIModel = (PostUIModel) this.$post;
                boolean z = this.$isEnabled;
                boolean z2 = this.$isSelected;
                boolean z3 = this.$isVisible;
                Function2 function2 = (Function2) this.$content;
                Function1 function1 = (Function1) this.$mediaList;
                Function1 function12 = (Function1) this.$title;
                Function1 function13 = (Function1) this.$onLeading;
                Function0 function0 = this.$selectedImages;
                Function0 function02 = (Function0) this.$onTrailing;
                // $getFile is passed between the Function2 and the first cast Function1, matching
                // its place in the constructor.
                UiHelpers.PostContent(modifier2, postUIModel, z, z2, z3, function2, this.$getFile, function1, function12, function13, function0, function02, composer, changedInstance);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MediaSourceType mediaSourceType = (MediaSourceType) this.$post;
                boolean z4 = this.$isEnabled;
                String str = (String) this.$content;
                List list = (List) this.$mediaList;
                String str2 = (String) this.$title;
                boolean z5 = this.$isSelected;
                boolean z6 = this.$isVisible;
                ComposableLambdaImpl leadingContent = (ComposableLambdaImpl) this.$onLeading;
                ComposableLambdaImpl trailingContent = (ComposableLambdaImpl) this.$onTrailing;
                Function0 function03 = this.$selectedImages;
                Function1 function14 = this.$getFile;
                // In this branch the strings, list and lambdas are cast back from the shared
                // slots. The two plain function fields go last.
                AddEditPostFragmentNewKt.uploadComponentView(this.$composer, mediaSourceType, z4, str, list, str2, z5, z6, leadingContent, trailingContent, function03, function14, composer2, changedInstance2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 1. str is stored in $content, list in $mediaList and str2 in $title, so
     * invoke can cast each slot back to the type it holds.
     */
    public PostMediaAction(Modifier modifier2, MediaSourceType mediaSourceType, boolean z, String str, List list, String str2, boolean z2, boolean z3, ComposableLambdaImpl leadingContent, ComposableLambdaImpl trailingContent, Function0 function0, Function1 function1, int i) {
        this.variant = 1;
        this.$composer = modifier2;
        this.$post = mediaSourceType;
        this.$isEnabled = z;
        this.$content = str;
        this.$mediaList = list;
        this.$title = str2;
        this.$isSelected = z2;
        this.$isVisible = z3;
        this.$onLeading = leadingContent;
        this.$onTrailing = trailingContent;
        this.$selectedImages = function0;
        this.$getFile = function1;
        this.$changed = i;
    }
}
