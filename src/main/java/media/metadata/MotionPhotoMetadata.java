/*
 * Immutable value holding the start positions and sizes of a photo part and a video part plus the
 * photo's presentation timestamp. Equality, hashing and the text form all cover the same five
 * fields.
 */
package media.metadata;

import N1.E_2;

import app.util.l_2;

/**
 * Holds all metadata related to motion photo.
 */
public final class MotionPhotoMetadata implements E_2 {

    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // The class must match exactly, so an instance equals only another MotionPhotoMetadata
            // whose five fields are all identical.
            if (MotionPhotoMetadata.class == o.getClass()) {
                MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) o;
                if (this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step adds the running result to the next field's l_2.E value and multiplies by 31,
        // starting from the seed 527, which is 17 times 31. For example, if every l_2.E value were
        // 0, this line would give 16337 and the final value would be 486695567, which is 527 times
        // 31 to the fourth. Larger values wrap around in int arithmetic.
        int result = (l_2.E(this.photoStartPosition) + 527) * 31;
        result = (l_2.E(this.photoSize) + result) * 31;
        result = (l_2.E(this.photoPresentationTimestampUs) + result) * 31;
        result = (l_2.E(this.videoStartPosition) + result) * 31;
        return l_2.E(this.videoSize) + result;
    }

    @Override
    public final String toString() {
        return "Motion photo metadata: photoStartPosition=" + this.photoStartPosition + ", photoSize=" + this.photoSize + ", photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", videoStartPosition=" + this.videoStartPosition + ", videoSize=" + this.videoSize;
    }
}
