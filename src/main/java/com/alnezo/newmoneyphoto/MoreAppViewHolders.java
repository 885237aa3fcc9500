/*
 * Holds one more-apps item view and opens that item's link when it is tapped. The holder registers
 * itself as the item view's click listener and keeps the adapter's list, so its position picks the
 * entry.
 */
package com.alnezo.newmoneyphoto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class MoreAppViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView appName;
    public ImageView appPhoto;
    public Context ctx;
    List<MoreAppItemObject> items;

    public MoreAppViewHolders(View itemView, List<MoreAppItemObject> listItems) {
        super(itemView);
        itemView.setOnClickListener(this);
        // The context comes from the item view, so the link is opened from the context that view
        // belongs to.
        ctx = itemView.getContext();
        this.items = listItems;
        appName = itemView.findViewById(R.id.country_name);
        appPhoto = itemView.findViewById(R.id.imageView1);
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it matches the holder's current slot. The link is
        // parsed as a URI and opened with ACTION_VIEW, and a toast is shown if no app can open it.
        Uri uri = Uri.parse(items.get(getPosition()).getLink());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            ctx.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ctx, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

}
