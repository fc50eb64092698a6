/*
 * Keeps one static source list that is filled elsewhere. processThumbs builds new items from it,
 * each with the same filter and a thumbnail_size square bitmap passed through that filter, and
 * leaves the source list unchanged. clearThumbs empties the source list before it is filled again.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** The thumbnails of the filter list: each item's picture made small and run through its filter. */
public class ThumbnailFilters {
    public static final List<ThumbnailItem> filterThumbs = new ArrayList<>();

    public static void clearThumbs() {
        filterThumbs.clear();
    }

    public static List<ThumbnailItem> processThumbs(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_size);
        List<ThumbnailItem> processed = new ArrayList<>();
        for (ThumbnailItem item : filterThumbs) {
            ThumbnailItem thumb = new ThumbnailItem();
            thumb.filter = item.filter;
            // Scaling to size by size ignores the aspect ratio, and false turns off bilinear
            // filtering. The filter's a receives the scaled copy, not the full picture.
            thumb.image = item.filter.a(Bitmap.createScaledBitmap(item.image, size, size, false));
            processed.add(thumb);
        }
        return processed;
    }
}
