/*
 * Shows or hides a loader card and, with it, blocks or restores touch input on the hosting
 * activity's window. Both methods do nothing when either argument is null. The context must be an
 * Activity; otherwise the cast fails after the visibility has already changed, and the error is
 * printed and reported with a short toast.
 */
package com.example.ajit.sqlplustutorial;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

class LoaderHelper {
    static void hideLoader(Context context, CardView loaderView){
        if(loaderView != null && context !=null)
            try {
                loaderView.setVisibility(View.GONE);
                // Let touches reach the window again.
                ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }catch(Exception e){
                // The exception is not rethrown, so callers carry on as if the call had succeeded.
                e.printStackTrace();
                Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show();
            }
    }

    static void showLoader(Context context, CardView loaderView){
        if(loaderView != null && context !=null)
            try {
                loaderView.setVisibility(View.VISIBLE);
                // Block touches while the loader is shown.
                ((Activity)context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }catch(Exception e){
                e.printStackTrace();
                Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show();
            }
    }
}
