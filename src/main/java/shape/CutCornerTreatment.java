/*
 * Marks a corner cut: CutCornerTreatment(7) turns a corner size of 3 into 7, while the bare
 * constructor leaves 3.
 */
package shape;

/**
 * A cut corner. A size of -1 carries no size, so setting the treatment keeps the corner's size.
 */
public class CutCornerTreatment extends CornerTreatment {
    final float size;

    public CutCornerTreatment() {
        this(-1.0F);
    }

    public CutCornerTreatment(float size) {
        this.size = size;
    }
}
