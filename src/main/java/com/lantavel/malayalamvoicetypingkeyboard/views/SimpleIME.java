/*
 * Input method service that shows an English or Malayalam key layout under a toolbar, types keys
 * into the focused field, and commits Malayalam speech recognised by the platform
 * SpeechRecognizer. onCreateInputView inflates the toolbar and CustomKeyboardView and wires the
 * buttons, and onStartInputView rebuilds that view every time input starts. Key events arrive
 * through onKey, which deletes, toggles shift, switches between letters, symbols and language, or
 * commits the key's code point. The chosen layout lives in shared static state
 * (KeyboardUtils.lang, CustomKeyboardView.sym_abc and mcaps), which showLetters reads to restore
 * the letters with the matching label and shift.
 */
package com.lantavel.malayalamvoicetypingkeyboard.views;

import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.activity.FontStyleActivity;
import com.lantavel.malayalamvoicetypingkeyboard.activity.KeyboardSettingActivity;
import com.lantavel.malayalamvoicetypingkeyboard.activity.ThemeActivity;
import com.lantavel.malayalamvoicetypingkeyboard.common.KeyboardUtils;

import java.util.ArrayList;

/**
 * The Malayalam voice-typing keyboard. Its views are static so that the app's screens and
 * CustomKeyboardView.onDraw can reach and style them.
 */
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Reassigned on every onCreateInputView, so they refer to the most recently inflated keyboard
     * view; they are null until the first one is built.
     */
    public static ImageView btn_voice, btn_emoji, btn_close, btn_theme, btn_fancy, btn_setting, btn_keyboard_close;
    public static TextView txt_lang;
    public static LinearLayout ll_main;
    public static CustomKeyboardView mInputView;
    /**
     * Shown over the keyboard while voice typing listens.
     */
    public static PopupWindow popupWindow_t;
    /**
     * Picture backgrounds, in the order of the files in assets/background, indexed by bg_pos.
     */
    public static int[] bgResources = {R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03,
            R.drawable.bg_04, R.drawable.bg_05, R.drawable.bg_06};
    /**
     * Style values shared with the app's screens. opacity starts at 255, the same default the
     * settings screen reads. mcaps is 0 or 1 and flips on each shift key.
     */
    public static int txt_color, bg_color, opacity = 255, font_size, mcaps;
    public static boolean isresume;

    SpeechRecognizer speechRecognizer;

    /**
     * The letters of the current language: English for lang 0, Malayalam for lang 1.
     */
    private Keyboard letters() {
        // Any lang other than 1 falls back to the qwerty layout.
        return new Keyboard(this, KeyboardUtils.lang == 1 ? R.xml.malayalam : R.xml.qwerty);
    }

    private void showLetters() {
        // Clearing sym_abc records that letters are showing, so the next mode-change key goes to
        // symbols.
        CustomKeyboardView.sym_abc = false;
        mInputView.setKeyboard(letters());
        // A freshly built Keyboard starts unshifted, so the shift held in mcaps is reapplied after
        // every layout change.
        mInputView.setShifted(mcaps == 1);
        txt_lang.setText(KeyboardUtils.lang == 1 ? "മലയാളം" : "English");
    }

    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        // A service has no activity task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public View onCreateInputView() {
        // Inflated without a parent because the service hands the view to the system through
        // setInputView.
        ll_main = (LinearLayout) getLayoutInflater().inflate(R.layout.keyboard_view, null);
        btn_emoji = ll_main.findViewById(R.id.btn_emoji);
        btn_close = ll_main.findViewById(R.id.btn_close);
        btn_theme = ll_main.findViewById(R.id.btn_theme);
        btn_fancy = ll_main.findViewById(R.id.btn_fancy);
        btn_voice = ll_main.findViewById(R.id.btn_voice);
        btn_setting = ll_main.findViewById(R.id.btn_setting);
        btn_keyboard_close = ll_main.findViewById(R.id.btn_keyboard_close);
        txt_lang = ll_main.findViewById(R.id.txt_lang);
        mInputView = ll_main.findViewById(R.id.keyboard);
        // CustomKeyboardView shows its own key preview through pressEvent
        mInputView.setPreviewEnabled(false);
        mInputView.setOnKeyboardActionListener(this);
        // showLetters uses mInputView and txt_lang, so it must come after both lookups.
        showLetters();

        btn_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoji layout replaces the letters without touching sym_abc. btn_close
                // appears so showLetters can bring the letters back.
                mInputView.setKeyboard(new Keyboard(SimpleIME.this, R.xml.emoji));
                btn_close.setVisibility(View.VISIBLE);
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLetters();
                btn_close.setVisibility(View.GONE);
            }
        });
        btn_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ThemeActivity.class);
            }
        });
        btn_fancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(FontStyleActivity.class);
            }
        });
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(KeyboardSettingActivity.class);
            }
        });
        btn_keyboard_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestHideSelf(0);
            }
        });
        btn_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceTyping();
            }
        });
        return ll_main;
    }

    /**
     * CustomKeyboardView reads the saved choices when it is built, so the input view is built anew
     * each time the keyboard is shown.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Each rebuild also reassigns the static views and runs showLetters. The language and
        // shift chosen before are kept, while symbols or emoji fall back to letters.
        setInputView(onCreateInputView());
    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
        // mInputView stays null until the first input view is created.
        if (mInputView != null) {
            mInputView.setSubtypeOnSpaceKey(subtype);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                if (ic != null) {
                    // Deletes one code point before the cursor, so a surrogate pair goes in one
                    // press.
                    ic.deleteSurroundingTextInCodePoints(1, 0);
                }
                break;
            case Keyboard.KEYCODE_SHIFT:
                // Toggles between 0 and 1; invalidateAllKeys redraws the labels in their new case.
                mcaps = mcaps == 0 ? 1 : 0;
                mInputView.setShifted(mcaps == 1);
                mInputView.invalidateAllKeys();
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // sym_abc tells which layout is up. From symbols the key returns to the current
                // language's letters; otherwise it switches to symbols.
                if (CustomKeyboardView.sym_abc) {
                    showLetters();
                } else {
                    CustomKeyboardView.sym_abc = true;
                    mInputView.setKeyboard(new Keyboard(this, R.xml.symbols));
                }
                break;
            case -101:
                // Key -101 turns lang 1 into 0 and any other value into 1, then reloads letters,
                // which also leaves symbols.
                KeyboardUtils.lang = KeyboardUtils.lang == 1 ? 0 : 1;
                showLetters();
                break;
            case Keyboard.KEYCODE_CANCEL:
                requestHideSelf(0);
                break;
            case CustomKeyboardView.KEYCODE_OPTIONS:
                open(KeyboardSettingActivity.class);
                break;
            default:
                if (ic != null) {
                    // Character.toChars turns codes above U+FFFF into a surrogate pair. When
                    // shifted, the text is uppercased: code 97 commits "A", while Malayalam
                    // letters, having no case, are unchanged.
                    String text = new String(Character.toChars(primaryCode));
                    ic.commitText(mInputView.isShifted() ? text.toUpperCase() : text, 1);
                }
        }
    }

    @Override
    public void onPress(int primaryCode) {
        mInputView.pressEvent(primaryCode);
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        // Voice results come through here too, so recognised speech is committed like typed text,
        // with the cursor placed after it.
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Listens in Malayalam and commits the best match; popupWindow_t says so meanwhile.
     */
    void startVoiceTyping() {
        // The recognizer is created once and reused, and its listener is attached only at
        // creation.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onResults(Bundle results) {
                    // Both onResults and onError dismiss the popup shown below, so it closes
                    // whichever way listening ends.
                    popupWindow_t.dismiss();
                    ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    if (matches == null || matches.isEmpty()) {
                        nothingHeard();
                    } else {
                        // Only the first match, which the recognizer ranks best, is committed; the
                        // others are dropped.
                        onText(matches.get(0));
                    }
                }

                @Override
                public void onError(int error) {
                    popupWindow_t.dismiss();
                    nothingHeard();
                }

                @Override
                public void onReadyForSpeech(Bundle params) {
                }

                @Override
                public void onBeginningOfSpeech() {
                }

                @Override
                public void onRmsChanged(float rmsdB) {
                }

                @Override
                public void onBufferReceived(byte[] buffer) {
                }

                @Override
                public void onEndOfSpeech() {
                }

                @Override
                public void onPartialResults(Bundle partialResults) {
                }

                @Override
                public void onEvent(int eventType, Bundle params) {
                }
            });
        }
        // A new popup is built on every start and replaces the static reference, which the preview
        // screen's back button is expected to dismiss.
        TextView listening = new TextView(this);
        listening.setText("Listening… speak in Malayalam");
        listening.setTextColor(Color.WHITE);
        listening.setBackgroundColor(0xE0263238);
        listening.setGravity(Gravity.CENTER);
        listening.setPadding(24, 48, 24, 48);
        popupWindow_t = new PopupWindow(listening, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ll_main supplies the window the popup is shown over.
        popupWindow_t.showAtLocation(ll_main, Gravity.CENTER, 0, 0);

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // ml-IN asks for Malayalam as spoken in India; the free-form model is meant for dictation
        // rather than short commands.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ml-IN");
        speechRecognizer.startListening(intent);
    }

    private void nothingHeard() {
        Toast.makeText(this, "Nothing was heard, please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        if (speechRecognizer != null) {
            // speechRecognizer is null if voice typing was never used; otherwise its connection to
            // the recognition service is released before the service ends.
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }
}
