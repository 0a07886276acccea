package image.loader.core.option;

/**
 * How an {@link lib.support.image.ImageLoader} request fits the image into its target.
 */
public enum ScaleMode {
    FIT_CENTER,
    CENTER_CROP,
    CENTER_INSIDE
}
