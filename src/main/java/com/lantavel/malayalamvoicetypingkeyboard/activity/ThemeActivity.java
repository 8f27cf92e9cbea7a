/*
 * Shows a two-column grid of ten theme images through ThemeAdapter, a banner ad, and a "more"
 * button that opens a popup with share and rate actions. onCreate attaches the adapter to the grid
 * before prepareData fills themeList. prepareData then calls notifyDataSetChanged so the grid
 * picks up the new items. The popup's share and rate actions call ConstantClass with the
 * application context and then dismiss the popup through the popupWindow field.
 */
package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.adapter.ImageModel;
import com.lantavel.malayalamvoicetypingkeyboard.adapter.ThemeAdapter;
import com.lantavel.malayalamvoicetypingkeyboard.common.ConstantClass;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends Activity {

    RelativeLayout btn_back, btn_more;
    /**
     * Holds the latest popup from openPopupMenu; its share and rate listeners dismiss it through
     * this field.
     */
    private PopupWindow popupWindow;

    public static boolean check_theme = false;
    public static int back_post = 0;


    private AdView mAdView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_activity);

        // The banner ad is loaded with a default request as soon as the screen is created.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        btn_more = findViewById(R.id.btn_more);
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPopupMenu(getApplicationContext(), btn_more);
            }
        });

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From inside the anonymous listener, this calls Activity's own back handling on
                // this instance.
                ThemeActivity.super.onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.gv_theme);

        // The adapter receives the list while it is still empty; prepareData fills it afterwards.
        mAdapter = new ThemeAdapter(themeList,getApplicationContext());
        // Two columns, so the ten themes form five rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        prepareData();
    }

    private RecyclerView recyclerView;
    private List<ImageModel> themeList = new ArrayList<>();
    private ThemeAdapter mAdapter;


    private void prepareData() {

        // Ten themes in drawable order, each created with false as its second argument.
        themeList.add(new ImageModel(R.drawable.theme_01,false));
        themeList.add(new ImageModel(R.drawable.theme_02,false));
        themeList.add(new ImageModel(R.drawable.theme_03,false));
        themeList.add(new ImageModel(R.drawable.theme_04,false));
        themeList.add(new ImageModel(R.drawable.theme_05,false));
        themeList.add(new ImageModel(R.drawable.theme_06,false));
        themeList.add(new ImageModel(R.drawable.theme_07,false));
        themeList.add(new ImageModel(R.drawable.theme_08,false));
        themeList.add(new ImageModel(R.drawable.theme_09,false));
        themeList.add(new ImageModel(R.drawable.theme_10,false));


        // Items are added after setAdapter, so this tells the adapter the data changed and the
        // grid binds the new items.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * NewApi is suppressed for showAsDropDown with a gravity argument, which needs API 19.
     */
    @SuppressLint("NewApi")
    public void openPopupMenu(final Context context, RelativeLayout anchor)
    {
        // A new popup is built on each click of the more button and replaces the one in the field.
        popupWindow = new PopupWindow(this);
        // A background drawable is set because dismissing on an outside touch relies on one on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Inflated without a parent, so the popup's size comes from the wrap-content layout mode
        // set below.
        View customView = getLayoutInflater().inflate(R.layout.pop_window, null);
        popupWindow.setContentView(customView);

        LinearLayout btn_Shareapp = customView.findViewById(R.id.btn_Shareapp);
        LinearLayout btn_Ratus = customView.findViewById(R.id.btn_Ratus);

        btn_Shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context is the application context passed in from the more button's listener.
                ConstantClass.doShare(context);
                popupWindow.dismiss();
            }
        });


        btn_Ratus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConstantClass.doRate(context);
                popupWindow.dismiss();
            }
        });

        // Focusable so the popup receives key input and back closes it; touches outside it also
        // close it.
        popupWindow.setFocusable(true);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Shown below the more button, offset 20 px right and 20 px down.
        popupWindow.showAsDropDown(anchor, 20, 20, Gravity.LEFT | Gravity.TOP);
    }

}
