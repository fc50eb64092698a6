/*
 * Stand-in for the photo-filter library's shrunk tone curve step: the rgb curve, then each
 * channel's own, each a line through its points; a null curve leaves its channels as they are.
 */
package bralenix.onphoto.textonphoto;

public class ec2 extends zb2 {
    public final int[] red;
    public final int[] green;
    public final int[] blue;

    public ec2(xb2[] rgb, xb2[] red, xb2[] green, xb2[] blue) {
        int[] all = curve(rgb);
        int[] redCurve = curve(red);
        int[] greenCurve = curve(green);
        int[] blueCurve = curve(blue);
        this.red = NativeImageProcessor.table(value -> redCurve[all[value]]);
        this.green = NativeImageProcessor.table(value -> greenCurve[all[value]]);
        this.blue = NativeImageProcessor.table(value -> blueCurve[all[value]]);
    }

    /** The 256-entry table of a curve through its points (sorted by x), or the identity for null. */
    public static int[] curve(xb2[] points) {
        return NativeImageProcessor.table(value -> {
            if (points == null) {
                return value;
            }
            int next = 1;
            while (next < points.length - 1 && points[next].x < value) {
                next++;
            }
            xb2 from = points[next - 1];
            xb2 to = points[next];
            return Math.round(from.y + (to.y - from.y) * (value - from.x) / (to.x - from.x));
        });
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        NativeImageProcessor.applyTables(pixels, red, green, blue);
    }
}
