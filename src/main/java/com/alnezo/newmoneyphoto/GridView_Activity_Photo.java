/*
 * Shows the 15 frame drawables in a horizontally scrolling RecyclerView through
 * RecyclerViewAdapter, and shows a banner ad only when a network connection is found. onCreate
 * builds the banner area first, then the toolbar with the asset font named by Helper.FontStylsh,
 * then the list. Pressing back and pressing the toolbar's up arrow both open Start_Activity with
 * FLAG_ACTIVITY_CLEAR_TOP and finish this screen. The options menu shares a text message or opens
 * the store URLs held in Helper.
 */
package com.alnezo.newmoneyphoto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class GridView_Activity_Photo extends AppCompatActivity {

    /**
     * Horizontal, non-reversed layout manager, created in onCreate.
     */
    private LinearLayoutManager lLayout;
    RelativeLayout adContainer;
    /**
     * Built once in onCreate and used for the banner load.
     */
    AdRequest adRequest;
    private InterstitialAd interstitial;

    /**
     * One ItemObject per frame drawable. The order here is the order shown on screen and matches
     * Helper.frames, 15 entries.
     */
    private List<ItemObject> getAllItemList() {

        List<ItemObject> allItems = new ArrayList<>();
        allItems.add(new ItemObject(R.drawable.frame0));
        allItems.add(new ItemObject(R.drawable.frame01));
        allItems.add(new ItemObject(R.drawable.frame2));
        allItems.add(new ItemObject(R.drawable.frame3));
        allItems.add(new ItemObject(R.drawable.frame4));
        allItems.add(new ItemObject(R.drawable.frame5));
        allItems.add(new ItemObject(R.drawable.frame6));
        allItems.add(new ItemObject(R.drawable.frame7));
        allItems.add(new ItemObject(R.drawable.frame8));
        allItems.add(new ItemObject(R.drawable.frame9));
        allItems.add(new ItemObject(R.drawable.frame10));
        allItems.add(new ItemObject(R.drawable.frame11));
        allItems.add(new ItemObject(R.drawable.frame12));
        allItems.add(new ItemObject(R.drawable.frame13));
        allItems.add(new ItemObject(R.drawable.frame14));
        return allItems;
    }

    /**
     * Reads only the device's network state, not whether a server can be reached; with no active
     * network getActiveNetworkInfo gives null, so the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then Start_Activity is opened; any Exception or
        // OutOfMemoryError from that launch is swallowed.
        super.onBackPressed();
        try {
            Intent in = new Intent(getApplicationContext(), Start_Activity.class);
            // CLEAR_TOP removes the activities above an existing Start_Activity in the task
            // instead of stacking another copy on top of this screen.
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        } catch (OutOfMemoryError | Exception ignored) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_gridview_activity);

        // The container is looked up before the online check so it can be shown or hidden in
        // either case.
        adContainer = findViewById(R.id.adView1);
        adRequest = new AdRequest.Builder().build();
        try {
            // Offline, the container is set to GONE and takes no layout space. Online, a
            // SMART_BANNER AdView is created in code with the unit id from R.string.ad_id_banner,
            // added to the container and loaded.
            if (isOnline()) {
                adContainer.setVisibility(View.VISIBLE);
                // Failures while creating or loading the banner are ignored so the rest of the
                // screen still builds.
                try {
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(getResources().getString(R.string.ad_id_banner));
                    adContainer.addView(adView);
                    adView.loadAd(adRequest);
                } catch (Exception ignored) {
                }

            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView text = toolbar.findViewById(R.id.toolbar_title);
        // Only the custom toolbar_title view gets the asset font; the action bar title is set to
        // null below, leaving the visible title to that view.
        text.setTypeface(Typeface.createFromAsset(getAssets(), Helper.FontStylsh));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        // setElevation is only called on API 21 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25f);
        }
        List<ItemObject> allItems = getAllItemList();
        // HORIZONTAL with reverseLayout false puts frame0 at the start and scrolls sideways.
        lLayout = new LinearLayoutManager(GridView_Activity_Photo.this,
                LinearLayoutManager.HORIZONTAL, false);
        RecyclerView rView = findViewById(R.id.recycler_view);
        // The list built here never changes size, so the RecyclerView can skip re-measuring itself
        // when item content changes.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);
        RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(GridView_Activity_Photo.this, allItems);
        rView.setAdapter(rcAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow always returns true, whether or not the launch succeeds.
        if (item.getItemId() == android.R.id.home) {
            try {
                Intent intent = new Intent(this, Start_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else if (item.getItemId() == R.id.share_app) {
            // The share text is Helper.share_string followed directly by Helper.app_link, with no
            // separator, sent as text/plain with ACTION_SEND.
            String shareMessage = Helper.share_string + Helper.app_link;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(sendIntent);
        } else {
            Intent rateIntent;
            // More apps and rate us both open a URL with ACTION_VIEW; if no activity can handle
            // it, a toast is shown and the screen stays open.
            if (item.getItemId() == R.id.moreapp) {

                Uri uriOther = Uri.parse(Helper.account_string);
                rateIntent = new Intent(Intent.ACTION_VIEW, uriOther);
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            } else if (item.getItemId() == R.id.rate_us) {
                Uri uriRate = Uri.parse(Helper.app_link);
                rateIntent = new Intent(Intent.ACTION_VIEW, uriRate);
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
        // Share, more apps and rate us all reach this line, so their return value comes from the
        // superclass rather than a plain true.
        return super.onOptionsItemSelected(item);
    }
}
