// Stands in for com.flask.colorpicker.builder.ColorPickerDialogBuilder (library not served here);
// holds only the members the app calls.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/** Builds a simple colour-picker dialog: a row of swatches plus an optional hex field. */
public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int selectedColor = Color.WHITE;
    private int density = 8;
    private boolean showColorEdit;
    private Integer colorEditTextColor;
    private OnColorSelectedListener selectedListener;
    private boolean updatingText;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    /** Starts a builder for the given context. */
    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    /** Sets the colour selected when the dialog opens. */
    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    /** Accepted for compatibility; the swatch set does not depend on it. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    /** Sets the number of swatches (at least 1). */
    public ColorPickerDialogBuilder density(int density) {
        this.density = Math.max(1, density);
        return this;
    }

    /** Sets the listener told of each selection. */
    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    /** Sets the positive button, which reports the selected colour. */
    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            if (listener != null) {
                listener.onClick(dialog, selectedColor, new Integer[] {selectedColor});
            }
        });
        return this;
    }

    /** Sets the negative button. */
    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Shows or hides the hex text field. */
    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    /** Sets the text colour of the hex field. */
    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    /**
     * Builds the dialog. Its view is a vertical LinearLayout whose child 0 is a horizontal
     * LinearLayout of {@code density} swatches (swatch i is its child i, tagged with its
     * Integer colour, content description "colour i"); child 1, present only when
     * showColorEdit is true, is the EditText holding the selected colour as "#AARRGGBB".
     */
    public AlertDialog build() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout swatches = new LinearLayout(context);
        swatches.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(swatches);
        int height = Math.round(40 * context.getResources().getDisplayMetrics().density);

        final EditText edit = showColorEdit ? new EditText(context) : null;
        // Density here sets the swatch count, one per evenly spaced hue (8 gives 45-degree steps),
        // while the library draws a colour wheel.
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[] {360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setContentDescription("colour " + i);
            swatch.setOnClickListener(v -> select(color, edit));
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, height, 1f));
        }
        if (edit != null) {
            edit.setSingleLine(true);
            if (colorEditTextColor != null) {
                edit.setTextColor(colorEditTextColor);
            }
            setHex(edit, selectedColor);
            edit.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
                @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
                @Override public void afterTextChanged(Editable s) {
                    if (updatingText) {
                        return;
                    }
                    try {
                        select(Color.parseColor(s.toString().trim()), null);
                    } catch (IllegalArgumentException ignored) {
                        // Not a complete colour yet; keep the current selection.
                    }
                }
            });
            root.addView(edit);
        }
        builder.setView(root);
        return builder.create();
    }

    /** Selects a colour, updating the hex field if given and notifying the listener. */
    private void select(int color, EditText edit) {
        selectedColor = color;
        if (edit != null) {
            setHex(edit, color);
        }
        if (selectedListener != null) {
            selectedListener.onColorSelected(color);
        }
    }

    private void setHex(EditText edit, int color) {
        updatingText = true;
        edit.setText(String.format("#%08X", color));
        updatingText = false;
    }
}
