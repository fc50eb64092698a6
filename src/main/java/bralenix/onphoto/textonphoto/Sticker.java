package bralenix.onphoto.textonphoto;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * What TextSticker and DrawableSticker share: a picture of getWidth() x getHeight() that its matrix
 * places on the sticker view.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public Drawable drawable;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own coordinates; the caller applies the matrix. */
    public abstract void drawContent(Canvas canvas);

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** A point of the sticker, placed by the given matrix. */
    public float[] map(Matrix placement, float x, float y) {
        float[] point = {x, y};
        placement.mapPoints(point);
        return point;
    }

    public float[] getCenter() {
        return map(matrix, getWidth() / 2f, getHeight() / 2f);
    }

    /** The corners in the view: left-top, right-top, left-bottom, right-bottom, as x, y pairs. */
    public float[] getCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = map(inverse, x, y);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
