/*
 * Robolectric tests of the app's launch activity, each started through Start.launch with or
 * without a position extra. Each test then inspects the WebView's last loaded URL, the loader's
 * visibility, the action bar options or the pending transitions. Positions 0 to 22 must each load
 * a distinct page that exists in the assets, and 23 must load nothing.
 */
package com.example.ajit.sqlplustutorial;

import static com.example.ajit.sqlplustutorial.Start.ASSETS;
import static com.example.ajit.sqlplustutorial.Start.launch;
import static com.example.ajit.sqlplustutorial.Start.loadedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.cozinc.ajit.sqlplustutorial.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewTest {

    @Test
    public void startsOnTheIntroductionWithTheLoaderHiddenAndTheUpArrow() throws Exception {
        Activity activity = launch(null);
        assertEquals(ASSETS + "introduction.html", loadedUrl(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.common_web_view_loader).getVisibility());
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void eachPositionLoadsItsOwnAssetPageAndAnyOtherNone() throws Exception {
        // The file names at the asset root, used to check that each loaded URL, minus ASSETS,
        // names a real file.
        Set<String> assets = new HashSet<>(Arrays.asList(launch(null).getAssets().list("")));
        Set<String> pages = new HashSet<>();
        for (int position = 0; position <= 22; position++) {
            String url = loadedUrl(launch(position));
            assertTrue(url, url.startsWith(ASSETS) && assets.contains(url.substring(ASSETS.length())));
            pages.add(url);
        }
        // 23 distinct URLs prove that no two positions share a page, since a duplicate would
        // shrink the set.
        assertEquals(23, pages.size());
        // One past the last position leaves the WebView with no loaded URL at all.
        assertNull(loadedUrl(launch(23)));
    }

    @Test
    public void backFinishesWithTheSlides() throws Exception {
        Activity activity = launch(null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The shadow records the enter and exit animations passed with the finish, so back must
        // leave with left entering and right exiting.
        assertEquals(R.anim.left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void upFinishes() throws Exception {
        Activity activity = launch(null);
        // android.R.id.home is the id that a click on the Up arrow's menu item carries.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
