/*
 * Runs a photo editor screen: the image whose URI arrives in the "imageUri" extra becomes the
 * background, and stickerView layers text stickers, drawable shapes, sticker drawables and
 * downloaded images over it. Tabs for colour, font, shadow, border, alignment, filters, frames and
 * draggable tags all route through onClick, which first closes whatever bottom panel is open and
 * then opens or toggles its own. The colour tabs also set the string field mode, and applyColor
 * reads it to decide which paint a palette colour lands on. Typing reaches the selected
 * TextSticker through the TextWatcher methods, and most seek bars write straight into the current
 * sticker's paints. A pre-draw pass two seconds after the background loads records imgBg's size
 * and bitmap, which the thumbnail filters and onFilterSelected depend on. Saving copies
 * cardScreen's drawing cache into AppState.editedBitmap.
 */
package bralenix.onphoto.textonphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bralenix.onphoto.textonphoto.app.MyApplication;
import bralenix.onphoto.textonphoto.sticker.ImageStickerView;
import bralenix.onphoto.textonphoto.view.ImageCustomTextView;
import bralenix.onphoto.textonphoto.view.ShapedDraweeView;

/**
 * The activity implements the font, shape, colour, filter and text-watching listener interfaces
 * itself. Each adapter built in setupListeners is handed this activity, so taps in those lists
 * come back as onFontClick, onShapeClick, onColorClick and onFilterSelected, and typing in edttext
 * comes back as onTextChanged.
 */
@SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
public class ActivityTextOnImageEditor extends AppCompatActivity implements View.OnClickListener, FontAdapter.OnFontClickListener, ShapeAdapter.OnShapeClickListener, StickerListener, ColorAdapter.OnColorClickListener, TextListener, BannerListener, FilterListener, TextWatcher, View.OnTouchListener {

    // Distance in raw screen Y from a dragged view's top to the finger. It is set on ACTION_DOWN
    // and subtracted on ACTION_MOVE so the view keeps its grip point instead of jumping to the
    // finger. The tag drag listener and the activity's own onTouch both write this single field,
    // so the offset belongs to whichever drag began last.
    public float touchOffsetY;
    // The tag EditText that was added or touched most recently. It stays null until the first tag
    // is made, which is why the save path checks it before clearing its compound drawables.
    public EditText tagEdit;
    // Picks what applyColor paints: "T_color", "T_bgcolor", "T_shadowcolor", "T_bcolor" or
    // "layer", each set by its tab in onClick. The starting value "action" matches none of them. A
    // colour pick before any colour tab therefore changes nothing while a sticker is selected, and
    // shows the toast when none is.
    public String mode = "action";
    // Alignment step for the align tab. Value 1 leads to left, 2 to right and 0 to centre.
    // Starting from 1, the first tap gives ALIGN_LEFT, the second ALIGN_RIGHT and the third
    // ALIGN_CENTER, and then the cycle repeats. There is one value for the whole screen, not one
    // per sticker.
    public int alignMode = 1;
    // settabAlpha is the dimmed alpha that settab gives every tab except the active one.
    // borderWidth is borderSeekbar's progress divided by 10, so its start value of 1.5 matches
    // progress 15. The border colour mode in applyColor reuses it as the stroke width.
    public float settabAlpha = 0.4f, borderWidth = 1.5f;
    // RGB of the last palette pick. setAlphaColor keeps these channels and replaces only the
    // alpha, and the border seek bar strokes in this colour.
    public int textColor = Color.BLACK;
    // Text shown in tvText at start, put back by the remove-text tab, and replaced whenever a
    // quote is chosen from the category screen.
    public String defaultText = "Type here";
    // One-element arrays holding imgBg's measured height and width, written by the pre-draw
    // listener in loadBackground. Both stay 0 until that listener runs, about two seconds after
    // loading, and onFilterSelected scales its input to them.
    public final int[] heights = new int[1];
    public final int[] widths = new int[1];
    // Background URI parsed from the launching intent. onFilterSelected reloads it when filter
    // position 0 is picked.
    public Uri imageUri;
    // Created and shown, not cancelable, once the save dialog's YES is pressed in onClick.
    public LoadingDialog loadingDialog;
    // Icons for the frame list, shown by IconAdapter kind 2. Position 0 means no frame and hides
    // imgadd and imgBgblur. Any other position shows imgadd and loads that same resource into
    // imgBgblur.
    public int[] filterIcons = {
            R.mipmap.ic_trans,
            R.drawable.ic_f1,
            R.drawable.ic_f3,
            R.drawable.ic_f4,
            R.drawable.ic_f5,
            R.drawable.ic_f6,
            R.drawable.ic_f7,
            R.drawable.ic_f8,
            R.drawable.ic_f2
    };


    // True while tvText wraps its content. The full-screen tab flips it and swaps tvText's layout
    // params to match.
    public boolean textVisible = true;

    // Holds every sticker. The current sticker is the target of the seek bars, the colour, font
    // and text listeners, and the align tab. Like every @BindView field, it stays null until
    // ButterKnife.bind runs in onCreate.
    @BindView(R.id.stickerView)
    public ImageStickerView stickerView;


    // Background photo view. Its drawing cache becomes the bitmap field, and filters replace the
    // image it shows.
    @BindView(R.id.imgBg)
    public ImageView imgBg;
    // Frame image shown by the frame list. sbOpacitybar sets its alpha, and it becomes draggable
    // once a frame is chosen.
    @BindView(R.id.imgBgblur)
    public ImageView imgBgblur;


    // The whole composition. The save copies its drawing cache, and the pre-draw listener resizes
    // it to imgBg's measured size so nothing falls outside the photo.
    @BindView(R.id.cardScreen)
    public CardView cardScreen;
    // Text view that createTextImage snapshots into a sticker. A tap on it behaves like a tap on
    // the add-text tab.
    @BindView(R.id.tvText)
    public ImageCustomTextView tvText;
    @BindView(R.id.tvShape)
    public TextView tvShape;
    // Made visible by addNewText and hidden whenever the text toolbar closes, through back, the
    // done tick or imgtextdone.
    @BindView(R.id.Rltextview)
    public RelativeLayout Rltextview;
    // Controls imgBgblur's alpha. Progress times 25 goes to ImageView.setAlpha(int), whose range
    // is 0 to 255. Progress 4 gives 100 and progress 10 gives 250.
    @BindView(R.id.sbOpacitybar)
    public SeekBar sbOpacitybar;
    @BindView(R.id.imgdone)
    public ImageView imgdone;
    @BindView(R.id.imgdown)
    public ImageView imgdown;
    @BindView(R.id.llFilter)
    public LinearLayout llFilter;
    // Filter previews, filled by setupThumbnails only after the background has been measured.
    @BindView(R.id.Rvthumbnails)
    public RecyclerView Rvthumbnails;

    // Font grid with four columns. A tap arrives at onFontClick with the position into fontNames.
    @BindView(R.id.RvFontlist)
    public RecyclerView RvFontlist;

    @BindView(R.id.Rvshapelist)
    public RecyclerView Rvshapelist;


    @BindView(R.id.llbackground)
    public LinearLayout llbackground;
    @BindView(R.id.llTextColor)
    public LinearLayout llTextColor;
    @BindView(R.id.llTextstyle)
    public LinearLayout llTextstyle;
    @BindView(R.id.llTextalign)
    public LinearLayout llTextalign;
    @BindView(R.id.llTextshadow)
    public LinearLayout llTextshadow;
    @BindView(R.id.lltexteditor)
    public LinearLayout lltexteditor;
    @BindView(R.id.llAddText)
    public LinearLayout llAddText;
    @BindView(R.id.Cardtext)
    public CardView Cardtext;
    // Text editor for the selected text sticker. This activity becomes its TextWatcher in
    // loadSavedTexts, and whatever text it holds is stored in textDatabase from onDestroy.
    @BindView(R.id.edttext)
    public AutoCompleteTextView edttext;
    // Colours for seekBarColorPicker's track gradient. onColorClick puts the picked colour at
    // index 0, so the track runs from that colour to white.
    public int[] colorPalette = {Color.BLACK, Color.WHITE};
    @BindView(R.id.llstickerlayer)
    public LinearLayout llstickerlayer;

    // Shared colour panel opened by the text colour, text background, shadow, border and layer
    // tabs. The mode field decides what a pick inside it changes.
    @BindView(R.id.Llcolor)
    public LinearLayout Llcolor;
    @BindView(R.id.llTextbackground)
    public LinearLayout llTextbackground;
    @BindView(R.id.rlmainscreen)
    public RelativeLayout rlmainscreen;

    // Shadow values passed to setShadowLayer in "T_shadowcolor" mode. seekBarshadowcolor rewrites
    // dx and dy, while the blur stays at 3.
    public int shadowBlur = 3;
    public int shadowDx = 2, shadowDy = 2;
    // Its dots are placed at 9, 19 and 29 in setupListeners, and its listener maps progress to
    // shadow offsets.
    @BindView(R.id.seekBarshadowcolor)
    public DottedSeekbar seekBarshadowcolor;
    @BindView(R.id.seekbartextsize)
    public SeekBar seekbartextsize;
    @BindView(R.id.seekbartextspace)
    public SeekBar seekbartextspace;
    @BindView(R.id.seekbartextpadding)
    public SeekBar seekbartextpadding;
    @BindView(R.id.llCahngeText)
    public LinearLayout llCahngeText;

    // Shape drawables listed by ShapeAdapter. onShapeClick adds the one at the tapped position, so
    // this order is shared by both.
    public int[] stickerIcons = new int[]{
            R.drawable.ic_butterfly, R.drawable.ic_like,
            R.drawable.ic_apple, R.drawable.ic_certificate_shape,
            R.drawable.ic_coffee_cup, R.drawable.ic_star,
            R.drawable.ic_stats
    };

    @BindView(R.id.llemoji)
    public LinearLayout llemoji;
    // Colour layer that "layer" mode stretches over the whole frame and fills with the picked
    // colour.
    @BindView(R.id.imgSticker)
    public ImageView imgSticker;
    // Sets the alpha of the applied colour. Progress 0 is opaque and progress 100 is fully
    // transparent.
    @BindView(R.id.seekBarColorPicker)
    public SeekBar seekBarColorPicker;
    @BindView(R.id.Rvcolorlist)
    public RecyclerView Rvcolorlist;

    // Horizontal list of EditorHelper's loaded stickers. It is given an adapter only when at least
    // one sticker loaded.
    @BindView(R.id.Rvsticker_list)
    public RecyclerView Rvsticker_list;

    @BindView(R.id.Rvstickerlist)
    public RecyclerView Rvstickerlist;

    // Single-column list of the quotes array.
    @BindView(R.id.Rvtext_list)
    public RecyclerView Rvtext_list;
    @BindView(R.id.llremovetext)
    public LinearLayout llremovetext;

    @BindView(R.id.llframelist)
    public LinearLayout llframelist;
    @BindView(R.id.llback)
    public LinearLayout llback;
    @BindView(R.id.borderSeekbar)
    public SeekBar borderSeekbar;


    @BindView(R.id.llblackwhite)
    public LinearLayout llblackwhite;
    @BindView(R.id.Cardbw)
    public CardView Cardbw;
    // The main toolbar. switchViews swaps it with txtscrollView, the text toolbar, while a text
    // sticker is being edited.
    @BindView(R.id.scrollView)
    public HorizontalScrollView scrollView;

    @BindView(R.id.txtscrollView)
    public LinearLayout txtscrollView;

    @BindView(R.id.llpatternlist)
    public LinearLayout llpatternlist;
    @BindView(R.id.llborder)
    public LinearLayout llborder;

    @BindView(R.id.llframe)
    public LinearLayout llframe;
    @BindView(R.id.llTextshape)
    public LinearLayout llTextshape;


    @BindView(R.id.RvFramlist)
    public RecyclerView RvFramlist;

    // These four buttons each show one grayscale side view (imgaddb, imgaddt, imgaddl or imgaddr)
    // and hide the other three.
    @BindView(R.id.imgblackbottom)
    public ImageView imgblackbottom;
    @BindView(R.id.imgblacktop)
    public ImageView imgblacktop;
    @BindView(R.id.imgblackleft)
    public ImageView imgblackleft;
    @BindView(R.id.imgblackright)
    public ImageView imgblackright;
    // Shown together with a frame. Like the four side views, it gets a controller built from
    // jr.a() for the background URI and is sized to the photo.
    @BindView(R.id.imgadd)
    public ShapedDraweeView imgadd;
    @BindView(R.id.imgaddb)
    public ShapedDraweeView imgaddb;
    @BindView(R.id.imgaddt)
    public ShapedDraweeView imgaddt;
    @BindView(R.id.imgaddl)
    public ShapedDraweeView imgaddl;
    @BindView(R.id.imgaddr)
    public ShapedDraweeView imgaddr;
    // Hides all four side views at once.
    @BindView(R.id.imgnon)
    public ImageView imgnon;

    @BindView(R.id.imgtemp)
    public ImageView imgtemp;
    @BindView(R.id.textfullscreen)
    public LinearLayout textfullscreen;
    @BindView(R.id.llTag)
    public LinearLayout llTag;
    // Container that tags are added to. The tag touch listener limits their vertical drag to its
    // height.
    @BindView(R.id.tagframe)
    public RelativeLayout tagframe;
    @BindView(R.id.imgtextdone)
    public ImageView imgtextdone;

    // Created in onCreate and added to banner_container. onPause, onResume and onDestroy call b, c
    // and a on it, each only when it is not null.
    public v10 adView;


    // Asset file names under fonts/, read by list position in onFontClick. They are loaded in
    // onCreate before setupListeners builds FontAdapter from them.
    public String[] fontNames;

    public TextDatabase textDatabase;
    // Replaced in loadSavedTexts by what textDatabase returns. If that is null, four new SavedText
    // entries are stored.
    public ArrayList<SavedText> savedTexts = new ArrayList<SavedText>();
    // Texts offered by TextListAdapter. Tapping one copies it into tvText.
    public String[] quotes = new String[]{
            "\"Strive not to be a success, but rather to be of value.\"",
            "\"The two most important days in your life are the day you are born and the day you find out why.\"",
            "\"Believe you can and you’re halfway there.\"",
            "\"Our lives begin to end the day we become silent about things that matter.\"",
            "\"Your time is limited, so don’t waste it living someone else’s life.\"",
            "\"It’s not the years in your life that count. It’s the life in your years.\"",
            "\"Ask and it will be given to you; search, and you will find; knock and the door will be opened for you.\"",
            "\"We are what our thoughts have made us; so take care about what you think. Words are secondary. Thoughts live; they travel far.\"",
            "\"Arise, Awake and Stop not until the goal is reached.\"",
            "\"A man is born alone and dies alone, and he experiences the good and bad consequences of his karma alone, and he goes alone to hell or the Supreme abode.\"",
            "\"One individual may die for an idea, but that idea will, after his death, incarnate itself in a thousand lives.\"",
            "\"Life is lived on its own. Other’s shoulders are used only at the time of the funeral.\""
    };

    static {
        // Runs once, when the class is initialised and before any instance exists. If the native
        // library cannot be loaded, System.loadLibrary throws at this point and the activity
        // cannot start.
        System.loadLibrary("NativeImageProcessor");
    }

    // Copy of imgBg's drawing cache, taken in the pre-draw listener. setupThumbnails and
    // onFilterSelected both read it, so it is null until that listener has run.
    public Bitmap bitmap;

    // ButterKnife.bind must come before any bound field is used. fontNames and textDatabase are
    // set before setupListeners, which builds the font adapter and loads saved texts from them.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_activity_createimage);
        ButterKnife.bind(this);
        // adView is configured and given a t10 request, built from one string resource, before it
        // is added to banner_container.
        adView = new v10(this);
        adView.setAdSize(u10.j);
        adView.setAdUnitId(getString(R.string.admobbanner));
        t10.a builder = new t10.a();
        builder.a.a(getResources().getString(R.string.Oppotest));
        t10 adRequest = builder.a();
        adView.a(adRequest);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(adView);
        // Every callback on this r10 listener is empty, so nothing here reacts to the view's load
        // results.
        adView.setAdListener(new r10() {
            @Override
            public void a() {
            }

            @Override
            public void a(int errorCode) {
            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {
            }
        });

        // jr.a(this) is called here, before loadBackground later calls jr.a() to build controllers
        // for the five ShapedDraweeViews.
        jr.a(this);
        fontNames = EditorHelper.getInstance().getFonts(this);
        textDatabase = new TextDatabase();


        setupListeners();
    }


    @Override
    public void onPause() {
        super.onPause();

        if (adView != null)
            adView.b();
    }

    // stickerView is unlocked on every resume. This undoes the lock set when a save is confirmed,
    // so editing works again after returning to this screen.
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.c();

        stickerView.setLocked(false);
    }

    // Each destroy with non-empty editor text stores one new SavedText. setupListeners fills the
    // editor with defaultText, so even a session with no typing stores "Type here".
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.a();

        if (!edttext.getText().toString().equals("")) {
            final SavedText savedText = new SavedText();
            savedText.text = edttext.getText().toString();
            textDatabase.saveText(ActivityTextOnImageEditor.this, savedText);
        }

    }

    // Wires every tab to onClick, sets up the seek bars, loads the background named by the
    // intent's "imageUri" extra, fills the lists and configures stickerView. The order matters:
    // the text is set before loadSavedTexts attaches the watcher.
    public void setupListeners() {

        tvText.setText(defaultText);
        imgdown.setOnClickListener(this);
        llbackground.setOnClickListener(this);
        llTextColor.setOnClickListener(this);
        llTextstyle.setOnClickListener(this);
        llTextalign.setOnClickListener(this);
        llTextshadow.setOnClickListener(this);
        textfullscreen.setOnClickListener(this);
        lltexteditor.setOnClickListener(this);
        llTag.setOnClickListener(this);
        llTextshape.setOnClickListener(this);
        llTextbackground.setOnClickListener(this);
        llblackwhite.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        llemoji.setOnClickListener(this);
        llstickerlayer.setOnClickListener(this);
        imgdone.setOnClickListener(this);
        llAddText.setOnClickListener(this);
        llback.setOnClickListener(this);
        imgblackbottom.setOnClickListener(this);
        imgblacktop.setOnClickListener(this);
        imgblackleft.setOnClickListener(this);
        imgblackright.setOnClickListener(this);
        imgnon.setOnClickListener(this);
        llCahngeText.setOnClickListener(this);
        llframe.setOnClickListener(this);
        llremovetext.setOnClickListener(this);
        llborder.setOnClickListener(this);
        imgtextdone.setOnClickListener(this);
        // The drawing cache is switched on early so createTextImage can snapshot tvText.
        // createTextImage turns it off again one second after each snapshot.
        tvText.setDrawingCacheEnabled(true);
        // A tap on the text runs the add-text branch of onClick, exactly as if its tab had been
        // tapped.
        tvText.setOnClickListener(view -> llAddText.performClick());
        seekBarshadowcolor.setDots(new int[]{9, 19, 29});
        seekBarshadowcolor.setDotsDrawable(R.drawable.seekbar_line);

        // Progress is used as pixel padding on all four sides of tvText, not of a sticker, so this
        // bar works even when no sticker is selected.
        seekbartextpadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                tvText.setPadding(progress, progress, progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {

            }
        });

        // Progress in hundredths becomes letter spacing in ems on both paints, so progress 5 gives
        // 0.05. The text and stroke paints get the same value so the outline stays on the glyphs.
        // With no sticker selected, the bar only shows the toast.
        seekbartextspace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

                try {
                    if (stickerView.getCurrentSticker() == null) {
                        showToast();
                    } else {
                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                            currentSticker.letterSpacing = progress / 100.0f;
                            currentSticker.textPaint.setLetterSpacing(currentSticker.letterSpacing);
                            currentSticker.strokePaint.setLetterSpacing(currentSticker.letterSpacing);
                            currentSticker.refresh();
                            stickerView.invalidate();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {

            }
        });


        seekbartextsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                try {
                    if (stickerView.getCurrentSticker() == null) {
                        showToast();
                    } else {
                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                            // Progress is passed straight to setTextSize, so the bar's range is
                            // the sticker's text size range.
                            currentSticker.setTextSize(progress);
                            currentSticker.refresh();
                            stickerView.invalidate();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void onStartTrackingTouch(SeekBar seekbar) {

            }

            public void onStopTrackingTouch(SeekBar seekbar) {

            }
        });
        seekBarshadowcolor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Maps the bar to shadow offsets in four stretches, with progress 10, 20 and 30
                // giving no offset. Below 10, dx = dy = progress - 10, so 3 gives (-7, -7). From
                // 11 to 19, dx = 10 - progress and dy = progress - 10, so 15 gives (-5, 5). From
                // 21 to 29, the else branch gives dx = progress - 20 and dy = 20 - progress, so 25
                // gives (5, -5). Above 30, dx = dy = progress - 30, so 35 gives (5, 5).
                if (progress < 10) {
                    shadowDy = shadowDx = progress - 10;
                } else if (progress == 10 || progress == 20 || progress == 30) {
                    shadowDx = 0;
                    shadowDy = 0;
                } else if (progress < 20) {
                    shadowDx = 10 - progress;
                    shadowDy = progress - 10;
                } else if (progress >= 30) {
                    shadowDy = shadowDx = progress - 30;
                } else {
                    shadowDx = progress - 20;
                    shadowDy = 20 - progress;
                }
                // The new offsets take effect through applyColor, which uses them only in
                // "T_shadowcolor" mode. In any other mode, this call re-applies textColor to
                // whatever that mode targets.
                applyColor(textColor);

            }

            public void onStartTrackingTouch(SeekBar seekbar) {

            }

            public void onStopTrackingTouch(SeekBar seekbar) {

            }
        });
        // Progress divided by 10 becomes borderWidth, so 15 gives 1.5 and 30 gives 3.0. The stroke
        // is drawn in textColor and drawStroke is switched on. The current sticker is cast to
        // TextSticker; a sticker of another type fails the cast inside the try and is left
        // unchanged.
        borderSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                try {
                    if (stickerView.getCurrentSticker() != null) {
                        borderWidth = progress / 10f;
                        TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                        currentSticker.strokePaint.setColor(textColor);
                        currentSticker.drawStroke = true;
                        currentSticker.strokePaint.setStrokeWidth(borderWidth);
                        currentSticker.refresh();
                        stickerView.invalidate();
                    } else {
                        showToast();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            public void onStopTrackingTouch(SeekBar seekbar) {
            }
        });

        sbOpacitybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Progress 4 gives alpha 100 and progress 10 gives 250, within
                // ImageView.setAlpha's 0 to 255 range.
                imgBgblur.setAlpha(progress * 25);
            }

            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            public void onStopTrackingTouch(SeekBar seekbar) {
            }
        });
        this.seekBarColorPicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Progress 0 gives alpha 255, which is opaque, and progress 100 gives 0. In
                // between, the alpha is 255 minus progress percent of 255, truncated: 50 gives 255
                // - 127 = 128, and 25 gives 255 - 63 = 192. The end values are handled separately
                // so they land exactly on 0 and 255.
                if (progress == 100) {
                    setAlphaColor(0);
                } else if (progress == 0) {
                    setAlphaColor(255);
                } else {
                    setAlphaColor(255 - ((int) ((progress / 100.0f) * 255.0f)));
                }
            }

            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            public void onStopTrackingTouch(SeekBar seekbar) {
            }
        });

        // The launching intent must carry the background URI as a string under "imageUri".
        imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));

        loadBackground(imageUri);

        try {

            // Font grid with four columns. Any failure building the adapter is printed and leaves
            // the list empty.
            RvFontlist.setLayoutManager(new GridLayoutManager(this, 4));
            RvFontlist.setHasFixedSize(true);
            RvFontlist.setAdapter(new FontAdapter(this, fontNames));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Rvshapelist.setLayoutManager(new GridLayoutManager(this, 4));
        Rvshapelist.setHasFixedSize(true);
        Rvshapelist.setAdapter(new ShapeAdapter(this, stickerIcons));

        try {
            // loadStickers runs first, and the sticker list gets an adapter only when it filled
            // EditorHelper's stickers array. These IconAdapters use kind 1, the Drawable array
            // form.
            EditorHelper.getInstance().loadStickers(this);
            if (EditorHelper.getInstance().stickers.length > 0) {
                Rvsticker_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                        false));
                Rvsticker_list.setHasFixedSize(true);
                Rvsticker_list.setAdapter(new IconAdapter(ActivityTextOnImageEditor.this,
                        EditorHelper.getInstance().stickers, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Rvtext_list.setLayoutManager(new GridLayoutManager(ActivityTextOnImageEditor.this, 1));
        Rvtext_list.setHasFixedSize(true);
        Rvtext_list.setAdapter(new TextListAdapter(ActivityTextOnImageEditor.this,
                quotes));

        // Frame list using IconAdapter kind 2, the resource-id form, over filterIcons.
        RvFramlist.setLayoutManager(new LinearLayoutManager(ActivityTextOnImageEditor.this, LinearLayoutManager.HORIZONTAL,
                false));
        RvFramlist.setHasFixedSize(true);
        RvFramlist.setAdapter(new IconAdapter(ActivityTextOnImageEditor.this,
                filterIcons, 2));
        Rvcolorlist.setLayoutManager(new LinearLayoutManager(ActivityTextOnImageEditor.this,
                LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);
        // onColorClick indexes the same EditorHelper.colors array with the position this adapter
        // reports.
        Rvcolorlist
                .setAdapter(new ColorAdapter(ActivityTextOnImageEditor.this, EditorHelper.colors));

        setupStickerView();

        // Set before loadSavedTexts attaches the watcher, so this text reaches no sticker and
        // raises no toast.
        this.edttext.setText(this.defaultText);
        loadSavedTexts();
        // The listener overrides nothing, so sticker operations trigger no extra work here.
        this.stickerView.setOnStickerOperationListener(new ImageStickerView.OnStickerOperationListener() {


        });

    }

    // Shows the URI in imgBg, either through Glide or by a manual decode that applies EXIF
    // rotation and fits the screen. In both cases it then schedules the measuring pass that sizes
    // the frame and prepares the filter bitmap.
    public void loadBackground(Uri uri) {

        // The Glide path shows the image as Glide loads it. The manual rotation and screen fitting
        // below apply only to the other path.
        if (AppState.getInstance().loadWithGlide) {
            Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(imgBg);


        } else {


            Bitmap temp = null;
            try {
                Bitmap bitmap;
                // Decodes the full image at its stored size, before any scaling. An oversized
                // image can run out of memory here, and the catch below handles that.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                if (bitmap != null) {
                    // Orientation is read from the file path because a decoded Bitmap carries no
                    // EXIF data. getPath falls back to the URI's own path when the provider
                    // returns no cursor; a photo with no path is shown unturned.
                    String path = getPath(uri);
                    int orientation = TextUtils.isEmpty(path) ? ExifInterface.ORIENTATION_NORMAL
                            : new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    // Only the 90, 180 and 270 tags turn the image. Mirrored tags and every other
                    // value fall through with rotate left at 0.
                    int rotate = 0;
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                    }

                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    // Applies the rotation to a new bitmap. For example, a 4000x3000 decode tagged
                    // ROTATE_90 comes out as 3000x4000, and a rotation of 0 uses an identity
                    // matrix.
                    Bitmap bmBG = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);


                    int screenHeight = dm.heightPixels;
                    int screenWidth = dm.widthPixels;


                    // Scales down only along the sides that exceed the screen, and scaleBitmap
                    // keeps the aspect ratio either way. A 4000x3000 image on a 1080x1920 screen
                    // exceeds in both, so it fits into 1080x1920 and becomes 1080x810. A 1000x3000
                    // image exceeds only in height, so it fits into 1000x1920 and becomes
                    // 640x1920. An image that fits is shown unscaled.
                    if (bmBG.getWidth() > screenWidth && bmBG.getHeight() > screenHeight) {
                        temp = scaleBitmap(bmBG, screenWidth, screenHeight);
                    } else if (bmBG.getHeight() > screenHeight) {
                        temp = scaleBitmap(bmBG, bmBG.getWidth(), screenHeight);
                    } else if (bmBG.getWidth() > screenWidth) {
                        temp = scaleBitmap(bmBG, screenWidth, bmBG.getHeight());
                    } else {
                        temp = bmBG;
                    }

                } else {
                    // When the decode returned null, temp is null too, so imgBg is cleared.
                    temp = bitmap;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgBg.setImageBitmap(temp);
        }

        // Makes tvShape draggable with a DragTouchListener.
        tvShape.setOnTouchListener(new DragTouchListener());

        // Waits 2000 ms, then attaches a one-shot pre-draw listener so imgBg's size is read after
        // layout with the image in place. The listener removes itself first, so later frames do
        // not resize the views again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                        // These measured sizes are the only values written into heights and
                        // widths, and onFilterSelected scales to them.
                        heights[0] = imgBg.getMeasuredHeight();
                        widths[0] = imgBg.getMeasuredWidth();

                        // The frame, the sticker layer and the five ShapedDraweeViews are all
                        // given imgBg's size, so stickers and overlays line up with the photo. The
                        // layout params are changed in place, and requestLayout is requested from
                        // this pre-draw callback.
                        cardScreen.requestLayout();
                        cardScreen.getLayoutParams().width = widths[0];
                        cardScreen.getLayoutParams().height = heights[0];
                        imgBg.getLayoutParams().width = widths[0];
                        imgBg.getLayoutParams().height = heights[0];
                        stickerView.getLayoutParams().width = widths[0];
                        stickerView.getLayoutParams().height = heights[0];
                        imgaddb.getLayoutParams().width = widths[0];
                        imgaddb.getLayoutParams().height = heights[0];
                        imgaddl.getLayoutParams().width = widths[0];
                        imgaddl.getLayoutParams().height = heights[0];
                        imgaddr.getLayoutParams().width = widths[0];
                        imgaddr.getLayoutParams().height = heights[0];
                        imgaddt.getLayoutParams().width = widths[0];
                        imgaddt.getLayoutParams().height = heights[0];
                        imgadd.getLayoutParams().width = widths[0];
                        imgadd.getLayoutParams().height = heights[0];

                        // The drawing cache snapshot must exist before setupThumbnails, because
                        // its posted work reads the bitmap field as the source image for every
                        // filter thumbnail.
                        imgBg.buildDrawingCache();
                        bitmap = imgBg.getDrawingCache();
                        ActivityTextOnImageEditor.this.setupThumbnails();


                        // Each ShapedDraweeView gets its own controller, built from a fresh jr.a()
                        // builder for the same background URI.
                        lr leftBuilder = jr.a();
                        leftBuilder.a(uri);
                        imgaddl.setController(leftBuilder.a());

                        lr bottomBuilder = jr.a();
                        bottomBuilder.a(uri);
                        imgaddb.setController(bottomBuilder.a());

                        lr rightBuilder = jr.a();
                        rightBuilder.a(uri);
                        imgaddr.setController(rightBuilder.a());

                        lr topBuilder = jr.a();
                        topBuilder.a(uri);
                        imgaddt.setController(topBuilder.a());

                        lr fullBuilder = jr.a();
                        fullBuilder.a(uri);
                        imgadd.setController(fullBuilder.a());


                        // Returning true lets the current frame draw with the new sizes requested.
                        return true;
                    }
                });
            }
        }, 2000);
    }

    // Lets other code trigger the same back handling as the system back button.
    public void callonback() {
        onBackPressed();
    }

    // onBackPressed runs first and slides the shape panel down. The shape at the same position in
    // stickerIcons is then added, and tvText's background is cleared to transparent.
    @Override
    public void onShapeClick(int position) {
        onBackPressed();
        stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(this, stickerIcons[position])));
        tvText.setBackgroundColor(Color.parseColor("#00000000"));
    }


    // Applies the colour to the target that mode names. Every mode except "layer" needs a current
    // TextSticker. "layer" also works with nothing selected, through the outer else-if. With no
    // sticker and any other mode, the toast is shown.
    public void applyColor(int color) {
        try {
            if (stickerView.getCurrentSticker() != null) {
                if (mode.equals("T_color")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                        currentSticker.textPaint.setColor(color);
                        currentSticker.refresh();
                        stickerView.invalidate();
                    }
                } else if (mode.equals("T_bgcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                        GradientDrawable background = new GradientDrawable();
                        background.setShape(GradientDrawable.RECTANGLE);
                        background.setColor(color);
                        background.setSize(currentSticker.getWidth(), currentSticker.getHeight());
                        currentSticker.setBackgroundDrawable(background, color);
                        currentSticker.setDrawable(background);
                        stickerView.invalidate();
                    }
                } else if (mode.equals("layer")) {
                    imgSticker.setVisibility(View.VISIBLE);
                    // The tint covers the whole frame.
                    imgSticker.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    imgSticker.setBackgroundColor(color);
                } else if (mode.equals("T_shadowcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                        // Both paints get the same shadow, so the outline and the fill cast one
                        // matching shadow.
                        currentSticker.textPaint.setShadowLayer(shadowBlur, shadowDx, shadowDy, color);
                        currentSticker.strokePaint.setShadowLayer(shadowBlur, shadowDx, shadowDy, color);
                        currentSticker.refresh();
                        stickerView.invalidate();
                    }
                } else if (mode.equals("T_bcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                        currentSticker.strokePaint.setColor(color);
                        currentSticker.drawStroke = true;
                        currentSticker.strokePaint.setStrokeWidth(borderWidth);
                        currentSticker.refresh();
                        stickerView.invalidate();
                    }
                }
            } else if (mode.equals("layer")) {
                imgSticker.setVisibility(View.VISIBLE);
                imgSticker.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imgSticker.setBackgroundColor(color);
            } else {
                showToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps textColor's RGB and replaces only the alpha. With textColor 0xFF336699 and alpha 128,
    // the result is 0x80336699.
    public void setAlphaColor(int alpha) {
        applyColor(Color.argb(alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
    }

    public void hideview(View v) {
        v.setVisibility(View.GONE);
    }


    // Adds a white, centred, size-20 placeholder TextSticker, clears tvText and swaps in the text
    // toolbar. It then runs the add-text branch of onClick. If the new sticker is current, that
    // branch copies the placeholder into edttext, and the check below replaces it with "Hello!",
    // which the watcher writes into the sticker.
    public void addNewText() {
        TextSticker textSticker = new TextSticker(this);
        textSticker.text = "Double tap\nTo add text !";
        textSticker.textPaint.setColor(Color.WHITE);
        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        textSticker.setTextSize(20.0f);
        textSticker.refresh();
        tvText.setText("");

        stickerView.addSticker(textSticker);
        Rltextview.setVisibility(View.VISIBLE);
        imgdone.setVisibility(View.GONE);
        switchViews(scrollView, txtscrollView);
        // Runs the add-text branch right away, which opens the editor card and syncs edttext with
        // the current sticker.
        llAddText.performClick();

        if (edttext.getText().toString().equals("Double tap\nTo add text !")) {

            edttext.setText("Hello!");
        }
    }


    // Uses edttext's window token, so it closes the keyboard opened for that field.
    public void hideKeyboard() {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.edttext.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // resetTabs runs on every result, including cancelled ones.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        resetTabs();
        // 33 is the request sent to ActivityShayariCategory by the change-text tab. The chosen
        // quote also becomes defaultText, which the remove-text tab restores.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            String quotes = data.getStringExtra("quotes");
            tvText.setText(quotes);
            defaultText = quotes;
            edttext.setText(quotes);
            tvText.setVisibility(View.VISIBLE);
        }


        // 99 is the request whose result carries a "stickerurl" extra. That URL is downloaded and
        // added as a sticker.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            new DownloadImageTask().execute(data.getStringExtra("stickerurl"));
        }

    }

    // Closes the first open panel found in the order listed, one panel per press. With no panel
    // open, it leaves the text toolbar if that is showing. Only on the main toolbar does it ask
    // before finishing.
    @Override
    public void onBackPressed() {
        resetTabs();
        imgdown.setVisibility(View.GONE);
        hideKeyboard();

        if (Llcolor.getVisibility() == View.VISIBLE) {
            slideDown(Llcolor);
        } else if (llpatternlist.getVisibility() == View.VISIBLE) {
            slideDown(llpatternlist);
        } else if (Cardbw.getVisibility() == View.VISIBLE) {
            slideDown(Cardbw);
        } else if (Rvtext_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvtext_list);
        } else if (llframelist.getVisibility() == View.VISIBLE) {
            slideDown(llframelist);
        } else if (Rvsticker_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvsticker_list);
        } else if (Cardtext.getVisibility() == View.VISIBLE) {
            slideDown(Cardtext);
        } else if (Rvthumbnails.getVisibility() == View.VISIBLE) {
            slideDown(Rvthumbnails);
        } else if (Rvstickerlist.getVisibility() == View.VISIBLE) {
            slideDown(Rvstickerlist);
        } else if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        }
        else if (Rvshapelist.getVisibility() == View.VISIBLE) {
            slideDown(Rvshapelist);
        } else if (txtscrollView.getVisibility() == View.VISIBLE) {
            switchViews(txtscrollView, scrollView);
            Rltextview.setVisibility(View.GONE);
            imgdone.setVisibility(View.VISIBLE);

        } else {
            // Both buttons cancel the dialog, and only YES finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Leave this page ?");
            builder.setPositiveButton("YES", (di, i) -> {

                di.cancel();
                finish();

            });
            builder.setNegativeButton("NO", (di, i) -> {
                di.cancel();
            });
            builder.create().show();


        }
    }

    // Every tap first hides the seek bars and closes the open panels, and then dispatches on the
    // view id through nested switches.
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    @Override
    public void onClick(View view) {
        hideSeekbars();
        // For the four colour tabs, Llcolor is hidden at once without animation. Their own
        // branches below then always find it closed and slide it up, so a second tap on a colour
        // tab reopens the panel rather than closing it. Any other tap slides Llcolor down.
        if (view.getId() == R.id.llTextColor || view.getId() == R.id.llTextbackground || view.getId() == R.id.llTextshadow || view.getId() == R.id.llborder) {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                Llcolor.setVisibility(View.GONE);
            }
        } else if (Llcolor.getVisibility() == View.VISIBLE) {
            slideDown(Llcolor);
        }
        // slideDown sets GONE only when its animation ends, so a panel closed here still reads as
        // VISIBLE below. A tab whose panel was open therefore takes its slideDown branch, and a
        // second tap on it closes the panel.
        if (llframelist.getVisibility() == View.VISIBLE) {
            slideDown(llframelist);
        }
        if (llpatternlist.getVisibility() == View.VISIBLE) {
            slideDown(llpatternlist);
        }
        if (Rvtext_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvtext_list);
        }
        if (Cardbw.getVisibility() == View.VISIBLE) {
            slideDown(Cardbw);
        }
        if (Rvsticker_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvsticker_list);
        }
        if (Rvthumbnails.getVisibility() == View.VISIBLE) {
            slideDown(Rvthumbnails);
        }
        if (Rvstickerlist.getVisibility() == View.VISIBLE) {
            slideDown(Rvstickerlist);
        }
        if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        }
        if (Rvshapelist.getVisibility() == View.VISIBLE) {
            slideDown(Rvshapelist);
        }
        if (Cardtext.getVisibility() == View.VISIBLE) {
            slideDown(Cardtext);
        }


        // Saturation 0 makes a grayscale filter, which the four side buttons apply to the view
        // they show.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        switch (view.getId()) {
            // Hides all four side views. imgadd is left as it is.
            case R.id.imgnon:
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddb.setVisibility(View.GONE);
                return;
            case R.id.llback:
                onBackPressed();
                return;
            // Leaves the text toolbar and snapshots tvText into a new sticker through
            // createTextImage.
            case R.id.imgtextdone:
                switchViews(txtscrollView, scrollView);
                Rltextview.setVisibility(View.GONE);
                imgdone.setVisibility(View.VISIBLE);
                createTextImage();
                return;
            // Dims the other tabs and shows tvText. If edttext still holds the placeholder, it
            // becomes "Hello!" and a selected text sticker gets a transparent background.
            // Otherwise edttext is loaded from the selected text sticker. The editor card then
            // toggles.
            case R.id.llAddText:
                settab(llAddText);
                tvText.setVisibility(View.VISIBLE);
                if (edttext.getText().toString().equals("Double tap\nTo add text !")) {
                    edttext.setText("Hello!");
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                        GradientDrawable background = new GradientDrawable();
                        background.setShape(GradientDrawable.RECTANGLE);
                        background.setColor(Color.parseColor("#00000000"));
                        background.setSize(currentSticker.getWidth(), currentSticker.getHeight());
                        currentSticker.setBackgroundDrawable(background, Color.parseColor("#00000000"));
                        currentSticker.setDrawable(background);
                        stickerView.invalidate();
                    }
                } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    edttext.setText(((TextSticker) stickerView.getCurrentSticker()).text);
                }
                edttext.setFocusable(true);
                if (Cardtext.getVisibility() != View.VISIBLE) {
                    slideUp(Cardtext);
                } else {
                    slideDown(Cardtext);
                }
                return;
            default:
                // Ids not handled above fall through to this switch, and the same happens again
                // for each nested level below.
                switch (view.getId()) {
                    case R.id.imgblackbottom:
                        imgaddl.setVisibility(View.GONE);
                        imgaddt.setVisibility(View.GONE);
                        imgaddr.setVisibility(View.GONE);
                        imgaddb.setVisibility(View.VISIBLE);
                        imgaddb.setColorFilter(filter);
                        return;
                    case R.id.imgblackleft:
                        imgaddb.setVisibility(View.GONE);
                        imgaddt.setVisibility(View.GONE);
                        imgaddr.setVisibility(View.GONE);
                        imgaddl.setVisibility(View.VISIBLE);
                        imgaddl.setColorFilter(filter);
                        return;
                    case R.id.imgblackright:
                        imgaddb.setVisibility(View.GONE);
                        imgaddl.setVisibility(View.GONE);
                        imgaddt.setVisibility(View.GONE);
                        imgaddr.setVisibility(View.VISIBLE);
                        imgaddr.setColorFilter(filter);
                        return;
                    case R.id.imgblacktop:
                        imgaddb.setVisibility(View.GONE);
                        imgaddl.setVisibility(View.GONE);
                        imgaddr.setVisibility(View.GONE);
                        imgaddt.setVisibility(View.VISIBLE);
                        imgaddt.setColorFilter(filter);
                        return;
                    default:
                        switch (view.getId()) {
                            // After YES, the tag's compound drawables are cleared and the sticker
                            // layer is locked. cardScreen's drawing cache is then copied into
                            // AppState.editedBitmap, so the copy stays valid after the cache
                            // changes. Any exception on this path is printed, and the dialog is
                            // already gone.
                            case R.id.imgdone:
                                final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTextOnImageEditor.this);
                                builder.setMessage("Are you sure want to save this image ?");
                                builder.setPositiveButton("YES", (di, i) -> {

                                    di.cancel();
                                    try {

                                        if (tagEdit != null) {
                                            tagEdit.setCompoundDrawables(null, null, null, null);
                                        }
                                        AppState.getInstance().cachedImage = null;
                                        stickerView.setLocked(true);
                                        cardScreen.setDrawingCacheEnabled(true);
                                        AppState.getInstance().editedBitmap = Bitmap.createBitmap(cardScreen.getDrawingCache());
                                        MyApplication.interstitialAd = new y10(ActivityTextOnImageEditor.this);
                                        MyApplication.interstitialAd.a(getResources().getString(R.string.admob_inter));
                                        loadingDialog = new LoadingDialog(ActivityTextOnImageEditor.this, "Showing Ad...");
                                        loadingDialog.setCancelable(false);
                                        loadingDialog.show();
                                        // Inside a lambda, this is still the activity, so
                                        // SaveAdListener receives the activity.
                                        MyApplication.interstitialAd.a(new SaveAdListener(this));
                                        if (MyApplication.interstitialAd != null) {
                                            // The request gets three string resources through
                                            // requestBuilder.a.a before it is passed on to
                                            // MyApplication.interstitialAd.
                                            t10.a requestBuilder = new t10.a();
                                            requestBuilder.a.a(getResources().getString(R.string.SamsungTest));
                                            requestBuilder.a.a(getResources().getString(R.string.LYFTest));
                                            requestBuilder.a.a(getResources().getString(R.string.Oppotest));
                                            t10 adRequest = requestBuilder.a();
                                            MyApplication.interstitialAd.a.a(adRequest.a);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                });
                                builder.setNegativeButton("NO", (di, i) -> {
                                    di.cancel();
                                });
                                builder.create().show();
                                return;
                            case R.id.imgdown:
                                onBackPressed();
                                return;
                            default:
                                switch (view.getId()) {
                                    // Opens the quote category screen with request 33.
                                    // onActivityResult copies the chosen quote into tvText,
                                    // defaultText and edttext.
                                    case R.id.llCahngeText:
                                        resetTabs();
                                        Intent i = new Intent(ActivityTextOnImageEditor.this, ActivityShayariCategory.class);
                                        startActivityForResult(i, 33);
                                        return;
                                    case R.id.llFilter:
                                        settab(llFilter);
                                        if (Rvthumbnails.getVisibility() != View.VISIBLE) {
                                            slideUp(Rvthumbnails);
                                            return;
                                        } else {
                                            slideDown(Rvthumbnails);
                                            return;
                                        }
                                    // Shows the alpha bar with the colour panel and sets mode to
                                    // "T_color", so palette picks recolour the text paint.
                                    case R.id.llTextColor:
                                        settab(llTextColor);
                                        seekBarColorPicker.setVisibility(View.VISIBLE);
                                        if (Llcolor.getVisibility() != View.VISIBLE) {
                                            slideUp(Llcolor);
                                        } else {
                                            slideDown(Llcolor);
                                        }
                                        mode = "T_color";
                                        return;
                                    case R.id.llTextstyle:
                                        settab(llTextstyle);
                                        if (RvFontlist.getVisibility() != View.VISIBLE) {
                                            slideUp(RvFontlist);
                                            return;
                                        } else {
                                            slideDown(RvFontlist);
                                            return;
                                        }
                                    case R.id.llTextshape:
                                        settab(llTextshape);
                                        if (Rvshapelist.getVisibility() != View.VISIBLE) {
                                            slideUp(Rvshapelist);
                                            return;
                                        } else {
                                            slideDown(Rvshapelist);
                                            return;
                                        }
                                    case R.id.llTextbackground:
                                        settab(llTextbackground);
                                        // The padding bar is hidden here as well, although
                                        // hideSeekbars already hid it at the top of onClick.
                                        seekbartextpadding.setVisibility(View.GONE);
                                        seekBarColorPicker.setVisibility(View.VISIBLE);
                                        if (Llcolor.getVisibility() != View.VISIBLE) {
                                            slideUp(Llcolor);
                                        } else {
                                            slideDown(Llcolor);
                                        }
                                        mode = "T_bgcolor";
                                        return;
                                    case R.id.llTextshadow:
                                        settab(llTextshadow);
                                        seekBarshadowcolor.setVisibility(View.VISIBLE);
                                        if (Llcolor.getVisibility() != View.VISIBLE) {
                                            slideUp(Llcolor);
                                        } else {
                                            slideDown(Llcolor);
                                        }
                                        mode = "T_shadowcolor";
                                        return;
                                    // Needs a selected sticker and casts it to TextSticker. With
                                    // nothing selected, it shows the toast. Each tap moves
                                    // alignMode one step through the cycle described at the field.
                                    case R.id.llTextalign:
                                        try {
                                            if (stickerView.getCurrentSticker() != null) {
                                                resetTabs();
                                                if (alignMode == 0) {
                                                    alignMode = 1;
                                                    TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                                                    currentSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                                                    currentSticker.refresh();
                                                    stickerView.invalidate();
                                                    return;
                                                } else if (alignMode == 1) {
                                                    alignMode = 2;
                                                    TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                                                    currentSticker.alignment = Layout.Alignment.ALIGN_LEFT;
                                                    currentSticker.refresh();
                                                    stickerView.invalidate();
                                                    return;
                                                } else if (alignMode == 2) {
                                                    alignMode = 0;
                                                    TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                                                    currentSticker.alignment = Layout.Alignment.ALIGN_RIGHT;
                                                    currentSticker.refresh();
                                                    stickerView.invalidate();
                                                    return;
                                                } else {
                                                    return;
                                                }
                                            }
                                            showToast();
                                            return;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                    // "layer" mode lets palette picks fill imgSticker across the
                                    // frame, whether or not a sticker is selected.
                                    case R.id.llstickerlayer:
                                        settab(llstickerlayer);
                                        seekBarColorPicker.setVisibility(View.VISIBLE);
                                        if (Llcolor.getVisibility() != View.VISIBLE) {
                                            slideUp(Llcolor);
                                        } else {
                                            slideDown(Llcolor);
                                        }
                                        mode = "layer";
                                        return;
                                    case R.id.llemoji:
                                        settab(llemoji);
                                        if (Rvsticker_list.getVisibility() != View.VISIBLE) {
                                            slideUp(Rvsticker_list);
                                            return;
                                        } else {
                                            slideDown(Rvsticker_list);
                                            return;
                                        }
                                    case R.id.llblackwhite:
                                        settab(llblackwhite);
                                        if (Cardbw.getVisibility() != View.VISIBLE) {
                                            slideUp(Cardbw);
                                            return;
                                        } else {
                                            slideDown(Cardbw);
                                            return;
                                        }
                                    case R.id.llborder:
                                        settab(llborder);
                                        borderSeekbar.setVisibility(View.VISIBLE);
                                        if (Llcolor.getVisibility() != View.VISIBLE) {
                                            slideUp(Llcolor);
                                        } else {
                                            slideDown(Llcolor);
                                        }
                                        mode = "T_bcolor";
                                        return;
                                    // Puts defaultText back into tvText and hides it. The stickers
                                    // are not changed.
                                    case R.id.llremovetext:
                                        tvText.setText(defaultText);
                                        tvText.setVisibility(View.GONE);
                                        return;
                                    case R.id.llframe:
                                        settab(llframe);
                                        if (llframelist.getVisibility() != View.VISIBLE) {
                                            slideUp(llframelist);
                                            return;
                                        } else {
                                            slideDown(llframelist);
                                            return;
                                        }
                                    case R.id.textfullscreen:
                                        resetTabs();

                                        // Toggles tvText between filling its parent and
                                        // wrapping its text, centred.
                                        if (textVisible) {
                                            textVisible = false;

                                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                            tvText.setLayoutParams(layoutParams);
                                        } else {
                                            textVisible = true;
                                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                            Rltextview.setGravity(Gravity.CENTER);
                                            tvText.setLayoutParams(layoutParams);
                                        }
                                        return;
                                    // Asks for multi-line text. On Ok, it inflates
                                    // image_taglayout, takes its edtTag field and adds it to
                                    // tagframe, where it can be dragged vertically, edited and
                                    // removed.
                                    case R.id.llTag:
                                        AlertDialog.Builder tagBuilder = new AlertDialog.Builder(this);
                                        tagBuilder.setTitle("Enter Text");
                                        EditText input = new EditText(this);
                                        input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                        input.setSingleLine(false);
                                        tagBuilder.setView(input);
                                        tagBuilder.setPositiveButton("Ok", (di, which) -> {

                                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            final View tagView = inflater.inflate(R.layout.image_taglayout, null);
                                            final EditText tagText = tagView.findViewById(R.id.edtTag);
                                            // Only one tag holds focus at a time, so the previous
                                            // tag loses focus before the new one takes it.
                                            if (tagEdit != null) {
                                                tagEdit.clearFocus();
                                            }
                                            tagText.setText(input.getText().toString());
                                            // The new tag becomes tagEdit, the tag that the touch
                                            // and editor listeners below act on.
                                            tagEdit = tagText;
                                            tagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                                                    RelativeLayout.LayoutParams.WRAP_CONTENT));

                                            tagEdit.requestFocus();
                                            tagEdit.setBackground(getResources().getDrawable(R.drawable.edtborder));
                                            tagframe.addView(tagEdit);
                                            tagframe.bringToFront();
                                            tagEdit.setBackground(getResources().getDrawable(R.drawable.tagborder));

                                            // On a press outside the focused tag's on-screen
                                            // rectangle, the tag loses focus and selection.
                                            // Returning false passes the touch on to tagframe's
                                            // children.
                                            tagframe.setOnTouchListener(new View.OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View view, MotionEvent event) {
                                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                        tagEdit.setBackground(getResources().getDrawable(R.drawable.tagborder));

                                                        if (tagEdit.isFocused()) {

                                                            Rect outRect = new Rect();
                                                            tagEdit.getGlobalVisibleRect(outRect);

                                                            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                                                tagEdit.setBackground(getResources().getDrawable(R.drawable.tagborder));
                                                                tagEdit.clearFocus();
                                                                tagText.setSelected(false);
                                                            }
                                                        }
                                                    }
                                                    return false;
                                                }
                                            });

                                            // Whenever the tag loses focus, its plain border is
                                            // restored.
                                            tagEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                @Override
                                                public void onFocusChange(View v, boolean hasFocus) {
                                                    if (!hasFocus) {
                                                        tagEdit.setBackground(getResources().getDrawable(R.drawable.tagborder));
                                                    }
                                                }
                                            });

                                            // Any touch makes this tag the current tagEdit and
                                            // gives it focus, which lets several tags take turns.
                                            // The listener returns true, so it consumes every
                                            // touch on the tag.
                                            View.OnTouchListener listener = new View.OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View v, MotionEvent event) {


                                                    tagEdit.clearFocus();
                                                    tagText.clearFocus();
                                                    tagEdit = tagText;
                                                    tagEdit.requestFocus();

                                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                                        // a tap near the right edge asks to remove the tag
                                                        if (event.getRawX() >= (tagEdit.getRight() - 70)) {
                                                            // Confirming removes tagView from tagframe. The
                                                            // keyboard is hidden as soon as the dialog is shown.
                                                            AlertDialog.Builder removeBuilder;
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                                removeBuilder = new AlertDialog.Builder(ActivityTextOnImageEditor.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                                            } else {
                                                                removeBuilder = new AlertDialog.Builder(ActivityTextOnImageEditor.this);
                                                            }
                                                            removeBuilder.setTitle("Alert!");
                                                            removeBuilder.setMessage("Are You want to Remove the text?");
                                                            removeBuilder.setPositiveButton("Ok", (removeDialog, button) -> {
                                                                tagframe.removeView(tagView);
                                                                removeDialog.dismiss();
                                                            });
                                                            removeBuilder.setNegativeButton("Cancel", (cancelDialog, button) -> {
                                                                cancelDialog.dismiss();
                                                            });
                                                            removeBuilder.create().show();
                                                            hideSoftKeyboard(ActivityTextOnImageEditor.this);
                                                        }
                                                    }

                                                    DisplayMetrics dm = new DisplayMetrics();
                                                    getWindowManager().getDefaultDisplay().getMetrics(dm);

                                                    switch (event.getAction()) {

                                                        case MotionEvent.ACTION_DOWN:

                                                            // touchOffsetY holds the distance from the tag's top
                                                            // to the finger in screen Y. The field is shared with
                                                            // the activity-level onTouch.
                                                            touchOffsetY = event.getRawY() - v.getY();

                                                            break;

                                                        case MotionEvent.ACTION_UP:

                                                            break;



                                                        case MotionEvent.ACTION_MOVE:


                                                            // Moves the tag only while its top stays strictly
                                                            // inside the frame. With tagframe 800 px tall and a
                                                            // 100 px tag, y must lie between 0 and 700. A move
                                                            // past either edge is ignored and does not clamp.
                                                            float y = event.getRawY() - touchOffsetY;
                                                            if (y > 0 && y < (tagframe.getHeight() - tagEdit.getHeight()))
                                                                v.setY(y);
                                                            break;

                                                    }

                                                    return true;
                                                }

                                            };
                                            // Dragging, focus changes and the remove prompt are
                                            // all driven by this listener on the tag's EditText.
                                            tagText.setOnTouchListener(listener);

                                            tagEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                                                @Override
                                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                    // IME action ids are tested first. The key event,
                                                    // which is null for editor actions, is read only
                                                    // when none of them matched and it is there.
                                                    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                                                            actionId == EditorInfo.IME_ACTION_DONE ||
                                                            actionId == EditorInfo.IME_ACTION_SEND ||
                                                            actionId == EditorInfo.IME_ACTION_GO ||
                                                            actionId == EditorInfo.IME_ACTION_NEXT ||
                                                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                                                        hideSoftKeyboard(ActivityTextOnImageEditor.this);
                                                        tagEdit.clearFocus();

                                                        return true;
                                                    }
                                                    return false;
                                                }

                                            });
                                        });
                                        // Cancel closes the dialog without creating a tag.
                                        tagBuilder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                                        tagBuilder.create().show();
                                        return;
                                    // With no current sticker, the access to text throws, and the
                                    // catch adds a new text. A selected sticker of another type
                                    // fails the cast, and the catch does the same. A text sticker
                                    // that still shows the placeholder adds nothing, so at most
                                    // one placeholder is created before it is edited.
                                    case R.id.lltexteditor:
                                        try {
                                            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                                            if (!currentSticker.text.equals("Double tap\nTo add text !")) {
                                                addNewText();
                                            }
                                        } catch (Exception e) {
                                            addNewText();
                                            e.printStackTrace();
                                        }
                                        return;
                                    default:
                                        return;
                                }
                        }
                }


        }
    }


    // Posts work to the calling thread's looper that builds sixteen yb2 filters. Each filter is
    // paired with the bitmap field in ThumbnailFilters.filterThumbs, and the list returned by
    // processThumbs goes to Rvthumbnails. The bitmap field must already be set, which is why
    // loadBackground calls this method only after taking the drawing cache.
    public void setupThumbnails() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.scrollToPosition(0);
        Rvthumbnails.setLayoutManager(linearLayoutManager);
        Rvthumbnails.setHasFixedSize(true);

        final Application application = getApplication();

        new Handler().post(() -> {

            Bitmap thumbImage = bitmap;
            // clearThumbs runs before the sixteen new items are added to filterThumbs.
            ThumbnailFilters.clearThumbs();

            final Context context = getApplicationContext();

            List<yb2> filters = new ArrayList<>();

            xb2[] struckRgb = {new xb2(0.0F, 0.0F), new xb2(80.0F, 43.0F), new xb2(149.0F, 102.0F), new xb2(201.0F, 173.0F),
                    new xb2(255.0F, 255.0F)};
            xb2[] struckRed = {new xb2(0.0F, 0.0F), new xb2(125.0F, 147.0F), new xb2(177.0F, 199.0F),
                    new xb2(213.0F, 228.0F), new xb2(255.0F, 255.0F)};
            xb2[] struckGreen = {new xb2(0.0F, 0.0F), new xb2(57.0F, 76.0F), new xb2(103.0F, 130.0F), new xb2(167.0F, 192.0F),
                    new xb2(211.0F, 229.0F), new xb2(255.0F, 255.0F)};
            xb2[] struckBlue = {new xb2(0.0F, 0.0F), new xb2(38.0F, 62.0F), new xb2(75.0F, 112.0F), new xb2(116.0F, 158.0F),
                    new xb2(171.0F, 204.0F), new xb2(212.0F, 233.0F), new xb2(255.0F, 255.0F)};
            // Each yb2 gets a display name, either through its constructor or its name field, and
            // its steps are appended to its list a in the order written. The adapter receives the
            // filters in the order they are added to filters.
            yb2 struck = new yb2();
            struck.name = context.getString(R.string.struck);
            struck.a.add(new ec2(struckRgb, struckRed, struckGreen, struckBlue));
            filters.add(struck);

            xb2[] clarendonRed = {new xb2(0.0F, 0.0F), new xb2(56.0F, 68.0F), new xb2(196.0F, 206.0F), new xb2(255.0F, 255.0F)};
            xb2[] clarendonGreen = {new xb2(0.0F, 0.0F), new xb2(46.0F, 77.0F), new xb2(160.0F, 200.0F), new xb2(255.0F, 255.0F)};
            xb2[] clarendonBlue = {new xb2(0.0F, 0.0F), new xb2(33.0F, 86.0F), new xb2(126.0F, 220.0F), new xb2(255.0F, 255.0F)};
            yb2 clarendon = new yb2(context.getString(R.string.clarendon));
            clarendon.a.add(new cc2(1.5F));
            clarendon.a.add(new ac2(-10));
            clarendon.a.add(new ec2(null, clarendonRed, clarendonGreen, clarendonBlue));
            filters.add(clarendon);

            yb2 oldMan = new yb2(context.getString(R.string.oldman));
            oldMan.a.add(new ac2(30));
            oldMan.a.add(new dc2(0.8F));
            oldMan.a.add(new cc2(1.3F));
            oldMan.a.add(new fc2(context, 100));
            oldMan.a.add(new bc2(100, 0.2F, 0.2F, 0.1F));
            filters.add(oldMan);

            yb2 mars = new yb2(context.getString(R.string.mars));
            mars.a.add(new cc2(1.5F));
            mars.a.add(new ac2(10));
            filters.add(mars);

            xb2[] riseBlue = {new xb2(0.0F, 0.0F), new xb2(39.0F, 70.0F), new xb2(150.0F, 200.0F), new xb2(255.0F, 255.0F)};
            xb2[] riseRed = {new xb2(0.0F, 0.0F), new xb2(45.0F, 64.0F), new xb2(170.0F, 190.0F), new xb2(255.0F, 255.0F)};
            yb2 rise = new yb2(context.getString(R.string.rise));
            rise.a.add(new cc2(1.9F));
            rise.a.add(new ac2(60));
            rise.a.add(new fc2(context, 200));
            rise.a.add(new ec2(null, riseRed, null, riseBlue));
            filters.add(rise);

            xb2[] aprilBlue = {new xb2(0.0F, 0.0F), new xb2(39.0F, 70.0F), new xb2(150.0F, 200.0F), new xb2(255.0F, 255.0F)};
            xb2[] aprilRed = {new xb2(0.0F, 0.0F), new xb2(45.0F, 64.0F), new xb2(170.0F, 190.0F), new xb2(255.0F, 255.0F)};
            yb2 april = new yb2(context.getString(R.string.april));
            april.a.add(new cc2(1.5F));
            april.a.add(new ac2(5));
            april.a.add(new fc2(context, 150));
            april.a.add(new ec2(null, aprilRed, null, aprilBlue));
            filters.add(april);

            xb2[] amazonBlue = {new xb2(0.0F, 0.0F), new xb2(11.0F, 40.0F), new xb2(36.0F, 99.0F), new xb2(86.0F, 151.0F),
                    new xb2(167.0F, 209.0F), new xb2(255.0F, 255.0F)};
            yb2 amazon = new yb2(context.getString(R.string.amazon));
            amazon.a.add(new cc2(1.2F));
            amazon.a.add(new ec2(null, null, null, amazonBlue));
            filters.add(amazon);

            xb2[] starlitRgb = {new xb2(0.0F, 0.0F), new xb2(34.0F, 6.0F), new xb2(69.0F, 23.0F), new xb2(100.0F, 58.0F),
                    new xb2(150.0F, 154.0F), new xb2(176.0F, 196.0F), new xb2(207.0F, 233.0F), new xb2(255.0F, 255.0F)};
            yb2 starlit = new yb2();
            starlit.name = context.getString(R.string.starlit);
            starlit.a.add(new ec2(starlitRgb, null, null, null));
            filters.add(starlit);

            xb2[] whisperRgb = {new xb2(0.0F, 0.0F), new xb2(174.0F, 109.0F), new xb2(255.0F, 255.0F)};
            xb2[] whisperRed = {new xb2(0.0F, 0.0F), new xb2(70.0F, 114.0F), new xb2(157.0F, 145.0F),
                    new xb2(255.0F, 255.0F)};
            xb2[] whisperGreen = {new xb2(0.0F, 0.0F), new xb2(109.0F, 138.0F), new xb2(255.0F, 255.0F)};
            xb2[] whisperBlue = {new xb2(0.0F, 0.0F), new xb2(113.0F, 152.0F), new xb2(255.0F, 255.0F)};
            yb2 whisper = new yb2();
            whisper.name = context.getString(R.string.whisper);
            whisper.a.add(new cc2(1.5F));
            whisper.a.add(new ec2(whisperRgb, whisperRed, whisperGreen, whisperBlue));
            filters.add(whisper);

            xb2[] limeBlue = {new xb2(0.0F, 0.0F), new xb2(165.0F, 114.0F), new xb2(255.0F, 255.0F)};
            yb2 lime = new yb2();
            lime.name = context.getString(R.string.lime);
            lime.a.add(new ec2(null, null, null, limeBlue));
            filters.add(lime);

            xb2[] haanGreen = {new xb2(0.0F, 0.0F), new xb2(113.0F, 142.0F), new xb2(255.0F, 255.0F)};
            yb2 haan = new yb2(context.getString(R.string.haan));
            haan.a.add(new cc2(1.3F));
            haan.a.add(new ac2(60));
            haan.a.add(new fc2(context, 200));
            haan.a.add(new ec2(null, null, haanGreen, null));
            filters.add(haan);

            xb2[] blueMessRed = {new xb2(0.0F, 0.0F), new xb2(86.0F, 34.0F), new xb2(117.0F, 41.0F), new xb2(146.0F, 80.0F),
                    new xb2(170.0F, 151.0F), new xb2(200.0F, 214.0F), new xb2(225.0F, 242.0F), new xb2(255.0F, 255.0F)};
            yb2 blueMess = new yb2();
            blueMess.name = context.getString(R.string.bluemess);
            blueMess.a.add(new ec2(null, blueMessRed, null, null));
            blueMess.a.add(new ac2(30));
            blueMess.a.add(new cc2(1.0F));
            filters.add(blueMess);

            yb2 adele = new yb2(context.getString(R.string.adele));
            adele.a.add(new dc2(-100.0F));
            filters.add(adele);

            yb2 cruz = new yb2(context.getString(R.string.cruz));
            cruz.a.add(new dc2(-100.0F));
            cruz.a.add(new cc2(1.3F));
            cruz.a.add(new ac2(20));
            filters.add(cruz);

            yb2 metropolis = new yb2(context.getString(R.string.metropolis));
            metropolis.a.add(new dc2(-1.0F));
            metropolis.a.add(new cc2(1.7F));
            metropolis.a.add(new ac2(70));
            filters.add(metropolis);

            yb2 audrey = new yb2(context.getString(R.string.audrey));
            xb2[] audreyRed = {new xb2(0.0F, 0.0F), new xb2(124.0F, 138.0F), new xb2(255.0F, 255.0F)};
            audrey.a.add(new dc2(-100.0F));
            audrey.a.add(new cc2(1.3F));
            audrey.a.add(new ac2(20));
            audrey.a.add(new ec2(null, audreyRed, null, null));
            filters.add(audrey);

            // Every item gets the same thumbImage instance together with its own filter.
            for (yb2 filterEffect : filters) {
                ThumbnailItem item = new ThumbnailItem();
                item.image = thumbImage;
                item.filter = filterEffect;
                ThumbnailFilters.filterThumbs.add(item);
            }

            try {
                // The adapter is set only when processThumbs returns items, and any exception
                // leaves the list empty.
                List<ThumbnailItem> thumbs = ThumbnailFilters.processThumbs(application);
                if (thumbs.size() > 0) {
                    ThumbnailAdapter adapter = new ThumbnailAdapter(thumbs, this);
                    Rvthumbnails.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    // Restores full alpha on every tab, so no tab looks active.
    public void resetTabs() {
        llblackwhite.setAlpha(1.0f);
        llFilter.setAlpha(1.0f);
        llTextshape.setAlpha(1.0f);
        llemoji.setAlpha(1.0f);
        llframe.setAlpha(1.0f);
        lltexteditor.setAlpha(1.0f);
        llTag.setAlpha(1.0f);
        llstickerlayer.setAlpha(1.0f);
        llAddText.setAlpha(1.0f);
        llCahngeText.setAlpha(1.0f);
        llTextstyle.setAlpha(1.0f);
        llTextColor.setAlpha(1.0f);
        llTextbackground.setAlpha(1.0f);
        llTextshadow.setAlpha(1.0f);
        llborder.setAlpha(1.0f);
        llTextalign.setAlpha(1.0f);

        textfullscreen.setAlpha(1.0f);
    }


    // Dims every tab to settabAlpha and then restores v to full alpha, marking it as the active
    // tab.
    public void settab(View v) {
        llblackwhite.setAlpha(settabAlpha);
        llFilter.setAlpha(settabAlpha);
        llTextshape.setAlpha(settabAlpha);
        llemoji.setAlpha(settabAlpha);
        llframe.setAlpha(settabAlpha);
        lltexteditor.setAlpha(settabAlpha);
        llTag.setAlpha(settabAlpha);
        llstickerlayer.setAlpha(settabAlpha);
        llAddText.setAlpha(settabAlpha);
        llCahngeText.setAlpha(settabAlpha);
        llTextstyle.setAlpha(settabAlpha);
        llTextColor.setAlpha(settabAlpha);
        llTextbackground.setAlpha(settabAlpha);
        llTextshadow.setAlpha(settabAlpha);
        llborder.setAlpha(settabAlpha);
        llTextalign.setAlpha(settabAlpha);

        textfullscreen.setAlpha(settabAlpha);
        v.setAlpha(1.0f);
    }


    // Hides the down arrow immediately and undims the tabs. The view becomes GONE only when the
    // animation ends, so its visibility reads VISIBLE until then.
    public void slideDown(final View v) {
        imgdown.setVisibility(View.GONE);

        Animation slide = AnimationUtils.loadAnimation(this, R.anim.bottom_down);

        v.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        resetTabs();
    }

    // Makes the view visible before animating it in, and shows the down arrow only once the
    // animation ends.
    public void slideUp(final View v) {

        v.setVisibility(View.VISIBLE);
        Animation slide = AnimationUtils.loadAnimation(this, R.anim.bottom_up);

        v.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                imgdown.setVisibility(View.VISIBLE);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    // The four bars share the colour panel, and each colour tab shows only its own bar again after
    // this call.
    public void hideSeekbars() {
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
        seekbartextpadding.setVisibility(View.GONE);
    }

    // The delete, scale and flip icons are created with the second constructor argument values 0,
    // 3 and 1, each paired with its event. The layer gets a transparent background, starts
    // unlocked and is constrained.
    public void setupStickerView() {
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.iconEvent = new DeleteIconEvent();
        StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.iconEvent = new ZoomIconEvent();
        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.iconEvent = new FlipHorizontallyEvent();
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.parseColor("#00000000"));
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }

    public void loadSavedTexts() {

        try {
            // Any exception here skips the watcher registration below, and edttext then stops
            // updating stickers.
            this.savedTexts = this.textDatabase.getTexts(this);
            if (this.savedTexts == null) {
                this.savedTexts = new ArrayList<>();
                SavedText savedText = new SavedText();

                this.savedTexts.add(savedText);
                this.textDatabase.saveText(this, savedText);

                SavedText savedText1 = new SavedText();
                this.savedTexts.add(savedText1);
                this.textDatabase.saveText(this, savedText1);

                SavedText savedText2 = new SavedText();
                this.savedTexts.add(savedText2);
                this.textDatabase.saveText(this, savedText2);

                SavedText savedText3 = new SavedText();
                this.savedTexts.add(savedText3);
                this.textDatabase.saveText(this, savedText3);
            }
            // Registered only after edttext has been given its starting text, so that text is
            // never written into a sticker.
            this.edttext.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // A snapshot of tvText's drawing cache becomes a sticker, when one could be taken; the cache
    // is switched off again a second later.
    public void createTextImage() {
        // Bitmap.createBitmap copies the cache, so the sticker keeps its image after the cache is
        // switched off one second later. An out-of-memory error or any exception leaves result
        // null, and then no sticker is added.
        Bitmap result = null;
        try {
            tvText.setDrawingCacheEnabled(true);
            Bitmap returnedBitmap = Bitmap.createBitmap(tvText.getDrawingCache());
            if (returnedBitmap != null) {
                result = returnedBitmap;
            }
            new Handler().postDelayed(() -> tvText.setDrawingCacheEnabled(false), 1000);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (result != null)
            stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), result)));
    }


    // One Toast reused by showToast.
    public Toast toast;

    // On the first call toast is null, so toast.getView() throws, and the catch creates the Toast.
    // Later calls reuse the same object and show it again.
    public void showToast() {
        try {
            toast.getView().isShown();
        } catch (Exception e) {
            toast = Toast.makeText(this, "Please select object", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    // Picking a colour stores it as textColor and as the start of the alpha track's gradient, and
    // applies it fully opaque. setAlphaColor(128) then reapplies it at half alpha, matching
    // progress 50, where 255 - 127 = 128. setProgress(50) may also run the bar's listener with the
    // new textColor, which gives the same alpha. The bar's progress drawable must be a
    // LayerDrawable whose first layer is a GradientDrawable.
    @Override
    public void onColorClick(int colorPosition) {
        textColor = EditorHelper.colors[colorPosition];
        colorPalette[0] = EditorHelper.colors[colorPosition];
        this.seekBarColorPicker.setProgress(50);
        applyColor(colorPalette[0]);
        LayerDrawable progressDrawable = (LayerDrawable) this.seekBarColorPicker.getProgressDrawable();
        ((GradientDrawable) progressDrawable.getDrawable(0)).setColors(colorPalette);
        this.seekBarColorPicker.setProgressDrawable(progressDrawable);

        setAlphaColor(128);
    }

    // Loads fonts/<name> from assets for the tapped position and sets it on both paints, so the
    // outline keeps the glyph shapes. A missing asset throws, and the catch leaves the sticker
    // unchanged.
    @Override
    public void onFontClick(int pos) {
        try {
            if (stickerView.getCurrentSticker() == null) {
                showToast();
            } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[pos]);
                TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                currentSticker.textPaint.setTypeface(mTypeface);
                currentSticker.strokePaint.setTypeface(mTypeface);
                currentSticker.refresh();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // Every edit to edttext replaces the whole text of the selected TextSticker. With no sticker
    // selected, each keystroke shows the toast again.
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (stickerView.getCurrentSticker() == null) {
                showToast();
            } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                currentSticker.text = String.valueOf(s);
                currentSticker.refresh();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Uses the window token of the view that currently has focus in the given activity.
    public void hideSoftKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    // Slides v2 out. When that animation ends, v2 becomes GONE and v3 slides in and becomes
    // visible, so the two toolbars are never shown together.
    public void switchViews(View v2, View v3) {

        Animation slide = AnimationUtils.loadAnimation(this, R.anim.bottom_down);

        v2.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v2.setVisibility(View.GONE);
                Animation slideUp = AnimationUtils.loadAnimation(ActivityTextOnImageEditor.this, R.anim.bottom_up);
                v3.startAnimation(slideUp);
                v3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // Clears imgBg, then shows either the original image or a filtered, scaled copy of the
    // measured bitmap. Positions above 0 depend on bitmap, widths and heights, which exist only
    // after the pre-draw pass in loadBackground.
    @Override
    public void onFilterSelected(yb2 filterEffect, int position) {


        imgBg.setImageBitmap(null);
        imgBg.setImageResource(0);

        if (position > 0) {

            // Scales bitmap to imgBg's measured size before filtering. For example, with widths[0]
            // = 1080 and heights[0] = 810, the filter receives a 1080x810 bitmap.
            imgBg.setImageBitmap(filterEffect.a(Bitmap.createScaledBitmap(bitmap, widths[0], heights[0], false)));
        } else {

            // Position 0 shows the original image from imageUri again, not a filtered one.
            imgBg.setImageURI(imageUri);
        }

    }

    // Looks up the file path in the provider's "_data" column. Returns null for a null uri or a
    // provider without that column or row, and the URI's own path when it gives no cursor.
    public String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        int columnIndex = cursor.getColumnIndex("_data");
        String path = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        return path;
    }

    // Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio
    public final Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Non-positive bounds return the bitmap unchanged. Otherwise the side that limits the fit
        // stays at its bound, and the other side follows the image's ratio. A 4000x3000 image
        // (ratio 1.333) in 1080x1920 gives 1080 / 1920 = 0.5625, which is below the ratio, so the
        // height becomes 1080 / 1.333 = 810.
        if (maxHeight > 0 && maxWidth > 0) {
            float ratioBitmap = (float) bitmap.getWidth() / bitmap.getHeight();
            float width = maxWidth;
            float height = maxHeight;
            if (width / height > ratioBitmap) {
                maxWidth = (int) (height * ratioBitmap);
            } else {
                maxHeight = (int) (width / ratioBitmap);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        }
        return bitmap;
    }

    // Lists the quotes. A tap copies the quote into tvText and hides the list at once, without the
    // slide animation.
    public class TextListAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;
        public String[] items;

        public TextListAdapter(Context context, String[] items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return this.items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextHolder textHolder = (TextHolder) holder;
            textHolder.label.setText(this.items[position]);
            // The listener captures the bind position, so a recycled holder is rebound and gets a
            // fresh listener each time.
            textHolder.label.setOnClickListener(v -> {
                tvText.setText(items[position]);
                Rvtext_list.setVisibility(View.GONE);


            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextHolder(this.inflater.inflate(R.layout.image_textlistitem, parent, false));
        }

        public class TextHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public TextHolder(View itemView) {
                super(itemView);
                this.label = itemView.findViewById(R.id.txmsg);
            }
        }
    }

    // Downloads the URL to a fixed file on external storage in the background, then adds the
    // decoded file as a sticker on the UI thread. imageFile passes the result between the two
    // steps, and null marks a failed download.
    public class DownloadImageTask extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The progress shown here is hidden in onPostExecute, on both the failure path and the
            // success path.
            EditorHelper.getInstance().showProgress(ActivityTextOnImageEditor.this);
        }

        @Override
        public String doInBackground(String... strings) {
            String imageUrl = strings[0];
            InputStream input = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(imageUrl);

                URLConnection connection = url.openConnection();
                connection.connect();
                // The reported length is the divisor for the progress percentage. The stream is
                // opened separately through url.openStream.
                int fileLength = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream());


                // Files go to "Share Images/sent" under the external storage root. mkdirs creates
                // the folders when they are missing.
                String path = Environment.getExternalStorageDirectory() + File.separator + "Share Images" + File.separator + "sent" + File.separator;
                File file = new File(path);

                file.mkdirs();

                // Every download writes the same tempImg.jpg, so each new download overwrites the
                // previous file.
                imageFile = new File(file, "tempImg.jpg");

                fileOutputStream = new FileOutputStream(imageFile);

                byte[] data = new byte[1024];

                long total = 0;
                int count;
                // Copies in 1 KB chunks until read returns -1. After each chunk, the bytes so far
                // are published as a percentage of fileLength: 512000 of 1024000 bytes gives 50.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / fileLength));
                    fileOutputStream.write(data, 0, count);
                }

                fileOutputStream.flush();
                fileOutputStream.close();
                input.close();


            } catch (Exception exception) {
                exception.printStackTrace();
                // Clearing imageFile is how onPostExecute tells that the download failed.
                imageFile = null;
            } finally {
                try {
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                    if (input != null)
                        input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The result string is always null; the outcome travels through imageFile instead.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // A failed download adds no sticker.
            if (imageFile == null) {
                EditorHelper.getInstance().hideProgress();
                Toast.makeText(ActivityTextOnImageEditor.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The scan result callback is empty, so nothing waits for the scan to finish.
                MediaScannerConnection.scanFile(ActivityTextOnImageEditor.this, new String[]{imageFile.getAbsolutePath()}, null, (path, uri) -> {

                });

                // After 2000 ms, the progress is hidden and the file is decoded into a sticker.
                new Handler().postDelayed(() -> {
                    EditorHelper.getInstance().hideProgress();
                    stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(imageFile.getAbsolutePath()))));
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Written by doInBackground and read by onPostExecute and its delayed runnable, all within one
    // DownloadImageTask.
    public File imageFile;

    // One adapter for three icon lists, chosen by kind: 1 adds a drawable as a sticker, 2 sets the
    // frame, and 3 sets a bitmap shader on tvText's paint. Kind 1 reads drawables and every other
    // kind reads resIds, so the constructor used must match the kind.
    public class IconAdapter extends RecyclerView.Adapter {
        public Drawable[] drawables;
        public int[] resIds;
        public LayoutInflater inflater;
        public int count = 0;
        public int kind = 1;

        /**
         * Passing a Drawable array fills only drawables, and passing an int array fills only
         * resIds. count is the length of whichever array was given.
         */
        public IconAdapter(ActivityTextOnImageEditor activity, Drawable[] drawables, int kind) {
            this.inflater = LayoutInflater.from(activity);
            this.count = drawables.length;
            this.drawables = drawables;
            this.kind = kind;
        }

        public IconAdapter(Context context, int[] resIds, int kind) {
            this.inflater = LayoutInflater.from(context);
            this.resIds = resIds;
            this.kind = kind;
            this.count = resIds.length;
        }

        @Override
        public int getItemCount() {
            return this.count;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            IconHolder iconHolder = (IconHolder) holder;
            if (kind == 1) {
                iconHolder.image.setImageDrawable(this.drawables[position]);
            } else {
                iconHolder.image.setImageResource(resIds[position]);
            }
            iconHolder.image.setOnClickListener(v -> {
                // Position 0 removes the shader and turns the text white. Any other position
                // decodes that resource into a mirror-tiled BitmapShader and paints tvText's text
                // with it.
                if (kind == 3) {
                    if (position == 0) {
                        tvText.invalidate();
                        tvText.getPaint().setShader(null);
                        tvText.setTextColor(Color.WHITE);
                    } else {
                        shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), resIds[position]), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                        tvText.getPaint().setShader(shader);
                        tvText.invalidate();
                    }
                } else if (kind == 1) {
                    stickerView.addSticker(new DrawableSticker(drawables[position]));
                    onBackPressed();
                } else if (position == 0) {
                    imgadd.setVisibility(View.GONE);
                    imgBgblur.setVisibility(View.GONE);
                } else {
                    imgadd.setVisibility(View.VISIBLE);
                    imgBgblur.setImageResource(resIds[position]);
                    imgBgblur.setVisibility(View.VISIBLE);
                    imgBgblur.setOnTouchListener(new DragTouchListener());
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return new IconHolder(this.inflater.inflate(R.layout.image_shapetlistitem, viewGroup, false));
        }

        public class IconHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public IconHolder(View itemView) {
                super(itemView);
                this.image = itemView.findViewById(R.id.imgShape);
            }
        }
    }

    // Last shader built by a kind 3 tap and set on tvText's paint.
    public Shader shader;


    // Vertical drag for the view it is attached to. It shares touchOffsetY with the tag listener
    // and always returns true, so it consumes every touch.
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // remember how far the finger is from the view's top
                touchOffsetY = event.getRawY() - v.getY();
                break;

            case MotionEvent.ACTION_UP:

                break;

            case MotionEvent.ACTION_MOVE:

                // move the view vertically with the finger, keeping the initial offset
                float y = event.getRawY() - touchOffsetY;
                // The view moves only while its top is strictly between 0 and 390 px. A move
                // outside that range is ignored rather than clamped.
                if (y > 0 && y < 390)
                    v.setY(y);
                break;

        }

        return true;
    }


}
