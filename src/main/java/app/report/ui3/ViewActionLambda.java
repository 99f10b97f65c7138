/*
 * Wraps a call to one of several UI functions together with its three arguments. invoke takes a
 * composer and a changed value, and kind selects the target: imagesContent, AttendanceBottomSheet,
 * AttendanceOptions, MenuItemRowSimple, or VideoPlayer. Each target gets receiver, payload and
 * callback cast to its parameter types, followed by the composer and a flags value. Every branch
 * returns q_2.a.
 */
package app.report.ui3;

import Ta.q_2;

import app.ui2.UiHelpersKt;

import attendance.add.ui.AddAttendanceScreens;

import com.soldenor.PlatformAndroidKt;
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel;
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel;

import i0.o_2;

public final class ViewActionLambda implements ib.e_2 {
        /**
         * Values 0 to 3 select fixed targets; every other value, negative ones included, falls
         * through to the VideoPlayer call.
         */
        public final int kind;
        /**
         * receiver, payload and callback must have the runtime types that kind's target expects,
         * or invoke fails with ClassCastException.
         */
        public final Object receiver;
        public final Object payload;
        public final Object callback;

        public ViewActionLambda(Object receiver, Object payload, Object callback, int flags, int kind) {
            this.kind = kind;
            this.receiver = receiver;
            this.payload = payload;
            this.callback = callback;
        }

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            int kind = this.kind;
            X.h_2 composer = (X.h_2) composerArg;
            switch (kind) {
                case 0:
                    // Each branch makes its last argument with X.b_2.r and a constant of its own,
                    // not from changedArg.
                    int flagsImages = X.b_2.r(1);
                    TaltaTraKt.imagesContent((AddImagesViewModel) this.receiver, (ClassesViewModel) this.payload, (ib.a_2) this.callback, composer, flagsImages);
                    return q_2.a;
                case 1:
                    // The two attendance branches use the fields differently: here the Attendance
                    // is receiver, but in case 2 it is payload, after an o_2 receiver.
                    int flagsSheet = X.b_2.r(385);
                    AddAttendanceScreens.AttendanceBottomSheet((Attendance) this.receiver, (ib.c_2) this.payload, (ib.a_2) this.callback, composer, flagsSheet);
                    return q_2.a;
                case 2:
                    int flagsOptions = X.b_2.r(1);
                    AddAttendanceScreens.AttendanceOptions((o_2) this.receiver, (Attendance) this.payload, (ib.c_2) this.callback, composer, flagsOptions);
                    return q_2.a;
                case 3:
                    int flagsMenu = X.b_2.r(3073);
                    UiHelpersKt.MenuItemRowSimple((o_2) this.receiver, (String) this.payload, (tc.b_2) this.callback, composer, flagsMenu);
                    return q_2.a;
                // Also reached for any unexpected kind, such as 7 or -1.
                default:
                    int flagsVideo = X.b_2.r(391);
                    PlatformAndroidKt.VideoPlayer((o_2) this.receiver, (VideoPlayerUIModel) this.payload, (ib.a_2) this.callback, composer, flagsVideo);
                    return q_2.a;
            }
        }
    }
