/*
 * Stand-in for the image loader's shrunk entry point, handing on to Glide 4.9.0: {@code a(context)}
 * gives the request manager, {@code e()} a request for a drawable.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class me {
    public final RequestManager requestManager;

    me(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static me a(Context context) {
        return new me(Glide.with(context));
    }

    public te e() {
        return new te(requestManager);
    }
}
