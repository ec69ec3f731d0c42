// Stands in for com.flask.colorpicker.OnColorSelectedListener (library not served here);
// holds only the members the app calls.
package com.flask.colorpicker;

/** Told each time the user selects a colour in the picker. */
public interface OnColorSelectedListener {

    /** Called with the newly selected ARGB colour. */
    void onColorSelected(int selectedColor);
}
