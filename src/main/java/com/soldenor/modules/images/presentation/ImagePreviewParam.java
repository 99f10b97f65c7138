/*
 * Carries the arguments for an image preview: a start position, a list of ImageUIModel items and a
 * download flag, all held in final fields. writeToParcel writes the position, then the list
 * length, then each image in list order, then the flag as 1 or 0. CREATOR reads those fields back
 * in exactly that order, so a change to one side must be made on the other as well. equals
 * compares all three fields, and hashCode mixes the same three.
 */
package com.soldenor.modules.images.presentation;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldenor.modules.profile.presentation.custom.ImageUIModel;

import hash.ClientRequestsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

public final class ImagePreviewParam implements Parcelable {
	public static final Parcelable.Creator<ImagePreviewParam> CREATOR = new Parcelable.Creator<ImagePreviewParam>() {
		@Override
		public ImagePreviewParam createFromParcel(Parcel parcel) {
			int imagePosition = parcel.readInt();
			int size = parcel.readInt();
			ArrayList<ImageUIModel> images = new ArrayList<>(size);
			// reads each image from the parcel into the list
			for (int index = 0; index != size; index = android.support.v4.media.b_2.d(ImageUIModel.CREATOR, parcel, images, index, 1)) {
			}
			// Any nonzero int is read as true, which matches the 1 or 0 that writeToParcel writes.
			boolean withDownload = parcel.readInt() != 0;
			return new ImagePreviewParam(imagePosition, images, withDownload);
		}

		@Override
		public ImagePreviewParam[] newArray(int size) {
			return new ImagePreviewParam[size];
		}
	};

	public final int imagePosition;
	public final List<ImageUIModel> images;
	public final boolean withDownload;

	// bits of defaultsMask mark the arguments that take their default value
	public ImagePreviewParam(int imagePosition, List images, boolean withDownload, int defaultsMask) {
		// Bit 1 sets the position to -1, bit 2 puts in a new empty ArrayList and bit 4 sets
		// withDownload to true; a value passed for a marked argument is ignored.
		if ((defaultsMask & 1) != 0) {
			imagePosition = -1;
		}
		if ((defaultsMask & 2) != 0) {
			images = new ArrayList<>();
		}
		if ((defaultsMask & 4) != 0) {
			withDownload = true;
		}
		this.imagePosition = imagePosition;
		this.images = images;
		this.withDownload = withDownload;
	}

	public ImagePreviewParam() {
		// Mask 7 is 1|2|4, so every argument takes its default: the result is position -1, an
		// empty list and withDownload true, and the 0, null and false passed here are dropped.
		this(0, null, false, 7);
	}

	public ImagePreviewParam(int imagePosition, List<ImageUIModel> images, boolean withDownload) {
		this.imagePosition = imagePosition;
		this.images = images;
		this.withDownload = withDownload;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ImagePreviewParam)) {
			return false;
		}
		ImagePreviewParam param = (ImagePreviewParam) other;
		if (imagePosition != param.imagePosition) {
			return false;
		}
		if (!Intrinsics.areEqual(images, param.images)) {
			return false;
		}
		return withDownload == param.withDownload;
	}

	@Override
	public int hashCode() {
		int result = Integer.hashCode(imagePosition) * 31;
		result = ClientRequestsKt.combineHash(images, result, 31);
		return result + (withDownload ? 1 : 0);
	}

	@Override
	public String toString() {
		return StringBuilders.appendAndBuild(new StringBuilder().append("ImagePreviewParam(imagePosition=").append(imagePosition).append(", images=")
				.append(images).append(", withDownload="), withDownload, ")");
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(imagePosition);
		// The count goes ahead of the elements so that createFromParcel knows how many images to
		// read; images must be non-null, since size() is called on it.
		out.writeInt(images.size());
		for (ImageUIModel model : images) {
			model.writeToParcel(out, flags);
		}
		out.writeInt(withDownload ? 1 : 0);
	}
}
