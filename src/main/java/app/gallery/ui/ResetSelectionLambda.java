/*
 * Runs one of three actions on GalleryViewModel, selected by the variant. Variants 0 and 3 hide
 * two view-model states by setting both to false. Variant 2 shares the images that are currently
 * selected. Variant 1 and any other value deselect all images. Only the view model is captured, so
 * each call acts on its current data.
 */
package app.gallery.ui;

import app.collections.CollectionsKt;
import app.functions.Function0;
import app.lang.Unit;

import com.soldenor.core.extensions.MutableState;
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel;
import com.soldenor.modules.profile.presentation.custom.ImageUIModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResetSelectionLambda implements Function0 {

    public final int variant;
    public final GalleryViewModel galleryViewModel;

    public ResetSelectionLambda(GalleryViewModel galleryViewModel, int i) {
        this.variant = i;
        this.galleryViewModel = galleryViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        GalleryViewModel galleryViewModel = this.galleryViewModel;
        switch (i) {
            case 0:
                // Both states get the same FALSE instance; the order between the two calls carries
                // no dependency here.
                MutableState<Boolean> mutableState = galleryViewModel.mutableState;
                Boolean bool = Boolean.FALSE;
                mutableState.showData(bool);
                galleryViewModel.mutableState2.showData(bool);
                return Unit.INSTANCE;
            case 1:
                galleryViewModel.deselectAllImages();
                return Unit.INSTANCE;
            case 2:
                // Selected images are collected in list order and then mapped to their URLs, so
                // with no selection shareSelectedImages receives an empty list. For example,
                // images A (selected), B and C (selected) give the URLs of A and C in that order.
                Iterable iterable = (Iterable) galleryViewModel.images.getData();
                Collection selected = new ArrayList();
                for (Object obj : iterable) {
                    if (((ImageUIModel) obj).isSelected()) {
                        selected.add(obj);
                    }
                }
                Iterable<ImageUIModel> iterable2 = (List) selected;
                Collection imageUrls = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (ImageUIModel imageUIModel : iterable2) {
                    imageUrls.add(imageUIModel.getImageUrl());
                }
                galleryViewModel.shareSelectedImages((List) imageUrls);
                return Unit.INSTANCE;
            case 3:
                MutableState<Boolean> mutableState2 = galleryViewModel.mutableState;
                Boolean bool2 = Boolean.FALSE;
                mutableState2.showData(bool2);
                galleryViewModel.mutableState2.showData(bool2);
                return Unit.INSTANCE;
            default:
                galleryViewModel.deselectAllImages();
                return Unit.INSTANCE;
        }
    }
}
