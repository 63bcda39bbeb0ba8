package shape;

/**
 * How an edge is drawn. This class itself is the default, straight edge.
 */
public class EdgeTreatment {
}
