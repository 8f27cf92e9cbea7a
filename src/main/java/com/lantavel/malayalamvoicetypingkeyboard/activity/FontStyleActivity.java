package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.adapter.FontStyleAdapter;

import java.io.IOException;

/**
 * List of the fonts in assets/font_style, each previewed in its own face. The keyboard's labels
 * use the chosen one.
 */
public class FontStyleActivity extends Activity {

    RelativeLayout btn_back;
    RecyclerView rv_font;
    /**
     * It starts empty, not null, so the adapter still gets an array when listing the assets fails.
     */
    String[] fonts = new String[0];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fontstyle_activity);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // the same list, in the same order, that CustomKeyboardView indexes with fs_pos
        try {
            // AssetManager.list gives the names of the files under assets/font_style.
            fonts = getAssets().list("font_style");
        } catch (IOException e) {
            e.printStackTrace();
        }
        rv_font = findViewById(R.id.rv_font);
        rv_font.setLayoutManager(new LinearLayoutManager(this));
        rv_font.setAdapter(new FontStyleAdapter(this, fonts));
    }

    /**
     * Saves the chosen font's position; 0 keeps the keyboard's default face.
     */
    public void StyleFont(int position) {
        // The position is saved as is, and commit stores it before returning. Position 2 saves
        // fs_pos 2.
        getSharedPreferences("YOUR_PREF_NAME5", MODE_PRIVATE).edit().putInt("fs_pos", position).commit();
    }
}
