package bralenix.onphoto.textonphoto.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import bralenix.onphoto.textonphoto.R;
import bralenix.onphoto.textonphoto.lr;

/**
 * Shows its controller's photo only inside its shape, which the layout gives: the whole view inset
 * to an oval, or its left, right, top or bottom band. (An ImageView: the Fresco view it stands for
 * cannot run here, see jr.)
 */
public class ShapedDraweeView extends ImageView {
    public static final int INSET = 0, LEFT = 1, RIGHT = 2, TOP = 3, BOTTOM = 4;
    /** The part of the width or height that a band, or the inset on each side, takes. */
    public static final float BAND = 0.25f, INSET_SIDE = 0.1f;

    public final int shape;
    public final Path mask = new Path();

    public ShapedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.ShapedDraweeView);
        shape = values.getInt(R.styleable.ShapedDraweeView_shape, INSET);
        values.recycle();
    }

    public void setController(lr controller) {
        controller.into(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        mask.reset();
        switch (shape) {
            case LEFT:
                mask.addRect(0, 0, w * BAND, h, Path.Direction.CW);
                break;
            case RIGHT:
                mask.addRect(w * (1 - BAND), 0, w, h, Path.Direction.CW);
                break;
            case TOP:
                mask.addRect(0, 0, w, h * BAND, Path.Direction.CW);
                break;
            case BOTTOM:
                mask.addRect(0, h * (1 - BAND), w, h, Path.Direction.CW);
                break;
            default:
                mask.addOval(w * INSET_SIDE, h * INSET_SIDE, w * (1 - INSET_SIDE), h * (1 - INSET_SIDE), Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mask);
        super.onDraw(canvas);
        canvas.restore();
    }
}
