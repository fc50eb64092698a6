package bralenix.onphoto.textonphoto;

import android.graphics.Bitmap;

/** A filter with the picture of its thumbnail. */
public class ThumbnailItem {
    public Bitmap image;
    public yb2 filter;
}
