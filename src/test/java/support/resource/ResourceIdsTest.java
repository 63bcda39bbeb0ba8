/*
 * Checks by reflection that every static int in Drawable and Layout is the id of a resource of
 * that type whose entry name equals the field's name.
 */
package support.resource;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    private static void assertEachNamesItsResource(Class<?> constants, String type) throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // getFields returns only public fields, so a constant that is not public is never checked.
        for (Field field : constants.getFields()) {
            // Other fields are skipped; an id unknown to Resources makes the lookup throw, which
            // fails the test.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type, resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void everyDrawableAndLayoutConstantNamesItsResource() throws IllegalAccessException {
        assertEachNamesItsResource(Drawable.class, "drawable");
        assertEachNamesItsResource(Layout.class, "layout");
    }
}
