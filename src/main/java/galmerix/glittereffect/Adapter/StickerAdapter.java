/*
 * Fills a grid with fixed-size square image cells, one for each drawable resource id in the list,
 * reusing a recycled cell when the grid hands one back.
 */
package galmerix.glittereffect.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import galmerix.glittereffect.Utility.ImageUtils;

/**
 * The sticker grid: one cell for each drawable id of the list.
 */
public class StickerAdapter extends ArrayAdapter<Integer> {

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        super(context, 0, stickers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView; any other view gets a
        // fresh cell.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        int side = ImageUtils.dpToPx(getContext(), 72);
        cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
        // FIT_CENTER keeps the whole sticker visible inside the 72 dp square instead of cropping
        // it.
        cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.setImageResource(getItem(position));
        return cell;
    }
}
