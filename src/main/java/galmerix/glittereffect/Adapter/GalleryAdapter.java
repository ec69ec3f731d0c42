package galmerix.glittereffect.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import galmerix.glittereffect.Utility.ImageUtils;

/**
 * The My Creation grid: one thumbnail for each image file path of the list.
 */
public class GalleryAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> paths;

    public GalleryAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int side = ImageUtils.dpToPx(context, 110);
        cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The thumbnail is decoded downsampled, close to the cell size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths.get(position), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = ImageUtils.getClosestResampleSize(bounds.outWidth, bounds.outHeight, side);
        cell.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
        return cell;
    }
}
