package bralenix.onphoto.textonphoto;

import android.graphics.Bitmap;

/** What the screens share: the loading route, a cached picture, the picture being saved. */
public class AppState {
    public static AppState instance;

    public boolean loadWithGlide;
    public Bitmap cachedImage;
    public Bitmap editedBitmap;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
