/*
 * Shows one bundled HTML page, chosen by an integer "position" extra from the launching intent.
 * onCreate inflates the layout and calls setUpViews, which hides the loader card, finds the
 * WebView, turns on the action-bar up button and reads the extra. Only then does loadPage map the
 * number to an asset file. Back press and the up button both leave through exitActivity, which
 * plays a custom transition.
 */
package com.example.ajit.sqlplustutorial;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.cozinc.ajit.sqlplustutorial.R;

public class CommonWebView extends AppCompatActivity {

    private WebView webView;
    /**
     * Index of the page to show. It stays 0 when the intent has no extras, so the first page is
     * the fallback.
     */
    private int position;
    private CardView loaderView;

    private void readPositionExtra(){
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // getInt gives 0 when the key is absent, so a missing key also selects case 0.
            position = extras.getInt("position");
        }
    }

    private void exitActivity(){
        // Calls the AppCompatActivity version directly. Calling this class's onBackPressed here
        // would loop back into exitActivity.
        super.onBackPressed();
        // Comes after the back handling above, so the left and right animations replace the
        // default exit transition.
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    private void hideLoader(){
        LoaderHelper.hideLoader(this, loaderView);
    }

    private void setUpViews(){
        loaderView = findViewById(R.id.common_web_view_loader);
        // Hiding also clears the touch-blocking window flag, so the page takes touches from the
        // start.
        hideLoader();
        webView = findViewById(R.id.webView);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Runs at the end of setup but before loadPage, which depends on position being set and on
        // webView being found.
        readPositionExtra();
    }

    private void loadPage(){
        switch(position){
            case 0:
                webView.loadUrl("file:///android_asset/" + "introduction.html");
                break;
            case 1:
                webView.loadUrl("file:///android_asset/"+"drl.html");
                break;
            case 2:
                webView.loadUrl("file:///android_asset/"+"commands.html");
                break;
            case 3:
                webView.loadUrl("file:///android_asset/"+"literals.html");
                break;
            case 4:
                webView.loadUrl("file:///android_asset/"+"alias.html");
                break;
            case 5:
                webView.loadUrl("file:///android_asset/"+"concatenation.html");
                break;
            case 6:
                webView.loadUrl("file:///android_asset/"+"rownumid.html");
                break;
            case 7:
                webView.loadUrl("file:///android_asset/"+"ddl.html");
                break;
            case 8:
                webView.loadUrl("file:///android_asset/"+"dml.html");
                break;
            case 9:
                webView.loadUrl("file:///android_asset/"+"tcl.html");
                break;
            case 10:
                webView.loadUrl("file:///android_asset/"+"dcl.html");
                break;
            case 11:
                webView.loadUrl("file:///android_asset/"+"functions.html");
                break;
            case 12:
                webView.loadUrl("file:///android_asset/"+"setoperators.html");
                break;
            case 13:
                webView.loadUrl("file:///android_asset/"+"subquery.html");
                break;
            case 14:
                webView.loadUrl("file:///android_asset/"+"joins.html");
                break;
            case 15:
                webView.loadUrl("file:///android_asset/"+"normalization.html");
                break;
            case 16:
                webView.loadUrl("file:///android_asset/"+"plsql.html");
                break;
            case 17:
                webView.loadUrl("file:///android_asset/"+"views.html");
                break;
            case 18:
                webView.loadUrl("file:///android_asset/"+"indexes.html");
                break;
            case 19:
                webView.loadUrl("file:///android_asset/"+"procedures.html");
                break;
            case 20:
                webView.loadUrl("file:///android_asset/"+"recyclebin.html");
                break;
            case 21:
                webView.loadUrl("file:///android_asset/"+"sqlqueries.html");
                break;
            case 22:
                webView.loadUrl("file:///android_asset/"+"interviewquestions.html");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        setUpViews();
        loadPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here. After exiting, the call still falls through to super,
        // and its result is returned for every item.
        if(item.getItemId()==android.R.id.home){
            exitActivity();
        }
        return super.onOptionsItemSelected(item);
    }
}
