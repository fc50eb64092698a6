/* Stand-in for the photo-filter library's shrunk filter step: it changes the pixels in place. */
package bralenix.onphoto.textonphoto;

public abstract class zb2 {
    public abstract void a(int[] pixels, int width, int height);
}
