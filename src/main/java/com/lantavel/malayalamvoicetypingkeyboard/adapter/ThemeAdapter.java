/*
 * Shows a list of theme images and lets the user pick one through a confirm dialog. The pick is
 * stored as back_post, a 1-based position in the "YOUR_PREF_NAME" preferences. onBindViewHolder
 * reads that value back for every row and shows the check mark only on the saved one. Confirming
 * runs through an interstitial callback, which sets SimpleIME's static text color, resets the
 * background color and BackgroundActivity.bg_pos to -1, saves these values to several preference
 * files and refreshes the list.
 */
package com.lantavel.malayalamvoicetypingkeyboard.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.activity.BackgroundActivity;
import com.lantavel.malayalamvoicetypingkeyboard.common.AdmobInterstitial;
import com.lantavel.malayalamvoicetypingkeyboard.common.CustomTextView;
import com.lantavel.malayalamvoicetypingkeyboard.views.SimpleIME;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {
    Context context;
    /**
     * Holds the 1-based saved theme position. The value 0 means none, so back_post-1 matches no
     * row until a theme is saved.
     */
    int back_post=0;
    boolean check_theme=false;

    private List<ImageModel> list_key_bg;
    ImageModel model;

    SharedPreferences.Editor edt;
    SharedPreferences pref;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_key_bg,check_keyset;
        public MyViewHolder(View view) {
            super(view);
            iv_key_bg = view.findViewById(R.id.img1);
            check_keyset = view.findViewById(R.id.img_themeselect);
        }
    }

    public ThemeAdapter(List<ImageModel> list_key_bg, Context context) {
        this.list_key_bg = list_key_bg;
        this.context = context;

        pref = this.context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        edt = pref.edit();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.themeadapter_itemlist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // model is a shared field that each bind overwrites, so it only holds the last bound row.
        model = list_key_bg.get(position);

        holder.iv_key_bg.setBackgroundResource(model.getImage());

        // The saved choice is reread from preferences for every row. Mode 0 is MODE_PRIVATE, the
        // same file that ApplyDialog writes back_post into.
        back_post=context.getSharedPreferences("YOUR_PREF_NAME",0).getInt("back_post",0);


        // Example: a saved back_post of 3 shows the check only on position 2, while the default 0
        // gives -1 and hides it on every row.
        if(position==back_post-1) {
                holder.check_keyset.setVisibility(View.VISIBLE);
            } else {
                holder.check_keyset.setVisibility(View.GONE);
            }


        // The position is captured at bind time, so the dialog acts on the index this row had when
        // it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyDialog(position, holder.itemView, holder);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list_key_bg.size();
    }

    private static final String PREF_NAME = "SharedPreferences_Name";
    private static final String DATA_NAME = "BytesData_Name";

    /**
     * Writes null under DATA_NAME, which SharedPreferences treats as removing that key, and
     * commits synchronously.
     */
    public static void setBytes(Context context, byte[] value) {
        SharedPreferences myPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myPreferences.edit();
        myEditor.putString(DATA_NAME, null);
        myEditor.commit();
    }


    /**
     * Builds a transparent, untitled dialog from the root view's context. No just dismisses it,
     * and Yes applies the theme at position.
     */
    public void ApplyDialog(final int position, View view, ThemeAdapter.MyViewHolder holder){
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.apply_dialog);


        CustomTextView txtmsg= dialog.findViewById(R.id.txt_msg);
        txtmsg.setText("Apply This Theme ?");

        CustomTextView txtno= dialog.findViewById(R.id.txt_no);
        CustomTextView txtyes= dialog.findViewById(R.id.txt_yes);


        txtno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        txtyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is changed or saved until the interstitial helper calls callbackCall,
                // and the dialog is dismissed only inside that callback.
                AdmobInterstitial.getInstance().displayAdmobInterstitial(context, new AdmobInterstitial.AdmobCallback() {
                    @Override
                    public void callbackCall() {

                        // Converting to 1-based keeps 0 free as the "no theme" value read in
                        // onBindViewHolder.
                        back_post=position+1;

                        // Text color follows the 1-based position. For example, position 0 gives
                        // back_post 1 and "#1DDFD9", position 3 gives 4 and "#FFFFFF", and
                        // position 4 gives 5, which matches no branch and gets Color.WHITE.
                        if (back_post==3 || back_post==6 || back_post==9||back_post==10) {
                            SimpleIME.txt_color=Color.parseColor("#000000");
                        } else if (back_post==4 || back_post==7 || back_post==8){
                            SimpleIME.txt_color=Color.parseColor("#FFFFFF");
                        }
                        else if(back_post==1){
                            SimpleIME.txt_color=Color.parseColor("#1DDFD9");
                        }else if(back_post==2){
                            SimpleIME.txt_color=Color.parseColor("#FF6600");
                        }

                        else {
                            SimpleIME.txt_color= Color.WHITE;
                        }


                        // Choosing a theme resets the background color and the background image
                        // index to -1 before both are saved below.
                        SimpleIME.bg_color=-1;
                        BackgroundActivity.bg_pos = -1;
                        setBytes(context, null);
                        check_theme=true;

                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("check_theme", true).apply();

                        // Each value goes to its own preference file with commit, which writes
                        // synchronously before the toast and refresh.
                        SharedPreferences.Editor editor = context.getSharedPreferences("YOUR_PREF_NAME3", Context.MODE_PRIVATE).edit();
                        editor.putInt("txt_color", SimpleIME.txt_color);
                        editor.commit();

                        SharedPreferences.Editor editor2 = context.getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE).edit();
                        editor2.putInt("back_post", back_post);
                        editor2.commit();

                        SharedPreferences.Editor editor1 = context.getSharedPreferences("YOUR_PREF_NAME1", Context.MODE_PRIVATE).edit();
                        editor1.putInt("bg_pos", BackgroundActivity.bg_pos);
                        editor1.commit();

                        SharedPreferences.Editor editor4 = context.getSharedPreferences("YOUR_PREF_NAME10", Context.MODE_PRIVATE).edit();
                        editor4.putInt("bg_color", SimpleIME.bg_color);
                        editor4.commit();

                        Toast.makeText(context.getApplicationContext(), "Theme Set Successfully...", Toast.LENGTH_LONG).show();
                        // Rebinding every row rereads back_post, which moves the check mark to the
                        // chosen row.
                        notifyDataSetChanged();
                        dialog.dismiss();

                    }
                });

            }
        });
        dialog.show();

    }


    /**
     * Tints each non-null compound drawable of the text view with the resolved color resource.
     * SRC_IN keeps the drawable's shape and fills it with only the new color.
     */
    private void setTextViewDrawableColor(TextView textView, int colorResId) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), colorResId), PorterDuff.Mode.SRC_IN));
            }
        }
    }

}
