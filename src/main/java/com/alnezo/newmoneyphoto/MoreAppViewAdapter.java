/*
 * Binds a list of MoreAppItemObject entries to off_my_grid item views in a RecyclerView. Every
 * MoreAppViewHolders gets the same list, so a tap can find its entry by position, and
 * onBindViewHolder fills in the name, typeface and image. The list is held by reference, so
 * changes to it show only after a notify call.
 */
package com.alnezo.newmoneyphoto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MoreAppViewAdapter extends RecyclerView.Adapter<MoreAppViewHolders> {

    private List<MoreAppItemObject> itemList;
    private Context context;

    public MoreAppViewAdapter(Context context, List<MoreAppItemObject> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public MoreAppViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.off_my_grid, null);
        return new MoreAppViewHolders(layoutView, itemList);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
    /**
     * Same check as in the grid activity: true only when an active network is connected or
     * connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @Override
    public void onBindViewHolder(MoreAppViewHolders holder, int position) {
        holder.appName.setText(itemList.get(position).getName());
        // Helper.txtface is read on every bind, so each bind uses its value at that moment.
        holder.appName.setTypeface(Helper.txtface);
        holder.appPhoto.setImageResource(itemList.get(position).getPhoto());
    }
}
