package galmerix.glittereffect.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import galmerix.glittereffect.Utility.ImageUtils;

/**
 * The My Creation grid: one thumbnail for each image file path of the list. The list is kept,
 * not copied, so paths added later show too.
 */
public class GalleryAdapter extends ArrayAdapter<String> {

    public GalleryAdapter(Context context, ArrayList<String> paths) {
        super(context, 0, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; anything else is replaced by a
        // new cell.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        int side = ImageUtils.dpToPx(getContext(), 110);
        cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The thumbnail is decoded downsampled, close to the cell size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass reads only the file's width and height into bounds and allocates no
        // pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getItem(position), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // At density 2 the side is 220px; for a 1000x800 file, 1000/4=250 is still at least 220
        // but 1000/8=125 is not, so inSampleSize is 4.
        options.inSampleSize = ImageUtils.getClosestResampleSize(bounds.outWidth, bounds.outHeight, side);
        cell.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
        return cell;
    }
}
