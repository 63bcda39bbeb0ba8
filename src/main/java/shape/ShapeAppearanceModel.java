/*
 * Describes a shape as four corners, each with a treatment and a size, plus four edge treatments.
 * Models are made through ShapeAppearanceBuilder: empty, from an existing model via toBuilder, or
 * from theme styles and view attributes via builderFromAttributes and builderFromStyle, which read
 * corner families and sizes from a TypedArray. The model exposes only getters. withCornerSize and
 * transformCornerSizes copy the model into a builder, change the sizes there and build a new
 * model, so the receiver keeps its values while treatment and edge objects are shared between the
 * two.
 */
package shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ShapeAppearanceModel {
    /**
     * Package-visible so the builder can copy them directly. Each corner's treatment pairs with
     * the matching size field below.
     */
    CornerTreatment topLeftCornerTreatment;
    CornerTreatment topRightCornerTreatment;
    CornerTreatment bottomRightCornerTreatment;
    CornerTreatment bottomLeftCornerTreatment;
    /**
     * Sizes are CornerSize objects and are resolved against bounds only when used, as in
     * isRoundRect.
     */
    CornerSize topLeftCornerSize;
    CornerSize topRightCornerSize;
    CornerSize bottomRightCornerSize;
    CornerSize bottomLeftCornerSize;
    EdgeTreatment topEdge;
    EdgeTreatment rightEdge;
    EdgeTreatment bottomEdge;
    EdgeTreatment leftEdge;

    /**
     * Starts as default corner treatments of absolute size 0 with default edges, the same state as
     * a fresh ShapeAppearanceBuilder.
     */
    public ShapeAppearanceModel() {
        this.topLeftCornerTreatment = ShapeTreatments.createDefaultCornerTreatment();
        this.topRightCornerTreatment = ShapeTreatments.createDefaultCornerTreatment();
        this.bottomRightCornerTreatment = ShapeTreatments.createDefaultCornerTreatment();
        this.bottomLeftCornerTreatment = ShapeTreatments.createDefaultCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0F);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0F);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
        this.topEdge = ShapeTreatments.createDefaultEdgeTreatment();
        this.rightEdge = ShapeTreatments.createDefaultEdgeTreatment();
        this.bottomEdge = ShapeTreatments.createDefaultEdgeTreatment();
        this.leftEdge = ShapeTreatments.createDefaultEdgeTreatment();
    }

    /**
     * Copies the builder's references, so the builder can keep changing and be built again without
     * altering models already built.
     */
    private ShapeAppearanceModel(ShapeAppearanceModel.ShapeAppearanceBuilder builder) {
        this.topLeftCornerTreatment = builder.topLeftCornerTreatment;
        this.topRightCornerTreatment = builder.topRightCornerTreatment;
        this.bottomRightCornerTreatment = builder.bottomRightCornerTreatment;
        this.bottomLeftCornerTreatment = builder.bottomLeftCornerTreatment;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
        this.topEdge = builder.topEdge;
        this.rightEdge = builder.rightEdge;
        this.bottomEdge = builder.bottomEdge;
        this.leftEdge = builder.leftEdge;
    }

    // Reads a dimension or fraction corner size, falling back to the given default.
    private static CornerSize readCornerSize(TypedArray attributes, int index, CornerSize defaultValue) {
        TypedValue value = attributes.peekValue(index);
        if (value == null) {
            return defaultValue;
        } else {
            int type = value.type;
            // A dimension becomes whole pixels, e.g. 4dp at density 2.0 gives 8. A fraction such as
            // 50% becomes a relative 0.5. Any other type, such as a plain integer, gives the default.
            if (type == TypedValue.TYPE_DIMENSION) {
                return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics()));
            } else {
                return type == TypedValue.TYPE_FRACTION ? new RelativeCornerSize(value.getFraction(1.0F, 1.0F)) : defaultValue;
            }
        }
    }

    /**
     * The default corner size here is 0 pixels. It is used when the style sets neither the general
     * size nor a corner's own size.
     */
    public static ShapeAppearanceModel.ShapeAppearanceBuilder builderFromStyle(Context context, int styleResId, int overlayResId) {
        return builderFromStyle(context, styleResId, overlayResId, 0);
    }

    private static ShapeAppearanceModel.ShapeAppearanceBuilder builderFromStyle(Context context, int styleResId, int overlayResId, int defaultCornerSize) {
        // Wraps the int pixel size as an absolute default.
        return builderFromStyle(context, styleResId, overlayResId, new AbsoluteCornerSize(defaultCornerSize));
    }

    /**
     * Reads one ShapeAppearance style into a new builder. The general cornerFamily (default 0) and
     * cornerSize (default the passed value) are fallbacks for each corner's own attribute. For
     * example, a style with cornerSize 8dp and only cornerSizeTopLeft 4dp gives a 4dp top-left
     * corner and 8dp for the other three, converted to pixels.
     */
    private static ShapeAppearanceModel.ShapeAppearanceBuilder builderFromStyle(Context context, int styleResId, int overlayResId, CornerSize defaultCornerSize) {
        // With an overlay, the base style becomes the theme and the overlay is read on top of it.
        if (overlayResId != 0) {
            context = new ContextThemeWrapper(context, styleResId);
            styleResId = overlayResId;
        }

        TypedArray attributes = context.obtainStyledAttributes(styleResId, R.styleable.ShapeAppearance);

        ShapeAppearanceModel.ShapeAppearanceBuilder builder;
        try {
            int cornerFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            int topLeftFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int topRightFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int bottomRightFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int bottomLeftFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
            CornerSize cornerSize = readCornerSize(attributes, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            CornerSize topLeftSize = readCornerSize(attributes, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            CornerSize topRightSize = readCornerSize(attributes, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
            CornerSize bottomRightSize = readCornerSize(attributes, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            CornerSize bottomLeftSize = readCornerSize(attributes, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
            builder = new ShapeAppearanceModel.ShapeAppearanceBuilder();
            // Each corner setter applies the family's treatment first and the read size second, so
            // the style's size replaces any size the new treatment carries.
            builder.setTopLeftCorner(topLeftFamily, topLeftSize);
            builder.setTopRightCorner(topRightFamily, topRightSize);
            builder.setBottomRightCorner(bottomRightFamily, bottomRightSize);
            builder.setBottomLeftCorner(bottomLeftFamily, bottomLeftSize);
        } finally {
            // Recycled in finally so the TypedArray is released even when reading throws. The
            // builder is returned only after a normal finish.
            attributes.recycle();
        }

        return builder;
    }

    public static ShapeAppearanceModel.ShapeAppearanceBuilder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return builderFromAttributes(context, attrs, defStyleAttr, defStyleRes, 0);
    }

    public static ShapeAppearanceModel.ShapeAppearanceBuilder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
        // Same as the CornerSize overload, with the int pixel size wrapped as an absolute default.
        return builderFromAttributes(context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultCornerSize));
    }

    public static ShapeAppearanceModel.ShapeAppearanceBuilder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
        // Looks up the style and overlay references from the view's attributes, the default style
        // attribute and the default style resource; 0 means not set.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = attributes.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        int overlayResId = attributes.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        // Recycled before the style lookup, since only the two resource ids are needed from it.
        attributes.recycle();
        return builderFromStyle(context, shapeAppearanceResId, overlayResId, defaultCornerSize);
    }

    public static ShapeAppearanceModel.ShapeAppearanceBuilder createBuilder() {
        return new ShapeAppearanceModel.ShapeAppearanceBuilder();
    }

    public EdgeTreatment getBottomEdge() {
        return this.bottomEdge;
    }

    /**
     * Replaces all four sizes with the same absolute value and keeps the treatments and edges. For
     * example, 12f gives four 12-pixel corners on a new model.
     */
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        ShapeAppearanceModel.ShapeAppearanceBuilder builder = this.toBuilder();
        builder.setAllCornerSizes(cornerSize);
        return builder.build();
    }

    /**
     * Each current size is passed through the operator once, and the result becomes that corner's
     * size in the new model. Treatments and edges carry over by reference.
     */
    public ShapeAppearanceModel transformCornerSizes(CornerSizeUnaryOperator operator) {
        ShapeAppearanceModel.ShapeAppearanceBuilder builder = this.toBuilder();
        builder.setTopLeftCornerSize(operator.apply(this.getTopLeftCornerSize()));
        builder.setTopRightCornerSize(operator.apply(this.getTopRightCornerSize()));
        builder.setBottomRightCornerSize(operator.apply(this.getBottomRightCornerSize()));
        builder.setBottomLeftCornerSize(operator.apply(this.getBottomLeftCornerSize()));
        return builder.build();
    }

    /**
     * True only when all three checks hold. Edges must be exactly EdgeTreatment, so any subclass
     * fails, while corners may be RoundedCornerTreatment or a subclass. Sizes are compared after
     * resolving against bounds, so different size objects count as equal when they give the same
     * float. All sizes are resolved even when the edge check has already failed.
     */
    public boolean isRoundRect(RectF bounds) {
        boolean hasDefaultEdges = this.leftEdge.getClass().equals(EdgeTreatment.class)
                && this.rightEdge.getClass().equals(EdgeTreatment.class)
                && this.topEdge.getClass().equals(EdgeTreatment.class)
                && this.bottomEdge.getClass().equals(EdgeTreatment.class);

        // Top-left is the reference value that the other three resolved sizes must match with
        // exact float equality.
        float topLeftSize = this.topLeftCornerSize.getCornerSizeValue(bounds);
        boolean hasEqualCornerSizes = this.topRightCornerSize.getCornerSizeValue(bounds) == topLeftSize && this.bottomLeftCornerSize.getCornerSizeValue(bounds) == topLeftSize && this.bottomRightCornerSize.getCornerSizeValue(bounds) == topLeftSize;

        boolean isRound = this.bottomLeftCornerTreatment instanceof RoundedCornerTreatment
                && this.topLeftCornerTreatment instanceof RoundedCornerTreatment
                && this.topRightCornerTreatment instanceof RoundedCornerTreatment
                && this.bottomRightCornerTreatment instanceof RoundedCornerTreatment;

        return hasDefaultEdges && hasEqualCornerSizes && isRound;
    }

    public CornerTreatment getBottomLeftCornerTreatment() {
        return this.bottomLeftCornerTreatment;
    }

    public CornerSize getBottomLeftCornerSize() {
        return this.bottomLeftCornerSize;
    }

    public CornerTreatment getBottomRightCornerTreatment() {
        return this.bottomRightCornerTreatment;
    }

    public CornerSize getBottomRightCornerSize() {
        return this.bottomRightCornerSize;
    }

    public EdgeTreatment getLeftEdge() {
        return this.leftEdge;
    }

    public EdgeTreatment getRightEdge() {
        return this.rightEdge;
    }

    public EdgeTreatment getTopEdge() {
        return this.topEdge;
    }

    public CornerTreatment getTopLeftCornerTreatment() {
        return this.topLeftCornerTreatment;
    }

    public CornerSize getTopLeftCornerSize() {
        return this.topLeftCornerSize;
    }

    public CornerTreatment getTopRightCornerTreatment() {
        return this.topRightCornerTreatment;
    }

    public CornerSize getTopRightCornerSize() {
        return this.topRightCornerSize;
    }

    /**
     * The builder starts with this model's references. Building it unchanged gives a separate
     * model with the same field values.
     */
    public ShapeAppearanceModel.ShapeAppearanceBuilder toBuilder() {
        return new ShapeAppearanceModel.ShapeAppearanceBuilder(this);
    }

    /**
     * transformCornerSizes calls apply once per corner, in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    public interface CornerSizeUnaryOperator {
        CornerSize apply(CornerSize cornerSize);
    }

    /**
     * Mutable counterpart of the model. Each setter returns the builder so calls can be chained,
     * and build can be called any number of times.
     */
    public static final class ShapeAppearanceBuilder {
        private CornerTreatment topLeftCornerTreatment;
        private CornerTreatment topRightCornerTreatment;
        private CornerTreatment bottomRightCornerTreatment;
        private CornerTreatment bottomLeftCornerTreatment;
        private CornerSize topLeftCornerSize;
        private CornerSize topRightCornerSize;
        private CornerSize bottomRightCornerSize;
        private CornerSize bottomLeftCornerSize;
        private EdgeTreatment topEdge;
        private EdgeTreatment rightEdge;
        private EdgeTreatment bottomEdge;
        private EdgeTreatment leftEdge;

        public ShapeAppearanceBuilder() {
            this.topLeftCornerTreatment = ShapeTreatments.createDefaultCornerTreatment();
            this.topRightCornerTreatment = ShapeTreatments.createDefaultCornerTreatment();
            this.bottomRightCornerTreatment = ShapeTreatments.createDefaultCornerTreatment();
            this.bottomLeftCornerTreatment = ShapeTreatments.createDefaultCornerTreatment();
            this.topLeftCornerSize = new AbsoluteCornerSize(0.0F);
            this.topRightCornerSize = new AbsoluteCornerSize(0.0F);
            this.bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
            this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
            this.topEdge = ShapeTreatments.createDefaultEdgeTreatment();
            this.rightEdge = ShapeTreatments.createDefaultEdgeTreatment();
            this.bottomEdge = ShapeTreatments.createDefaultEdgeTreatment();
            this.leftEdge = ShapeTreatments.createDefaultEdgeTreatment();
        }

        public ShapeAppearanceBuilder(ShapeAppearanceModel model) {
            this.topLeftCornerTreatment = model.topLeftCornerTreatment;
            this.topRightCornerTreatment = model.topRightCornerTreatment;
            this.bottomRightCornerTreatment = model.bottomRightCornerTreatment;
            this.bottomLeftCornerTreatment = model.bottomLeftCornerTreatment;
            this.topLeftCornerSize = model.topLeftCornerSize;
            this.topRightCornerSize = model.topRightCornerSize;
            this.bottomRightCornerSize = model.bottomRightCornerSize;
            this.bottomLeftCornerSize = model.bottomLeftCornerSize;
            this.topEdge = model.topEdge;
            this.rightEdge = model.rightEdge;
            this.bottomEdge = model.bottomEdge;
            this.leftEdge = model.leftEdge;
        }

        // Size carried by a rounded or cut treatment, or -1 when it has none.
        private static float cornerSizeOf(CornerTreatment treatment) {
            // Callers compare the result with -1 to decide whether to overwrite the corner size;
            // treatments of other types leave the size as it was.
            if (treatment instanceof RoundedCornerTreatment) {
                return ((RoundedCornerTreatment)treatment).radius;
            } else {
                return treatment instanceof CutCornerTreatment ? ((CutCornerTreatment)treatment).size : -1.0F;
            }
        }

        /**
         * Goes through the float setters, so every corner becomes an AbsoluteCornerSize, replacing
         * relative sizes too.
         */
        public ShapeAppearanceModel.ShapeAppearanceBuilder setAllCornerSizes(float cornerSize) {
            this.setTopLeftCornerSize(cornerSize);
            this.setTopRightCornerSize(cornerSize);
            this.setBottomRightCornerSize(cornerSize);
            this.setBottomLeftCornerSize(cornerSize);
            return this;
        }

        public ShapeAppearanceModel.ShapeAppearanceBuilder setBottomLeftCorner(int cornerFamily, CornerSize cornerSize) {
            // The order matters: the treatment setter may copy the treatment's own size into the
            // corner, and the size set afterwards then wins.
            return this.setBottomLeftCornerTreatment(ShapeTreatments.createCornerTreatment(cornerFamily)).setBottomLeftCornerSize(cornerSize);
        }

        /**
         * Stores the given object as is; the float overload instead wraps its value as an absolute
         * pixel size.
         */
        public ShapeAppearanceModel.ShapeAppearanceBuilder setBottomLeftCornerSize(CornerSize cornerSize) {
            this.bottomLeftCornerSize = cornerSize;
            return this;
        }

        /**
         * A rounded treatment with radius 6 also sets the bottom-left size to an absolute 6. A
         * treatment with no size keeps the previous size.
         */
        public ShapeAppearanceModel.ShapeAppearanceBuilder setBottomLeftCornerTreatment(CornerTreatment treatment) {
            this.bottomLeftCornerTreatment = treatment;
            float size = cornerSizeOf(this.bottomLeftCornerTreatment);
            if (size != -1.0F) {
                this.setBottomLeftCornerSize(size);
            }

            return this;
        }

        /**
         * Builds from the current state. Later changes to this builder do not reach the returned
         * model.
         */
        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }

        public ShapeAppearanceModel.ShapeAppearanceBuilder setBottomLeftCornerSize(float cornerSize) {
            this.bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        /**
         * Same order as setBottomLeftCorner: the treatment goes first, then the given size
         * overrides any size the treatment brought.
         */
        public ShapeAppearanceModel.ShapeAppearanceBuilder setBottomRightCorner(int cornerFamily, CornerSize cornerSize) {
            return this.setBottomRightCornerTreatment(ShapeTreatments.createCornerTreatment(cornerFamily)).setBottomRightCornerSize(cornerSize);
        }

        public ShapeAppearanceModel.ShapeAppearanceBuilder setBottomRightCornerSize(CornerSize cornerSize) {
            this.bottomRightCornerSize = cornerSize;
            return this;
        }

        /**
         * Like the bottom-left setter, a rounded or cut treatment also overwrites the bottom-right
         * size with its own value.
         */
        public ShapeAppearanceModel.ShapeAppearanceBuilder setBottomRightCornerTreatment(CornerTreatment treatment) {
            this.bottomRightCornerTreatment = treatment;
            float size = cornerSizeOf(this.bottomRightCornerTreatment);
            if (size != -1.0F) {
                this.setBottomRightCornerSize(size);
            }

            return this;
        }

        public ShapeAppearanceModel.ShapeAppearanceBuilder setBottomRightCornerSize(float cornerSize) {
            this.bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        /**
         * Treatment first, then size, so the passed size is the one kept for the top-left corner.
         */
        public ShapeAppearanceModel.ShapeAppearanceBuilder setTopLeftCorner(int cornerFamily, CornerSize cornerSize) {
            return this.setTopLeftCornerTreatment(ShapeTreatments.createCornerTreatment(cornerFamily)).setTopLeftCornerSize(cornerSize);
        }

        public ShapeAppearanceModel.ShapeAppearanceBuilder setTopLeftCornerSize(CornerSize cornerSize) {
            this.topLeftCornerSize = cornerSize;
            return this;
        }

        /**
         * A sized treatment replaces the top-left size with an absolute copy of its radius or cut
         * size.
         */
        public ShapeAppearanceModel.ShapeAppearanceBuilder setTopLeftCornerTreatment(CornerTreatment treatment) {
            this.topLeftCornerTreatment = treatment;
            float size = cornerSizeOf(this.topLeftCornerTreatment);
            if (size != -1.0F) {
                this.setTopLeftCornerSize(size);
            }

            return this;
        }

        public ShapeAppearanceModel.ShapeAppearanceBuilder setTopLeftCornerSize(float cornerSize) {
            this.topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        /**
         * Treatment first, then size, so the passed size is the one kept for the top-right corner.
         */
        public ShapeAppearanceModel.ShapeAppearanceBuilder setTopRightCorner(int cornerFamily, CornerSize cornerSize) {
            return this.setTopRightCornerTreatment(ShapeTreatments.createCornerTreatment(cornerFamily)).setTopRightCornerSize(cornerSize);
        }

        public ShapeAppearanceModel.ShapeAppearanceBuilder setTopRightCornerSize(CornerSize cornerSize) {
            this.topRightCornerSize = cornerSize;
            return this;
        }

        /**
         * A sized treatment replaces the top-right size. When cornerSizeOf returns -1, the earlier
         * size stays.
         */
        public ShapeAppearanceModel.ShapeAppearanceBuilder setTopRightCornerTreatment(CornerTreatment treatment) {
            this.topRightCornerTreatment = treatment;
            float size = cornerSizeOf(this.topRightCornerTreatment);
            if (size != -1.0F) {
                this.setTopRightCornerSize(size);
            }

            return this;
        }

        public ShapeAppearanceModel.ShapeAppearanceBuilder setTopRightCornerSize(float cornerSize) {
            this.topRightCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }
    }
}
