/* Stand-in for the photo-filter library's shrunk curve point: input x maps to output y. */
package bralenix.onphoto.textonphoto;

public class xb2 {
    public final float x;
    public final float y;

    public xb2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
