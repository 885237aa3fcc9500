/*
 * Runs StartActivityTest.launch and draws the resulting window's decor view into a bitmap of the
 * same size. It then walks the view tree depth first, printing every shown TextView's text with a
 * two-space indent.
 */
package com.alnezo.newmoneyphoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start example, not part of the plain test run: `mvn -B test -Dtest=Launch` starts the
 * manifest's launcher activity, writes target/launch.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Activity activity = StartActivityTest.launch();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. It is filled with opaque white first,
        // so areas the views leave transparent come out white in the PNG.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFFFFFFFF);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " -> target/launch.png");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any parent is hidden, so only texts actually on screen
        // are printed; a TextView ends the recursion for its branch.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
