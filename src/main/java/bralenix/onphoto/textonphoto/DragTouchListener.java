/*
 * Records the gap between the view's position and the finger's screen position at touch-down. On
 * each move it places the view at the finger plus that gap, so the view follows without jumping.
 */
package bralenix.onphoto.textonphoto;

import android.view.MotionEvent;
import android.view.View;

/** Lets a finger drag the view it is set on. */
public class DragTouchListener implements View.OnTouchListener {
    public float offsetX;
    public float offsetY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for every action, including up, keeps the whole gesture on this view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, and its local
                // coordinates would shift under the finger.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + offsetX);
                view.setY(event.getRawY() + offsetY);
                return true;
            default:
                return true;
        }
    }
}
