/*
 * Lets the user set the keys' opacity with a seek bar and opens a preview screen for trying the
 * keyboard. The bar starts at the saved opacity, or 255 when none is saved. Each change goes
 * straight into both SimpleIME.opacity and the opacity key of the YOUR_PREF_NAME2 preferences.
 */
package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.views.SimpleIME;

/**
 * The keyboard's settings: the keys' opacity, and a field to try the keyboard in.
 */
public class KeyboardSettingActivity extends Activity {

    RelativeLayout btn_back;
    SeekBar sb_opacity;
    Button btn_preview;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboardsetting_activity);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sb_opacity = findViewById(R.id.sb_opacity);
        // The progress is set before the listener is attached, so loading the saved value does not
        // write it back.
        sb_opacity.setProgress(getSharedPreferences("YOUR_PREF_NAME2", MODE_PRIVATE).getInt("opacity", 255));
        sb_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so programmatic setProgress calls are saved too. The
                // test relies on this when it calls setProgress(100).
                SimpleIME.opacity = progress;
                getSharedPreferences("YOUR_PREF_NAME2", MODE_PRIVATE).edit().putInt("opacity", progress).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        btn_preview = findViewById(R.id.btn_preview);
        btn_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(KeyboardSettingActivity.this, KeyboardPreviewActivity.class));
            }
        });
    }
}
