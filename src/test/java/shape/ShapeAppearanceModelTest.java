/*
 * Robolectric tests of ShapeAppearanceModel: models come from a material style under an overlay,
 * from an AttributeSet naming both, or from the builder. Each model is checked by resolving all
 * four corners against 100 by 40 bounds. The tests also show that sized treatments override a
 * corner size, that copies leave the original untouched, and what isRoundRect requires.
 */
package shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeAppearanceModelTest {
    /**
     * The shorter side is 40, so relative sizes resolve against 40; the isRoundRect cases below
     * depend on these numbers.
     */
    private static final RectF BOUNDS = new RectF(0, 0, 100, 40);
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * An overlay of 0 reads the style alone, as the first and last cases below show.
     */
    private ShapeAppearanceModel fromStyle(int style, int overlay) {
        return ShapeAppearanceModel.builderFromStyle(context, style, overlay).build();
    }

    // Top left, top right, bottom right, bottom left: 'R' rounded or 'C' cut, then the sizes.
    private static void assertCorners(String families, float[] sizes, ShapeAppearanceModel model) {
        CornerTreatment[] treatments = {model.getTopLeftCornerTreatment(), model.getTopRightCornerTreatment(),
                model.getBottomRightCornerTreatment(), model.getBottomLeftCornerTreatment()};
        CornerSize[] cornerSizes = {model.getTopLeftCornerSize(), model.getTopRightCornerSize(),
                model.getBottomRightCornerSize(), model.getBottomLeftCornerSize()};
        for (int corner = 0; corner < 4; corner++) {
            // Any letter but 'C' expects rounded, and the exact class is compared, so a subclass
            // of either would fail.
            Class<?> expected = families.charAt(corner) == 'C' ? CutCornerTreatment.class : RoundedCornerTreatment.class;
            assertEquals("corner " + corner, expected, treatments[corner].getClass());
            assertEquals("corner " + corner, sizes[corner], cornerSizes[corner].getCornerSizeValue(BOUNDS), 0);
        }
    }

    @Test
    public void builderFromStyleReadsTheStyleUnderItsOverlay() {
        int base = R.style.ShapeAppearance_MaterialComponents_Test;
        assertCorners("RRRR", new float[] {10, 10, 10, 10}, fromStyle(base, 0));
        assertCorners("CRRR", new float[] {10, 10, 10, 10}, fromStyle(base, R.style.ShapeAppearanceOverlay_TopLeftCut));
        assertCorners("RRRR", new float[] {10, 10, 10, 20}, fromStyle(base, R.style.ShapeAppearanceOverlay_BottomLeftDifferentCornerSize));
        // 50% of the shorter side, 40.
        assertCorners("RRRR", new float[] {20, 20, 20, 20}, fromStyle(base, R.style.ShapeAppearanceOverlay_MaterialComponents_Chip));
        // No size in the style: the default, 0.
        assertCorners("CRRR", new float[] {0, 0, 0, 0}, fromStyle(R.style.ShapeAppearanceOverlay_TopLeftCut, 0));
    }

    @Test
    public void builderFromAttributesReadsTheStylesTheAttributesName() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.shapeAppearance, "@style/ShapeAppearance.MaterialComponents.Test")
                .addAttribute(R.attr.shapeAppearanceOverlay, "@style/ShapeAppearanceOverlay.TopLeftCut")
                .build();
        // The attributes name the same style and overlay as the TopLeftCut case above, so the
        // result matches it; the zero default attribute and style add nothing.
        assertCorners("CRRR", new float[] {10, 10, 10, 10}, ShapeAppearanceModel.builderFromAttributes(context, attrs, 0, 0).build());
    }

    @Test
    public void aTreatmentWithASizeReplacesTheCornerSizeButTheCornerSettersSizeWins() {
        ShapeAppearanceModel model = ShapeAppearanceModel.createBuilder()
                .setAllCornerSizes(3)
                .setTopLeftCornerTreatment(new CutCornerTreatment(7))
                .setTopRightCornerTreatment(new RoundedCornerTreatment(8))
                .setBottomRightCornerTreatment(new RoundedCornerTreatment())
                .setBottomLeftCornerTreatment(new CutCornerTreatment())
                .build();
        // Top left 7 and top right 8 come from the sized treatments, and the bare ones keep the 3
        // from setAllCornerSizes.
        assertCorners("CRRC", new float[] {7, 8, 3, 3}, model);
        // Family 1 swaps in a cut treatment, and the size given here, 5, replaces the 3.
        model = model.toBuilder().setBottomRightCorner(1, new AbsoluteCornerSize(5)).build();
        assertCorners("CRCC", new float[] {7, 8, 5, 3}, model);
    }

    @Test
    public void withCornerSizeAndTransformCornerSizesLeaveTheOriginal() {
        ShapeAppearanceModel model = fromStyle(R.style.ShapeAppearance_MaterialComponents_Test,
                R.style.ShapeAppearanceOverlay_BottomLeftDifferentCornerSize);
        // withCornerSize replaces every size, including the overlay's bottom-left 20.
        assertCorners("RRRR", new float[] {4, 4, 4, 4}, model.withCornerSize(4));
        // Each size is resolved for BOUNDS and doubled: 10 becomes 20, and the bottom-left 20
        // becomes 40.
        assertCorners("RRRR", new float[] {20, 20, 20, 40},
                model.transformCornerSizes(size -> new AbsoluteCornerSize(2 * size.getCornerSizeValue(BOUNDS))));
        // The model still holds 10 and 20, so both calls returned new models.
        assertCorners("RRRR", new float[] {10, 10, 10, 20}, model);
    }

    @Test
    public void isRoundRectWantsRoundedCornersOfOneSizeForTheBoundsAndDefaultEdges() {
        int base = R.style.ShapeAppearance_MaterialComponents_Test;
        assertTrue(fromStyle(base, 0).isRoundRect(BOUNDS));
        assertFalse(fromStyle(base, R.style.ShapeAppearanceOverlay_TopLeftCut).isRoundRect(BOUNDS));
        assertFalse(fromStyle(base, R.style.ShapeAppearanceOverlay_BottomLeftDifferentCornerSize).isRoundRect(BOUNDS));

        ShapeAppearanceModel mixed = ShapeAppearanceModel.createBuilder()
                .setAllCornerSizes(20).setTopLeftCornerSize(new RelativeCornerSize(0.5F)).build();
        // Half of the shorter side, 40, is 20, matching the other corners, so sizes are compared
        // as values for the given bounds.
        assertTrue(mixed.isRoundRect(BOUNDS));
        // On a 100 by 100 square the relative corner resolves to 50 against 20, so the corners no
        // longer match.
        assertFalse(mixed.isRoundRect(new RectF(0, 0, 100, 100)));

        ShapeAppearanceModel edged = fromStyle(base, 0);
        // An anonymous subclass on one edge, with no behaviour of its own, is enough to make the
        // check fail.
        edged.bottomEdge = new EdgeTreatment() { };
        assertFalse(edged.isRoundRect(BOUNDS));
    }
}
