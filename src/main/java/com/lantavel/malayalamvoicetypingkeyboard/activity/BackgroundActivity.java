/*
 * Lets the user pick a keyboard background from the image files listed under the "background"
 * assets folder. onCreate shows the file names in a grid through BackgroundGridViewAdapter and
 * loads a banner ad. A tap on a tile opens a confirmation dialog. Confirming shows an interstitial
 * ad, and its callback writes the choice into static fields of ThemeActivity and SimpleIME and
 * into several preference files, then closes the activity. A "more" button opens a drop-down with
 * share and rate actions.
 */
package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.adapter.BackgroundGridViewAdapter;
import com.lantavel.malayalamvoicetypingkeyboard.common.AdmobInterstitial;
import com.lantavel.malayalamvoicetypingkeyboard.common.ConstantClass;
import com.lantavel.malayalamvoicetypingkeyboard.common.CustomTextView;
import com.lantavel.malayalamvoicetypingkeyboard.views.SimpleIME;

import java.util.ArrayList;

public class BackgroundActivity extends Activity {

    /**
     * File names from the assets folder, in the order AssetManager.list returns them. They are
     * copied into imageNames, so a grid position indexes both.
     */
    String[] imgPath;
    GridView gv_bg;
    BackgroundGridViewAdapter adapter;
    ArrayList<String> imageNames=new ArrayList<String>();
    RelativeLayout btn_more,btn_back;
    private AdView mAdView;
    private PopupWindow popupWindow;
    /**
     * Grid position of the last applied background. It is static, so it outlives this activity,
     * and -1 means no pick in this process.
     */
    public static int bg_pos = -1;
    /**
     * Preference file and key cleared by setBytes.
     */
    private static final String PREF_NAME = "SharedPreferences_Name";
    // The name of data
    private static final String DATA_NAME = "BytesData_Name";



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.background_activity);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btn_more  = findViewById(R.id.btn_more);
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPopupMenu(getApplicationContext(), btn_more);

            }
        });


        btn_back  = findViewById(R.id.btn_back);

        gv_bg = findViewById(R.id.gv_bg);
        // list returns names relative to "background", not full asset paths.
        try {
            imgPath = getAssets().list("background");

        } catch (Exception e) {
        }
        for(String p : imgPath)
            imageNames.add(p);


        adapter  = new BackgroundGridViewAdapter(BackgroundActivity.this, imageNames);
        gv_bg.setAdapter(adapter);

        gv_bg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ApplyDialog(position);

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The array argument is not read. The method writes null under DATA_NAME and commits
     * synchronously, and a null string in SharedPreferences removes that key. This clears whatever
     * byte data an earlier background choice stored there.
     */
    public static void setBytes(Context cx, byte[] resultByte) {
        SharedPreferences myPrefs3 = cx.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myPrefs3.edit();
        myEditor.putString(DATA_NAME, null);
        myEditor.commit();
    }

    /**
     * position is the tapped grid index. It is captured final so the nested callbacks can use it
     * after the dialog has been built.
     */
    public void ApplyDialog(final int position) {

        final Dialog dialog = new Dialog(BackgroundActivity.this);
        // Makes the dialog window transparent so only the apply_dialog layout is visible. The
        // no-title feature is requested before setContentView.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.apply_dialog);
        CustomTextView txt_msg = dialog.findViewById(R.id.txt_msg);
        txt_msg.setText("Apply This Background ?");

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

                // Nothing is saved until AdmobInterstitial calls callbackCall, so the choice only
                // takes effect on that path.
                AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        ThemeActivity.check_theme = true;
                        // back_post is one-based while bg_pos stays zero-based. Tapping the third
                        // tile (position 2) stores back_post 3 and bg_pos 2.
                        ThemeActivity.back_post = position+1;
                        // Resets the text colour to white and bg_color to -1, replacing any
                        // earlier solid-colour theme with the image background.
                        SimpleIME.txt_color = Color.parseColor("#ffffff");
                        SimpleIME.bg_color = -1;
                        setBytes(BackgroundActivity.this,null);
                        bg_pos = position;
                        // Each value goes to its own preference file. These names and keys must
                        // match wherever they are read back. commit writes synchronously, so the
                        // values are on disk before finish.
                        SharedPreferences prefs3 = getSharedPreferences("YOUR_PREF_NAME3", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs3.edit();
                        editor.putInt("txt_color", SimpleIME.txt_color);
                        editor.commit();

                        // Unlike the other writes, this flag goes to the default preferences with
                        // apply, which writes asynchronously.
                        PreferenceManager.getDefaultSharedPreferences(BackgroundActivity.this).edit().putBoolean("check_theme", true).apply();
                        SharedPreferences prefs1 = getSharedPreferences("YOUR_PREF_NAME", MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = prefs1.edit();
                        editor1.putInt("back_post", ThemeActivity.back_post);
                        editor1.commit();

                        SharedPreferences prefs4 = getSharedPreferences("YOUR_PREF_NAME1", MODE_PRIVATE);
                        SharedPreferences.Editor editor4 = prefs4.edit();
                        editor4.putInt("bg_pos",bg_pos);
                        editor4.commit();

                        SharedPreferences prefs10 = getSharedPreferences("YOUR_PREF_NAME10", MODE_PRIVATE);
                        SharedPreferences.Editor editor10 = prefs10.edit();
                        editor10.putInt("bg_color", SimpleIME.bg_color);
                        editor10.commit();

                        Toast.makeText(getApplicationContext(),"Background Set Successfully...", Toast.LENGTH_LONG).show();

                        // finish ends the activity before the dialog is dismissed. The order
                        // matters little, since the dialog also goes when its window closes.
                        finish();
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Suppressed because the showAsDropDown overload with a gravity argument needs API 19.
     */
    @SuppressLint("NewApi")
    public void openPopupMenu(final Context context, RelativeLayout anchor) {

        popupWindow = new PopupWindow(BackgroundActivity.this);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        // Inflated with a null parent, so the root layout parameters of pop_window are not
        // applied.
        View layout = getLayoutInflater().inflate(R.layout.pop_window, null);
        popupWindow.setContentView(layout);

        LinearLayout btn_Shareapp = layout.findViewById(R.id.btn_Shareapp);
        LinearLayout btn_Ratus = layout.findViewById(R.id.btn_Ratus);

        btn_Shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context passed in by the caller, not the activity.
                ConstantClass.doShare(context);

                popupWindow.dismiss();
            }
        });
        btn_Ratus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantClass.doRate(context);
                popupWindow.dismiss();
            }
        });
        // Focusable and outside-touchable settings make a tap or back press outside the popup
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Drops 20 px right and 20 px below the anchor, aligned to its top-left.
        popupWindow.showAsDropDown(anchor, 20, 20, Gravity.LEFT | Gravity.TOP);
    }

}
