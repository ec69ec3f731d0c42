package galmerix.glittereffect.TextDemo;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font spinner's rows: each shows the same word in one typeface of the list.
 */
public class FontList_Adapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<Typeface> fonts;
    private final String word;

    public FontList_Adapter(Activity activity, ArrayList<Typeface> fonts, String word) {
        this.activity = activity;
        this.fonts = fonts;
        this.word = word;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setText(word);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        row.setPadding(16, 12, 16, 12);
        row.setTypeface(fonts.get(position));
        return row;
    }
}
