package galmerix.glittereffect.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import galmerix.glittereffect.Utility.ImageUtils;

/**
 * The sticker grid: one cell for each drawable id of the list.
 */
public class StickerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int side = ImageUtils.dpToPx(context, 72);
        cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
        cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.setImageResource(stickers.get(position));
        return cell;
    }
}
