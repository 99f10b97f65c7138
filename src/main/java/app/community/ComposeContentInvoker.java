/*
 * Function2 whose invoke takes a Composer and calls one of seven composables chosen by kind,
 * passing the four stored slots and the stored changed value. The second argument of invoke is not
 * read. Each case casts the slots to the types its composable expects, so kind and constructor
 * arguments must match.
 */
package app.community;

import Ta.Unit;

import X.Composer;

import ib.Function0;
import ib.Function1;
import ib.Function2;

import E0.ImageLoader;

import app.gallery.serializers.MediaUploadModel;
import app.posts.ui.PostComponentsKt;
import app.ui.render.UriImage;
import org.jetbrains.compose.resources.DrawableResource;

import com.soldenor.core.data.local.AppSharedRepository;
import com.soldenor.modules.community.presentation.view.ui.CommunityScreensKt;
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel;
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel;
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel;
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt;
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt;
import com.soldenor.modules.splash.presentation.view.LanguageActivityKt;

import java.util.List;

public final class ComposeContentInvoker implements Function2 {
    /**
     * 0 FilterDialog, 1 mediaUploadItem, 2 PostItem, 3 PostActions, 4 ParentsSection, 5
     * LanguageDialog, any other value showImage.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Each case sets bit 0 of this value and passes the result through X.b_2.r as the composable's
     * last argument.
     */
    public final int changed;

    /**
     * Stores the third and fourth arguments in arg3 and arg4 as given; cases 3, 4 and 5 pass arg3
     * before arg4, so they receive them in this order.
     */
    public ComposeContentInvoker(i0.o_2 modifier, Object item, Function1 onSelect, Function0 onDismiss, int changed, int kind) {
        this.kind = kind;
        this.arg1 = modifier;
        this.arg2 = item;
        this.arg3 = onSelect;
        this.arg4 = onDismiss;
        this.changed = changed;
    }

    /**
     * Stores third in arg4 and fourth in arg3; cases 0, 1, 2 and the default pass arg4 before
     * arg3, so they get constructor order back: (a, b, c, d) sets arg3 = d and arg4 = c, and case
     * 0 then calls FilterDialog(a, b, c, d).
     */
    public ComposeContentInvoker(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = fourth;
        this.arg4 = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // changed | 1 only sets bit 0, so 6 becomes 7 and 7 stays 7; here X.b_2.r is
                // applied at the call.
                int changedFlags = changed | 1;
                Function0 onApply = (Function0) this.arg4;
                Function0 onDismiss = (Function0) this.arg3;
                CommunityScreensKt.FilterDialog((CountriesViewModel) this.arg1, (CommunitiesViewModel) this.arg2, onApply, onDismiss, composer, X.b_2.r(changedFlags));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                // Same flag handling as case 0, except X.b_2.r is applied before the call.
                int changedFlags = X.b_2.r(changed | 1);
                Function0 onRemove = (Function0) this.arg4;


                Function0 onRetry = (Function0) this.arg3;
                i0.o_2 modifier = (i0.o_2) this.arg1;

                MediaUploadModel upload = (MediaUploadModel) this.arg2;
                AddEditPostFragmentNewKt.mediaUploadItem(
                    modifier,
                    upload,
                    onRemove,
                    onRetry,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changedFlags = changed | 1;
                // Here arg2 holds the Function1 and the post model is in arg1.
                Function1 onSelect = (Function1) this.arg2;

                Function0 onOpen = (Function0) this.arg4;
                PostComponentsKt.PostItem(
                    (PostUIModel) this.arg1, onSelect, onOpen, (Function0) this.arg3, composer, X.b_2.r(changedFlags));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changedFlags = X.b_2.r(changed | 1);
                // This case, like cases 4 and 5, reads arg3 before arg4 in the call.
                Function1 onComment = (Function1) this.arg3;

                Function0 onShare = (Function0) this.arg4;
                i0.o_2 modifier = (i0.o_2) this.arg1;

                PostUIModel postUIModel = (PostUIModel) this.arg2;
                PostComponentsKt.PostActions(
                    modifier,
                    postUIModel,
                    onComment,
                    onShare,
                    composer,
                    changedFlags
                );
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changedFlags = X.b_2.r(changed | 1);
                Function0 onAdd = (Function0) this.arg4;
                Function1 onSelect = (Function1) this.arg3;

                i0.o_2 modifier = (i0.o_2) this.arg1;

                List list = (List) this.arg2;

                ChildProfileComposablesKt.ParentsSection(
                    modifier,
                    list,
                    onSelect,
                    onAdd,
                    composer,
                    changedFlags
                );
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changedFlags = X.b_2.r(changed | 1);
                Function1 onSelect = (Function1) this.arg3;

                Function0 onDismiss = (Function0) this.arg4;
                i0.o_2 modifier = (i0.o_2) this.arg1;

                AppSharedRepository entryProvider = (AppSharedRepository) this.arg2;
                LanguageActivityKt.LanguageDialog(
                    modifier,
                    entryProvider,
                    onSelect,
                    onDismiss,
                    composer,
                    changedFlags
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changedFlags = X.b_2.r(changed | 1);
                // arg2 is passed to showImage as a plain Object, without a cast.
                ImageLoader imageLoader = (ImageLoader) this.arg4;
                DrawableResource drawableResource = (DrawableResource) this.arg3;

                i0.o_2 modifier = (i0.o_2) this.arg1;
                UriImage.showImage(
                    modifier,
                    arg2,
                    imageLoader,
                    drawableResource,
                    composer,
                    changedFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
