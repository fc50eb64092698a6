/*
 * Keeps stickers in paint order, last on top, along with one selected sticker and the icon being
 * touched. A touch-down saves the finger point and the selected sticker's matrix. Each move
 * rebuilds the matrix from that saved copy plus the total change, instead of adding small steps.
 * Icon events such as zoomAndRotateCurrentSticker read the same saved state.
 */
package bralenix.onphoto.textonphoto.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import bralenix.onphoto.textonphoto.Sticker;
import bralenix.onphoto.textonphoto.StickerIcon;

/**
 * Holds the stickers over the photo. A tap selects the topmost sticker under the finger (it gets a
 * border and the icons), a drag moves it, and a touch that starts on an icon goes to that icon's
 * event. Locked, it ignores touches and shows no border or icons; constrained, it keeps each
 * sticker's centre inside the view.
 */
public class ImageStickerView extends View {
    /** Told of the operations on the stickers. */
    public interface OnStickerOperationListener {
    }

    /**
     * onDraw paints from index 0 upward and findSticker searches from the end, so the last sticker
     * added is both drawn on top and hit first.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Each icon's gravity picks its corner from getCorners at index gravity*2, so gravity must be
     * 0 to 3. A touched icon also needs a non-null iconEvent.
     */
    public List<StickerIcon> icons = new ArrayList<>();
    /**
     * Null means nothing is selected. Then no border or icons are drawn and findIcon returns null.
     */
    public Sticker currentSticker;
    public StickerIcon currentIcon;
    public boolean locked;
    public boolean constrained;
    public OnStickerOperationListener onStickerOperationListener;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix at touch-down, which drags and zooms rebuild from on every
     * move.
     */
    public final Matrix downMatrix = new Matrix();
    public final float iconRadius;
    public float downX;
    public float downY;

    public ImageStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, for example 36 px at density 3. It sets both the drawn icon size and
        // the hit distance.
        iconRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    /** Adds the sticker in the middle of the view and selects it. */
    public void addSticker(Sticker sticker) {
        // Centres the sticker using the view's current size. Before layout the width and height
        // are 0, so the sticker's centre lands on the top-left corner.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public void removeCurrentSticker() {
        // When nothing is selected, this removes nothing.
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    public void flipCurrentSticker() {
        // Pre-scaling about the sticker's own centre mirrors it in its own coordinates, so it
        // stays in place and the flip follows its current rotation. A sticker must be selected.
        currentSticker.matrix.preScale(-1, 1, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
        invalidate();
    }

    /** Scales and turns the selected sticker about its centre, as the finger moved from where it went down. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // The centre as placed by the touch-down matrix, so every move measures against the same
        // fixed point.
        float[] center = currentSticker.map(downMatrix, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
        // The ratio of distances from the centre. A finger that went down 100 px from the centre
        // and is now 150 px away gives a scale of 1.5.
        float scale = (float) (Math.hypot(event.getX() - center[0], event.getY() - center[1])
                / Math.hypot(downX - center[0], downY - center[1]));
        // The angle between the down ray and the current ray. Going from straight right (0) to
        // straight down (pi/2 in screen y-down coordinates) gives 90 degrees.
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY() - center[1], event.getX() - center[0])
                - Math.atan2(downY - center[1], downX - center[0]));
        // Starting from downMatrix every time makes the result depend only on the current finger
        // point, so rounding errors do not build up across moves.
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, center[0], center[1]);
        currentSticker.matrix.postRotate(degrees, center[0], center[1]);
        invalidate();
    }

    public StickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] corners = currentSticker.getCorners();
        for (StickerIcon icon : icons) {
            // Tests the distance from the touch to the corner the icon sits on. The first icon in
            // list order within iconRadius wins.
            if (Math.hypot(x - corners[icon.gravity * 2], y - corners[icon.gravity * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    public Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch fall through to the views beneath.
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Icons are checked first, so a corner icon wins even over another sticker, and
                // hitting an icon keeps the current selection.
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    currentSticker = findSticker(downX, downY);
                }
                // A touch on empty space clears the selection. It also declines the gesture, so no
                // move or up events follow for it.
                if (currentSticker == null) {
                    invalidate();
                    return false;
                }
                // Saved after the selection is settled, so moves and icon events start from this
                // sticker's matrix at touch-down.
                downMatrix.set(currentSticker.matrix);
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (currentSticker != null) {
                    // Reset, then offset by the total finger travel. Going down at (100,100) and
                    // now at (130,90) moves the sticker by (30,-10) from where it started.
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The selection survives the lift, so the border and icons stay until a touch
                // lands elsewhere.
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                    currentIcon = null;
                }
                break;
        }
        // Runs after every handled event, including down and up. A centre at x = -20 in a 400-wide
        // view is moved right by 20, back to x = 0.
        if (constrained && currentSticker != null) {
            float[] center = currentSticker.getCenter();
            currentSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), center[0])) - center[0],
                    Math.max(0, Math.min(getHeight(), center[1])) - center[1]);
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Stickers are still drawn while locked; only the border and icons are hidden.
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getCorners();
        // The corners come as left-top, right-top, left-bottom, right-bottom, so the lines join
        // corners 0, 1, 3, 2 and back to 0 to trace the outline without crossing it.
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        for (StickerIcon icon : icons) {
            // Each icon is centred on its gravity's corner, so it follows the sticker's rotation
            // and scale.
            icon.draw(canvas, c[icon.gravity * 2], c[icon.gravity * 2 + 1], iconRadius);
        }
    }
}
