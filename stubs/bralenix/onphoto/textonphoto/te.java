/*
 * Stand-in for the image loader's shrunk request, handing on to Glide 4.9.0: model {@code G} (set
 * when {@code M}), {@code a(rg)} the disk-cache strategy, {@code a(boolean)} skipping the memory
 * cache, {@code a(ImageView)} loading into the view.
 */
package bralenix.onphoto.textonphoto;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class te {
    public final RequestManager requestManager;
    public Object G;
    public boolean M;
    public RequestOptions options = new RequestOptions();

    te(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public te a(rg strategy) {
        options = options.diskCacheStrategy(strategy.strategy);
        return this;
    }

    public te a(boolean skipMemoryCache) {
        options = options.skipMemoryCache(skipMemoryCache);
        return this;
    }

    public void a(ImageView view) {
        requestManager.load(M ? G : null).apply(options).into(view);
    }
}
