/*
 * Test screen with a text field and the soft keyboard forced visible so the user can try the
 * keyboard; the back button first closes any SimpleIME popup, then leaves.
 */
package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.views.SimpleIME;

public class KeyboardPreviewActivity extends Activity {

    /**
     * The field of this screen; it goes with the screen when it is destroyed.
     */
    public EditText edt;
    RelativeLayout btn_back;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboardpreview_activity);

        edt = findViewById(R.id.edtkeyboardtest);
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE shows the keyboard when the window gains focus, without
        // a tap on the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        btn_back = findViewById(R.id.btn_back);
        edt.setText("");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SimpleIME keeps this popup in a static field; it is dismissed here only if it
                // exists.
                if (SimpleIME.popupWindow_t != null) {
                    SimpleIME.popupWindow_t.dismiss();
                }
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cleared on exit so typed text is not left in the field.
        edt.setText("");
        super.onBackPressed();
    }
}
