/*
 * Shows a grid of images loaded from the app's assets, where each name in the list is a file under
 * the "background/" folder. The list size sets the cell count. getView inflates a cell only when
 * no recycled view is passed in, then decodes that position's file into the cell's image.
 */
package com.lantavel.malayalamvoicetypingkeyboard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lantavel.malayalamvoicetypingkeyboard.R;

import java.io.InputStream;
import java.util.List;

public class BackgroundGridViewAdapter extends BaseAdapter {

    Activity activity;
    private List<String> lst;

    /**
     * Each instance keeps the inflater of its own activity.
     */
    private LayoutInflater inflater =null;
    /**
     * The activity is kept so getView can reach getAssets. The names list is held as passed, so
     * getCount always reflects its current size.
     */
    @SuppressLint("WrongConstant")
    public BackgroundGridViewAdapter(Activity a, List<String> names) {
        activity = a;
        lst = names;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if(convertView == null)
            vi = inflater.inflate(R.layout.backgroundadapter_itemlist, null);

        ImageView img=vi.findViewById(R.id.img);
        AssetManager am = activity.getAssets();



        // The file is reopened and decoded on every bind. Try-with-resources closes the stream
        // even if decoding throws, and any exception is caught so getView still returns the cell.
        try (InputStream in = am.open("background/"+lst.get(position))) {
            img.setImageBitmap(BitmapFactory.decodeStream(in));
        }
        catch ( Exception e) {
        }


        return vi;
    }
}
