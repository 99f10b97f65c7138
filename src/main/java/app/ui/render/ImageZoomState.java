/*
 * Keeps the zoom and pan state of a transformable image. It holds a scale animatable starting at
 * 1, x and y offset animatables starting at 0, and lastSize and lastOffset. Each of those two is a
 * pair of floats packed into a long, with x in the high 32 bits and y in the low 32. boundsFor
 * turns a scale into the symmetric range the offset may take. offsetFor computes the offset that
 * keeps a focus point in place while the scale changes. Both read lastSize and lastOffset, so
 * those must hold current values before either is called.
 */
package app.ui.render;

public final class ImageZoomState {
    public final t.o_2 transformState;
    public final androidx.compose.animation.core.a_2 scaleAnimatable;
    public final androidx.compose.animation.core.a_2 offsetXAnimatable;
    public final androidx.compose.animation.core.a_2 offsetYAnimatable;
    /**
     * A packed value of 0L unpacks as 0.0f for both axes.
     */
    public long lastSize;
    public long lastOffset;
    public final B0.d_2 gestureDetector;
    /**
     * The constructor leaves it unset, so it starts as null.
     */
    public Boolean isGestureActive;

    public ImageZoomState(t.o_2 transformState) {
        this.transformState = transformState;
        androidx.compose.animation.core.a_2 scale = t.a_2.a(1.0f);
        scale.h(0.9f, 5.0f);
        this.scaleAnimatable = scale;
        this.offsetXAnimatable = t.a_2.a(0.0f);
        this.offsetYAnimatable = t.a_2.a(0.0f);
        this.lastSize = 0L;
        this.lastOffset = 0L;
        this.gestureDetector = new B0.d_2();
    }

    public final float getScale() {
        return ((Number)this.scaleAnimatable.e()).floatValue();
    }

    /**
     * Symmetric bounds: per axis, half of the positive difference between
     * {@code lastOffset} scaled by {@code scale} and {@code lastSize}.
     */
    public static final o0.c_2 boundsFor(ImageZoomState imageZoomState, float scale) {
        // Example: with a scaled size of 300 by 200 and lastSize 200 by 250, overflowX is 100 and
        // overflowY is -50. The result is -50..50 horizontally and 0..0 vertically, since a
        // negative overflow is clamped to zero.
        long scaledSize = o0.e_2.f(imageZoomState.lastOffset, scale);
        // Shifting right by 32 and casting to int yields the x float bits; masking with
        // 0xffffffffL yields the y bits.
        float overflowX = Float.intBitsToFloat((int)(scaledSize >> 32)) - Float.intBitsToFloat((int)(imageZoomState.lastSize >> 32));
        float overflowY = Float.intBitsToFloat((int)(scaledSize & 0xffffffffL)) - Float.intBitsToFloat((int)(imageZoomState.lastSize & 0xffffffffL));
        float halfX = Math.max(overflowX, 0.0f) * 0.5f;
        float halfY = Math.max(overflowY, 0.0f) * 0.5f;
        return new o0.c_2(-halfX, -halfY, halfX, halfY);
    }

    /**
     * Packed x/y offset for switching from the current scale to {@code scale}
     * around {@code focus}, shifted by {@code pan}; both points are packed floats.
     */
    public static final long offsetFor(ImageZoomState imageZoomState, float scale, long focus, long pan) {
        // Per axis, the shift is delta*(1/2 - focus/current). Focus is measured from the scaled
        // content's leading edge by subtracting the current offset and adding half of current size
        // minus lastSize.
        float currentScale = imageZoomState.getScale();
        long baseSize = imageZoomState.lastOffset;
        long currentSize = o0.e_2.f(baseSize, currentScale);
        long targetSize = o0.e_2.f(baseSize, scale);
        float currentWidth = Float.intBitsToFloat((int)(currentSize >> 32));
        float currentHeight = Float.intBitsToFloat((int)(currentSize & 0xffffffffL));
        float deltaWidth = Float.intBitsToFloat((int)(targetSize >> 32)) - currentWidth;
        float deltaHeight = Float.intBitsToFloat((int)(targetSize & 0xffffffffL)) - currentHeight;
        float focusX = Float.intBitsToFloat((int)(focus >> 32)) - ((Number)imageZoomState.offsetXAnimatable.e()).floatValue();
        focusX += (currentWidth - Float.intBitsToFloat((int)(imageZoomState.lastSize >> 32))) * 0.5f;
        // Example: currentWidth 200, target 400, lastSize width 200, offset 0 and focus x 50.
        // deltaWidth is 200, focusX stays 50, and shiftX is 100 - 200*50/200 = 50, while a centred
        // focus of 100 gives 0. A zero currentWidth makes this float division give NaN or infinity
        // rather than throw.
        float shiftX = deltaWidth * 0.5f - deltaWidth * focusX / currentWidth;
        float focusY = Float.intBitsToFloat((int)(focus & 0xffffffffL)) - ((Number)imageZoomState.offsetYAnimatable.e()).floatValue();
        focusY += (currentHeight - Float.intBitsToFloat((int)(imageZoomState.lastSize & 0xffffffffL))) * 0.5f;
        float shiftY = 0.5f * deltaHeight - deltaHeight * focusY / currentHeight;
        float offsetX = ((Number)imageZoomState.offsetXAnimatable.e()).floatValue();
        float panX = Float.intBitsToFloat((int)(pan >> 32));
        offsetX = offsetX + panX + shiftX;
        float offsetY = ((Number)imageZoomState.offsetYAnimatable.e()).floatValue();
        float panY = Float.intBitsToFloat((int)(pan & 0xffffffffL));
        // The y bits are masked to 32 so that sign extension of a negative float cannot overwrite
        // the x half.
        return (long)Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY + panY + shiftY) & 0xffffffffL;
    }
}
