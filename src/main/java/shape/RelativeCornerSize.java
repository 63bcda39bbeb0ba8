/*
 * Resolves anew for each bounds: a fraction of 0.5 gives 20 for 100 by 40 bounds and 50 for a 100
 * by 100 square.
 */
package shape;

import android.graphics.RectF;

/**
 * A fraction of the shorter side of the bounds: 0.5 gives half of it.
 */
public final class RelativeCornerSize implements CornerSize {
    private final float fraction;

    public RelativeCornerSize(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float getCornerSizeValue(RectF bounds) {
        return this.fraction * Math.min(bounds.width(), bounds.height());
    }
}
