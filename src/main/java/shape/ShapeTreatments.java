/*
 * Static factories for starting treatments: rounded corners and straight edges by default, and a
 * cut corner when cornerFamily is 1.
 */
package shape;

/**
 * Makes the treatments that ShapeAppearanceModel starts with or reads from a style.
 */
final class ShapeTreatments {
    private ShapeTreatments() {
    }

    // The values of the cornerFamily attribute: 0 rounded, 1 cut. Any other gives the default.
    static CornerTreatment createCornerTreatment(int cornerFamily) {
        // Each call makes a fresh treatment through the bare constructor, so it carries no size.
        return cornerFamily == 1 ? new CutCornerTreatment() : createDefaultCornerTreatment();
    }

    static CornerTreatment createDefaultCornerTreatment() {
        return new RoundedCornerTreatment();
    }

    static EdgeTreatment createDefaultEdgeTreatment() {
        return new EdgeTreatment();
    }
}
