/*
 * Lists the files in the app's folder on external storage in sorted order as image cells in a
 * grid. A tap stores the tapped file's Uri in the static Helper.uri and then starts CreationZoom,
 * which reads it from there. The folder is read once in onCreate, so files saved later appear only
 * when this screen is created again.
 */
package com.alnezo.newmoneyphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A grid of the images saved in the app's folder; tapping one opens it in CreationZoom.
 */
public class MyCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation);

        // A folder that does not exist yet lists as null: the grid is then empty.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Helper.Edit_Folder_name).listFiles();
        final List<File> images = new ArrayList<>();
        if (saved != null) {
            // File sorting compares pathnames as text, so Money1.jpg comes before Money2.jpg, but
            // Money10.jpg would also come before Money2.jpg.
            Arrays.sort(saved);
            images.addAll(Arrays.asList(saved));
        }

        GridView grid = findViewById(R.id.grid_creation);
        // The layout id is 0 because getView builds each cell itself and never inflates a layout.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                // Every cell is 300 pixels high and as wide as its column; CENTER_CROP fills that
                // box and cuts off what overflows.
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.setImageURI(Uri.fromFile(getItem(position)));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is backed by the same list, so the clicked position picks the tapped
                // file.
                Helper.uri = Uri.fromFile(images.get(position));
                startActivity(new Intent(MyCreationActivity.this, CreationZoom.class));
            }
        });
    }
}
