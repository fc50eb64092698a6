package bralenix.onphoto.textonphoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A sticker of text: its paints, outline, letter spacing and alignment are set by the editor, then
 * refresh() lays the text out again and sizes the sticker to it. Its drawable is the background.
 */
public class TextSticker extends Sticker {
    public String text = "";
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float letterSpacing;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public boolean drawStroke;
    public final float scaledDensity;
    public StaticLayout textLayout;
    public StaticLayout strokeLayout;
    public int padding;
    public int width;
    public int height;

    public TextSticker(Context context) {
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        strokePaint.setStyle(Paint.Style.STROKE);
        refresh();
    }

    /** The size in sp, for both paints. */
    public void setTextSize(float size) {
        textPaint.setTextSize(size * scaledDensity);
        strokePaint.setTextSize(size * scaledDensity);
    }

    /** Lays the text out again and resizes the sticker about its centre. */
    public void refresh() {
        padding = (int) Math.ceil(strokePaint.getStrokeWidth()) + 2;
        int textWidth = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)));
        textLayout = layout(textPaint, textWidth);
        strokeLayout = layout(strokePaint, textWidth);
        int oldWidth = width;
        int oldHeight = height;
        width = textWidth + 2 * padding;
        height = textLayout.getHeight() + 2 * padding;
        if (oldWidth > 0) {
            matrix.preTranslate((oldWidth - width) / 2f, (oldHeight - height) / 2f);
        }
    }

    public StaticLayout layout(TextPaint paint, int textWidth) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidth)
                .setAlignment(alignment).setIncludePad(false).build();
    }

    /** A background drawable shown in the given colour behind the text. */
    public void setBackgroundDrawable(Drawable background, int color) {
        background.setColorFilter(color, PorterDuff.Mode.SRC);
        setDrawable(background);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        canvas.translate(padding, padding);
        if (drawStroke) {
            strokeLayout.draw(canvas);
        }
        textLayout.draw(canvas);
    }
}
