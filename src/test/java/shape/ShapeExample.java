/*
 * Prints, for reading by hand, each corner's treatment class and resolved size, plus isRoundRect,
 * for a style-built model and for its withCornerSize copy. It then prints the resource names
 * behind two id constants. The model overload of print walks the corners in order and hands each
 * one to the single-corner overload.
 */
package shape;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.resource.Drawable;
import support.resource.Layout;

/**
 * The libraries' example, with Robolectric as the host: a model from material's style
 * ShapeAppearance.MaterialComponents.Test under the overlay ShapeAppearanceOverlay.TopLeftCut,
 * before and after withCornerSize, then what two support.resource constants name. Not in the plain
 * test run: mvn -q test -Dtest=ShapeExample
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeExample {

    private static void print(String title, ShapeAppearanceModel model, RectF bounds) {
        // RectF sizes are floats, so for these bounds the header reads 100.0 x 40.0.
        System.out.println(title + ", for bounds " + bounds.width() + " x " + bounds.height() + ":");
        print("top left", model.getTopLeftCornerTreatment(), model.getTopLeftCornerSize(), bounds);
        print("top right", model.getTopRightCornerTreatment(), model.getTopRightCornerSize(), bounds);
        print("bottom right", model.getBottomRightCornerTreatment(), model.getBottomRightCornerSize(), bounds);
        print("bottom left", model.getBottomLeftCornerTreatment(), model.getBottomLeftCornerSize(), bounds);
        System.out.println("  isRoundRect: " + model.isRoundRect(bounds));
    }

    private static void print(String corner, CornerTreatment treatment, CornerSize size, RectF bounds) {
        // getSimpleName prints just the treatment class, and each size is resolved for the bounds
        // passed in, so relative sizes would change with them.
        System.out.println("  " + corner + ": " + treatment.getClass().getSimpleName() + ", " + size.getCornerSizeValue(bounds) + "px");
    }

    @Test
    public void example() {
        Context context = RuntimeEnvironment.getApplication();
        RectF bounds = new RectF(0, 0, 100, 40);
        // The top left comes out cut and all four sizes are 10, so isRoundRect prints false.
        ShapeAppearanceModel model = ShapeAppearanceModel.builderFromStyle(context,
                R.style.ShapeAppearance_MaterialComponents_Test, R.style.ShapeAppearanceOverlay_TopLeftCut).build();
        print("ShapeAppearance.MaterialComponents.Test with ShapeAppearanceOverlay.TopLeftCut", model, bounds);
        print("After withCornerSize(4)", model.withCornerSize(4), bounds);

        Resources resources = context.getResources();
        // getResourceName returns package:type/entry, which shows the package and entry that each
        // constant resolves to.
        System.out.println("Drawable.abc_ic_ab_back_material names " + resources.getResourceName(Drawable.abc_ic_ab_back_material));
        System.out.println("Layout.abc_action_bar_title_item names " + resources.getResourceName(Layout.abc_action_bar_title_item));
    }
}
