/*
 * The Start button asks the system for any image through ACTION_GET_CONTENT. onActivityResult
 * decodes the returned content into the static Helper.bitmap, which later screens read, and opens
 * the frame list only when decoding gave a bitmap. A two-row list links to the app's store page
 * and to the account page, and its rows take their font from Helper.txtface, so that field is
 * filled before the adapter is set.
 */
package com.alnezo.newmoneyphoto;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen: picks a photo from the gallery for the frame list, opens the saved creations,
 * and lists more apps.
 */
public class Start_Activity extends AppCompatActivity {

    /**
     * Lets onActivityResult tell the picker's answer apart from any other result.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
        findViewById(R.id.btnMyCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start_Activity.this, MyCreationActivity.class));
            }
        });

        // The rows take Helper.txtface when they bind, so it is set first.
        Helper.txtface = Typeface.createFromAsset(getAssets(), Helper.FontStyle);
        List<MoreAppItemObject> moreApps = new ArrayList<>();
        moreApps.add(new MoreAppItemObject(Helper.app_name, R.drawable.ic_launcher, Helper.app_link));
        // The second row's link is Helper.account_string; MenusAdsTest expects exactly this Uri
        // when that row is tapped.
        moreApps.add(new MoreAppItemObject("More Apps", R.drawable.ic_launcher, Helper.account_string));
        RecyclerView moreAppList = findViewById(R.id.more_app_list);
        moreAppList.setLayoutManager(new LinearLayoutManager(this));
        moreAppList.setAdapter(new MoreAppViewAdapter(this, moreApps));
    }

    /**
     * A picked image becomes Helper.bitmap and the frame list opens; a cancelled pick does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request, a cancelled pick, or an answer with no data Uri returns early,
        // leaving Helper.bitmap as it was and starting nothing.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Helper.bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Any exception here, such as a Uri that cannot be opened, lands in the same null case
            // as content that decodeStream cannot read as an image, so one toast covers both.
            Helper.bitmap = null;
        }
        if (Helper.bitmap == null) {
            Toast.makeText(this, "Unable to open image", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, GridView_Activity_Photo.class));
        }
    }
}
