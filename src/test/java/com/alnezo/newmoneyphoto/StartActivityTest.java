/*
 * Starts whichever activity the manifest's launch intent names and checks that it is
 * Start_Activity with two labelled buttons, a two-row more-apps list whose first row shows
 * Helper.app_name, and a title drawn in a bundled font. launch() finds the activity through the
 * package manager rather than by a fixed class, so the test follows the manifest.
 */
package com.alnezo.newmoneyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** The manifest's launcher entry, as the launcher would start it. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent's component, so changing the launcher entry
        // changes what is built here.
        Class<?> cls = Class.forName(launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before the lookups below.
        return Robolectric.buildActivity(cls.asSubclass(Activity.class), launcher).setup().get();
    }

    @Test
    public void launcherOpensStartWithButtonsAndMoreApps() throws Exception {
        Activity start = launch();
        assertTrue(start instanceof Start_Activity);
        assertEquals("Start", ((Button) start.findViewById(R.id.btnStart)).getText().toString());
        assertEquals("My Creation", ((Button) start.findViewById(R.id.btnMyCreation)).getText().toString());
        RecyclerView moreApps = start.findViewById(R.id.more_app_list);
        // getChildCount counts only rows that are laid out, so this relies on setup having run
        // layout.
        assertEquals(2, moreApps.getChildCount());
        TextView first = moreApps.getChildAt(0).findViewById(R.id.country_name);
        assertEquals(Helper.app_name, first.getText().toString());

        // the title is a MetaFont: it is drawn in FontRobotoRegular.ttf, not the default face
        TextView title = (TextView) ((ViewGroup) start.findViewById(R.id.btnStart).getParent()).getChildAt(0);
        // Both copies keep the title's size and style and differ only in typeface, so any width
        // difference comes from the face alone.
        Paint asset = new Paint(title.getPaint());
        asset.setTypeface(Typeface.createFromAsset(start.getAssets(), "FontRobotoRegular.ttf"));
        Paint plain = new Paint(title.getPaint());
        plain.setTypeface(Typeface.DEFAULT);
        String text = title.getText().toString();
        assertEquals(asset.measureText(text), title.getPaint().measureText(text), 0.01f);
        // This would fail if the bundled font and the default face measured within 0.01 of each
        // other for this text.
        assertNotEquals(plain.measureText(text), title.getPaint().measureText(text), 0.01f);
    }
}
