package com.alnezo.newmoneyphoto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font list of the text dialog: one row per asset font file, in the given order, each showing
 * a sample word in that font.
 */
public class ListAdapter extends BaseAdapter {

    private Context context;
    private String[] fontFiles;

    public ListAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView != null ? (TextView) convertView : new TextView(context);
        row.setText("Money");
        row.setTextSize(26);
        row.setTextColor(Color.BLACK);
        row.setPadding(16, 16, 16, 16);
        row.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        return row;
    }
}
