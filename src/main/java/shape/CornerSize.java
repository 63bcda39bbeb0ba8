/*
 * Resolves a corner's size to a number for the given bounds of its shape.
 */
package shape;

import android.graphics.RectF;

/**
 * The size of one corner, resolved for the bounds of the shape it belongs to.
 */
public interface CornerSize {
    float getCornerSizeValue(RectF bounds);
}
