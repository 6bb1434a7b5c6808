/*
 * Remembers the latest text of an EditText and writes it back into the field when it loses focus.
 * It must be registered both as the field's TextWatcher and as its focus listener.
 */
package de.pelraro.android.mailapp.addressbook;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class AddressbookTextWatcher implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Null until the first text change, so focus loss before any typing sets null text.
     */
    private CharSequence mEnteredText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mEnteredText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast assumes the focused view is an EditText.
        if (hasFocus == false) {
            ((EditText) v).setText(mEnteredText);
        }
    }

}
