/*
 * Robolectric tests for the saved-creations path. They write images into the folder
 * MyCreationActivity lists, open its grid from the launcher, and tap a cell to reach CreationZoom.
 * They then check that screen's share buttons, its toast when no app takes a share, and its up and
 * back navigation. The helpers chain through the real buttons: zoom calls myCreation, which calls
 * StartActivityTest.launch, and each next screen is built from the intent the previous one
 * started.
 */
package com.alnezo.newmoneyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    /**
     * This must name the same folder under emulated external storage that MyCreationActivity
     * lists, or the grid comes up empty.
     */
    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "Money Photo Frame");
    }

    static MyCreationActivity myCreation() throws Exception {
        Activity start = StartActivityTest.launch();
        start.findViewById(R.id.btnMyCreation).performClick();
        return PhotoFlowTest.next(start, MyCreationActivity.class);
    }

    /** Launcher, My Creation with two saved images, tap the second. */
    static CreationZoom zoom() throws Exception {
        // mkdirs is needed because a fresh test environment has no such folder, which is also why
        // the empty-grid test sees zero files.
        folder().mkdirs();
        for (String name : new String[] {"Money1.jpg", "Money2.jpg"}) {
            // Two small red JPEGs give the cells something to decode; by name order Money1.jpg is
            // position 0 and Money2.jpg is position 1.
            Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(new File(folder(), name))) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        MyCreationActivity creations = myCreation();
        GridView grid = creations.findViewById(R.id.grid_creation);
        // getChildCount counts laid-out cells, so this checks that both cells were actually
        // created, not only that the adapter holds two files.
        assertEquals(2, grid.getChildCount());
        // The click must set Helper.uri to the second file before CreationZoom starts, because
        // CreationZoom takes its image from that field.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(Uri.fromFile(new File(folder(), "Money2.jpg")), Helper.uri);
        return PhotoFlowTest.next(creations, CreationZoom.class);
    }

    @Test
    public void savedImagesShowAndTapOpensOne() throws Exception {
        CreationZoom zoom = zoom();
        assertNotNull(((ImageView) zoom.findViewById(R.id.iv_creationzoom)).getDrawable());
    }

    @Test
    public void missingFolderGivesEmptyGrid() throws Exception {
        GridView grid = myCreation().findViewById(R.id.grid_creation);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void shareTargetsSendTheImageToTheirApp() throws Exception {
        CreationZoom zoom = zoom();
        zoom.findViewById(R.id.ivMore).performClick();
        Intent chooser = shadowOf(zoom).getNextStartedActivity();
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // targets and apps are parallel arrays. Each button must start a send aimed at the package
        // at the same index, carrying Helper.uri as the stream and the caption text.
        int[] targets = {R.id.ivTwitter, R.id.ivInsta, R.id.ivWhatsapp, R.id.ivFacebook};
        String[] apps = {"com.twitter.android", "com.instagram.android", "com.whatsapp", "com.facebook.katana"};
        for (int i = 0; i < targets.length; i++) {
            zoom.findViewById(targets[i]).performClick();
            Intent send = shadowOf(zoom).getNextStartedActivity();
            assertEquals(apps[i], send.getPackage());
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(Helper.uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Money Photo Frame Create By : "));
        }
    }

    @Test
    public void missingShareAppToasts() throws Exception {
        CreationZoom zoom = zoom();
        // With checkActivities(true), startActivity fails when nothing resolves the intent, and
        // that is how the screen reaches its toast.
        shadowOf(zoom.getApplication()).checkActivities(true);
        zoom.findViewById(R.id.ivWhatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upAndBackReturnToMyCreation() throws Exception {
        CreationZoom zoom = zoom();
        shadowOf(zoom).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(zoom).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), up.getComponent().getClassName());
        assertTrue(zoom.isFinishing());

        // Back must start MyCreationActivity as a new, cleared task, so the grid is created again
        // and lists the folder afresh.
        zoom.onBackPressed();
        Intent back = shadowOf(zoom).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
    }
}
