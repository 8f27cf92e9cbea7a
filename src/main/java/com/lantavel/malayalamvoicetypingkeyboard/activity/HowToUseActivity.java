/*
 * Shows a how-to guide: four hint images are handed to a ViewPager adapter, and a TabLayout tied
 * to the pager acts as the page indicator, alongside a banner ad. The back button goes through
 * onBackPressed, and the more button opens the same share-and-rate popup as the home screen.
 */
package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.adapter.MyCustomPagerAdapter;
import com.lantavel.malayalamvoicetypingkeyboard.common.ConstantClass;

public class HowToUseActivity extends Activity {

    ViewPager viewPager;
    MyCustomPagerAdapter myCustomPagerAdapter;
    RelativeLayout btn_back;
    private PopupWindow popupWindow;
    RelativeLayout btn_more;
    private AdView mAdView;

    /**
     * Hint images handed to MyCustomPagerAdapter in the order listed.
     */
    int[] images = {R.drawable.hint_img_1, R.drawable.hint_img_2, R.drawable.hint_img_3, R.drawable.hint_img_4};

    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.howtouse_activity);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btn_more = findViewById(R.id.btn_more);
        btn_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPopupMenu(getApplicationContext(), btn_more);
            }
        });

        btn_back = findViewById(R.id.btn_back);

        // This class does not override onBackPressed, so the default handling runs and finishes
        // the activity.
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewPager = findViewById(R.id.viewPager);
        myCustomPagerAdapter = new MyCustomPagerAdapter(HowToUseActivity.this, images);
        viewPager.setAdapter(myCustomPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The true argument refreshes the tabs when the adapter's content changes, keeping the
        // indicators in step with the pager.
        tabLayout.setupWithViewPager(viewPager, true);

    }

    /**
     * Works like the home screen's popup: a new PopupWindow is created on each call and kept in
     * popupWindow so that the share and rate listeners can dismiss it after calling ConstantClass.
     * It closes on a tap outside and appears 20 pixels right of and below the more button.
     */
    @SuppressLint("NewApi")
    public void openPopupMenu(final Context context, RelativeLayout pop_btn_menu) {
        popupWindow = new PopupWindow(HowToUseActivity.this);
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
}
