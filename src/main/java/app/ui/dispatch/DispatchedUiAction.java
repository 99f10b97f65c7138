/*
 * Two-argument callback that re-invokes one of seven composables with the captured arguments,
 * using its first argument as the Composer. The primary constructor stores everything. The two
 * convenience constructors fix opcode 2 or 6 and map their parameters onto the shared fields. The
 * type of receiver, leftString and clickCallback depends on the opcode, so each case casts them to
 * what its composable expects.
 */
package app.ui.dispatch;

import lang.Unit;

import com.soldenor.modules.attendance.add.presentation.view.AttendanceScreenComponents;
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel;
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType;
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBarComposeKt;
import com.soldenor.modules.base.presentation.view.ui.ClassesUiComposeKt;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel;
import com.soldenor.modules.gallery.base.presentation.view.ui.ImagesScreensKt;
import com.soldenor.modules.home.base.presentation.view.ui.HomeUiComponents;

import app.flow2.TeacherGalleryViewModel;

import ui.Modifier2;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import java.util.List;

/**
 * Restart lambda shared by several composables: [opcode] selects the composable, which is called
 * again with the captured arguments, the given composer and the updated changed flags.
 */
public final class DispatchedUiAction implements Function2 {
    public final int index;

    /**
     * Holds a Modifier2 for most opcodes but a CommunitiesViewModel for opcode 5.
     */
    public final Object receiver;

    /**
     * Holds a MediaSourceType, a List, a String, a ClassesViewModel or a Function0, depending on
     * the opcode.
     */
    public final Object leftString;

    public final Object clickCallback;

    public final boolean enabled;

    /**
     * Values 0 to 5 select a composable explicitly. Any other value, such as the 6 set by the
     * third constructor, selects ClassesWithStudents.
     */
    public final int opcode;

    public DispatchedUiAction(Object receiver, Object leftString, boolean enabled, Object return_types, int arg_count, int opcode) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.leftString = leftString;
        this.enabled = enabled;
        this.clickCallback = return_types;
        this.index = arg_count;
    }

    public DispatchedUiAction(Modifier2 receiver, boolean enabled, int position, List list, Function1 callback, int n) {
        // Stores list in leftString, callback in clickCallback and position in index; n is not
        // stored.
        this(receiver, list, enabled, callback, position, 2);
    }

    public DispatchedUiAction(Modifier2 receiver, boolean enabled, ClassesViewModel value, AddAttendanceViewModel funcRef, int parameterValue) {
        // Stores value in leftString, funcRef in clickCallback and parameterValue in index.
        this(receiver, value, enabled, funcRef, parameterValue, 6);
    }

    @Override
    public Object invoke(Object obj, Object identifier_string) {
        // A captured value of the wrong type for its opcode fails with ClassCastException only
        // here, when the callback runs.
        switch (opcode) {
            case 0:
                // Passes index with its lowest bit set through ComposerKt.changedFlags; for an
                // index of 6 that is 7.
                ImagesScreensKt.SelectAlbumsImagesAction((Modifier2) receiver, (MediaSourceType) leftString, enabled, (TeacherGalleryViewModel) clickCallback, (Composer) obj, ComposerKt.changedFlags(index | 1));
                return Unit.INSTANCE;
            case 1:
                ImagesScreensKt.SelectAlbumsVideoAction((Modifier2) receiver, (MediaSourceType) leftString, enabled, (TeacherGalleryViewModel) clickCallback, (Composer) obj, ComposerKt.changedFlags(index | 1));
                return Unit.INSTANCE;
            case 2:
                // Here index is the position argument, so changedFlags gets a plain 1 instead of
                // index | 1.
                AppTabBarComposeKt.AppTabBarOriginal((Modifier2) receiver, enabled, index, (List) leftString, (Function1) clickCallback, (Composer) obj, ComposerKt.changedFlags(1));
                return Unit.INSTANCE;
            case 3:
                AppTabBarComposeKt.AppTapBarItem((Modifier2) receiver, (String) leftString, enabled, (Function0) clickCallback, (Composer) obj, ComposerKt.changedFlags(index | 1));
                return Unit.INSTANCE;
            case 4:
                ClassesUiComposeKt.SelectableViewCompose((Modifier2) receiver, (ClassesViewModel) leftString, enabled, (Function0) clickCallback, (Composer) obj, ComposerKt.changedFlags(index | 1));
                return Unit.INSTANCE;
            case 5:
                HomeUiComponents.NurseriesScreen((CommunitiesViewModel) receiver, (Function0) leftString, enabled, (Function1) clickCallback, (Composer) obj, ComposerKt.changedFlags(index | 1));
                return Unit.INSTANCE;
            default:
                AttendanceScreenComponents.ClassesWithStudents((Modifier2) receiver, enabled, (ClassesViewModel) leftString, (AddAttendanceViewModel) clickCallback, (Composer) obj, ComposerKt.changedFlags(index | 1));
                return Unit.INSTANCE;
        }
    }
}
