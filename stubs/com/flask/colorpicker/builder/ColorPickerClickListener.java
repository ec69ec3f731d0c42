// Stands in for com.flask.colorpicker.builder.ColorPickerClickListener (library not served here);
// holds only the members the app calls.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Told when the picker dialog's positive button is pressed. */
public interface ColorPickerClickListener {

    /** Called with the selected colour and all picked colours (here just the selected one). */
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
