/*
 * Touch listener that closes the soft keyboard of a PlaceAutocompleteActivity whenever a view it
 * is attached to is touched.
 */
package com.fendelio.eltelio.roads.autocomplete;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardOnTouchListener implements android.view.View.OnTouchListener {
    public final PlaceAutocompleteActivity activity;
    
    public HideKeyboardOnTouchListener(PlaceAutocompleteActivity activity) {
        this.activity = activity;
    }
    
    // Hides the soft keyboard on any touch without consuming the event.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PlaceAutocompleteActivity activity = this.activity;
        // getSystemService can return null, so the manager is checked before use and nothing
        // happens without it.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            // The search view's window token picks the window whose input is hidden, and flag 0
            // asks for no special hide behavior.
            inputMethodManager.hideSoftInputFromWindow(activity.getBinding().searchView.getWindowToken(), 0);
        }
        return false;
    }
}
