/*
 * Robolectric tests of show_act, opened through MainActivityTest.open with a SESSION_ID extra so
 * its background load has run before each test. They cover the shown entry, an id with no feed,
 * sharing the picture, the profile button's two targets, the about dialog and menu and back
 * navigation.
 */
package com.belronex.Fabio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowActTest {
    show_act activity;

    @Before
    public void openEntry() {
        activity = MainActivityTest.open(show_act.class, new Intent().putExtra("SESSION_ID", "2"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEntryAndClosesTheProgressDialog() {
        assertEquals("Snow Leopard", text(R.id.nametext));
        assertEquals("Follower/Like:845", text(R.id.followertext));
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void anEntryWithNoFeedShowsNothingAndClosesTheProgressDialog() {
        // Reopens with an id that has no entry, so the name stays empty, and the progress dialog
        // must still close.
        activity = MainActivityTest.open(show_act.class, new Intent().putExtra("SESSION_ID", "9"));
        assertEquals("", text(R.id.nametext));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void shareWritesThePictureAsAPngAndOffersIt() throws IOException {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // The started intent wraps the actual share intent in EXTRA_INTENT, as a chooser intent
        // does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] head = new byte[4];
        new FileInputStream(file.getPath()).read(head);
        // A PNG file starts with byte 0x89 followed by the ASCII letters P, N, G, so bytes 1 to 3
        // read "PNG".
        assertEquals("PNG", new String(head, 1, 3));

        assertNull(activity.getLocalBitmapUri(new ImageView(activity)));
    }

    @Test
    public void profileButtonOpensTheAppElseTheWebPage() {
        View button = activity.findViewById(R.id.facebutton);
        button.performClick();
        assertEquals("fb://profile/1002", shadowOf(activity).getNextStartedActivity().getDataString());

        Uri page = Uri.parse("https://www.facebook.com/1002");
        // With checks on, an intent starts only if resolve info is registered for it; only the web
        // page is registered, so the button falls back to it.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), new ResolveInfo());
        button.performClick();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aboutOpensADialogThatOkCloses() {
        Menu menu = new RoboMenu(activity);
        // The menu is filled by the activity's own onCreateOptionsMenu so that the about item
        // exists before it is clicked.
        activity.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findItem(R.id.action_about)).click();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.bok).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void settingsDoesNothingBackStartsTheMainScreenAndUpFinishes() {
        // clickMenuItem returns the handler's result, so true means settings is consumed even
        // though nothing is started.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back starts MainActivity but leaves this activity running, unlike Up below, which
        // finishes it.
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
