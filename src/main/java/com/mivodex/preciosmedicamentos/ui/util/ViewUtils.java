/*
 * Static UI helpers built on the application context or on a passed activity or view: dp-to-pixel
 * conversion, soft keyboard detection and hiding, and Snackbar and Toast display.
 */
package com.mivodex.preciosmedicamentos.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.application.App;

public class ViewUtils {

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = App.applicationContext.getResources().getDisplayMetrics();
        // The result is truncated, not rounded: at density 1.5, 10 dp gives 15 px but 1 dp gives 1
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static void hideKeyboard(Activity activity) {
        if (isKeyboardVisible(activity)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current keyboard state, so the visibility check above
            // keeps this from opening a closed keyboard.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public static boolean isKeyboardVisible(Activity activity) {
        Rect r = new Rect();
        View contentView = activity.findViewById(android.R.id.content);
        contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = contentView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;
        // The keyboard counts as shown when the covered strip exceeds 15% of root height; with a
        // 2000 px root and a visible bottom at 1200, 800 > 300 gives true.
        return keypadHeight > screenHeight * 0.15;
    }

    public static void displaySnackbar(View v, String message) {
        displaySnackbar(v, message, null, null);
    }

    public static void displaySnackbar(View v, String message, @Nullable String actionTitle, @Nullable View.OnClickListener listener) {
        // A null view makes the call a no-op instead of a crash.
        if (v == null) {
            return;
        }

        final Context context = v.getContext();
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarText.setTextColor(ContextCompat.getColor(context, android.R.color.white));

        if (actionTitle != null &&
                listener != null) {
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.accent));
            snackbar.setAction(actionTitle, listener);
            // Only when both title and listener are given does the snackbar get an action and stay
            // until dismissed or replaced; otherwise it stays a plain long snackbar.
            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        }

        snackbar.show();
    }

    public static void displayToast(String message) {

        // Uses the application context, so it can be called without an activity.
        Toast toast = Toast.makeText(App.applicationContext, message, Toast.LENGTH_LONG);
        toast.show();
    }
}
