/*
 * Robolectric tests drive SimpleIME the way the system would: each test creates the service, binds
 * it to a fresh EditText through its InputMethod interface, shows its input view inside a test
 * activity, and then touches keys by sending motion events at their centres. Results are read back
 * from the field's text and from static fields on SimpleIME, KeyboardUtils and CustomKeyboardView,
 * which is why shared static state is reset before every test. Theme tests write saved preferences
 * before showKeyboard so the opening keyboard picks them up, and voice tests answer through
 * Robolectric's speech recognizer shadow.
 */
package com.lantavel.malayalamvoicetypingkeyboard.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.activity.KeyboardSettingActivity;
import com.lantavel.malayalamvoicetypingkeyboard.activity.ThemeActivity;
import com.lantavel.malayalamvoicetypingkeyboard.common.KeyboardUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The keyboard as Android runs it: the service is created and bound to a text field, the keyboard
 * is shown, and keys are touched.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleIMETest {

    /**
     * Tests run in one JVM, so static fields on the keyboard classes outlive a single test unless
     * reset here; lang 0 is the state in which the language label reads "English".
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private SimpleIME ime;
    private EditText field;

    @Before
    public void resetSharedState() {
        KeyboardUtils.lang = 0;
        SimpleIME.mcaps = 0;
    }

    /** Binds the keyboard to a fresh text field and shows it in a window of its own. */
    private void showKeyboard() {
        // Each call builds a new service and a new field, so calling it twice in one test makes
        // the service read the saved preferences again.
        ime = Robolectric.setupService(SimpleIME.class);
        field = new EditText(context);
        EditorInfo info = new EditorInfo();
        // The field's own input connection is handed to the service, so committed text lands in
        // field and typed() can read it back.
        InputConnection connection = field.onCreateInputConnection(info);
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(connection, info);
        ime.onStartInputView(info, false);
        // the keyboard's window, with the input view in it, is shown in a window of this test's
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(ime.getWindow().getWindow().getDecorView());
        // The window is laid out and drawn once so keys get real positions; without this, key x,
        // y, width and height would give useless touch points.
        draw();
    }

    private Keyboard.Key find(int code) {
        for (Keyboard.Key key : SimpleIME.mInputView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        // Only the first code of each key is checked, so a key whose matching code is not listed
        // first is not found.
        return null;
    }

    private Keyboard.Key key(int code) {
        Keyboard.Key key = find(code);
        assertNotNull("the keyboard has no key " + code, key);
        return key;
    }

    private boolean hasKey(int code) {
        return find(code) != null;
    }

    private void touch(int action, Keyboard.Key key) {
        long now = SystemClock.uptimeMillis();
        // The touch lands on the key's centre; a key at x 100 with width 80 is touched at 140, and
        // metaState 0 means no modifier keys are held.
        MotionEvent event = MotionEvent.obtain(now, now, action, key.x + key.width / 2f, key.y + key.height / 2f, 0);
        SimpleIME.mInputView.onTouchEvent(event);
        event.recycle();
    }

    private void tap(int... codes) {
        for (int code : codes) {
            Keyboard.Key key = key(code);
            touch(MotionEvent.ACTION_DOWN, key);
            touch(MotionEvent.ACTION_UP, key);
            // Running the main looper after each key lets posted work, such as the key preview
            // popup, happen before the next key is touched.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String typed() {
        return field.getText().toString();
    }

    @Test
    public void typesEnglishWithShiftSpaceEnterAndDelete() {
        showKeyboard();
        // Traced against the expected text: h and i type as lower case, the first shift makes k
        // capital, the second returns to lower case so a stays small, 32 and 10 add a space and a
        // newline, and delete removes x.
        tap('h', 'i', Keyboard.KEYCODE_SHIFT, 'k', Keyboard.KEYCODE_SHIFT, 'a', 32, 10, 'x', Keyboard.KEYCODE_DELETE);

        assertEquals("hiKa \n", typed());
        assertEquals(0, SimpleIME.mcaps);

        tap('b');
        assertTrue(KeyboardUtils.popupWindow.isShowing());
        assertEquals("b", KeyboardUtils.textView.getText().toString());
        // Advancing looper time by 250 ms is enough for the preview popup shown for b to close.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertFalse(KeyboardUtils.popupWindow.isShowing());
    }

    @Test
    public void modeKeySwitchesToSymbolsAndBack() {
        showKeyboard();
        tap(Keyboard.KEYCODE_MODE_CHANGE);
        assertTrue(CustomKeyboardView.sym_abc);
        tap('1', '@');

        tap(Keyboard.KEYCODE_MODE_CHANGE);
        assertFalse(CustomKeyboardView.sym_abc);
        tap('q');
        assertEquals("1@q", typed());
    }

    @Test
    public void languageKeySwitchesToMalayalamAndBack() {
        showKeyboard();
        assertEquals("English", SimpleIME.txt_lang.getText().toString());
        // The key with code -101 toggles between the two layouts; the label and KeyboardUtils.lang
        // change with it, and Malayalam letters become tappable by their own code points.
        tap(-101);
        assertEquals(1, KeyboardUtils.lang);
        assertEquals("മലയാളം", SimpleIME.txt_lang.getText().toString());
        tap('ക', 'േ', 'ര', 'ള', 'ം');
        assertEquals("കേരളം", typed());

        tap(-101);
        assertEquals(0, KeyboardUtils.lang);
        assertTrue(hasKey('q'));
    }

    @Test
    public void emojiKeysCommitEmojiAndCloseReturnsToLetters() {
        showKeyboard();
        SimpleIME.btn_emoji.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The emoji keys carry code points above 0xFFFF, so delete must remove the whole thumbs-up
        // pair and leave only the smiling face.
        tap(0x1F600, 0x1F44D, Keyboard.KEYCODE_DELETE);
        assertEquals("😀", typed());

        SimpleIME.btn_close.performClick();
        assertTrue(hasKey('q'));
        assertEquals(View.GONE, SimpleIME.btn_close.getVisibility());
    }

    @Test
    public void toolbarAndHideKeyLongPressOpenTheirScreens() {
        showKeyboard();
        SimpleIME.btn_theme.performClick();
        // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK because a service has
        // no task of its own.
        Intent started = shadowOf(ime).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Keyboard.Key hide = key(Keyboard.KEYCODE_CANCEL);
        touch(MotionEvent.ACTION_DOWN, hide);
        // Holding the hide key down for one second of looper time before lifting makes it a long
        // press, which opens the keyboard settings screen instead of hiding.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(MotionEvent.ACTION_UP, hide);
        assertEquals(KeyboardSettingActivity.class.getName(),
                shadowOf(ime).getNextStartedActivity().getComponent().getClassName());
    }

    private void draw() {
        View view = SimpleIME.ll_main;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width exactly and height is left unspecified, so the view takes its
        // natural height and the bitmap below is sized to match.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, width, view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(width, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void savedThemeFontAndOpacityAreDrawnWhenTheKeyboardOpens() {
        // Each value is saved under its own preference file as the keyboard reads it; with
        // back_post at 3 the background is expected from R.drawable.kbd3.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("check_theme", true).commit();
        context.getSharedPreferences("YOUR_PREF_NAME", 0).edit().putInt("back_post", 3).commit();
        context.getSharedPreferences("YOUR_PREF_NAME1", 0).edit().putInt("bg_pos", -1).commit();
        context.getSharedPreferences("YOUR_PREF_NAME10", 0).edit().putInt("bg_color", -1).commit();
        context.getSharedPreferences("YOUR_PREF_NAME3", 0).edit().putInt("txt_color", 0xFF000000).commit();
        context.getSharedPreferences("YOUR_PREF_NAME2", 0).edit().putInt("opacity", 120).commit();
        context.getSharedPreferences("YOUR_PREF_NAME5", 0).edit().putInt("fs_pos", 2).commit();
        showKeyboard();
        draw();

        // getCreatedFromResId shows which drawable resource the background was loaded from.
        assertEquals(R.drawable.kbd3, shadowOf(SimpleIME.ll_main.getBackground()).getCreatedFromResId());
        assertEquals(0xFF000000, SimpleIME.txt_lang.getCurrentTextColor());
        assertEquals(0xFF000000, CustomKeyboardView.paint.getColor());
        // An fs_pos of 2 selects liststyle[2], and the loaded typeface is expected to be the one
        // set on the key paint.
        assertEquals("Lohit-Malayalam.ttf", CustomKeyboardView.liststyle[2]);
        assertNotNull(CustomKeyboardView.typeface);
        assertSame(CustomKeyboardView.typeface, CustomKeyboardView.paint.getTypeface());
        // The saved opacity of 120 is applied as the alpha of the unpressed key drawable.
        assertEquals(120, SimpleIME.mInputView.npdkey_unpress.getAlpha());
    }

    @Test
    public void savedColourAndPictureBackgroundsAreDrawnWithNoThemePicked() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("check_theme", true).commit();
        context.getSharedPreferences("YOUR_PREF_NAME10", 0).edit().putInt("bg_color", 0xFF3F51B5).commit();
        showKeyboard();
        draw();
        // A bg_color other than -1 is drawn as a plain colour, so the background is a
        // ColorDrawable.
        assertEquals(0xFF3F51B5, ((ColorDrawable) SimpleIME.ll_main.getBackground()).getColor());

        // Setting bg_color back to -1 lets bg_pos choose a picture; the second showKeyboard
        // rereads both values.
        context.getSharedPreferences("YOUR_PREF_NAME10", 0).edit().putInt("bg_color", -1).commit();
        context.getSharedPreferences("YOUR_PREF_NAME1", 0).edit().putInt("bg_pos", 4).commit();
        showKeyboard();
        draw();
        assertEquals(SimpleIME.bgResources[4], shadowOf(SimpleIME.ll_main.getBackground()).getCreatedFromResId());
    }

    /**
     * Clicks the voice button, checks the listening popup is up, and returns the recognizer shadow
     * so a test can answer with results or an error.
     */
    private ShadowSpeechRecognizer listen() {
        SimpleIME.btn_voice.performClick();
        assertTrue(SimpleIME.popupWindow_t.isShowing());
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        Intent intent = recognizer.getLastRecognizerIntent();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.getAction());
        // Recognition is asked for in ml-IN whatever the keyboard's current language.
        assertEquals("ml-IN", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        return recognizer;
    }

    @Test
    public void voiceButtonTypesWhatWasSaidInMalayalam() {
        showKeyboard();
        Bundle results = new Bundle();
        // Two candidates are offered; only the first is expected in the field, and the listening
        // popup must close.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("നമസ്കാരം കേരളം", "നമസ്കാരം")));
        listen().triggerOnResults(results);

        assertEquals("നമസ്കാരം കേരളം", typed());
        assertFalse(SimpleIME.popupWindow_t.isShowing());
    }

    @Test
    public void voiceErrorCommitsNothingAndSaysSo() {
        showKeyboard();
        // ERROR_NO_MATCH leaves the field empty, closes the popup and shows a toast with the
        // message checked below.
        listen().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);

        assertEquals("", typed());
        assertFalse(SimpleIME.popupWindow_t.isShowing());
        assertEquals("Nothing was heard, please try again", ShadowToast.getTextOfLatestToast());
    }
}
