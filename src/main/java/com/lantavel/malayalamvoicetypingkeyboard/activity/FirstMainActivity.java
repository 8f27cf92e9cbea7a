/*
 * Serves as the app's home screen: on creation it loads a banner ad, opens KeyboardEnableActivity
 * unless the keyboard is both enabled and set as the default input method, requests the listed
 * permissions if any is missing, and fills a horizontal theme grid. The theme and background
 * buttons open their screens directly, while the color, font, settings and how-to screens open
 * only from the callback given to AdmobInterstitial. The lifecycle methods and the back press
 * write SimpleIME.isresume, a static flag on the input method class. onCreate sets it false, and
 * resume, pause, stop and back set it true, but those later writes happen only when
 * SimpleIME.btn_voice is non-null. Back shows an exit dialog instead of leaving at once.
 */
package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class FirstMainActivity extends Activity {

    /**
     * Request code sent with KeyboardEnableActivity when the keyboard still needs enabling or
     * selecting.
     */
    public static final int REQ_ENABLE_KBD = 123;
    private PopupWindow popupWindow;
    RelativeLayout btn_more;

    LinearLayout btn_theme, btn_background, btn_color, btn_fontstyle, btn_setting, btn_howtouse;

    ThemeAdapter mAdapter;

    ArrayList<ImageModel> themeList = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Results of KbdIsEnable and KbdIsSet, read once in onCreate.
     */
    boolean isKbdEnable, isKbdSet;
    private AdView mAdView;

    /**
     * Requested as one batch in onCreate whenever hasPermissions finds any one of them not
     * granted.
     */
    String[] permissions = {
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

        // The unconditional write below sets the same flag false anyway, so after onCreate it is
        // false whether or not btn_voice exists.
        if (SimpleIME.btn_voice != null) {
            SimpleIME.isresume = false;
        }

        isKbdEnable = KbdIsEnable();
        isKbdSet = KbdIsSet();

        // Either check failing opens the enable screen; for example, if the keyboard is enabled
        // but another keyboard is the default, isKbdSet is false and the screen still opens.
        if (!isKbdEnable || !isKbdSet) {
            Intent enable = new Intent(getApplicationContext(), KeyboardEnableActivity.class);
            startActivityForResult(enable, REQ_ENABLE_KBD);
        }

        SimpleIME.isresume = false;

        // The whole array is requested, including entries already granted, as soon as one is
        // missing.
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        btn_more = findViewById(R.id.btn_more);
        btn_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPopupMenu(getApplicationContext(), btn_more);
            }
        });

        recyclerView = findViewById(R.id.theme_recyclerview);
        // The adapter is given the live themeList, so the grid fills only after prepareData adds
        // items and calls notifyDataSetChanged.
        mAdapter = new ThemeAdapter(themeList, getApplicationContext());
        // A span count of 1 with horizontal orientation lays the themes out as a single scrolling
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(FirstMainActivity.this, 1, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        prepareData();


        btn_theme = findViewById(R.id.btn_theme);
        btn_background = findViewById(R.id.btn_background);
        btn_color = findViewById(R.id.btn_color);
        btn_fontstyle = findViewById(R.id.btn_fontstyle);
        btn_setting = findViewById(R.id.btn_setting);
        btn_howtouse = findViewById(R.id.btn_howtouse);

        btn_theme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(FirstMainActivity.this, ThemeActivity.class));
            }
        });

        btn_background.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(FirstMainActivity.this, BackgroundActivity.class));
            }
        });

        btn_color.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The next screen starts only inside callbackCall, so navigation waits until
                // AdmobInterstitial invokes the callback; the same pattern is used for the three
                // buttons below.
                AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(FirstMainActivity.this, CustomColorActivity.class));
                    }
                });
            }
        });

        btn_fontstyle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(FirstMainActivity.this, FontStyleActivity.class));
                    }
                });
            }
        });

        btn_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(FirstMainActivity.this, KeyboardSettingActivity.class));
                    }
                });
            }
        });

        btn_howtouse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(FirstMainActivity.this, HowToUseActivity.class));
                    }
                });
            }
        });

    }

    /**
     * The flag is set before super.onResume, and only while SimpleIME.btn_voice is non-null;
     * otherwise it keeps the false written in onCreate.
     */
    public void onResume() {
        if (SimpleIME.btn_voice != null) {
            SimpleIME.isresume = true;
        }
        super.onResume();
    }

    /**
     * Does not call super, so back never finishes the activity directly; it marks the task
     * excluded from recents and leaves the decision to ExitDialog.
     */
    @Override
    public void onBackPressed() {

        if (SimpleIME.btn_voice != null) {
            SimpleIME.isresume = true;
        }

        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        // getAppTasks exists from API 21 (LOLLIPOP); only the first task returned is marked, and
        // an empty list skips the step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && am != null) {
            List<ActivityManager.AppTask>tasks = am.getAppTasks();
            if (tasks != null && tasks.size() > 0) {
                tasks.get(0).setExcludeFromRecents(true);
            }
        }

        ExitDialog();
    }

    /**
     * Searches for this app's package name in the string form of the whole enabled-input-method
     * list, so any enabled input method from this package counts as enabled.
     */
    @SuppressLint({"WrongConstant"})
    private boolean KbdIsEnable() {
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

    /**
     * Pause and stop both set the flag true, as onResume does, so while btn_voice is non-null the
     * flag is false only from onCreate until the first onResume.
     */
    public void onPause() {
        super.onPause();
        if (SimpleIME.btn_voice != null) {
            SimpleIME.isresume = true;
        }
    }

    /**
     * Builds the component name for this app's SimpleIME and compares it with the default input
     * method that Settings.Secure stores as a flattened component string; any other keyboard gives
     * false.
     */
    private boolean KbdIsSet() {

        ComponentName component = new ComponentName(getApplicationContext(), SimpleIME.class);

        ComponentName cn = ComponentName.unflattenFromString(Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
        return component.equals(cn);
    }

    /**
     * Returns true without checking below API 23 or when either argument is null, and an empty
     * array also gives true; otherwise it stops at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < 23 || context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            // Anything but PERMISSION_GRANTED means at least one permission is still missing.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends ten fixed theme drawables, none marked selected; the list is never cleared, so each
     * call adds ten more entries.
     */
    private void prepareData() {
        themeList.add(new ImageModel(R.drawable.theme_01, false));
        themeList.add(new ImageModel(R.drawable.theme_02, false));
        themeList.add(new ImageModel(R.drawable.theme_03, false));
        themeList.add(new ImageModel(R.drawable.theme_04, false));
        themeList.add(new ImageModel(R.drawable.theme_05, false));
        themeList.add(new ImageModel(R.drawable.theme_06, false));
        themeList.add(new ImageModel(R.drawable.theme_07, false));
        themeList.add(new ImageModel(R.drawable.theme_08, false));
        themeList.add(new ImageModel(R.drawable.theme_09, false));
        themeList.add(new ImageModel(R.drawable.theme_10, false));

        mAdapter.notifyDataSetChanged();
    }


    /**
     * Creates a new PopupWindow on each call and stores it in popupWindow so that the share and
     * rate listeners can dismiss it after calling ConstantClass with the passed context, which
     * btn_more supplies as the application context. Being focusable and touchable outside, and
     * having a background set, lets a tap outside close the popup. It appears 20 pixels right of
     * and below the anchor.
     */
    @SuppressLint("NewApi")
    public void openPopupMenu(final Context context, RelativeLayout pop_btn_menu) {
        popupWindow = new PopupWindow(FirstMainActivity.this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        LayoutInflater layoutInflater = getLayoutInflater();
        View customView = layoutInflater.inflate(R.layout.pop_window, null);

        popupWindow.setContentView(customView);
        LinearLayout btn_share = customView.findViewById(R.id.btn_Shareapp);
        LinearLayout btn_rate = customView.findViewById(R.id.btn_Ratus);

        btn_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConstantClass.doShare(context);
                popupWindow.dismiss();
            }
        });

        btn_rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConstantClass.doRate(context);
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(pop_btn_menu, 20, 20, Gravity.LEFT | Gravity.TOP);
    }

    /**
     * Yes finishes this activity and, through finishAffinity, the activities below it in the task
     * that share its affinity; No only dismisses the dialog, so the home screen stays open.
     */
    public void ExitDialog() {
        final Dialog dialog = new Dialog(FirstMainActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The feature must be requested before setContentView, or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                FirstMainActivity.this.finish();
                FirstMainActivity.this.finishAffinity();
            }
        });
        dialog.show();
    }
}
