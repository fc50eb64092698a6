/*
 * Draws the dot drawable, centred, at each value in dots over the normal SeekBar. Setting either
 * the dots or the drawable triggers a redraw.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A SeekBar that marks some of its values on the track with a drawable. */
public class DottedSeekbar extends SeekBar {
    public int[] dots = new int[0];
    public Drawable dotDrawable;

    public DottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDots(int[] dots) {
        this.dots = dots;
        invalidate();
    }

    public void setDotsDrawable(int resId) {
        dotDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no drawable, only the plain bar is drawn. A max of 0 would divide by zero below, so
        // it also draws only the plain bar.
        if (dotDrawable == null || getMax() == 0) {
            return;
        }
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        int half = dotDrawable.getIntrinsicWidth() / 2;
        // Centres the dot vertically in the view, using the drawable's own height.
        int top = (getHeight() - dotDrawable.getIntrinsicHeight()) / 2;
        for (int dot : dots) {
            // Maps a value to pixels across the padded track. With left padding 10, a track of 300
            // and max 100, value 25 gives x = 10 + 300*25/100 = 85. Multiplying before dividing
            // keeps integer precision.
            int x = getPaddingLeft() + track * dot / getMax();
            dotDrawable.setBounds(x - half, top, x + half, top + dotDrawable.getIntrinsicHeight());
            dotDrawable.draw(canvas);
        }
    }
}
