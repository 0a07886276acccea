// Stands in for g.a.a.a.h (scale type of the shrunk image-loader facade);
// g.a.a.c_2 maps it by name onto image.loader.core.option.ScaleMode.
package g.a.a.a;

public enum h_2 {
    FIT_CENTER,
    CENTER_CROP
}
