/*
 * Lists font files from the "font_style/" asset folder, with each row previewing its own typeface.
 * RecyclerView calls onCreateViewHolder to inflate a row and its ViewHolder, then onBindViewHolder
 * to load that position's typeface and attach a click handler. A click passes the position back to
 * the hosting activity, shows a toast and closes the activity.
 */
package com.lantavel.malayalamvoicetypingkeyboard.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.activity.FontStyleActivity;

public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.ViewHolder> {

    Context context;
    String[] fontFiles;
    public FontStyleAdapter(Context context, String[] fontFiles) {
        this.context=context;
        this.fontFiles=fontFiles;
    }

    @Override
    public FontStyleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fontstyleadapter_itemlist,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontStyleAdapter.ViewHolder holder, final int position) {

        AssetManager am = context.getApplicationContext().getAssets();
        String fileName = fontFiles[position];

        // createFromAsset rebuilds the font from the asset on every bind, including when a
        // recycled row is rebound.
        holder.txtfont.setTypeface(Typeface.createFromAsset(am, "font_style/"+fileName));

        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FontStyleActivity) context).StyleFont(position);
                Toast.makeText(context, "Font Style Apply Successfully...", Toast.LENGTH_LONG).show();
                ((FontStyleActivity) context).finish();
            }
        });

    }


    @Override
    public int getItemCount() {
        return fontFiles.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtfont;

        public ViewHolder(View itemView) {
            super(itemView);
            txtfont=itemView.findViewById(R.id.txtfont);
        }
    }

}
