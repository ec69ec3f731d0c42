// Stands in for com.flask.colorpicker.ColorPickerView (library not served here);
// holds only the members the app calls.
package com.flask.colorpicker;

/** Holder for the wheel-type constants the dialog builder accepts. */
public class ColorPickerView {

    /** Shape of the colour wheel; the stand-in dialog treats both alike. */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }
}
