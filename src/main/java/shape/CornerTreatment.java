package shape;

/**
 * How a corner is drawn. ShapeAppearanceModel tells the kinds apart by their class.
 */
public class CornerTreatment {
}
