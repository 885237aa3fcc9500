/*
 * Robolectric tests for several shared features. They cover the toolbar menus that both the frame
 * list and CreationZoom offer (share the app, more apps, rate us) and the toast when no app can
 * open a store link. They also cover up and back from the frame list, the launcher's more-apps
 * rows, and banner ads that show only while a network is active. Screens are reached through the
 * PhotoFlowTest and CreationsTest helpers, so each test runs the real flow from the launcher.
 */
package com.alnezo.newmoneyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenusAdsTest {

    /**
     * A RESULT_OK pick, then the frame list built from the intent the launcher started.
     */
    static GridView_Activity_Photo frames() throws Exception {
        return PhotoFlowTest.next(PhotoFlowTest.pick(Activity.RESULT_OK), GridView_Activity_Photo.class);
    }

    static Menu menu(Activity screen) {
        // The menu is taken from the toolbar, so performIdentifierAction runs the screen's own
        // item handler, as a tap would.
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void menusShareTheAppAndOpenStoreLinks() throws Exception {
        // Both screens must answer the three items in the same way, so each loop pass repeats
        // every check on one of them.
        for (Activity screen : new Activity[] {frames(), CreationsTest.zoom()}) {
            menu(screen).performIdentifierAction(R.id.share_app, 0);
            Intent share = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            // The shared text is Helper.share_string followed directly by Helper.app_link, with
            // nothing in between.
            assertEquals(Helper.share_string + Helper.app_link, share.getStringExtra(Intent.EXTRA_TEXT));

            menu(screen).performIdentifierAction(R.id.moreapp, 0);
            assertEquals(Uri.parse(Helper.account_string), shadowOf(screen).getNextStartedActivity().getData());
            menu(screen).performIdentifierAction(R.id.rate_us, 0);
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(Uri.parse(Helper.app_link), rate.getData());
        }
    }

    @Test
    public void storeLinksWithoutAnAppToast() throws Exception {
        for (Activity screen : new Activity[] {frames(), CreationsTest.zoom()}) {
            // With no activity able to resolve the store intents, startActivity fails and the
            // screen must show the toast instead.
            shadowOf(screen.getApplication()).checkActivities(true);
            for (int item : new int[] {R.id.moreapp, R.id.rate_us}) {
                // The reset ensures that the assertion sees this item's toast and not one left
                // over from the previous item.
                ShadowToast.reset();
                menu(screen).performIdentifierAction(item, 0);
                // The expected text starts with a space and must match character for character.
                assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void framesUpAndBackReturnToStart() throws Exception {
        GridView_Activity_Photo frames = frames();
        shadowOf(frames).clickMenuItem(android.R.id.home);
        assertEquals(Start_Activity.class.getName(),
                shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
        // A new frame list is built so the back check starts from a screen the up action has not
        // already used.
        frames = frames();
        frames.onBackPressed();
        Intent back = shadowOf(frames).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), back.getComponent().getClassName());
        assertTrue(frames.isFinishing());
    }

    @Test
    public void moreAppsRowShowsNameIconAndOpensLink() throws Exception {
        Activity start = StartActivityTest.launch();
        // Child 1 is the second row, the More Apps entry that Start_Activity adds after the app's
        // own row.
        View row = ((RecyclerView) start.findViewById(R.id.more_app_list)).getChildAt(1);
        TextView name = row.findViewById(R.id.country_name);
        assertEquals("More Apps", name.getText().toString());
        // assertSame requires the very Typeface object Start_Activity stored in Helper.txtface,
        // not just an equal one.
        assertSame(Helper.txtface, name.getTypeface());
        ImageView icon = row.findViewById(R.id.imageView1);
        assertEquals(R.drawable.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());

        row.performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(Helper.account_string), open.getData());
        shadowOf(start.getApplication()).checkActivities(true);
        // The same row clicked again after checkActivities(true) now finds no app for its link and
        // must toast.
        row.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersShowOnlineAndHideOffline() throws Exception {
        ViewGroup container = frames().findViewById(R.id.adView1);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, PhotoFlowTest.addTextScreen().findViewById(R.id.ad_view).getVisibility());

        // Setting the active network info to null makes later screens see no connection, so the
        // screens built below must hide their banners.
        ConnectivityManager network = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        container = frames().findViewById(R.id.adView1);
        assertEquals(View.GONE, container.getVisibility());
        // Offline, the frame list's banner container is both GONE and left without an AdView
        // child.
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, PhotoFlowTest.addTextScreen().findViewById(R.id.ad_view).getVisibility());
        // CreationZoom is checked by its banner's height of 0 rather than by visibility.
        assertEquals(0, CreationsTest.zoom().findViewById(R.id.ad_view).getHeight());
    }
}
