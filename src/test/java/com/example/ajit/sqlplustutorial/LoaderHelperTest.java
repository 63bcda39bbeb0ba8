/*
 * Tests LoaderHelper's show and hide on the launched activity's loader card. They check the card's
 * visibility and the window's not-touchable flag, and that a plain application context gets the
 * error toast instead of a loader.
 */
package com.example.ajit.sqlplustutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import com.cozinc.ajit.sqlplustutorial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoaderHelperTest {
    /**
     * Only this flag bit is compared, so other window flags cannot disturb the assertions.
     */
    private static final int NOT_TOUCHABLE = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

    private static int windowFlags(Activity activity) {
        return activity.getWindow().getAttributes().flags & NOT_TOUCHABLE;
    }

    @Test
    public void showBlocksTouchesAndHideRestoresThem() throws Exception {
        Activity activity = Start.launch(null);
        CardView loader = activity.findViewById(R.id.common_web_view_loader);
        LoaderHelper.showLoader(activity, loader);
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(NOT_TOUCHABLE, windowFlags(activity));
        // A null loader leaves touches blocked, so the flag clears only in the later call that
        // passes the card.
        LoaderHelper.hideLoader(activity, null);
        assertEquals(NOT_TOUCHABLE, windowFlags(activity));
        LoaderHelper.hideLoader(activity, loader);
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(0, windowFlags(activity));
        // No toast was shown, so the activity path never fell back to the error message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aContextThatIsNoActivityGetsAToast() {
        Context context = RuntimeEnvironment.getApplication();
        LoaderHelper.showLoader(context, new CardView(context));
        assertEquals("Some error occurred", ShadowToast.getTextOfLatestToast());
    }
}
