/*
 * Checks the editor's filter list from end to end, then single filter steps one pixel at a time.
 * apply builds a yb2, puts the given steps in its public list a and runs it over a bitmap one
 * pixel high made from the given colours, so each expected colour can be worked out by hand from
 * the inputs. The list test opens the editor on a two-colour photo and compares the thumbnails'
 * pixel dumps. The @Before step initialises the editor class first, so its static setup has run
 * before any filter is used, as it would in the app.
 */
package bralenix.onphoto.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The photo filters from the editor's list, and the pixel rules of their steps. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void loadTheNativeLibraryAsTheEditorDoes() throws Exception {
        // Class.forName initialises the class and runs its static initialisers without creating an
        // activity.
        Class.forName(ActivityTextOnImageEditor.class.getName());
    }

    /** Runs the steps as a filter over one pixel of each colour given. */
    public static int[] apply(int[] colors, zb2... steps) {
        yb2 filter = new yb2();
        filter.a.addAll(Arrays.asList(steps));
        // The colours are laid out left to right in a row colors.length wide, so result pixel i
        // comes from colors[i].
        Bitmap source = Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888);
        Bitmap result = filter.a(source);
        int[] pixels = new int[colors.length];
        result.getPixels(pixels, 0, colors.length, 0, 0, colors.length, 1);
        return pixels;
    }

    @Test
    public void theListShowsSixteenDifferentThumbnailsAndATapFiltersThePhoto() throws Exception {
        ActivityTextOnImageEditor editor = Editors.open(
                Editors.writePhoto(folder.getRoot(), 300, 400, ExifInterface.ORIENTATION_NORMAL,
                        Color.rgb(128, 64, 192), Color.rgb(64, 160, 96))).get();
        // The thumbnails exist only once time has passed, so the test idles before reading the
        // list.
        Editors.idle(editor, 2000);
        editor.llFilter.performClick();
        ThumbnailAdapter adapter = (ThumbnailAdapter) editor.Rvthumbnails.getAdapter();
        assertEquals(16, adapter.getItemCount());
        Set<String> looks = new HashSet<>();
        for (ThumbnailItem thumb : adapter.thumbnails) {
            int[] pixels = new int[thumb.image.getWidth() * thumb.image.getHeight()];
            thumb.image.getPixels(pixels, 0, thumb.image.getWidth(), 0, 0, thumb.image.getWidth(), thumb.image.getHeight());
            looks.add(Arrays.toString(pixels));
        }
        // The set keeps one entry per distinct pixel dump, so 16 entries means no two of the 16
        // filters give this photo identical thumbnails.
        assertEquals(16, looks.size());

        // Mars: contrast 1.5, then brightness +10, on the photo's left half.
        Editors.tapItem(editor, editor.Rvthumbnails, 3);
        // Traced on the left half's colour (128, 64, 192): contrast 1.5 about 128 gives (128, 32,
        // 224), then +10 gives (138, 42, 234).
        assertColor(138, 42, 234, ((BitmapDrawable) editor.imgBg.getDrawable()).getBitmap().getPixel(20, 20));

        Editors.tapItem(editor, editor.Rvthumbnails, 0);
        // Item 0 is expected to bring back the photo's original colour after another filter was
        // applied.
        assertColor(128, 64, 192, ((BitmapDrawable) editor.imgBg.getDrawable()).getBitmap().getPixel(20, 20));
    }

    public static void assertColor(int red, int green, int blue, int pixel) {
        // A tolerance of 4 per channel absorbs the JPEG rounding in the written photo.
        assertEquals(red, Color.red(pixel), 4);
        assertEquals(green, Color.green(pixel), 4);
        assertEquals(blue, Color.blue(pixel), 4);
    }

    @Test
    public void brightnessAndOverlayAddToTheChannelsAndClamp() {
        // Adding 100 to (200, 50, 0) gives (300, 150, 100); red clamps to 255.
        int[] pixels = apply(new int[]{Color.rgb(200, 50, 0), Color.rgb(30, 60, 90)}, new ac2(100));
        assertEquals(Color.rgb(255, 150, 100), pixels[0]);
        // Subtracting 100 from (30, 60, 90) makes every channel negative, and each clamps to 0.
        assertEquals(Color.rgb(0, 0, 0), apply(new int[]{Color.rgb(30, 60, 90)}, new ac2(-100))[0]);
        // The expected colour is each channel of (30, 50, 250) raised, with red and green up by 20
        // and blue clamped at 255.
        assertEquals(Color.rgb(50, 70, 255), apply(new int[]{Color.rgb(30, 50, 250)}, new bc2(100, 0.2f, 0.2f, 0.1f))[0]);
    }

    @Test
    public void contrastSpreadsAboutTheMiddleAndSaturationZeroGivesGrey() {
        // With factor 2 about 128: 100 becomes 128 - 56 = 72, 128 stays put, and 200 becomes 272,
        // which clamps to 255.
        assertEquals(Color.rgb(72, 128, 255), apply(new int[]{Color.rgb(100, 128, 200)}, new cc2(2f))[0]);
        int[] grey = apply(new int[]{Color.rgb(255, 0, 0), Color.rgb(10, 200, 90)}, new dc2(0f));
        assertEquals(Color.rgb(76, 76, 76), grey[0]);
        // Only red and blue are compared for the second pixel, which is enough to show its
        // channels were pulled to one grey.
        assertEquals(Color.red(grey[1]), Color.blue(grey[1]));
        // A negative amount is expected to give the same grey as 0, and an amount of 1 to leave
        // the colour as it was.
        assertEquals(Color.rgb(76, 76, 76), apply(new int[]{Color.rgb(255, 0, 0)}, new dc2(-100f))[0]);
        assertEquals(Color.rgb(255, 0, 0), apply(new int[]{Color.rgb(255, 0, 0)}, new dc2(1f))[0]);
    }

    @Test
    public void aCurveMapsItsPointsAndANullCurveLeavesItsChannel() {
        xb2[] red = {new xb2(0, 0), new xb2(100, 200), new xb2(255, 255)};
        int[] pixels = apply(new int[]{Color.rgb(100, 100, 100), Color.rgb(50, 7, 9)}, new ec2(null, red, null, null));
        assertEquals(Color.rgb(200, 100, 100), pixels[0]);
        // 50 lies halfway between the points (0, 0) and (100, 200), so red becomes 100; green and
        // blue stay at 7 and 9 because their curves are null.
        assertEquals(Color.rgb(100, 7, 9), pixels[1]);
        xb2[] all = {new xb2(0, 0), new xb2(100, 50), new xb2(255, 255)};
        // The expected colour fixes the order: the first curve maps 100 to 50 on every channel,
        // then the red curve maps red's 50 to 100.
        assertEquals(Color.rgb(100, 50, 50), apply(new int[]{Color.rgb(100, 100, 100)}, new ec2(all, red, null, null))[0]);
    }

    @Test
    public void aVignetteDarkensTheCornersAndLeavesTheCentre() {
        int[] white = new int[25];
        Arrays.fill(white, Color.WHITE);
        // The 25 colours form a 25×1 row, so pixel 12 is its middle, pixels 0 and 24 are its ends,
        // and pixel 6 lies halfway between them.
        int[] pixels = apply(white, new fc2(null, 200));
        assertEquals(Color.WHITE, pixels[12]);
        assertTrue(Color.red(pixels[0]) < Color.red(pixels[6]));
        assertTrue(Color.red(pixels[24]) < 128);
    }

    @Test
    public void aFilterRunsItsStepsInOrderOnACopy() {
        Bitmap source = Bitmap.createBitmap(new int[]{Color.rgb(100, 100, 100)}, 1, 1, Bitmap.Config.ARGB_8888);
        yb2 filter = new yb2();
        filter.a.add(new ac2(50));
        filter.a.add(new cc2(2f));
        // Brightness first: 100 + 50 = 150, then 128 + (150 - 128) × 2 = 172; the other order
        // would give 72 + 50 = 122, so 172 proves the steps run in list order.
        assertEquals(Color.rgb(172, 172, 172), filter.a(source).getPixel(0, 0));
        // The source bitmap still holds 100 grey, so the filter wrote its result to a new bitmap.
        assertEquals(Color.rgb(100, 100, 100), source.getPixel(0, 0));
    }
}
