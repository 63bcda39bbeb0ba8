/*
 * Shared launch helpers for the activity tests, plus a manual runner. launch resolves and starts
 * the activity, loadedUrl reads what its WebView last loaded, and start prints that page's asset
 * text.
 */
package com.example.ajit.sqlplustutorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.cozinc.ajit.sqlplustutorial.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host: the manifest's launch intent, the "position"
 * extra when -Dposition gives one, then the page its WebView loaded. Not in the plain test run:
 * mvn -q test -Dtest=Start [-Dposition=N]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The URL prefix of files in the app's assets; cutting it off gives the name that
     * getAssets().open expects.
     */
    static final String ASSETS = "file:///android_asset/";

    /** Starts the activity that the package manager resolves for the app's launch intent. */
    static Activity launch(Integer position) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the launch intent from the package manager, so the tests follow the manifest's
        // launcher entry instead of a hard-coded class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (position != null) {
            intent.putExtra("position", position);
        }
        // The resolved component's class is loaded by name and narrowed to Activity; setup drives
        // it through its lifecycle to visible before get returns it.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static String loadedUrl(Activity activity) {
        // Returns null when the WebView never loaded a URL, which start reports as a blank screen.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void start() throws Exception {
        String position = System.getProperty("position");
        Activity activity = launch(position == null ? null : Integer.valueOf(position));
        String url = loadedUrl(activity);
        System.out.println("Started " + activity.getComponentName().flattenToShortString());
        if (url == null) {
            System.out.println("No page loaded: the screen is blank.");
            return;
        }
        System.out.println("Loaded " + url);
        // Opens the asset named by the URL after the prefix and prints it as UTF-8;
        // try-with-resources closes the stream.
        try (InputStream page = activity.getAssets().open(url.substring(ASSETS.length()))) {
            System.out.print(new String(page.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
