package lib.support.image.cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Disk cache choices of an {@link lib.support.image.ImageLoader} request, mapped onto Glide's.
 */
public enum CacheStrategy {
    ALL(DiskCacheStrategy.ALL),
    NONE(DiskCacheStrategy.NONE),
    SOURCE(DiskCacheStrategy.DATA),
    RESULT(DiskCacheStrategy.RESOURCE);

    public final DiskCacheStrategy glideStrategy;

    CacheStrategy(DiskCacheStrategy glideStrategy) {
        this.glideStrategy = glideStrategy;
    }
}
