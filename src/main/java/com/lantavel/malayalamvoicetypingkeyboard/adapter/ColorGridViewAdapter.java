package com.lantavel.malayalamvoicetypingkeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lantavel.malayalamvoicetypingkeyboard.R;

/**
 * Grid adapter that shows one drawable resource id per cell.
 */
public class ColorGridViewAdapter extends BaseAdapter {

    private final int[] imageIds;
    private Context mContext;


    public ColorGridViewAdapter(Context context, int[] imageIds) {
        mContext = context;
        this.imageIds = imageIds;

    }

    @Override
    public int getCount() {
        //  Return the size of the grid, i.e. the length of the imageIds
        //  array
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        //  Not implemented
        return null;
    }

    @Override
    public long getItemId(int position) {
        //  Not implemented
        return 0L;
    }

    //  getView maps the image entries to the ImageView; a recycled view is reused
    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {

        View grid = view;
        final LayoutInflater inf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled view is reused, and its image is reset to the id at this position below.
        if (view == null) {
            grid = inf.inflate(R.layout.coloradapter_itemlist, null);
        }

        final ImageView swatch = grid.findViewById(R.id.grid_image);


        // Each entry must be a valid drawable resource id, otherwise setImageResource fails.
        swatch.setImageResource(imageIds[position]);

        return grid;
    }

}
