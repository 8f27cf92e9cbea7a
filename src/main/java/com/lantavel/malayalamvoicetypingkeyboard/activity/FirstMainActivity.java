package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.adapter.ImageModel;
import com.lantavel.malayalamvoicetypingkeyboard.adapter.ThemeAdapter;
import com.lantavel.malayalamvoicetypingkeyboard.common.AdmobInterstitial;
import com.lantavel.malayalamvoicetypingkeyboard.common.ConstantClass;
import com.lantavel.malayalamvoicetypingkeyboard.common.CustomTextView;
import com.lantavel.malayalamvoicetypingkeyboard.views.SimpleIME;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen of the keyboard app. It sends the user to the enable flow when the keyboard is not
 * ready, shows theme previews and opens the customisation screens.
 */
public class FirstMainActivity extends Activity {

    /**
     * Request code used when starting KeyboardEnableActivity for a result. No onActivityResult is
     * shown here, so the result is not read in this class.
     */
    public static final int REQ_ENABLE_KBD = 123;
    private PopupWindow PopupWindow;
    RelativeLayout btn_more;

    LinearLayout btn_theme, btn_background, btn_color, btn_fontstyle, btn_setting, btn_howtouse;

    ThemeAdapter mAdapter;

    ArrayList<ImageModel> movieList = new ArrayList<>();
    private RecyclerView recyclerView;

    boolean isKbdEnable, isKbdSet;
    private AdView mAdView;

    /**
     * Permissions passed to requestPermissions in one batch. hasPermissions returns false if any
     * single entry is not granted, so one permission the system never grants makes the request run
     * again on every onCreate.
     */
    String[] strArr = {
            "android.permission.VIBRATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.INTERNET",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.GET_TASKS",
            "android.permission.INTERACT_ACROSS_USERS_FULL",
    };

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.firstmain_activity);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // isresume is set to false only when the keyboard's voice button exists, and then set to
        // false again unconditionally just below. Both writes give the same result while this
        // screen is being created.
        if (SimpleIME.btn_voice != null) {
            SimpleIME.isresume = false;
        }

        isKbdEnable = KbdIsEnable();
        isKbdSet = KbdIsSet();

        // The enable flow starts if either check fails. The keyboard may be enabled in the system
        // list but not chosen as the default, and that case still goes to KeyboardEnableActivity.
        if (!isKbdEnable || !isKbdSet) {
            Intent enable = new Intent(getApplicationContext(), KeyboardEnableActivity.class);
            startActivityForResult(enable, REQ_ENABLE_KBD);
        }

        SimpleIME.isresume = false;

        if (!hasPermissions(this, strArr)) {
            ActivityCompat.requestPermissions(this, strArr, 1);
        }

        // The sizes are scaled from a 1080x1920 reference screen. For example, on a 720x1280
        // display the width is 720*500/1080 = 333 and the height is 1280*450/1920 = 300. The
        // multiplication runs before the integer division, so precision is kept until the last
        // step. None of the six params objects built here is attached to a view in this method.
        LinearLayout.LayoutParams param_16_9 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 500 / 1080, getResources().getDisplayMetrics().heightPixels * 450 / 1920);
        param_16_9.setMargins(0, 10, 0, 0);
        param_16_9.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams param_setting = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 500 / 1080, getResources().getDisplayMetrics().heightPixels * 450 / 1920);
        param_setting.setMargins(0, 10, 0, 0);
        param_setting.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams param_color = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 500 / 1080, getResources().getDisplayMetrics().heightPixels * 450 / 1920);
        param_color.setMargins(0, 10, 0, 0);
        param_color.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams param_fonts = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 500 / 1080, getResources().getDisplayMetrics().heightPixels * 450 / 1920);
        param_fonts.setMargins(0, 10, 0, 0);
        param_fonts.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams param_howto = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 500 / 1080, getResources().getDisplayMetrics().heightPixels * 450 / 1920);
        param_howto.setMargins(0, 10, 0, 0);
        param_howto.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams param_background = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 500 / 1080, getResources().getDisplayMetrics().heightPixels * 450 / 1920);
        param_background.setMargins(0, 10, 0, 0);
        param_background.gravity = Gravity.CENTER;

        btn_more = (RelativeLayout) findViewById(R.id.btn_more);
        btn_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPopupMenu(getApplicationContext(), btn_more);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.theme_recyclerview);
        // The adapter is given the live movieList, so the grid fills only after prepareData adds
        // items and calls notifyDataSetChanged.
        mAdapter = new ThemeAdapter(movieList, getApplicationContext());
        GridLayoutManager layoutManager = new GridLayoutManager(FirstMainActivity.this, 1, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        prepareData();


        btn_theme = (LinearLayout) findViewById(R.id.btn_theme);
        btn_background = (LinearLayout) findViewById(R.id.btn_background);
        btn_color = (LinearLayout) findViewById(R.id.btn_color);
        btn_fontstyle = (LinearLayout) findViewById(R.id.btn_fontstyle);
        btn_setting = (LinearLayout) findViewById(R.id.btn_setting);
        btn_howtouse = (LinearLayout) findViewById(R.id.btn_howtouse);

        btn_theme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent theme = new Intent(FirstMainActivity.this, ThemeActivity.class);
                startActivity(theme);
            }
        });

        btn_background.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent theme = new Intent(FirstMainActivity.this, BackgroundActivity.class);
                startActivity(theme);
            }
        });

        btn_color.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The colour, font, setting and how-to-use screens open from inside the
                // interstitial callback. If the callback is never invoked, the click does nothing.
                // Theme and background open directly, with no ad.
                AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        Intent theme = new Intent(FirstMainActivity.this, CustomColorActivity.class);
                        startActivity(theme);
                    }
                });
            }
        });

        btn_fontstyle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        Intent theme = new Intent(FirstMainActivity.this, FontStyleActivity.class);
                        startActivity(theme);
                    }
                });
            }
        });

        btn_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        Intent theme = new Intent(FirstMainActivity.this, KeyboardSettingActivity.class);
                        startActivity(theme);
                    }
                });
            }
        });

        btn_howtouse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        Intent theme = new Intent(FirstMainActivity.this, HowToUseActivity.class);
                        startActivity(theme);
                    }
                });
            }
        });

    }

    /**
     * isresume is set to true when this screen leaves the foreground or is resumed, but only if
     * the keyboard's voice button already exists.
     */
    public void onResume() {
        if (SimpleIME.btn_voice != null) {
            SimpleIME.isresume = true;
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        if (SimpleIME.btn_voice != null) {
            SimpleIME.isresume = true;
        }

        // On Lollipop and later, the first app task is removed from Recents before the exit dialog
        // appears. This happens even if the user then taps "no".
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && am != null) {
            List<ActivityManager.AppTask>tasks = am.getAppTasks();
            if (tasks != null && tasks.size() > 0) {
                tasks.get(0).setExcludeFromRecents(true);
            }
        }

        ExitDialog();
    }

    @SuppressLint({"WrongConstant"})
    private boolean KbdIsEnable() {
        // The check is a substring match on the text form of the enabled input method list. Any
        // enabled entry whose text contains this package name counts as enabled.
        List<InputMethodInfo> lst = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
        return lst.toString().contains(getApplicationContext().getPackageName());
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
        if (SimpleIME.btn_voice != null) {
            SimpleIME.isresume = true;
        }
    }

    public void onPause() {
        super.onPause();
        if (SimpleIME.btn_voice != null) {
            SimpleIME.isresume = true;
        }
    }

    private boolean KbdIsSet() {

        // This compares the system's default input method with SimpleIME. If the setting is
        // missing, unflattenFromString returns null, equals returns false, and the keyboard is
        // treated as not set.
        ComponentName component = new ComponentName(getApplicationContext(), SimpleIME.class);

        ComponentName cn = ComponentName.unflattenFromString(Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
        return component.equals(cn);
    }

    public static boolean hasPermissions(Context context, String... strArr) {
        // Before API 23, permissions are granted at install time, so the method reports true. A
        // null context or a null array also gives true, which means nothing is requested.
        if (Build.VERSION.SDK_INT < 23 || context == null || strArr == null) {
            return true;
        }
        for (String checkSelfPermission : strArr) {
            // A value of 0 is PERMISSION_GRANTED. Anything else means at least one permission is
            // still missing.
            if (ContextCompat.checkSelfPermission(context, checkSelfPermission) != 0) {
                return false;
            }
        }
        return true;
    }

    private void prepareData() {
        // Ten built-in theme previews, all added with the selected flag set to false. The list is
        // only appended to, so running this again would duplicate every entry.
        ImageModel image = new ImageModel(R.drawable.theme_01, false);
        movieList.add(image);

        image = new ImageModel(R.drawable.theme_02, false);
        movieList.add(image);

        image = new ImageModel(R.drawable.theme_03, false);
        movieList.add(image);

        image = new ImageModel(R.drawable.theme_04, false);
        movieList.add(image);

        image = new ImageModel(R.drawable.theme_05, false);
        movieList.add(image);

        image = new ImageModel(R.drawable.theme_06, false);
        movieList.add(image);

        image = new ImageModel(R.drawable.theme_07, false);
        movieList.add(image);

        image = new ImageModel(R.drawable.theme_08, false);
        movieList.add(image);

        image = new ImageModel(R.drawable.theme_09, false);
        movieList.add(image);

        image = new ImageModel(R.drawable.theme_10, false);
        movieList.add(image);

        mAdapter.notifyDataSetChanged();
    }


    @SuppressLint("NewApi")
    public void openPopupMenu(final Context context, RelativeLayout pop_btn_menu) {
        // A new popup is created on every tap, and the field points at the latest one. The share
        // and rate listeners dismiss whichever popup is held in that field.
        PopupWindow = new PopupWindow(FirstMainActivity.this);
        // A background drawable has to be set so that outside touches can dismiss the popup.
        PopupWindow.setBackgroundDrawable(new BitmapDrawable());

        LayoutInflater layoutInflater = getLayoutInflater();
        View customView = layoutInflater.inflate(R.layout.pop_window, null);

        PopupWindow.setContentView(customView);
        LinearLayout btn_share = customView.findViewById(R.id.btn_Shareapp);
        LinearLayout btn_rate = customView.findViewById(R.id.btn_Ratus);

        btn_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConstantClass.doShare(context);
                PopupWindow.dismiss();
            }
        });

        btn_rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConstantClass.doRate(context);
                PopupWindow.dismiss();
            }
        });
        // Set content width and height
        PopupWindow.setFocusable(true);
        PopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        PopupWindow.setOutsideTouchable(true);
        // The popup is placed 20 px right and 20 px below the more button.
        PopupWindow.showAsDropDown(pop_btn_menu, 20, 20, Gravity.LEFT | Gravity.TOP);
    }

    // ExitDialogStart.
    public void ExitDialog() {
        final Dialog dialog = new Dialog(FirstMainActivity.this);
        // A transparent window background lets the rounded appexit_dialog layout show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
        // call throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.appexit_dialog);

        final CustomTextView btn_no = dialog.findViewById(R.id.txt_no);
        CustomTextView btn_yes = dialog.findViewById(R.id.txt_yes);

        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finishAffinity also closes every activity below this one in the same task, so
                // choosing "yes" ends the whole app stack and not just this screen.
                FirstMainActivity.this.finish();
                FirstMainActivity.this.finishAffinity();
            }
        });
        dialog.show();
    }
    // ExitDialogEnd.
}
