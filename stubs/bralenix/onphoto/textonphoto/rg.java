/* Stand-in for the image loader's shrunk disk-cache strategy: {@code a} caches everything. */
package bralenix.onphoto.textonphoto;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class rg {
    public static final rg a = new rg(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    rg(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
