package com.lantavel.malayalamvoicetypingkeyboard.views;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import java.util.List;

public class CustomKeyboardView extends KeyboardView{

	/**
	 * This negative code is sent to the action listener when the key with code -3 is long-pressed.
	 * Negative codes keep it apart from character codes.
	 */
	static final int KEYCODE_OPTIONS = -100;
	/**
	 * These static fields are shared by all instances and by other classes. Any view that is
	 * created overwrites the values the others see.
	 */
	public static Boolean check_theme;
	public static boolean sym_abc;
	public static Paint paint;     
	public static Typeface typeface;
	public static int bg_pos;
	public static String[] liststyle;
	int back_post=0;
	int[] mOffsetInWindow = null;
	Drawable popupDrawable;
	int mPreviewOffset = 0;
	int mPopupPreviewOffsetX;
	int mPopupPreviewOffsetY;
	int mWindowY;
	int fs_pos;
	List<Keyboard.Key> keys=null;
	NinePatchDrawable npdAbc1,npdshift11,npdDelete1,npdSpace1,npdShiftOn1,npdEnter1,npdHideKeyboard1,npd1,npbhind1,npbeng1,npd1231,npdEmoji1,npd_presed1;
	NinePatchDrawable npdkey_unpress,npdkey_presed,npdDelete,npdSpace,npdShiftOn,npdEnter,npdHideKeyboard,npd123,npdAbc,npdeng,npdhind,npdshift1;
	Context mContext = null;
	int[] prevRes = new int[]{ R.drawable.popup_01, R.drawable.popup_01, R.drawable.popup_01,R.drawable.popup_01, 
			R.drawable.popup_01, R.drawable.popup_01,R.drawable.popup_01, R.drawable.popup_01, R.drawable.popup_01,R.drawable.popup_01};
	private int[] generalKeys_unpresed = new int[]{ R.drawable.key_unpress1, R.drawable.key_unpress2, R.drawable.key_unpress3,
			R.drawable.key_unpress4, R.drawable.key_unpress5, R.drawable.key_unpress6, R.drawable.key_unpress7,
			R.drawable.key_unpress8, R.drawable.key_unpress9, R.drawable.key_unpress10, R.drawable.key_press2,
			R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2,
			R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2,
			R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2, R.drawable.key_unpress2,
			R.drawable.key_unpress2};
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
	private int[] Keys123 = new int[]{ R.drawable.ic_123_9, R.drawable.ic_123_9, R.drawable.ic_123_9, R.drawable.ic_123_9,
			R.drawable.ic_123_9, R.drawable.ic_123_9};
	private int[] abcKeys = new int[]{ R.drawable.ic_abc_9, R.drawable.ic_abc_9, R.drawable.ic_abc_9, R.drawable.ic_abc_9,
			R.drawable.ic_abc_9, R.drawable.ic_abc_9};
	private int[] engKeys = new int[]{ R.drawable.eng_9, R.drawable.eng_9, R.drawable.eng_9, R.drawable.eng_9, R.drawable.eng_9,
			R.drawable.eng_9};
	private int[] hindKeys = new int[]{ R.drawable.hindi_9, R.drawable.hindi_9, R.drawable.hindi_9, R.drawable.hindi_9,
			R.drawable.hindi_9, R.drawable.hindi_9};
	int[] btn_setting = new int[]{ R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4, R.drawable.color5,
			R.drawable.color6, R.drawable.color7, R.drawable.color8, R.drawable.color9, R.drawable.color10,
			R.drawable.color11, R.drawable.color12, R.drawable.color13, R.drawable.color14, R.drawable.color15,
			R.drawable.color16, R.drawable.color17, R.drawable.color18, R.drawable.color19, R.drawable.color20,
			R.drawable.color21, R.drawable.color22, R.drawable.color23, R.drawable.color24};

	public CustomKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		// Each setting is kept in its own preferences file, so whatever writes a value must use
		// the same file name and key as the read here, or the default is returned.
		back_post = this.mContext.getSharedPreferences("YOUR_PREF_NAME",Context.MODE_PRIVATE).getInt("back_post", 0);
		bg_pos = this.mContext.getSharedPreferences("YOUR_PREF_NAME1",Context.MODE_PRIVATE).getInt("bg_pos", 0);
		// The default of 255 is a fully opaque alpha when nothing has been stored yet.
		SimpleIME.opacity = this.mContext.getSharedPreferences("YOUR_PREF_NAME2",Context.MODE_PRIVATE).getInt("opacity", 255);
		// This setting alone comes from the default shared preferences, not from one of the named
		// files.
		check_theme  = PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("check_theme", false); 
		// The constructor writes SimpleIME's static fields, so every new view reloads the stored
		// values over what any other instance set before.
		SimpleIME.txt_color = this.mContext.getSharedPreferences("YOUR_PREF_NAME3",Context.MODE_PRIVATE).getInt("txt_color", Color.WHITE);
		SimpleIME.bg_color = this.mContext.getSharedPreferences("YOUR_PREF_NAME10",Context.MODE_PRIVATE).getInt("bg_color", Color.WHITE);
		// The value 50 is used only when no font size has been stored.
		SimpleIME.font_size = this.mContext.getSharedPreferences("YOUR_PREF_NAME4",Context.MODE_PRIVATE).getInt("font_size", 50);
		fs_pos = this.mContext.getSharedPreferences("YOUR_PREF_NAME5",Context.MODE_PRIVATE).getInt("fs_pos", 0);

		// Stored positions 1 to 10 map to prevRes indexes 0 to 9, so back_post 3 picks prevRes[2].
		// Zero, negative or larger values fall back to prevRes[0], which keeps the index inside
		// the ten-entry array.
		if(back_post>0 && back_post < 11)
			popupDrawable =this.getResources().getDrawable(prevRes[back_post-1]);
		else
			popupDrawable =this.getResources().getDrawable(prevRes[0]);

		// Each cast assumes the resource is a nine-patch image. A plain bitmap or vector resource
		// here throws ClassCastException while the view is being built.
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
		npdshift1 =   (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.btn_shift_on);
		// This runs last so that the preferences and drawables loaded above are already in place
		// when it is called.
		showPopup();
	}

	/**
	 * This constructor reads no preferences. The static theme fields, back_post, bg_pos and fs_pos
	 * keep their earlier or default values, and popupDrawable is not set here.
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
	 * This replaces the drawables loaded by the constructor. Callers need to pass a non-null
	 * drawable for every key type that gets drawn.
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
		if (popupKey.codes[0] == -3) {
			// Returning true tells KeyboardView the long press was handled, so no popup keyboard
			// opens for this key.
			getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
			return true;
		} else {
			return super.onLongPress(popupKey);
		}
	}

	/**
	 * Redraws every key so the space key and other keys show the current state after a subtype
	 * change.
	 */
	public void setSubtypeOnSpaceKey(InputMethodSubtype subtype) {
		invalidateAllKeys();
	}

}
