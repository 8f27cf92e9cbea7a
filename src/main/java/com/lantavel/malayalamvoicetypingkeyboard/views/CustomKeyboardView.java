/*
 * Draws a themed keyboard on top of the platform KeyboardView and shows a key-press preview popup.
 * The constructor reads look settings from shared preferences into fields here and into static
 * fields of SimpleIME, then builds the preview popup through showPopup. Each onDraw lets the base
 * class draw first. It then picks key and icon drawables and tints from those settings, applies
 * them to the SimpleIME toolbar and to SimpleIME.mInputView through setKeyBackground, and paints
 * backgrounds, icons and labels over every key. On a press, pressEvent finds the key and calls
 * showKey, which places the popup held statically in KeyboardUtils and schedules
 * dismissPreviewPopUp.
 */
package com.lantavel.malayalamvoicetypingkeyboard.views;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.common.KeyboardUtils;
import java.io.IOException;
import java.util.List;

/**
 * Subclass whose onDraw paints over what KeyboardView.onDraw has already drawn. Every key first
 * gets the custom background, then either a special image chosen by its first code or its own
 * label or icon. The public static fields are shared by every instance and are visible to other
 * classes, so the last instance to load settings decides them for all.
 */
public class CustomKeyboardView extends KeyboardView{

	/**
	 * This negative code is sent to the action listener when the cancel key is long-pressed.
	 * Negative codes keep it apart from character codes.
	 */
	static final int KEYCODE_OPTIONS = -100;
	/**
	 * Read from the default shared preferences under "check_theme", with default false. When true,
	 * onDraw runs the per-theme background and tint block before the text-color block. Being
	 * static, the most recent two-argument constructor sets it for every instance.
	 */
	public static Boolean check_theme;
	/**
	 * Chooses the image for the mode-change key in onDraw: false draws the 123 image and true
	 * draws the abc image. Nothing in this class writes it, so it starts false and any change
	 * comes from elsewhere.
	 */
	public static boolean sym_abc;
	/**
	 * Text paint for key labels. onDraw replaces it with a new Paint on every draw,
	 * center-aligned, anti-aliased and 35 px, so the x passed to drawText is the middle of the
	 * label, and any change made to it between draws is lost.
	 */
	public static Paint paint;     
	/**
	 * Typeface loaded from the font_style assets when fs_pos is not 0. It is rebuilt from the
	 * asset file on each draw and is static, so all instances share the last one created.
	 */
	public static Typeface typeface;
	/**
	 * Index into SimpleIME.bgResources for the keyboard background, read from preferences with
	 * default 0. onDraw treats -1 as no background image; any other value sets that background in
	 * the theme block and selects the plain unnpressed_key and pressed_key images for the letter
	 * keys.
	 */
	public static int bg_pos;
	/**
	 * Asset file names under font_style, listed again on every draw, with fs_pos indexing into it.
	 * If listing fails, the IOException is only printed and the array from the previous listing
	 * stays.
	 */
	public static String[] liststyle;
	/**
	 * Theme number from preferences, default 0. Values 1 to 10 pick a preview image, a keyboard
	 * background and an accent tint. Values 1 to 24 are in range as back_post - 1 indexes into the
	 * 24-entry key arrays. onDraw raises 0 to 1 when the text color matches one of its listed
	 * colors, and that raise stays in the field for later draws.
	 */
	int back_post=0;
	/**
	 * Window position of this view plus the preview offsets. It is computed on the first showKey
	 * and cached for later calls, with null meaning not computed yet; this class never resets it.
	 */
	int[] mOffsetInWindow = null;
	/**
	 * Background of the shared preview TextView. The two-argument constructor chooses it from
	 * prevRes, and showPopup applies it.
	 */
	Drawable popupDrawable;
	/**
	 * Extra vertical shift added to each preview's y in showKey. It starts at 0 and this class
	 * never changes it.
	 */
	int mPreviewOffset = 0;
	/**
	 * Horizontal and vertical shifts added once to mOffsetInWindow when showKey first computes it.
	 * Both default to 0 and are not assigned in this class.
	 */
	int mPopupPreviewOffsetX;
	int mPopupPreviewOffsetY;
	/**
	 * Screen y of this view, taken with the first mOffsetInWindow computation. showKey adds it to
	 * the popup y to tell whether the preview would start above the top of the screen.
	 */
	int mWindowY;
	/**
	 * Index of the chosen font in liststyle, read from preferences with default 0. 0 keeps the
	 * Paint default typeface; any other value loads liststyle[fs_pos].
	 */
	int fs_pos;
	/**
	 * Keys of the current keyboard, refreshed at each onDraw from getKeyboard(). pressEvent
	 * searches this list, so it stays null until the first draw.
	 */
	List<Keyboard.Key> keys=null;
	/**
	 * Working drawables that onDraw fetches, tints and hands to setKeyBackground on each pass.
	 * npd1 and npd_presed1 are the letter-key images picked from the theme, background and text
	 * color; the others are the special-key images.
	 */
	NinePatchDrawable npdAbc1,npdshift11,npdDelete1,npdSpace1,npdShiftOn1,npdEnter1,npdHideKeyboard1,npd1,npbhind1,npbeng1,npd1231,npdEmoji1,npd_presed1;
	/**
	 * Drawables actually painted by the key loop in onDraw. The constructors load their first
	 * images, and setKeyBackground replaces them all.
	 */
	NinePatchDrawable npdkey_unpress,npdkey_presed,npdDelete,npdSpace,npdShiftOn,npdEnter,npdHideKeyboard,npd123,npdAbc,npdeng,npdhind,npdshift1;
	/**
	 * Context from the constructor, used for resources, preferences, the layout inflater and the
	 * popup window.
	 */
	Context mContext = null;
	/**
	 * Preview background images. The constructor picks entry back_post - 1 for back_post 1 to 10
	 * and entry 0 otherwise.
	 */
	int[] prevRes = new int[]{ R.drawable.popup_01, R.drawable.popup_01, R.drawable.popup_01,R.drawable.popup_01, 
			R.drawable.popup_01, R.drawable.popup_01,R.drawable.popup_01, R.drawable.popup_01, R.drawable.popup_01,R.drawable.popup_01};
	/**
	 * Unpressed letter-key images indexed by back_post - 1. The array has 24 entries, so back_post
	 * 1 to 24 are in range; for example back_post 4 gives index 3, key_unpress4.
	 */
	private int[] generalKeys_unpresed = new int[]{ R.drawable.key_unpress1, R.drawable.key_unpress2, R.drawable.key_unpress3,
			R.drawable.key_unpress4, R.drawable.key_unpress5, R.drawable.key_unpress6, R.drawable.key_unpress7,
			R.drawable.key_unpress8, R.drawable.key_unpress9, R.drawable.key_unpress10, R.drawable.key_press2,
			R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2,
			R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2,
			R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2,
			R.drawable.key_unpress2};
	/**
	 * Pressed letter-key images with the same 24-entry indexing. Every text-color branch in onDraw
	 * loads its entry for the pressed image, so back_post must be 1 to 24 by then.
	 */
	private int[] generalKeys_presed = new int[]{ R.drawable.key_press1, R.drawable.key_press2, R.drawable.key_press3,
			R.drawable.key_press4, R.drawable.key_press5, R.drawable.key_press6, R.drawable.key_press7,
			R.drawable.key_press8, R.drawable.key_press9, R.drawable.key_press10, R.drawable.key_press2,
			R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2,
			R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2,
			R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2,
			R.drawable.key_unpress2};
	private int[] deleteKeys = new int[]{ R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back,
			R.drawable.btn_back, R.drawable.btn_back};
	private int[] shiftKeys = new int[]{ R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off,
			R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off};
	private int[] enterKeys = new int[]{ R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter,
			R.drawable.btn_enter, R.drawable.btn_enter};
	private int[] hideKeyboardKeys = new int[]{ R.drawable.kbd_ic_keyboardhide, R.drawable.kbd_ic_keyboardhide,
			R.drawable.kbd_ic_keyboardhide, R.drawable.kbd_ic_keyboardhide, R.drawable.kbd_ic_keyboardhide,
			R.drawable.kbd_ic_keyboardhide};
	private int[] keys123 = new int[]{ R.drawable.ic_123_9, R.drawable.ic_123_9, R.drawable.ic_123_9, R.drawable.ic_123_9,
			R.drawable.ic_123_9, R.drawable.ic_123_9};
	private int[] abcKeys = new int[]{ R.drawable.ic_abc_9, R.drawable.ic_abc_9, R.drawable.ic_abc_9, R.drawable.ic_abc_9,
			R.drawable.ic_abc_9, R.drawable.ic_abc_9};
	private int[] engKeys = new int[]{ R.drawable.eng_9, R.drawable.eng_9, R.drawable.eng_9, R.drawable.eng_9, R.drawable.eng_9,
			R.drawable.eng_9};
	private int[] hindKeys = new int[]{ R.drawable.hindi_9, R.drawable.hindi_9, R.drawable.hindi_9, R.drawable.hindi_9,
			R.drawable.hindi_9, R.drawable.hindi_9};
	int[] colorKeys = new int[]{ R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4, R.drawable.color5,
			R.drawable.color6, R.drawable.color7, R.drawable.color8, R.drawable.color9, R.drawable.color10,
			R.drawable.color11, R.drawable.color12, R.drawable.color13, R.drawable.color14, R.drawable.color15,
			R.drawable.color16, R.drawable.color17, R.drawable.color18, R.drawable.color19, R.drawable.color20,
			R.drawable.color21, R.drawable.color22, R.drawable.color23, R.drawable.color24};

	/**
	 * Constructor used when the view is inflated from a layout. It loads every saved look setting,
	 * selects the preview background and loads the starting drawables for the key loop. It then
	 * calls showPopup, which must come after popupDrawable is set because showPopup applies it.
	 */
	public CustomKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		// Each setting lives in its own preferences file, and getInt returns the given default
		// when the key is absent. A fresh install therefore gets theme 0, background 0, opacity
		// 255, white text and background, font size 50 and font 0.
		back_post = this.mContext.getSharedPreferences("YOUR_PREF_NAME",Context.MODE_PRIVATE).getInt("back_post", 0);
		bg_pos = this.mContext.getSharedPreferences("YOUR_PREF_NAME1",Context.MODE_PRIVATE).getInt("bg_pos", 0);
		// Opacity is an alpha from 0 to 255 passed to setAlpha on every drawable in the key loop.
		// The default 255 draws fully opaque; 128 would draw about half transparent.
		SimpleIME.opacity = this.mContext.getSharedPreferences("YOUR_PREF_NAME2",Context.MODE_PRIVATE).getInt("opacity", 255);
		check_theme  = PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("check_theme", false); 
		// Color.WHITE is the int 0xFFFFFFFF, that is -1, and equals Color.parseColor("#ffffff").
		// By default onDraw therefore takes its white-text branch.
		SimpleIME.txt_color = this.mContext.getSharedPreferences("YOUR_PREF_NAME3",Context.MODE_PRIVATE).getInt("txt_color", Color.WHITE);
		// The default Color.WHITE is also -1, which onDraw treats as no solid background color. A
		// fresh setup therefore falls through to the bg_pos checks.
		SimpleIME.bg_color = this.mContext.getSharedPreferences("YOUR_PREF_NAME10",Context.MODE_PRIVATE).getInt("bg_color", Color.WHITE);
		SimpleIME.font_size = this.mContext.getSharedPreferences("YOUR_PREF_NAME4",Context.MODE_PRIVATE).getInt("font_size", 50);
		fs_pos = this.mContext.getSharedPreferences("YOUR_PREF_NAME5",Context.MODE_PRIVATE).getInt("fs_pos", 0);

		// Only themes 1 to 10 have their own preview image. back_post 3, for example, takes
		// prevRes[2], while 0 or anything above 10 takes prevRes[0].
		if(back_post>0 && back_post < 11)
			popupDrawable =this.getResources().getDrawable(prevRes[back_post-1]);
		else
			popupDrawable =this.getResources().getDrawable(prevRes[0]);

		// The casts require these resources to be nine-patch images; a resource of another
		// drawable type fails here with ClassCastException. These are the starting images for the
		// key loop until setKeyBackground replaces them.
		npdkey_unpress =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.key_unpress1);
		npdkey_presed =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.key_press1);
		npdDelete =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.btn_back);
		npdSpace =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.btn_space);
		npdShiftOn =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.btn_shift_off);
		npdEnter =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.btn_enter);
		npdHideKeyboard =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.kbd_ic_keyboardhide);
		npd123 =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.ic_123_9);
		npdAbc =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.ic_abc_9);
		npdeng =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.eng_9);
		npdhind =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.hindi_9);
		// npdshift1 gets the caps-on image, while npdShiftOn above holds the off image; the shift
		// case in onDraw picks between them by SimpleIME.mcaps.
		npdshift1 =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.btn_shift_on);
		// Creates or reuses the shared popup and text view and gives the text view popupDrawable,
		// so it must run after popupDrawable is chosen above.
		showPopup();
	}

	/**
	 * Constructor for a layout with a default style. It loads the same starting drawables and
	 * calls showPopup, but reads no preferences. back_post and fs_pos therefore stay 0,
	 * popupDrawable stays null, and the static settings keep whatever was last loaded.
	 */
	public CustomKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		npdkey_unpress =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.key_unpress1);
		npdkey_presed =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.key_press1);
		npdDelete =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.btn_back);
		npdSpace =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.btn_space);
		npdShiftOn =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.btn_shift_off);
		npdEnter =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.btn_enter);
		npdHideKeyboard =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.kbd_ic_keyboardhide);
		npd123 =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.ic_123_9);
		npdAbc =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.ic_abc_9);
		npdeng =  (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.eng_9);
		npdhind =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.hindi_9);
		npdshift1 =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.hindi_9);
		showPopup();
	}

	/**
	 * Replaces the drawables that the key loop in onDraw paints. onDraw calls this on
	 * SimpleIME.mInputView with the working copies it has just tinted, in this order: unpressed,
	 * pressed, delete, space, shift off, enter, hide, the npd_presed slot, 123, abc, eng, hindi,
	 * shift on. It stores references, so later setColorFilter calls on the same objects also
	 * change what gets drawn.
	 */
	public void setKeyBackground(NinePatchDrawable npdkey_unpress,NinePatchDrawable npdkey_presed
			,NinePatchDrawable npdDelete,NinePatchDrawable npdSpace,NinePatchDrawable npdShiftOn,
			NinePatchDrawable npdEnter,NinePatchDrawable npdHideKeyboard,NinePatchDrawable npd_presed
			,NinePatchDrawable npd123,NinePatchDrawable npdAbc,NinePatchDrawable npdeng,NinePatchDrawable npdhind
			,NinePatchDrawable npdshift1	) 
	{
		this.npdkey_unpress =npdkey_unpress ;
		this.npdkey_presed = npdkey_presed;
		this.npdDelete = npdDelete;
		this.npdSpace = npdSpace;
		this.npdShiftOn = npdShiftOn;
		this.npdEnter = npdEnter;
		this.npdHideKeyboard = npdHideKeyboard;
		this.npd123 = npd123;
		this.npdAbc = npdAbc;
		this.npdeng = npdeng;
		this.npdhind = npdhind;
		this.npdshift1 = npdshift1;

	}
	@Override
	public boolean onLongPress(Keyboard.Key popupKey) {
		// a long press on the cancel key sends the options key code instead
		if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
			// Returning true reports the long press as consumed, so the base class does not try to
			// open a popup keyboard for the cancel key. The null argument sends no list of key
			// codes with the options code.
			getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
			return true;
		} else {
			// The base class opens the key's popup keyboard if it has one and returns whether it
			// did.
			return super.onLongPress(popupKey);
		}
	}

	/**
	 * Forces every key to redraw so onDraw repaints the space key. The subtype does not change
	 * anything drawn here.
	 */
	public void setSubtypeOnSpaceKey(InputMethodSubtype subtype) {
		invalidateAllKeys();
	}

    /**
     * Runs in four stages on every draw: base drawing, the theme block (only when check_theme is
     * true), the text-color block, then the per-key loop. Only the loop paints on the canvas; the
     * earlier stages choose and tint drawables and update views held by SimpleIME. The order
     * matters: the text-color block runs after the theme block and overwrites npd1, npd_presed1
     * and the tints whenever the text color is one it lists.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The base class draws the standard keys first, and everything after this paints over that
        // result.
        super.onDraw(canvas);

        // A new Paint each draw, stored in the static field, so label styling always starts from
        // these settings.
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(35);
        // Any stored text color is used for labels, even one that matches none of the listed
        // colors below. The branches below only add tints and drawable choices for the colors they
        // list.
        paint.setColor(SimpleIME.txt_color);

        // KeyboardUtils.textView is created by showPopup in the constructor, so it exists before
        // the first draw. The preview text follows the label color.
        KeyboardUtils.textView.setTextColor(SimpleIME.txt_color);

        // Fresh working copies of the special-key images are fetched from resources at the start
        // of each draw. The blocks below tint these copies and hand them on through
        // setKeyBackground.
        npdDelete1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.btn_back);
        npdSpace1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.btn_space);
        npdShiftOn1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.btn_shift_off);
        npdEnter1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.btn_enter);
        npdHideKeyboard1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.kbd_ic_keyboardhide);

        // The mode-change, language and shift-on images are fetched the same way so they receive
        // the same tint as the keys above.
        npd1231 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.ic_123_9);
        npdAbc1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.ic_abc_9);
        npbeng1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.eng_9);
        npbhind1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.hindi_9);
        npdshift11 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.btn_shift_on);

        // Theme block, skipped unless check_theme is true. In each theme, a bg_color other than -1
        // wins and only paints ll_main. Otherwise a bg_pos other than -1 sets that background and
        // the plain key images. Only when both are -1 does the theme's own look apply.
        if (check_theme) {
            // Themes 11 to 24 have no accent tint of their own. With no solid color and bg_pos -1,
            // they only get the kbd10 background.
            if (back_post > 10 && back_post <= 24) {
                // Opaque white is -1 as an int, so white is read here as no color and the checks
                // fall through to bg_pos.
                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    // bg_pos indexes SimpleIME.bgResources directly, so it must be a valid index
                    // there whenever it is not -1.
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd10);
                }
            }
            // Theme 1: with no solid color and bg_pos -1, the keyboard takes kbd1, key images at
            // index 0 and the accent tint parsed from its hex string. SRC_IN keeps each image's
            // transparent outline and fills its visible pixels with the tint, so icons come out in
            // one flat color.
            if (back_post == 1) {
                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);
                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd1);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[0]);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[0]);
                    npdDelete1.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    npdSpace1.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    npdShiftOn1.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    npdEnter1.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    npdHideKeyboard1.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    npd1231.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    npdAbc1.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    npbeng1.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    npbhind1.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    npdshift11.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    // The toolbar buttons on SimpleIME take the same tint so the bar matches the
                    // keys. The white-text branch below is the only place in this class that
                    // clears these filters.
                    SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_close.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_theme.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_voice.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_setting.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#1DDFD9"), PorterDuff.Mode.SRC_IN);
                    // The language label on SimpleIME takes the accent as its text color.
                    SimpleIME.txt_lang.setTextColor(Color.parseColor("#1DDFD9"));
                    // Hands the tinted copies to the view held in SimpleIME.mInputView. The key
                    // loop at the end of onDraw paints whatever this object's own setKeyBackground
                    // stored.
                    SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
                }
            }
            // Theme 2 follows the same pattern: kbd2, key images at index 1 and its own accent,
            // reached only with bg_color and bg_pos both -1.
            if (back_post == 2) {

                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd2);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[1]);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[1]);
                    npdDelete1.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    npdSpace1.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    npdShiftOn1.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    npdEnter1.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    npdHideKeyboard1.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    npd1231.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    npdAbc1.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    npbeng1.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    npbhind1.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    npdshift11.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_close.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_theme.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_voice.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_setting.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#FF6600"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.txt_lang.setTextColor(Color.parseColor("#FF6600"));
                    SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
                }
            }
            // Theme 3: kbd3 background, key images at index 2, and icons and toolbar filled with
            // #000000.
            if (back_post == 3) {
                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd3);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[2]);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[2]);
                    npdDelete1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdSpace1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdShiftOn1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdEnter1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdHideKeyboard1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npd1231.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdAbc1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npbeng1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npbhind1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdshift11.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_theme.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_voice.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_setting.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.txt_lang.setTextColor(Color.parseColor("#000000"));
                    SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
                }
            }
            // Theme 4: kbd4 background, key images at index 3, and a #FFFFFF fill on all special
            // images, toolbar buttons and the language label.
            if (back_post == 4) {
                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd4);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[3]);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[3]);
                    npdDelete1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdSpace1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdShiftOn1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdEnter1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdHideKeyboard1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npd1231.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdAbc1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npbeng1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npbhind1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdshift11.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_close.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_theme.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_voice.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_setting.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.txt_lang.setTextColor(Color.parseColor("#FFFFFF"));
                    SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
                }

            }
            // Theme 5: kbd5 background and key images at index 4, with its own accent fill.
            if (back_post == 5) {
                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd5);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[4]);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[4]);
                    npdDelete1.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    npdSpace1.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    npdShiftOn1.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    npdEnter1.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    npdHideKeyboard1.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    npd1231.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    npdAbc1.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    npbeng1.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    npbhind1.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    npdshift11.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_close.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_theme.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_voice.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_setting.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#00FFFC"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.txt_lang.setTextColor(Color.parseColor("#00FFFC"));
                    SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
                }
            }
            // Theme 6: kbd6 background and key images at index 5, sharing the #000000 fill with
            // themes 3, 9 and 10.
            if (back_post == 6) {
                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd6);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[5]);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[5]);
                    npdDelete1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdSpace1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdShiftOn1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdEnter1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdHideKeyboard1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npd1231.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdAbc1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npbeng1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npbhind1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdshift11.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_theme.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_voice.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_setting.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.txt_lang.setTextColor(Color.parseColor("#000000"));
                    SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
                }
            }
            // Theme 7: kbd7 background and key images at index 6, with the #FFFFFF fill also used
            // by themes 4 and 8.
            if (back_post == 7) {
                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd7);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[6]);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[6]);
                    npdDelete1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdSpace1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdShiftOn1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdEnter1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdHideKeyboard1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);

                    npd1231.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdAbc1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npbeng1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npbhind1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdshift11.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_close.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_theme.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_voice.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_setting.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.txt_lang.setTextColor(Color.parseColor("#FFFFFF"));
                    SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
                }
            }
            // Theme 8: kbd8 background and key images at index 7; like every numbered theme it
            // needs both bg_color and bg_pos at -1 to reach the else branch.
            if (back_post == 8) {
                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd8);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[7]);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[7]);
                    npdDelete1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdSpace1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdShiftOn1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdEnter1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdHideKeyboard1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npd1231.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdAbc1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npbeng1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npbhind1.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    npdshift11.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_close.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_theme.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_voice.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_setting.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.txt_lang.setTextColor(Color.parseColor("#FFFFFF"));
                    SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
                }
            }
            // Theme 9: kbd9 background and key images at index 8 with a #000000 fill.
            if (back_post == 9) {
                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd9);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[8]);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[8]);
                    npdDelete1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdSpace1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdShiftOn1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdEnter1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdHideKeyboard1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npd1231.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdAbc1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npbeng1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npbhind1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdshift11.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_theme.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_voice.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_setting.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.txt_lang.setTextColor(Color.parseColor("#000000"));
                    SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
                }
            }
            // Theme 10: kbd10 background, the last entries with their own images at index 9, and a
            // #000000 fill. Themes 11 to 24 reuse kbd10 as their fallback background.
            if (back_post == 10) {

                if (SimpleIME.bg_color != -1) {
                    SimpleIME.ll_main.setBackgroundColor(SimpleIME.bg_color);
                } else if (bg_pos != -1) {
                    SimpleIME.ll_main.setBackgroundResource(SimpleIME.bgResources[bg_pos]);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

                } else {
                    SimpleIME.ll_main.setBackgroundResource(R.drawable.kbd10);
                    npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[9]);
                    npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[9]);
                    npdDelete1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdSpace1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdShiftOn1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdEnter1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdHideKeyboard1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npd1231.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdAbc1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npbeng1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npbhind1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    npdshift11.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_theme.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_voice.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_setting.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    SimpleIME.txt_lang.setTextColor(Color.parseColor("#000000"));
                    SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
                }

            }
            // Requests another draw of the view in SimpleIME.mInputView after the theme changes.
            // It runs whenever check_theme is true, even when back_post matched no block.
            SimpleIME.mInputView.invalidate();
        }


        // Outside the theme block as well, any bg_pos other than -1 switches the letter keys to
        // the plain unnpressed_key and pressed_key images. With the default bg_pos 0 this switch
        // happens on every draw.
        if (bg_pos != -1) {
            npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

        }

        // Text-color block. SimpleIME.txt_color is compared with each listed color as a full ARGB
        // int, and Color.parseColor gives six-digit strings an alpha of FF, so only opaque colors
        // can match. The first match styles everything; if none matches, no setKeyBackground call
        // is made in this block.
        if (SimpleIME.txt_color == Color.parseColor("#ffffff")) {
            paint.setColor(Color.parseColor("#ffffff"));

            // Themes start at 1, so 0 is raised to 1 to keep back_post - 1 a valid index. The
            // field keeps the new value for later draws.
            if (back_post == 0) {
                back_post = 1;
            }
            // A solid background color or a background image both give the plain key images. Only
            // with both at -1 does the theme's own unpressed image from generalKeys_unpresed
            // apply.
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {
                // With back_post 5, for example, this loads index 4, key_unpress5.
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }

            // The pressed image always comes from generalKeys_presed, replacing the pressed_key
            // image chosen just above. With the defaults (bg_pos 0, back_post raised to 1), npd1
            // is unnpressed_key and npd_presed1 is key_press1.
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            // For white text the special-key art is reloaded untinted, which drops any accent tint
            // from the theme block. The toolbar buttons are reset to their original, untinted images.
            npdDelete1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.btn_back);
            npdSpace1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.btn_space);
            npdShiftOn1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.btn_shift_off);
            npdEnter1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.btn_enter);
            npdHideKeyboard1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.kbd_ic_keyboardhide);
            npd1231 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.ic_123_9);
            npdAbc1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.ic_abc_9);
            npbeng1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.eng_9);
            npbhind1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.hindi_9);
            npdshift11 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.btn_shift_on);

            // Resetting the image resources restores the original toolbar icons, and the
            // clearColorFilter calls that follow remove any tint a theme or earlier color left on
            // them.
            SimpleIME.btn_emoji.setImageResource(R.drawable.ic_emoji);
            SimpleIME.btn_close.setImageResource(R.drawable.ic_close);
            SimpleIME.btn_theme.setImageResource(R.drawable.ic_theme);
            SimpleIME.btn_fancy.setImageResource(R.drawable.ic_fancy);
            SimpleIME.btn_voice.setImageResource(R.drawable.ic_voice);
            SimpleIME.btn_setting.setImageResource(R.drawable.ic_setting);
            SimpleIME.btn_keyboard_close.setImageResource(R.drawable.ic_keyboard_close);
            SimpleIME.btn_emoji.clearColorFilter();
            SimpleIME.btn_close.clearColorFilter();
            SimpleIME.btn_theme.clearColorFilter();
            SimpleIME.btn_fancy.clearColorFilter();
            SimpleIME.btn_voice.clearColorFilter();
            SimpleIME.btn_setting.clearColorFilter();
            SimpleIME.btn_keyboard_close.clearColorFilter();
            // The language label gets the same white as the key labels.
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#ffffff"));
            // Passes untinted special images on, so with white text the special keys show their
            // original artwork.
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#000000")) {
            // Black text: label paint, accent tints and the language label all use the parsed
            // #000000 value.
            paint.setColor(Color.parseColor("#000000"));

            if (back_post == 0) {
                back_post = 1;
            }
            // Same background test as every listed color: a solid color or an image gives the
            // plain key images.
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {
                // With both background settings at -1, the theme's own images load; back_post 2
                // gives key_unpress2 and key_press2.
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
                npdDelete1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                npdSpace1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                npdShiftOn1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                npdEnter1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                npdHideKeyboard1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                npd1231.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                npdAbc1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                npbeng1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                npbhind1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                npdshift11.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                SimpleIME.btn_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                SimpleIME.btn_theme.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                SimpleIME.btn_voice.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                SimpleIME.btn_setting.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                SimpleIME.txt_lang.setTextColor(Color.parseColor("#000000"));
                SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
            }
            // The pressed image comes from generalKeys_presed for back_post - 1, replacing any
            // plain pressed_key picked above.
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);

            // Every special image and toolbar button gets the black fill, whichever background
            // case applied.
            npdDelete1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#000000"));
            // Hands the black-filled set on; the key loop paints from what this stores.
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#D50000")) {

            // Worked trace for this color with defaults bg_color -1, bg_pos 0 and back_post 0:
            // back_post becomes 1, npd1 is unnpressed_key and npd_presed1 is key_press1. The
            // delete, space, shift, enter, hide, 123, abc, eng, hindi and toolbar icons are then
            // all filled with this color through SRC_IN.
            paint.setColor(Color.parseColor("#D50000"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);
            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);
            }
            // Even when a solid color or image chose pressed_key above, the pressed image is
            // replaced here by the theme's own entry.
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#D50000"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#D50000"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#E91E63")) {

            // Same steps with its own color. If both background settings are -1 and back_post is
            // 7, npd1 becomes key_unpress7 and npd_presed1 key_press7.
            paint.setColor(Color.parseColor("#E91E63"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#E91E63"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#9C27B0")) {

            // Only an exact ARGB match reaches here, so a stored color that differs by one step in
            // any channel falls through every branch and gets no tints.
            paint.setColor(Color.parseColor("#9C27B0"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#9C27B0"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#673AB7")) {

            // Same selection as above; with back_post 12 and both background settings at -1, index
            // 11 of each key array is loaded, which is key_unpress2 in both.
            paint.setColor(Color.parseColor("#673AB7"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#673AB7"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#673AB7"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#3F51B5")) {

            // Like each listed color, this sets the label paint, the fill on ten special images
            // and seven toolbar buttons, and the language label color, all to the same value.
            paint.setColor(Color.parseColor("#3F51B5"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#3F51B5"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#2196F3")) {

            // With back_post 24, the highest value in range, index 23 is read; the stored theme
            // must stay at or below 24 for these array reads.
            paint.setColor(Color.parseColor("#2196F3"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#2196F3"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#00BCD4")) {

            // A bg_color other than -1 picks the plain image for the unpressed state, but the
            // pressed image is still taken from generalKeys_presed two steps later.
            paint.setColor(Color.parseColor("#00BCD4"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#00BCD4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#00BCD4"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#009688")) {

            // The fill replaces any accent the theme block put on the same working copies, since a
            // later setColorFilter call overrides an earlier one.
            paint.setColor(Color.parseColor("#009688"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#009688"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#4CAF50")) {

            // As in every branch, back_post is normalised before it is used as an index, so a
            // stored 0 reads entry 0.
            paint.setColor(Color.parseColor("#4CAF50"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#4CAF50"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#8BC34A")) {

            // With bg_pos -1 and bg_color -1 and back_post 3, npd1 is key_unpress3 and npd_presed1
            // key_press3, both then passed to setKeyBackground.
            paint.setColor(Color.parseColor("#8BC34A"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#8BC34A"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#8BC34A"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#CDDC39")) {

            // The paint color set here equals the value already given at the top of onDraw,
            // because the branch is only entered on an exact match.
            paint.setColor(Color.parseColor("#CDDC39"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#CDDC39"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#CDDC39"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#FFEB3B")) {

            // This branch, like the others, touches the SimpleIME toolbar buttons, so those views
            // must exist before the keyboard draws with a listed color.
            paint.setColor(Color.parseColor("#FFEB3B"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#FFEB3B"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#FFC107")) {

            // Same order of work: paint, back_post check, unpressed image, pressed image, fills,
            // language label, then the hand-off.
            paint.setColor(Color.parseColor("#FFC107"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#FFC107"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#FF5722")) {

            // With the default background settings the unpressed image is the plain
            // unnpressed_key, since bg_pos 0 is not -1.
            paint.setColor(Color.parseColor("#FF5722"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#FF5722"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#FF5722"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#795548")) {

            // Special images are tinted whole with SRC_IN, so any detail drawn in other colors
            // inside them becomes this single color.
            paint.setColor(Color.parseColor("#795548"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#795548"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#FEFFF3")) {

            // A near-white listed color is a different int from opaque white, so it gets fills
            // instead of the untinted artwork of the white branch.
            paint.setColor(Color.parseColor("#FEFFF3"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#FEFFF3"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#FEFFF3"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#C4C4C4")) {

            // back_post 10 with both background settings at -1 gives key_unpress10 and
            // key_press10, the last theme-specific pair.
            paint.setColor(Color.parseColor("#C4C4C4"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#C4C4C4"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#607D8B")) {

            // The hand-off at the end of each branch is the only way these choices reach the
            // drawing loop.
            paint.setColor(Color.parseColor("#607D8B"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#607D8B"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#607D8B"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#FF49FF")) {

            // The toolbar fills set here stay until another listed color or the white branch
            // changes them on a later draw.
            paint.setColor(Color.parseColor("#FF49FF"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#FF49FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#FF49FF"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#FEC0FF")) {

            // With bg_color set to any non-white color, the plain unnpressed_key image is used and
            // ll_main keeps whatever background the theme block set.
            paint.setColor(Color.parseColor("#FEC0FF"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#FEC0FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#FEC0FF"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#A5F3FF")) {

            // The pressed image here depends only on back_post; for back_post 6 it is key_press6.
            paint.setColor(Color.parseColor("#A5F3FF"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#A5F3FF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#A5F3FF"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#372AFE")) {

            // The language label and the key labels share this color, keeping the toolbar text
            // consistent with the keys.
            paint.setColor(Color.parseColor("#372AFE"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#372AFE"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#372AFE"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#A467B5")) {

            // Same path as the branches above; only the color value differs.
            paint.setColor(Color.parseColor("#A467B5"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#A467B5"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#A467B5"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#7C91BF")) {

            // With defaults, back_post is raised from 0 to 1 on the first draw, so each later draw
            // skips that step.
            paint.setColor(Color.parseColor("#7C91BF"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#7C91BF"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#7C91BF"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#EFACBD")) {

            // Ten special images and seven toolbar buttons are filled, the same set as in every
            // tinted branch.
            paint.setColor(Color.parseColor("#EFACBD"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#EFACBD"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#EFACBD"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#CC7246")) {

            // For back_post 8 with no background settings, npd1 is key_unpress8 and npd_presed1
            // key_press8.
            paint.setColor(Color.parseColor("#CC7246"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#CC7246"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#CC7246"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);

        } else if (SimpleIME.txt_color == Color.parseColor("#C1800C")) {

            // The unpressed image follows the background settings, the pressed image follows
            // back_post alone.
            paint.setColor(Color.parseColor("#C1800C"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#C1800C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#C1800C"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
        } else if (SimpleIME.txt_color == Color.parseColor("#8E0521")) {

            // Matching is by int equality on the stored color, so the order of these branches does
            // not matter for distinct colors.
            paint.setColor(Color.parseColor("#8E0521"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#8E0521"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#8E0521"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
        } else if (SimpleIME.txt_color == Color.parseColor("#F0B99C")) {

            // Last listed color; any other stored text color leaves the drawables without a
            // hand-off in this block.
            paint.setColor(Color.parseColor("#F0B99C"));
            if (back_post == 0) {
                back_post = 1;
            }
            if (SimpleIME.bg_color != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else if (bg_pos != -1) {
                npd1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.unnpressed_key);
                npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.pressed_key);

            } else {

                npd1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_unpresed[back_post - 1]);

            }
            npd_presed1 = (NinePatchDrawable) this.getResources().getDrawable(generalKeys_presed[back_post - 1]);
            npdDelete1.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            npdSpace1.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            npdShiftOn1.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            npdEnter1.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            npdHideKeyboard1.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            npd1231.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            npdAbc1.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            npbeng1.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            npbhind1.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            npdshift11.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_emoji.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_close.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_theme.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_fancy.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_voice.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_setting.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.btn_keyboard_close.setColorFilter(Color.parseColor("#F0B99C"), PorterDuff.Mode.SRC_IN);
            SimpleIME.txt_lang.setTextColor(Color.parseColor("#F0B99C"));
            SimpleIME.mInputView.setKeyBackground(npd1, npd_presed1, npdDelete1, npdSpace1, npdShiftOn1, npdEnter1, npdHideKeyboard1, npdEmoji1, npd1231, npdAbc1, npbeng1, npbhind1, npdshift11);
        }


        // Lists the font_style asset folder on every draw; the order of names is whatever
        // AssetManager.list returns, and fs_pos selects from it.
        try {
            liststyle = getContext().getAssets().list("font_style");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Font 0 means the default typeface: the fresh Paint already has it, so no file is loaded.
        // For fs_pos 2 the third listed name is loaded from font_style plus that name.
        if (fs_pos != 0) {
            // Typeface.createFromAsset throws if the file cannot be read, and liststyle must hold
            // more than fs_pos entries.
            typeface = Typeface.createFromAsset(getContext().getAssets(), "font_style/" + liststyle[fs_pos]);
            paint.setTypeface(typeface);
        }

        // Cached for pressEvent, which matches pressed codes against these keys.
        keys = getKeyboard().getKeys();

        // Per-key painting in keyboard order: background first, then the overlay chosen by the
        // key's first code. Each drawable is reused for many keys, so its bounds and alpha are set
        // again right before each draw.
        for (Keyboard.Key key : keys) {

            // The background is shifted 10 px right and down but keeps the key size; a key at x
            // 100, y 50, width 80 and height 120 gets bounds 110, 60, 190, 170. Both images get
            // the same bounds, so switching between them does not move the key.
            npdkey_unpress.setBounds(key.x + 10, key.y + 10, key.x + 10 + key.width, key.y + 10 + key.height);
            npdkey_presed.setBounds(key.x + 10, key.y + 10, key.x + 10 + key.width, key.y + 10 + key.height);

            // key.pressed is set by KeyboardView while the key is touched, so the pressed image
            // shows only during a press.
            if (key.pressed) {
                npdkey_presed.setAlpha(SimpleIME.opacity);
                npdkey_presed.draw(canvas);
            } else {
                npdkey_unpress.setAlpha(SimpleIME.opacity);
                npdkey_unpress.draw(canvas);
            }

            // Only the first code decides the overlay; any extra codes on a key are not read here.
            switch (key.codes[0]) {

                // Code 10 is the newline character, drawn with the enter image inset 35 px left,
                // 25 px top and 10 px bottom, with the right inset read from R.integer.num_xplus.
                case 10:
                    npdEnter.setBounds(key.x + 35, key.y + 25,
                            key.x + key.width - getResources().getInteger(R.integer.num_xplus),
                            key.y + key.height - 10);
                    npdEnter.setAlpha(SimpleIME.opacity);

                    npdEnter.draw(canvas);
                    break;

                // Code 32 is the space character; all four insets of the space image come from
                // integer resources, so they can differ by screen configuration.
                case 32:
                    npdSpace.setBounds(key.x + getResources().getInteger(R.integer.space_xplus),
                            key.y + getResources().getInteger(R.integer.space_yplus),
                            key.x + key.width - getResources().getInteger(R.integer.space_xminus),
                            key.y + key.height - getResources().getInteger(R.integer.space_yminus));
                    npdSpace.setAlpha(SimpleIME.opacity);
                    npdSpace.draw(canvas);

                    break;

                // Delete uses the same insets as enter, including the num_xplus right inset.
                case Keyboard.KEYCODE_DELETE:
                    npdDelete.setBounds(key.x + 35, key.y + 25,
                            key.x + key.width - getResources().getInteger(R.integer.num_xplus),
                            key.y + key.height - 10);
                    npdDelete.setAlpha(SimpleIME.opacity);
                    npdDelete.draw(canvas);

                    break;

                case Keyboard.KEYCODE_CANCEL: // hides the keyboard
                    // Hide image inset 40 px left, 35 px top and 10 px right and bottom; for a key
                    // of width 100 at x 0 the image spans x 40 to 90.
                    npdHideKeyboard.setBounds(key.x + 40, key.y + 35, key.x + key.width - 10, key.y + key.height - 10);
                    npdHideKeyboard.setAlpha(SimpleIME.opacity);
                    npdHideKeyboard.draw(canvas);

                    break;

                // SimpleIME.mcaps other than 0 and 2 draws npdshift1, loaded from btn_shift_on in
                // the two-argument constructor; 0 or 2 draws npdShiftOn, which holds
                // btn_shift_off.
                case Keyboard.KEYCODE_SHIFT:
                    if (SimpleIME.mcaps != 0 && SimpleIME.mcaps != 2) {
                        // Insets of 45 px left, 25 px top, 25 px right and 10 px bottom, shared by
                        // both shift images so they occupy the same spot.
                        npdshift1.setBounds(key.x + 45, key.y + 25,
                                key.x + key.width - 25,
                                key.y + key.height - 10);
                        npdshift1.setAlpha(SimpleIME.opacity);

                        npdshift1.draw(canvas);
                    } else {

                        npdShiftOn.setBounds(key.x + 45, key.y + 25,
                                key.x + key.width - 25,
                                key.y + key.height - 10);
                        npdShiftOn.setAlpha(SimpleIME.opacity);

                        npdShiftOn.draw(canvas);
                    }
                    break;

                case Keyboard.KEYCODE_MODE_CHANGE:
                    // Insets of 18 px left and 20 px top with none on the right or bottom, so the
                    // image reaches the key's lower-right corner.
                    if (!sym_abc) {

                        npd123.setBounds(key.x + 18, key.y + 20, key.x + key.width, key.y + key.height);
                        npd123.setAlpha(SimpleIME.opacity);
                        npd123.draw(canvas);

                    } else {

                        npdAbc.setBounds(key.x + 18, key.y + 20, key.x + key.width, key.y + key.height);
                        npdAbc.setAlpha(SimpleIME.opacity);
                        npdAbc.draw(canvas);

                    }
                    break;

                case -101:

                    // For code -101, KeyboardUtils.lang 1 draws the hindi_9 image and any other
                    // value the eng_9 image, with the same insets as the mode-change key.
                    if (KeyboardUtils.lang != 1) {
                        npdeng.setBounds(key.x + 18, key.y + 20, key.x + key.width, key.y + key.height);
                        npdeng.setAlpha(SimpleIME.opacity);
                        npdeng.draw(canvas);
                    } else {
                        npdhind.setBounds(key.x + 18, key.y + 20, key.x + key.width, key.y + key.height);
                        npdhind.setAlpha(SimpleIME.opacity);
                        npdhind.draw(canvas);
                    }
                    break;

                // These codes get only the background: the break skips any label or icon overlay,
                // though what super.onDraw painted underneath may still show.
                case -1011:
                case 400000:
                case 800000:
                case -22:
                case 1567:
                case 1563:
                case 8230:
                    break;

                // Codes 100000 and 900000 both draw the abc image, inset left and right by
                // R.integer.num_xplus, on top by num_yplus and at the bottom by num_yminus.
                case 100000:
                    npdAbc.setBounds(key.x + getResources().getInteger(R.integer.num_xplus),
                            key.y + getResources().getInteger(R.integer.num_yplus),
                            key.x + key.width - getResources().getInteger(R.integer.num_xplus),
                            key.y + key.height - getResources().getInteger(R.integer.num_yminus));
                    npdAbc.setAlpha(SimpleIME.opacity);
                    npdAbc.draw(canvas);
                    break;

                case 900000:
                    npdAbc.setBounds(key.x + getResources().getInteger(R.integer.num_xplus),
                            key.y + getResources().getInteger(R.integer.num_yplus),
                            key.x + key.width - getResources().getInteger(R.integer.num_xplus),
                            key.y + key.height - getResources().getInteger(R.integer.num_yminus));
                    npdAbc.setAlpha(SimpleIME.opacity);
                    npdAbc.draw(canvas);
                    break;

                // Every other key is drawn as its label text or, when it has no label, its icon.
                // The four paths differ only in upper-casing and a 7 px shift.
                default:
                    // Shift state is read from the view held in SimpleIME.mInputView, not from
                    // this view's own keyboard.
                    if (!SimpleIME.mInputView.isShifted()) {
                        // A lang other than 1 adds 7 px to the label x; lang 1 does not.
                        if (KeyboardUtils.lang != 1) {
                            // A key without a label must have an icon, drawn inset 24 px on each
                            // side.
                            if (key.label == null) {
                                key.icon.setBounds(key.x + 24, key.y + 24, key.x + key.width - 24,
                                        key.y + key.height - 24);
                                key.icon.setAlpha(SimpleIME.opacity);
                                key.icon.draw(canvas);
                            } else {
                                // x is key.x + key.width - xpos1 + 7 and, with the paint centred,
                                // marks the middle of the text. For key.x 100, width 80 and a
                                // resolved xpos1 of 40, x is 147. y is key.y + ypos and is the
                                // text baseline.
                                canvas.drawText(key.label.toString(), key.x + (key.width - (int) (getResources().getDimension(R.dimen.xpos1))) + 7,
                                        key.y + (int) (getResources().getDimension(R.dimen.ypos)), paint);
                            }
                        } else {
                            // Same label-or-icon choice as above with the test reversed and no 7
                            // px shift.
                            if (key.label != null) {
                                canvas.drawText(key.label.toString(), key.x + (key.width - (int) (getResources().getDimension(R.dimen.xpos1))),
                                        key.y + (int) (getResources().getDimension(R.dimen.ypos)), paint);
                            } else {
                                key.icon.setBounds(key.x + 24, key.y + 24, key.x + key.width - 24,
                                        key.y + key.height - 24);
                                key.icon.setAlpha(SimpleIME.opacity);
                                key.icon.draw(canvas);
                            }
                        }
                    } else {
                        // When shifted, labels are upper-cased with the default locale; characters
                        // of scripts without case come out unchanged.
                        if (KeyboardUtils.lang != 1) {
                            if (key.label == null) {
                                key.icon.setBounds(key.x + 24, key.y + 24, key.x + key.width - 24, key.y + key.height - 24);
                                key.icon.setAlpha(SimpleIME.opacity);
                                key.icon.draw(canvas);
                            } else {
                                canvas.drawText(key.label.toString().toUpperCase(), key.x + (key.width - (int) (getResources().getDimension(R.dimen.xpos1))) + 7,
                                        key.y + (int) (getResources().getDimension(R.dimen.ypos)), paint);
                            }
                        } else {
                            if (key.label == null) {
                                key.icon.setBounds(key.x + 24, key.y + 24, key.x + key.width - 24, key.y + key.height - 24);
                                key.icon.setAlpha(SimpleIME.opacity);
                                key.icon.draw(canvas);
                            } else {
                                canvas.drawText(key.label.toString().toUpperCase(), key.x + (key.width - (int) (getResources().getDimension(R.dimen.xpos1))),
                                        key.y + (int) (getResources().getDimension(R.dimen.ypos)), paint);
                            }
                        }
                    }

                    break;

            }

        }
    }

    /**
     * Sets up the shared preview popup. KeyboardUtils keeps one PopupWindow and one TextView, each
     * created only if still null, so later instances reuse them and only refresh their background,
     * padding, height and flags.
     */
    public void showPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Created with the first context that reaches here; later instances keep using that
        // window.
        if (KeyboardUtils.popupWindow == null) {
            KeyboardUtils.popupWindow = new PopupWindow(mContext);
        }
        if (KeyboardUtils.textView == null) {
            // Inflated with no parent, so layout params from the XML root are not applied; the
            // view becomes the popup content below.
            KeyboardUtils.textView = (TextView) layoutInflater.inflate(R.layout.keypopup_preview, null);
        }
        // setBackground exists from API 16 on; older releases use setBackgroundDrawable to set the
        // same background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            KeyboardUtils.textView.setBackground(popupDrawable);
        } else {
            KeyboardUtils.textView.setBackgroundDrawable(popupDrawable);
        }

        // 13 px top padding and none on the sides, so showKey's width calculation adds 0 for
        // padding.
        KeyboardUtils.textView.setPadding(0, 13, 0, 0);
        KeyboardUtils.popupWindow.setContentView(KeyboardUtils.textView);
        // Starting height only; showKey sets width and height from the key before the first show.
        KeyboardUtils.popupWindow.setHeight(300);
        // No window background, so only the text view's own background is visible.
        KeyboardUtils.popupWindow.setBackgroundDrawable(null);
        // Not touchable, so touches pass through to the keyboard under the preview.
        KeyboardUtils.popupWindow.setTouchable(false);
    }

    /**
     * Positions and shows the preview for one key, then schedules its dismissal after 250 ms.
     * Width is the larger of the measured text and the key width plus side padding, adjusted by
     * hDiff. Height is the key height plus vDiff. The popup is centred over the key and moved
     * beside it when it would start above the screen top.
     */
    @SuppressLint("WrongConstant")
    private void showKey(TextView previewTextview, Keyboard.Key key, int vDiff, int hDiff) {
        if (key != null) {

            // The label is set on the shared text view before measuring so the measured width fits
            // it. A key with no label throws here, which the catch in pressEvent absorbs.
            KeyboardUtils.textView.setText(key.label.toString());
            // UNSPECIFIED in both directions lets the text view report its natural size.
            previewTextview.measure(MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED));

            // With a measured width of 60, key width 80, no side padding and hDiff -30, popupWidth
            // is max(60, 80) - 30 = 50.
            int popupWidth = Math.max(previewTextview.getMeasuredWidth(), key.width
                    + previewTextview.getPaddingLeft() + previewTextview.getPaddingRight()) + hDiff;
            // vDiff 10 and a key height of 120 give 130.
            int popupHeight = key.height + vDiff;

            // Centres over the key; integer division truncates toward zero, so with popupWidth 50
            // and key width 80 the shift is -15 and x becomes key.x + 15.
            int popupPreviewX = key.x - (popupWidth - key.width) / 2;
            // Puts the popup bottom 50 px below the top of the key: key.y 50 and height 130 give y
            // -30 before window offsets.
            int popupPreviewY = key.y - popupHeight + mPreviewOffset + 50;

            // Window offsets are looked up once and reused for every later preview.
            if (mOffsetInWindow == null) {
                mOffsetInWindow = new int[2];
                getLocationInWindow(mOffsetInWindow);
                mOffsetInWindow[0] += mPopupPreviewOffsetX;
                mOffsetInWindow[1] += mPopupPreviewOffsetY;
                int windowLocation[] = new int[2];
                getLocationOnScreen(windowLocation);

                // Screen y of this view, used only for the top-edge check below.
                mWindowY = windowLocation[1];
            }

            // Moves key coordinates into window coordinates for showAtLocation.
            popupPreviewX += mOffsetInWindow[0];
            popupPreviewY += mOffsetInWindow[1];

            // Popup would go above the top of the screen: move it beside the key instead
            if (mWindowY + popupPreviewY < 0) {

                // Keys in the left half move the preview right by 2.5 key widths and the rest move
                // it left. With width 80 that is 200 px, and with getWidth() 1080 a key ending at
                // x 540 or less counts as left.
                if (key.x + key.width <= getWidth() / 2) {
                    popupPreviewX += (int) (key.width * 2.5);
                } else {
                    popupPreviewX -= (int) (key.width * 2.5);
                }
                // Dropping the preview by its own height puts it level with the key row instead of
                // above it.
                popupPreviewY += popupHeight;
            }

            // An open popup is moved and resized in place without a dismiss and reshow. Both paths
            // add 8 px to x and take 18 px from y.
            if (KeyboardUtils.popupWindow.isShowing()) {
                KeyboardUtils.popupWindow.update(popupPreviewX + 8, popupPreviewY - 18, popupWidth, popupHeight);
            } else {
                KeyboardUtils.popupWindow.setWidth(popupWidth);
                KeyboardUtils.popupWindow.setHeight(popupHeight);
                KeyboardUtils.popupWindow.showAtLocation(CustomKeyboardView.this, Gravity.NO_GRAVITY, popupPreviewX + 8, popupPreviewY - 18);
            }

            // A Handler created this way uses the calling thread's looper, so showKey must run on
            // a thread that has one, such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 250 ms the popup closes and this view redraws, so the preview stays
                    // brief even while the key is still held.
                    dismissPreviewPopUp();
                    invalidate();
                }
            }, 250);
        }
    }

    /**
     * Shows the preview for a code just pressed. Codes with their own images are excluded, and any
     * other code is looked up in keys.
     */
    public void pressEvent(final int primaryCode) {
        // Excluded: delete, shift, -101, mode change, cancel, newline 10 and space 32, all of
        // which onDraw draws with images rather than labels.
        if (primaryCode != Keyboard.KEYCODE_DELETE && primaryCode != Keyboard.KEYCODE_SHIFT && primaryCode != -101 &&
                primaryCode != Keyboard.KEYCODE_MODE_CHANGE && primaryCode != Keyboard.KEYCODE_CANCEL && primaryCode != 10 &&
                primaryCode != 32) {
            try {
                // keys is null before the first draw; the NullPointerException this causes, or one
                // from a key with no label in showKey, lands in the catch and is only printed. A
                // code shared by several keys calls showKey once per key, and the last one decides
                // where the popup ends up.
                for (Keyboard.Key key : keys) {
                    if (key.codes[0] == primaryCode) {
                        // vDiff 10 makes the popup 10 px taller than the key, and hDiff -30 makes
                        // it 30 px narrower than the wider of text and key.
                        showKey(KeyboardUtils.textView, key, 10, -30);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Closes the preview if it is showing and redraws every key. When no preview is open it does
     * nothing, so a delayed call after the popup has closed has no effect.
     */
    public void dismissPreviewPopUp() {
        if (KeyboardUtils.popupWindow.isShowing()) {
            KeyboardUtils.popupWindow.dismiss();
            // Marks every key for redraw, so the next onDraw repaints the keys the preview
            // covered.
            invalidateAllKeys();
        }
    }
}
