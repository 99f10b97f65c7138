/*
 * Runs one of three click actions, chosen by the variant that each constructor fixes. Variant 0
 * raises a flag when there is no gallery model and otherwise loads an album. Variant 1 toggles
 * audio recording. Variant 2 joins a portal or hands details data to a callback, depending on
 * whether a non-empty user is present and on the user's type. The generic capture fields hold
 * different types per variant and invoke casts them back by variant, so the constructor used and
 * the branch taken must stay paired. Any throwable is rethrown unchanged through sneakyThrow.
 */
package app.gallery.ui;

import app.compose.State;
import app.compose.StateHolder;
import app.functions.Function0;
import app.functions.Function1;
import app.lang.Unit;
import app.logging.DebugLogger;
import app.mappers.ValueMappers;
import app.permission.Permissions;
import app.player.ui.AudioRecordController;
import app.player.ui.AudioRecordModel;
import app.player.ui.AudioRecordingHelper;
import app.recorder.RecorderConfig;
import app.ui.dispatch.ValueMapper;
import app.upload.AppContextProvider;

import com.github.squti.androidwaverecorder.a_2;
import com.soldenor.core.data.local.UserType;
import com.soldenor.core.presentation.BaseUIModel;
import com.soldenor.core.presentation.view.audio_player.RecordingState;
import com.soldenor.modules.base.presentation.uimodel.ClassUI;
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI;
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel;
import com.soldenor.modules.gallery.data.model.GalleryResponse;
import com.soldenor.modules.gallery.presentation.param.AlbumType;
import com.soldenor.modules.gallery.presentation.param.GalleryParam;
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel;
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel;
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity;

import java.io.File;

public final class GalleryLoadAction implements Function0 {

    /**
     * Holds 0, 1 or 2, decided by which constructor ran. It fixes both the meaning of the capture
     * fields and the branch that invoke takes.
     */
    public final int variant;
    public final StateHolder firstState;
    /**
     * Holds a GalleryUIModel in variant 0, an AudioRecordController in variant 1 and a Function1
     * in variant 2.
     */
    public final Object firstCapture;
    public final StateHolder secondState;
    public final Object secondCapture;
    public final Object thirdCapture;
    /**
     * Holds a StateHolder of AlbumType in variant 0, a StateHolder set to true on missing
     * permission in variant 1, and a String in variant 2.
     */
    public final Object fourthCapture;
    /**
     * Holds a StateHolder of a String in variant 0, a Function1 that receives the finished
     * AudioRecordModel in variant 1, and a Function0 in variant 2.
     */
    public final Object fifthCapture;

    /**
     * Variant 2. The first state holds the user and the second holds a BaseUIModel wrapping
     * community details. The String is stored as the previous screen before the Function0 runs for
     * a missing user.
     */
    public GalleryLoadAction(StateHolder baseState, Function1 function1, StateHolder baseState2, CommunityViewModel communityViewModel, AppInfoViewModel appInfoViewModel, String str, Function0 function0) {
        this.variant = 2;
        this.firstState = baseState;
        this.firstCapture = function1;
        this.secondState = baseState2;
        this.secondCapture = communityViewModel;
        this.thirdCapture = appInfoViewModel;
        this.fourthCapture = str;
        this.fifthCapture = function0;
    }

    /**
     * Variant 0. The first state is raised when the model is null, and the second holds a
     * BaseUIModel of a GalleryResponse. The last two holders supply the album type and the String
     * passed as the first GalleryParam argument.
     */
    public GalleryLoadAction(GalleryUIModel galleryUIModel, ClassesViewModel classesViewModel, TeacherGalleryViewModel teacherGalleryViewModel, StateHolder baseState, StateHolder baseState2, StateHolder baseState3, StateHolder baseState4) {
        this.variant = 0;
        this.firstCapture = galleryUIModel;
        this.secondCapture = classesViewModel;
        this.thirdCapture = teacherGalleryViewModel;
        this.firstState = baseState;
        this.secondState = baseState2;
        this.fourthCapture = baseState3;
        this.fifthCapture = baseState4;
    }

    /**
     * Variant 1. The first state holds the RecordingState, the second holder is reset to 0 when
     * recording starts, and the third is set to true when audio permission is missing. The second
     * Function1 goes into fifthCapture.
     */
    public GalleryLoadAction(AudioRecordController audioRecordController, StateHolder baseState, Function1 function1, AudioRecordingHelper audioRecordingHelper, Function1 function12, StateHolder baseState2, StateHolder baseState3) {
        this.variant = 1;
        this.firstCapture = audioRecordController;
        this.firstState = baseState;
        this.secondCapture = function1;
        this.thirdCapture = audioRecordingHelper;
        this.fifthCapture = function12;
        this.secondState = baseState2;
        this.fourthCapture = baseState3;
    }

    @Override
    public final Object invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.variant) {
                case 0:
                    // With no gallery model, only the flag in the first state is raised and no
                    // album is loaded.
                    if (this.firstCapture == null) {
                        this.firstState.setValue(Boolean.TRUE);
                    } else {
                        int length = ((GalleryResponse) ((BaseUIModel) this.secondState.getValue()).getData()).getId().length();
                        String classId = null;
                        GalleryParam galleryParam = null;
                        // An empty response id builds a GalleryParam, while a non-empty id leaves
                        // galleryParam null, so loadAlbum then receives the id alone. For example,
                        // an id of "" leads to a GalleryParam carrying the String and the album
                        // type.
                        if (length == 0) {
                            State albumTypeState = (StateHolder) this.fourthCapture;
                            // The class id is attached only for the CLASS album type and only when
                            // the selected class id is non-empty; in every other case it stays
                            // null.
                            if ((AlbumType) albumTypeState.getValue() == AlbumType.CLASS) {
                                String selectedId = ((ClassUI) ((ClassesViewModel) this.secondCapture).selectedClassFlow.getValue()).getId();
                                if (selectedId.length() != 0) {
                                    classId = selectedId;
                                }
                            }
                            String value = (String) ((StateHolder) this.fifthCapture).getValue();
                            String type = ((AlbumType) albumTypeState.getValue()).getType();
                            galleryParam = new GalleryParam(value, null, type, classId, 2, null);
                        }
                        String id = ((GalleryResponse) ((BaseUIModel) this.secondState.getValue()).getData()).getId();
                        ((TeacherGalleryViewModel) this.thirdCapture).loadAlbum(id, galleryParam);
                    }
                    return unit;
                case 1: {
                    DebugLogger logger = DebugLogger.INSTANCE;
                    DebugLogger.log(logger, "AppDebug: onClick");
                    // Each click toggles. In RECORDING it stops and publishes the result, and in
                    // any other state it starts a new recording if permission is granted.
                    RecordingState currentState = (RecordingState) this.firstState.getValue();
                    RecordingState recordingState = RecordingState.RECORDING;
                    Function1 onStateChange = (Function1) this.secondCapture;
                    AudioRecordingHelper audioRecordingHelper = (AudioRecordingHelper) this.thirdCapture;
                    if (currentState == recordingState) {
                        DebugLogger.log(logger, "AppDebug: onClick isRecording");
                        // The listener is told FINISHED, yet the local state ends as
                        // FINISHED_WITH_HOLD. The record model is built only after stopRecording
                        // returns and is then passed to the fifth capture.
                        onStateChange.invoke(RecordingState.FINISHED);
                        audioRecordingHelper.stopRecording();
                        AudioRecordModel audioRecordModel = audioRecordingHelper.buildRecordModel();
                        ((Function1) this.fifthCapture).invoke(audioRecordModel);
                        this.firstState.setValue(RecordingState.FINISHED_WITH_HOLD);
                    } else {
                        AppContextProvider contextProvider = AppContextProvider.INSTANCE;
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted
                        // permission; any other result takes the denied branch.
                        if (Permissions.checkSelfPermission(contextProvider.getContext(), "android.permission.RECORD_AUDIO") == 0) {
                            DebugLogger.log(logger, "AppDebug: hasRecordAudioPermission");
                            onStateChange.invoke(recordingState);
                            this.firstState.setValue(recordingState);
                            this.secondState.setValue(0);
                            File cacheDir = contextProvider.getContext().getCacheDir();
                            // Every recording reuses the same cache file name. createNewFile
                            // returns false and leaves an existing file in place, and the
                            // IOException it can throw leaves through sneakyThrow.
                            File file = new File(cacheDir, "/temp_audio.wav");
                            file.deleteOnExit();
                            file.createNewFile();
                            audioRecordingHelper.audioFile = file;
                            DebugLogger.log(logger, "AppDebug: cacheDir " + contextProvider.getContext().getCacheDir() + "  ");
                            File audioFile = audioRecordingHelper.audioFile;
                            String absolutePath;
                            if (audioFile == null || (absolutePath = audioFile.getAbsolutePath()) == null) {
                                absolutePath = "";
                            }
                            a_2 recorder = new a_2();
                            recorder.a = absolutePath;
                            recorder.b = new RecorderConfig();
                            recorder.c = true;
                            audioRecordingHelper.waveRecorder = recorder;
                            recorder.b();
                        } else {
                            DebugLogger.log(logger, "AppDebug:  not hasRecordAudioPermission");
                            ((StateHolder) this.fourthCapture).setValue(Boolean.TRUE);
                        }
                    }
                    return unit;
                }
                default: {
                    UserEntity userEntity = (UserEntity) this.firstState.getValue();
                    CommunityViewModel communityViewModel = (CommunityViewModel) this.secondCapture;
                    ValueMapper valueMapper = ValueMappers.DEFAULT;
                    // A null or empty user skips the type check. It stores the previous screen and
                    // runs the fifth capture instead.
                    if (userEntity != null && !userEntity.isEmpty()) {
                        // Teachers join using the community details code, and nothing happens when
                        // that code is null. Every other user type passes the raw details data to
                        // the first capture.
                        if (((UserEntity) this.firstState.getValue()).getType() == UserType.TEACHER) {
                            String code = ((CommunityDetailsUI) ((BaseUIModel) this.secondState.getValue()).getData()).getCode();
                            if (code != null) {
                                communityViewModel.joinPortal(code);
                            }
                        } else {
                            Object data = ((BaseUIModel) this.secondState.getValue()).getData();
                            ((Function1) this.firstCapture).invoke(data);
                        }
                    } else {
                        ((AppInfoViewModel) this.thirdCapture).previousScreen = (String) this.fourthCapture;
                        ((Function0) this.fifthCapture).invoke();
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as the IOException of createNewFile without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
