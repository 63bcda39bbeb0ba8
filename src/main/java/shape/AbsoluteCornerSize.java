/*
 * Returns the size given at construction for any bounds, so it never depends on the shape's width
 * or height.
 */
package shape;

import android.graphics.RectF;

/**
 * A fixed size, the same whatever the bounds.
 */
public final class AbsoluteCornerSize implements CornerSize {
    private final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSizeValue(RectF bounds) {
        return this.size;
    }
}
