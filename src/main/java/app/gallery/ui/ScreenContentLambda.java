/*
 * Wraps one of five screen composables as a content function that takes a Composer and a
 * changed-flags Integer. The variant selects the screen: 0 is AddEditAlbumScreen, 1 is
 * EventInfoScreen, 2 is UserTypeDialog, 3 is chatScreen, and any other value is TeacherHomeHeader.
 * The three constructors fill the five generic captures and two callback fields in different
 * orders, and invoke casts each field back to the type its branch expects. A constructor therefore
 * has to be paired with the variant whose casts match its argument order. The incoming flags
 * argument is never read.
 */
package app.gallery.ui;

import app.compose.Composer;
import app.compose.ComposerKt;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function2;
import app.lang.ContentSlot;
import app.lang.Unit;
import app.ui.Modifier;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel;
import com.soldenor.core.data.local.UserType;
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel;
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel;
import com.soldenor.modules.chat.presentation.view.ChatScreenKt;
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel;
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel;
import com.soldenor.modules.gallery.presentation.view.fragment.GalleryFragmentKt;
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel;
import com.soldenor.modules.home.teacher.presentation.view.TeacherHomeScreenKt;
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel;
import com.soldenor.modules.profile.presentation.view.ProfileScreenKt;
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel;
import com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreenKt;
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel;

import kotlin.collections.EmptyList;

public final class ScreenContentLambda implements Function2 {

    /**
     * The first two constructors copy their last argument, and the third always sets 1.
     */
    public final int variant;
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    public final Object fourthCapture;
    public final Object fifthCapture;
    public final Function1 firstCallback;
    /**
     * Declared as ContentSlot, but invoke casts it to Function1 or Function0 depending on the
     * branch. The stored object must also implement whichever interface that branch casts to, or
     * the cast throws.
     */
    public final ContentSlot secondCallback;

    /**
     * First form: the view models go to captures two to four, obj2 goes to the fifth capture and
     * the ContentSlot goes to secondCallback. This layout fits variant 0, which reads the fifth
     * capture as an EventsViewModel.
     */
    public ScreenContentLambda(Object obj, BaseViewModel baseViewModel, AppInfoViewModel appInfoViewModel, BaseViewModel baseViewModel2, Object obj2, Function1 function1, ContentSlot contentSlot, int i, int i2) {
        this.variant = i2;
        this.firstCapture = obj;
        this.secondCapture = baseViewModel;
        this.thirdCapture = appInfoViewModel;
        this.fourthCapture = baseViewModel2;
        this.fifthCapture = obj2;
        this.firstCallback = function1;
        this.secondCallback = contentSlot;
    }

    /**
     * Second form: the ContentSlot goes to fifthCapture and the second Function1 goes to
     * secondCallback. This fits the branches that read the fifth capture as a callback: variant 2,
     * variant 3 and the default.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Function1 function1, Function1 function12, ContentSlot contentSlot, int i, int i2) {
        this.variant = i2;
        this.firstCapture = obj;
        this.secondCapture = obj2;
        this.thirdCapture = obj3;
        this.fourthCapture = obj4;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.fifthCapture = contentSlot;
    }

    /**
     * Third form, for variant 1: the EventsViewModel goes to the fifth capture, the first three
     * actions go to captures two to four and the fourth action goes to secondCallback. The
     * trailing int is not stored.
     */
    public ScreenContentLambda(String str, EventsViewModel eventsViewModel, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, int i) {
        this.variant = 1;
        this.firstCapture = str;
        this.fifthCapture = eventsViewModel;
        this.secondCapture = function0;
        this.thirdCapture = function02;
        this.fourthCapture = function03;
        this.secondCallback = function04;
        this.firstCallback = function1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int iUpdateChangedFlags;
        Object obj;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                // Each branch passes flags derived from its own constant rather than the caller's
                // value.
                iUpdateChangedFlags = ComposerKt.updateChangedFlags(1);
                GalleryFragmentKt.AddEditAlbumScreen((GalleryUIModel) this.firstCapture, (TeacherGalleryViewModel) this.secondCapture, (AppInfoViewModel) this.thirdCapture, (ClassesViewModel) this.fourthCapture, (EventsViewModel) this.fifthCapture, this.firstCallback, (Function1) this.secondCallback, composer, iUpdateChangedFlags);
                obj = Unit.INSTANCE;
                break;
            case 1:
                Composer composer2 = (Composer) p1;
                iUpdateChangedFlags = ComposerKt.updateChangedFlags(1);
                String str = (String) this.firstCapture;
                EventsViewModel eventsViewModel = (EventsViewModel) this.fifthCapture;
                Function0 function0 = (Function0) this.secondCapture;
                Function0 function02 = (Function0) this.thirdCapture;
                Function0 function03 = (Function0) this.fourthCapture;
                EventDetailsScreenKt.EventInfoScreen(str, eventsViewModel, function0, function02, function03, (Function0) this.secondCallback, this.firstCallback, composer2, iUpdateChangedFlags);
                obj = Unit.INSTANCE;
                break;
            case 2:
                Composer composer3 = (Composer) p1;
                iUpdateChangedFlags = ComposerKt.updateChangedFlags(3457);
                // The fourth capture is cast to EmptyList, so only an instance of that class fits
                // there in this variant.
                ProfileScreenKt.UserTypeDialog((Modifier) this.firstCapture, (UsersViewModel) this.secondCapture, (UserType) this.thirdCapture, (EmptyList) this.fourthCapture, this.firstCallback, (Function1) this.secondCallback, (Function0) this.fifthCapture, composer3, iUpdateChangedFlags);
                obj = Unit.INSTANCE;
                break;
            case 3:
                Composer composer4 = (Composer) p1;
                iUpdateChangedFlags = ComposerKt.updateChangedFlags(1);
                ChatScreenKt.chatScreen((ChatUIModel) this.firstCapture, (String) this.secondCapture, (ChatViewModel) this.thirdCapture, (CMCountViewModel) this.fourthCapture, this.firstCallback, (Function1) this.secondCallback, (Function1) this.fifthCapture, composer4, iUpdateChangedFlags);
                obj = Unit.INSTANCE;
                break;
            default:
                Composer composer5 = (Composer) p1;
                iUpdateChangedFlags = ComposerKt.updateChangedFlags(24583);
                TeacherHomeScreenKt.TeacherHomeHeader((Modifier) this.firstCapture, (ProfileViewModel) this.secondCapture, (AppInfoViewModel) this.thirdCapture, (TeacherHomeViewModel) this.fourthCapture, (Function0) this.fifthCapture, this.firstCallback, (Function0) this.secondCallback, composer5, iUpdateChangedFlags);
                obj = Unit.INSTANCE;
                break;
        }
        // Every branch sets obj to Unit before the switch ends, so Unit is always returned.
        return obj;
    }
}
