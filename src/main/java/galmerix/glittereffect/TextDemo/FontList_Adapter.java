/*
 * Fills the font spinner with one TextView row for each typeface in the list, each showing the
 * same word so the faces can be compared side by side.
 */
package galmerix.glittereffect.TextDemo;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font spinner's rows: each shows the same word in one typeface of the list.
 */
public class FontList_Adapter extends ArrayAdapter<Typeface> {

    private final String word;

    public FontList_Adapter(Activity activity, ArrayList<Typeface> fonts, String word) {
        super(activity, 0, fonts);
        this.word = word;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        row.setText(word);
        // The size is in sp, so it follows the user's text-size setting; the padding on the next
        // line is in raw pixels.
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        row.setPadding(16, 12, 16, 12);
        row.setTypeface(getItem(position));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open dropdown uses the same rows as the closed spinner.
        return getView(position, convertView, parent);
    }
}
