package com.alnezo.newmoneyphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows the picked photo under the chosen frame; Next captures both into Helper.bmpedit for the
 * add-text screen.
 */
public class Edit_Activity_Eye extends AppCompatActivity {

    /** Index into Helper.frames of the chosen frame. */
    public static final String EXTRA_POSITION = "position";

    RelativeLayout editArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);

        editArea = findViewById(R.id.rlEdit);
        ImageView photo = findViewById(R.id.ivPhoto);
        photo.setImageBitmap(Helper.bitmap);
        ImageView frame = findViewById(R.id.ivFrame);
        frame.setImageResource(Helper.frames[getIntent().getIntExtra(EXTRA_POSITION, 0)]);

        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy, as the drawing cache is recycled once it is turned off.
                editArea.setDrawingCacheEnabled(true);
                Helper.bmpedit = Bitmap.createBitmap(editArea.getDrawingCache());
                editArea.setDrawingCacheEnabled(false);
                startActivity(new Intent(Edit_Activity_Eye.this, Add_Text_Activity_Money.class));
            }
        });
    }
}
