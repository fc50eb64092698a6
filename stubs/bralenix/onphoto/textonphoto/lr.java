/*
 * Stand-in for Fresco's shrunk controller builder: {@code a(Uri)} names the picture, {@code a()}
 * builds the controller that ShapedDraweeView.setController takes, and the picture is loaded
 * through Glide (see jr).
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class lr {
    public final Context context;
    public Uri uri;

    lr(Context context) {
        this.context = context;
    }

    public lr a(Uri picture) {
        uri = picture;
        return this;
    }

    public lr a() {
        return this;
    }

    /** Loads the picture into the view that took this controller. */
    public void into(ImageView view) {
        Glide.with(context).load(uri).into(view);
    }
}
