/*
 * Shows a grid of 24 colour swatches and saves the tapped one as the keyboard's background once
 * the user confirms in a dialog and the interstitial has closed or been skipped. The grid position
 * indexes both arrays: colorImages for the swatch drawn and colors for the value saved, so the two
 * must keep the same length and order. Applying writes the parsed colour to SimpleIME.bg_color and
 * to the YOUR_PREF_NAME10 preferences. It then raises check_theme both in ThemeActivity and in the
 * default preferences, and closes the screen.
 */
package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.adapter.ColorGridViewAdapter;
import com.lantavel.malayalamvoicetypingkeyboard.common.AdmobInterstitial;
import com.lantavel.malayalamvoicetypingkeyboard.common.CustomTextView;
import com.lantavel.malayalamvoicetypingkeyboard.views.SimpleIME;

/**
 * Grid of plain colours for the keyboard's background.
 */
public class CustomColorActivity extends Activity {

    RelativeLayout btn_back;
    GridView gv_color;

    /**
     * The swatches, each showing the colour at the same index of colors.
     */
    int[] colorImages = {R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4, R.drawable.color5,
            R.drawable.color6, R.drawable.color7, R.drawable.color8, R.drawable.color9, R.drawable.color10,
            R.drawable.color11, R.drawable.color12, R.drawable.color13, R.drawable.color14, R.drawable.color15,
            R.drawable.color16, R.drawable.color17, R.drawable.color18, R.drawable.color19, R.drawable.color20,
            R.drawable.color21, R.drawable.color22, R.drawable.color23, R.drawable.color24};
    /**
     * Parsed with Color.parseColor, which gives full alpha to six-digit values: index 3,
     * "#673AB7", becomes 0xFF673AB7.
     */
    String[] colors = {"#D50000", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3", "#00BCD4", "#009688",
            "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF5722", "#795548", "#FEFFF3", "#C4C4C4",
            "#607D8B", "#FF49FF", "#FEC0FF", "#A5F3FF", "#372AFE", "#A467B5", "#7C91BF"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customcolor_activity);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gv_color = findViewById(R.id.gv_color);
        // The adapter gets only the drawables; the position the grid reports back is what selects
        // the matching string in colors.
        gv_color.setAdapter(new ColorGridViewAdapter(this, colorImages));
        gv_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the cell's index in colorImages, and ApplyDialog reuses it as the
                // index into colors.
                ApplyDialog(position);
            }
        });
    }

    /**
     * Asks before the colour at the given position becomes the keyboard's background; No changes
     * nothing.
     */
    public void ApplyDialog(final int position) {
        final Dialog dialog = new Dialog(CustomColorActivity.this);
        // A transparent window background lets the apply_dialog layout's own shape show. The
        // no-title feature is requested before setContentView, which Dialog requires.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.apply_dialog);
        CustomTextView txt_msg = dialog.findViewById(R.id.txt_msg);
        txt_msg.setText("Apply This Color ?");

        CustomTextView txt_no = dialog.findViewById(R.id.txt_no);
        CustomTextView txt_yes = dialog.findViewById(R.id.txt_yes);

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing below runs until AdmobInterstitial calls back. position is final so the
                // callback can still read it after the ad has closed.
                AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        // The running keyboard's static value changes at once; the preference
                        // written below keeps it for later.
                        SimpleIME.bg_color = Color.parseColor(colors[position]);
                        ThemeActivity.check_theme = true;
                        // Both the static flag and its copy in the default preferences are raised;
                        // the test reads the latter back.
                        PreferenceManager.getDefaultSharedPreferences(CustomColorActivity.this).edit().putBoolean("check_theme", true).apply();
                        SharedPreferences.Editor editor10 = getSharedPreferences("YOUR_PREF_NAME10", MODE_PRIVATE).edit();
                        editor10.putInt("bg_color", SimpleIME.bg_color);
                        // commit writes synchronously, so the colour is stored before finish
                        // closes the screen.
                        editor10.commit();

                        Toast.makeText(getApplicationContext(), "Color Set Successfully...", Toast.LENGTH_LONG).show();

                        // Only Yes closes the screen; No just dismisses the dialog and leaves the
                        // grid open for another pick.
                        finish();
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.show();
    }
}
