/*
 * Opens the editor on an all-green photo and checks three things drawn over it, read back as
 * pixels from Editors.screen: the colour layer, the frames and the grey strips. The @Before step
 * idles, then polls until two overlay image views have drawables, so each test starts after that
 * loading has finished. cardPixel turns a fraction of the card's width and height into a window
 * pixel, so the checks hold whatever size the card is laid out at.
 */
package bralenix.onphoto.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The colour layer, the frames and the black-and-white strips over the photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoOverlayTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    public ActivityTextOnImageEditor editor;

    @Before
    public void openOnAGreenPhoto() throws Exception {
        // With both halves green, any pixel that is not green comes from an overlay, and grey can
        // be told from green by comparing red with green.
        editor = Editors.open(Editors.writePhoto(folder.getRoot(), 300, 400, ExifInterface.ORIENTATION_NORMAL,
                Color.GREEN, Color.GREEN)).get();
        Editors.idle(editor, 2000);
        Editors.until(() -> editor.imgadd.getDrawable() != null && editor.imgaddl.getDrawable() != null);
    }

    /** A pixel of the card at a share of its width and height, as the window shows it. */
    public int cardPixel(Bitmap screen, float x, float y) {
        int[] at = new int[2];
        // Editors.screen draws the whole decor view, so the card's offset in the window is needed
        // to find its pixels.
        editor.cardScreen.getLocationInWindow(at);
        // For example, x = 0.9 on a card 300 wide whose left edge is at window x 10 reads column
        // 10 + 270 = 280.
        return screen.getPixel(at[0] + (int) (editor.cardScreen.getWidth() * x), at[1] + (int) (editor.cardScreen.getHeight() * y));
    }

    @Test
    public void theColourLayerCoversTheCardAtTheSlidersAlpha() throws Exception {
        editor.llstickerlayer.performClick();
        Editors.tapItem(editor, editor.Rvcolorlist, 2);
        assertEquals(View.VISIBLE, editor.imgSticker.getVisibility());
        // The layer starts at alpha 128, before the slider is moved.
        assertEquals(Color.argb(128, 255, 0, 0), ((ColorDrawable) editor.imgSticker.getBackground()).getColor());
        editor.seekBarColorPicker.setProgress(0);
        Editors.idle(editor, 100);
        // After progress 0, pure red is expected over the green photo, so at that setting the
        // layer is drawn fully opaque.
        assertEquals(Color.RED, cardPixel(Editors.screen(editor), 0.9f, 0.1f));
    }

    @Test
    public void aFrameShowsAroundTheShapedPhotoAtTheSlidersOpacityAndDrags() throws Exception {
        editor.llframe.performClick();
        // Item 0 is the choice that hides the frame views, as the end of this test shows.
        assertEquals(9, editor.RvFramlist.getAdapter().getItemCount());
        Editors.tapItem(editor, editor.RvFramlist, 2);
        editor.sbOpacitybar.setProgress(10);
        Editors.idle(editor, 100);
        Bitmap screen = Editors.screen(editor);
        assertEquals(0xFF1E88E5, cardPixel(screen, 0.03f, 0.03f));
        // The photo's centre still shows green, so the frame covers only the edge.
        assertEquals(Color.GREEN, EditorStartTest.nearest(cardPixel(screen, 0.5f, 0.5f)));

        editor.sbOpacitybar.setProgress(4);
        // Progress 4 is expected to set the frame view's image alpha to 100.
        assertEquals(100, editor.imgBgblur.getImageAlpha());

        float x = editor.imgBgblur.getX();
        Editors.touch(editor.imgBgblur, MotionEvent.ACTION_DOWN, 10, 10);
        Editors.touch(editor.imgBgblur, MotionEvent.ACTION_MOVE, 40, 10);
        // A 30 px move along x between down and move is expected to shift the view by the same 30,
        // so the frame follows the finger one to one.
        assertEquals(x + 30, editor.imgBgblur.getX(), 0.01f);

        Editors.tapItem(editor, editor.RvFramlist, 0);
        assertEquals(View.GONE, editor.imgBgblur.getVisibility());
        assertEquals(View.GONE, editor.imgadd.getVisibility());
    }

    @Test
    public void aBlackAndWhiteStripShowsOneBandOfThePhotoInGrey() throws Exception {
        editor.llblackwhite.performClick();
        assertEquals(View.VISIBLE, editor.Cardbw.getVisibility());
        editor.imgblackleft.performClick();
        assertEquals(View.VISIBLE, editor.imgaddl.getVisibility());
        // Choosing the left strip shows its view and hides the right one.
        assertEquals(View.GONE, editor.imgaddr.getVisibility());
        Editors.idle(editor, 100);
        Bitmap screen = Editors.screen(editor);
        int band = cardPixel(screen, 0.1f, 0.5f);
        // x = 0.1 lies inside the left band, which ShapedDraweeView makes a quarter of the width;
        // red and green within 3 of each other mean grey.
        assertEquals(Color.red(band), Color.green(band), 3);
        assertEquals(Color.GREEN, EditorStartTest.nearest(cardPixel(screen, 0.5f, 0.5f)));

        editor.imgblackbottom.performClick();
        assertEquals(View.GONE, editor.imgaddl.getVisibility());
        Editors.idle(editor, 100);
        screen = Editors.screen(editor);
        // y = 0.8 lies inside the bottom quarter band.
        band = cardPixel(screen, 0.5f, 0.8f);
        assertEquals(Color.red(band), Color.green(band), 3);
        assertNotEquals(0x30, Color.red(band), 8);
        // Outside the band the photo keeps its colour, so red and green differ there.
        assertNotEquals(Color.red(cardPixel(screen, 0.5f, 0.5f)), Color.green(cardPixel(screen, 0.5f, 0.5f)));

        editor.imgnon.performClick();
        assertEquals(View.GONE, editor.imgaddb.getVisibility());
        // Choosing none hides the bottom strip, but its drawable is expected to stay set.
        assertNotNull(editor.imgaddb.getDrawable());
    }
}
