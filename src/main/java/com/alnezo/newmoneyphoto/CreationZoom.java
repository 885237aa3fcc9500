/*
 * Shows the image at Helper.uri and lets the user send it through a chooser or straight to one of
 * four fixed app packages. Every send is an ACTION_SEND with the URI as its stream and a
 * store-link text line. onCreate binds the views, sets the toolbar title font from the
 * Helper.FontStyle asset, loads a banner only when online, and starts an interstitial load.
 * ivFacebook goes through showInterstitial: a loaded ad is shown first and the send runs from
 * onAdClosed through PassIntent, and with no ad PassIntent runs at once. Back and home lead to
 * MyCreationActivity, and the menu shares, rates or opens an account page.
 */
package com.alnezo.newmoneyphoto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CreationZoom extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivFacebook, ivInsta, ivTwitter, ivWhatsapp, ivMore;
    private ImageView shareImage;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creationzoom);

        bindView();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        Typeface tf = Typeface.createFromAsset(getAssets(), Helper.FontStyle);
        tv.setTypeface(tf);
        setSupportActionBar(toolbar);

        // The action bar's own title is cleared after setSupportActionBar, so the text appears
        // only in the styled toolbar_title view.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();

        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25);
        }

        mAdView = findViewById(R.id.ad_view);
        // The banner is requested only while online, and any exception from setting it up is
        // logged.
        if (isOnline()) {
            try {
                setupBannerAd();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                PassIntent();
            }
        });
        LoadInterstitial();

    }

    /**
     * Requests an ad only when none is loading or ready, so repeated calls do not stack requests.
     */
    private void LoadInterstitial() {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Builds the same send intent as onClick but pins it to one fixed package with setPackage. Any
     * exception, such as ActivityNotFoundException when that app is missing, is logged here and
     * does not reach the caller. The inner try guards the logging call itself.
     */
    private void PassIntent() {
        try {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.setType("image/*");
            sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    Helper.Edit_Folder_name + " Create By : "
                            + "https://play.google.com/store/apps/details?id="
                            + getPackageName());
            sendIntent.putExtra(Intent.EXTRA_STREAM, Helper.uri);

            sendIntent.setPackage("com.facebook.katana");
            startActivity(sendIntent);
        } catch (Exception e) {
            try {
                Log.i("Photos to Collage", e.getMessage());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Registers this activity as the click listener for all five share buttons, so onClick tells
     * them apart by id. The preview loads from Helper.uri.
     */
    private void bindView() {

        shareImage = findViewById(R.id.iv_creationzoom);
        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);

        ivFacebook = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);

        ivTwitter = findViewById(R.id.ivTwitter);
        ivTwitter.setOnClickListener(this);

        ivInsta = findViewById(R.id.ivInsta);
        ivInsta.setOnClickListener(this);

        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivWhatsapp.setOnClickListener(this);

        shareImage.setImageURI(Helper.uri);

    }


    private void setupBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }

    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
            PassIntent();
    }

    /**
     * Builds one ACTION_SEND intent per click and then narrows it by button. ivMore wraps it in a
     * chooser. Three buttons pin it to a package and show a toast if that package cannot start.
     * ivFacebook defers to showInterstitial.
     */
    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                Helper.Edit_Folder_name + " Create By : "
                        + "https://play.google.com/store/apps/details?id="
                        + getPackageName());
        sendIntent.putExtra(Intent.EXTRA_STREAM, Helper.uri);

        switch (v.getId()) {
            case R.id.ivMore:
                startActivity(Intent.createChooser(sendIntent, "Share Image using"));
                break;
            case R.id.ivFacebook:
                try {
                    showInterstitial();
                } catch (Exception ex) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivTwitter:
                try {
                    sendIntent.setPackage("com.twitter.android");
                    startActivity(sendIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivInsta:
                try {
                    sendIntent.setPackage("com.instagram.android");
                    startActivity(sendIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivWhatsapp:
                try {
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
        }


    }
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns false when there is no active network. Otherwise it returns true while that
        // network is connected or connecting.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
    /**
     * Does not call super. Instead it starts MyCreationActivity with NEW_TASK and CLEAR_TASK,
     * which replaces the existing task, so this screen does not remain behind it.
     */
    public void onBackPressed() {

        Intent i = new Intent(CreationZoom.this, MyCreationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens MyCreationActivity with CLEAR_TOP and finishes this screen. It reports the
        // item as handled even if starting fails.
        if (item.getItemId() == android.R.id.home) {
            try {
                Intent intent = new Intent(this, MyCreationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return true;
            }
        } else if (item.getItemId() == R.id.share_app) {
            // Shares plain text made of Helper.share_string followed by Helper.app_link.
            String shareBody = Helper.share_string
                    + Helper.app_link;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
        } else if (item.getItemId() == R.id.moreapp) {
            // Opens the Helper.account_string URI. If no app can handle it, a toast appears
            // instead of a crash.
            Uri uri = Uri.parse(Helper.account_string);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            // The view intent is built from Helper.app_link. If no app handles it, a toast is
            // shown instead of a crash.
            Uri uri = Uri.parse(Helper.app_link);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // The share, more-apps and rate branches do not return early and fall through to the
        // superclass result.
        return super.onOptionsItemSelected(item);
    }
}
