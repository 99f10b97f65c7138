/*
 * Submits a form when invoked, in one of two modes fixed by the constructor used. Mode 0 calls
 * c_2.a on the source, turns the selected CountryItem list into ids, treats empty notes as null
 * and passes an AddAssessmentParam to a callback. Mode 1 sets a Boolean flag to false and submits
 * an album through TeacherGalleryViewModel, building a GalleryParam only when the current album id
 * is empty. The Object fields hold different types in each mode and are cast back in invoke, so
 * each constructor's arguments must match those casts.
 */
package app.screens;

import X.L_2;

import app.models.CountryItem;

import com.soldenor.core.presentation.BaseUIModel;
import com.soldenor.modules.base.presentation.uimodel.ClassUI;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import com.soldenor.modules.gallery.data.model.GalleryResponse;
import com.soldenor.modules.gallery.presentation.param.AlbumType;
import com.soldenor.modules.gallery.presentation.param.GalleryParam;
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel;
import com.soldenor.modules.reports.assessment.presentation.model.param.AddAssessmentParam;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubmitAction implements Function0 {
    public final int actionId;
    public final Object source;
    public final Object callback;
    public final Object items;
    public final Object ownerId;
    public final Object title;
    public final L_2 inputState;

    public SubmitAction(androidx.compose.ui.focus.c_2 source, Function1 callback, List items, Object ownerId, String title, L_2 inputState) {
        this.actionId = 0;
        this.source = source;
        this.callback = callback;
        this.items = items;
        this.ownerId = ownerId;
        this.title = title;
        this.inputState = inputState;
    }

    public SubmitAction(ClassesViewModel source, TeacherGalleryViewModel callback, L_2 inputState, L_2 items, L_2 ownerId, L_2 title) {
        this.actionId = 1;
        this.source = source;
        this.callback = callback;
        this.inputState = inputState;
        this.items = items;
        this.ownerId = ownerId;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0: {
                androidx.compose.ui.focus.c_2.a((androidx.compose.ui.focus.c_2) this.source);
                Iterable selectedCountries = (List) this.items;
                // The initial capacity is the collection's size, or 10 when the iterable is not a
                // Collection; for a List it is exact.
                ArrayList<String> selectedCountriesList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedCountries, 10));
                for (CountryItem it : (Iterable<CountryItem>) selectedCountries) {
                    selectedCountriesList.add(it.id);
                }
                String rawInput = (String) this.inputState.getValue();
                // Only a zero-length string becomes null; a string of spaces is kept as notes.
                String notes = rawInput.length() == 0 ? null : rawInput;
                // The id list keeps selection order; ownerId is passed with no cast, while title
                // is cast to String.
                AddAssessmentParam param = new AddAssessmentParam(selectedCountriesList, notes, this.ownerId, (String) this.title);
                ((Function1) this.callback).invoke(param);
                return Unit.INSTANCE;
            }
            default: {
                // The flag is set to false before the album is examined and submitted.
                this.inputState.setValue(Boolean.FALSE);
                L_2 albumState = (L_2) this.items;
                int length = ((GalleryResponse) ((BaseUIModel) albumState.getValue()).getData()).getId().length();
                String classId = null;
                GalleryParam param = null;
                // A new album (empty id) is created from the entered name and type
                if (length == 0) {
                    L_2 albumTypeState = (L_2) this.ownerId;
                    // For any other AlbumType classId stays null; a CLASS album whose selected
                    // class id has zero length leaves it null as well.
                    if ((AlbumType) albumTypeState.getValue() == AlbumType.CLASS) {
                        String id = ((ClassUI) ((ClassesViewModel) this.source).selectedClass.getValue()).getId();
                        if (id.length() != 0) {
                            classId = id;
                        }
                    }
                    String name = (String) ((L_2) this.title).getValue();
                    String type = ((AlbumType) albumTypeState.getValue()).getType();
                    // For an existing album, param stays null, so submitAlbum receives only the
                    // album id.
                    param = new GalleryParam(name, null, type, classId, 2, null);
                }
                // The id is read from the holder a second time; it matches the one checked above
                // unless the holder changed in between.
                String albumId = ((GalleryResponse) ((BaseUIModel) albumState.getValue()).getData()).getId();
                ((TeacherGalleryViewModel) this.callback).submitAlbum(albumId, param);
                return Unit.INSTANCE;
            }
        }
    }
}
