package bralenix.onphoto.textonphoto;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Stand-in for the image loader's shrunk disk-cache strategy: {@code a} caches everything. */
public class rg {
    public static final rg a = new rg(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    rg(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
