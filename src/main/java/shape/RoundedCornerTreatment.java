/*
 * Marks a corner rounded: RoundedCornerTreatment(8) replaces the corner's size with 8, while the
 * bare constructor, radius -1, keeps it.
 */
package shape;

/**
 * A rounded corner. A radius of -1 carries no size, so setting the treatment keeps the corner's size.
 */
public class RoundedCornerTreatment extends CornerTreatment {
    final float radius;

    public RoundedCornerTreatment() {
        this(-1.0F);
    }

    public RoundedCornerTreatment(float radius) {
        this.radius = radius;
    }
}
