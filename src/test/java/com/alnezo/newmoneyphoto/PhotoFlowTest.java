/*
 * Robolectric tests for the main editing flow. It runs from the launcher's image pick through the
 * horizontal frame list and the editor that captures photo and frame, to the add-text screen with
 * its text dialog, colour picker, draggable texts, save, share and wallpaper actions. The static
 * helpers are shared with the other test classes: each starts from StartActivityTest.launch,
 * builds every next screen from the intent its predecessor started, and idles the main looper so
 * posted work finishes before checks. Screens pass data through static Helper fields, so the
 * helpers must run in flow order.
 */
package com.alnezo.newmoneyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {

    /** The activity that `from` started, built from that very intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // If nothing was started, the intent is null and getComponent fails; if another screen was
        // started, the class name check fails.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // Building from the started intent keeps its extras, such as the frame position, and setup
        // carries the activity through create, start and resume and makes it visible.
        T activity = Robolectric.buildActivity(expected, started).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the tasks queued on the main thread, such as layout passes and posted work, so
        // views have sizes and final states before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher: pick a grey 200x150 PNG file and answer the picker with it. */
    static Start_Activity pick(int resultCode) throws Exception {
        Start_Activity start = (Start_Activity) StartActivityTest.launch();
        start.findViewById(R.id.btnStart).performClick();
        Intent picker = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // A real PNG on emulated storage, so the launcher's content resolver can open the file Uri
        // it gets back as the pick.
        File png = new File(Environment.getExternalStorageDirectory(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult matches the picker intent to its request code and calls the launcher's
        // onActivityResult with the given result code and the file Uri as data.
        shadowOf(start).receiveResult(picker, resultCode, new Intent().setData(Uri.fromFile(png)));
        return start;
    }

    /** Launcher, pick, frame `frame`: the editor. */
    static Edit_Activity_Eye editor(int frame) throws Exception {
        GridView_Activity_Photo frames = next(pick(Activity.RESULT_OK), GridView_Activity_Photo.class);
        RecyclerView list = frames.findViewById(R.id.recycler_view);
        // The list scrolls first because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out, and a high index such as 12 may lie past the visible rows.
        list.scrollToPosition(frame);
        idle();
        // The item view's click runs RecyclerViewHolders.onClick, which puts the adapter position
        // into the editor's intent.
        list.findViewHolderForAdapterPosition(frame).itemView.performClick();
        return next(frames, Edit_Activity_Eye.class);
    }

    static Add_Text_Activity_Money addTextScreen() throws Exception {
        Edit_Activity_Eye editor = editor(0);
        // Next captures the edit area into Helper.bmpedit before it starts the add-text screen.
        editor.findViewById(R.id.btnNext).performClick();
        return next(editor, Add_Text_Activity_Money.class);
    }

    static void addText(Activity screen, String text, int fontRow) {
        screen.findViewById(R.id.ivtext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtText)).setText(text);
        ListView fonts = dialog.findViewById(R.id.list);
        // The font row click is what adds the text, so the text must be set in the field before
        // the click.
        fonts.performItemClick(null, fontRow, fontRow);
        idle();
    }

    /** Pixels of `colour` in what the screen would save. */
    static int pixels(Bitmap picture, int colour) {
        // Only exact ARGB matches count, so blended edge pixels are left out; a nonzero count
        // means solid pixels of that colour were drawn.
        int n = 0;
        for (int x = 0; x < picture.getWidth(); x++)
            for (int y = 0; y < picture.getHeight(); y++)
                if (picture.getPixel(x, y) == colour) n++;
        return n;
    }

    static Bitmap saveArea(Activity screen) {
        // Drawing the area the screen saves into a bitmap of the same size gives what a save would
        // contain, without writing a file.
        View area = screen.findViewById(R.id.rlsave123);
        Bitmap picture = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(picture));
        return picture;
    }

    @Test
    public void pickedPhotoOpensFramesAndCancelStays() throws Exception {
        // Helper.bitmap is static and may still hold another test's bitmap, so it is cleared to
        // show that a cancelled pick leaves it null.
        Helper.bitmap = null;
        Start_Activity cancelled = pick(Activity.RESULT_CANCELED);
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertNull(Helper.bitmap);

        next(pick(Activity.RESULT_OK), GridView_Activity_Photo.class);
        // A width of 200 and grey pixels match the PNG written in pick, so the decoded bitmap is
        // the picked file.
        assertEquals(200, Helper.bitmap.getWidth());
        assertEquals(Color.GRAY, Helper.bitmap.getPixel(10, 10));
    }

    @Test
    public void fifteenFramesSideBySideAndTapOpensThatFrame() throws Exception {
        GridView_Activity_Photo frames = next(pick(Activity.RESULT_OK), GridView_Activity_Photo.class);
        RecyclerView list = frames.findViewById(R.id.recycler_view);
        // The list must hold 15 frames laid out by a horizontal LinearLayoutManager.
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());

        Edit_Activity_Eye editor = editor(12);
        ImageView frame = editor.findViewById(R.id.ivFrame);
        // The frame view's drawable must come from Helper.frames at the clicked index, which shows
        // that the position extra arrived intact.
        assertEquals(Helper.frames[12].intValue(), shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextCapturesPhotoUnderFrameAndBackReturnsToEditor() throws Exception {
        Add_Text_Activity_Money screen = addTextScreen();
        Bitmap captured = Helper.bmpedit;
        // frame0's border is green, the photo in its middle grey
        assertEquals(0xFF2E7D32, captured.getPixel(5, captured.getHeight() / 2));
        assertEquals(Color.GRAY, captured.getPixel(captured.getWidth() / 2, captured.getHeight() / 2));
        ImageView shown = screen.findViewById(R.id.ivfinal);
        // The add-text screen must display the bitmap stored in Helper.bmpedit.
        assertEquals(captured, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        screen.onBackPressed();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(Edit_Activity_Eye.class.getName(), back.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void textsShowInChosenColourOverPicture() throws Exception {
        Add_Text_Activity_Money screen = addTextScreen();
        addText(screen, "Money", 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.photosortr123).getVisibility());
        // The blue count after the first text is kept so the second text must raise it, which
        // shows that texts add up rather than replace each other.
        int blue = pixels(saveArea(screen), Color.BLUE);
        assertTrue(blue > 0);
        addText(screen, "Frame", 8);
        assertTrue(pixels(saveArea(screen), Color.BLUE) > blue);

        // a new hue in the colour picker, then OK: the next text takes it
        screen.findViewById(R.id.ivtext).performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        textDialog.findViewById(R.id.bcolor).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // A touch near the middle of the hue strip moves the hue; the checks below only require
        // the resulting colour to differ from blue.
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 2, 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After OK, the screen's textColor holds the picked colour; the edit field must already
        // show it, and the next text must be drawn in it.
        int chosen = screen.textColor;
        assertTrue(chosen != Color.BLUE);
        EditText edit = textDialog.findViewById(R.id.edtText);
        assertEquals(chosen, edit.getCurrentTextColor());
        edit.setText("Cyan");
        ((ListView) textDialog.findViewById(R.id.list)).performItemClick(null, 1, 1);
        idle();
        assertTrue(pixels(saveArea(screen), chosen) > 0);
    }

    @Test
    public void emptyTextOnlyToasts() throws Exception {
        Add_Text_Activity_Money screen = addTextScreen();
        // An empty text must be refused with a toast and draw nothing, so the blue count stays 0.
        addText(screen, "", 0);
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pixels(saveArea(screen), Color.BLUE));
    }

    static boolean touch(View view, int action, int x, int y) {
        // The down time and event time are 0 and the meta state is 0; the return value tells
        // whether the view took the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void fingerDragsTouchedTextAndRemoveClearsAll() throws Exception {
        Add_Text_Activity_Money screen = addTextScreen();
        addText(screen, "Hi", 0);
        View sorter = screen.findViewById(R.id.photosortr123);
        int cx = sorter.getWidth() / 2, cy = sorter.getHeight() / 2;
        // A down at (2,2) hits no text, so the view declines the gesture and the move below must
        // shift nothing.
        assertFalse(touch(sorter, MotionEvent.ACTION_DOWN, 2, 2));
        touch(sorter, MotionEvent.ACTION_MOVE, 2, 150);
        // The strip covers the full width and the top cy-100 rows, which stays clear of a text
        // centred at cy as long as the text is under 200 pixels tall; moving the text up 150 puts
        // its centre 50 rows inside the strip.
        Bitmap top = Bitmap.createBitmap(saveArea(screen), 0, 0, 2 * cx, cy - 100);
        assertEquals(0, pixels(top, Color.BLUE));

        // The text was centred when first drawn, so a down at the centre lands on it, the drag
        // starts, and the call returns true.
        assertTrue(touch(sorter, MotionEvent.ACTION_DOWN, cx, cy));
        touch(sorter, MotionEvent.ACTION_MOVE, cx, cy - 150);
        touch(sorter, MotionEvent.ACTION_UP, cx, cy - 150);
        top = Bitmap.createBitmap(saveArea(screen), 0, 0, 2 * cx, cy - 100);
        assertTrue(pixels(top, Color.BLUE) > 0);

        // Remove clears every text at once, so no blue remains.
        screen.findViewById(R.id.ivtextremove).performClick();
        assertEquals(0, pixels(saveArea(screen), Color.BLUE));
    }

    @Test
    public void saveWritesPictureWithTextAndScansIt() throws Exception {
        Add_Text_Activity_Money screen = addTextScreen();
        addText(screen, "Hi", 0);
        screen.findViewById(R.id.ivsave).performClick();
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Money Photo Frame").listFiles();
        assertEquals(1, saved.length);
        // The saved name must be Money, one or more digits, then .png.
        assertTrue(saved[0].getName().matches("Money\\d+\\.png"));
        assertTrue(pixels(BitmapFactory.decodeFile(saved[0].getPath()), Color.BLUE) > 0);
        // The first broadcast must be a media scan naming the saved file's Uri.
        Intent scan = shadowOf(screen.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        // Saving keeps the user on this screen and starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The short sleep and the count of 2 require that a second save writes a new file rather
        // than overwriting the first.
        SystemClock.sleep(5);
        screen.findViewById(R.id.ivsave).performClick();
        assertEquals(2, saved[0].getParentFile().listFiles().length);
    }

    @Test
    public void shareWritesMoneyPngAndSendsIt() throws Exception {
        Add_Text_Activity_Money screen = addTextScreen();
        screen.findViewById(R.id.ivshare).performClick();
        // Share writes to the fixed name Money.png in the app folder, and this file must decode as
        // an image.
        File shared = new File(Environment.getExternalStorageDirectory(), "Money Photo Frame/Money.png");
        assertNotNull(BitmapFactory.decodeFile(shared.getPath()));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The EXTRA_STREAM Uri must open through the screen's own content resolver and decode as
        // an image.
        assertNotNull(BitmapFactory.decodeStream(screen.getContentResolver().openInputStream(stream)));
        assertEquals("Money Photo Frame Create By : " + Helper.app_link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void wallpaperTakesTheCapture() throws Exception {
        Add_Text_Activity_Money screen = addTextScreen();
        addText(screen, "Hi", 0);
        screen.findViewById(R.id.ivwallpaper).performClick();
        // The wallpaper shadow keeps the bitmap it was given; blue pixels in it show that the text
        // layer was part of the capture.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(pixels(wallpaper, Color.BLUE) > 0);
        assertEquals("Set As Wallpaper", ShadowToast.getTextOfLatestToast());
    }
}
