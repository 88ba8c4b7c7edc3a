/*
 * Robolectric tests of the main screen. open parks AsyncTask work on a paused executor, lets setup
 * finish, then runs that work and idles the main looper so the result step lands before any
 * assertion. The @Before opens MainActivity this way, so each test sees the grid already filled
 * from the feed, and ShowActTest reuses open.
 */
package com.belronex.Fabio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    RecyclerView grid;

    // Starts the activity with its AsyncTask held back until the screen is laid out, then runs that
    // task and delivers its result.
    static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        PausedExecutorService background = new PausedExecutorService();
        // Must be set before buildActivity, because onCreate starts the task, and the task would
        // otherwise not run on this paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        background.runAll();
        // Finished background work posts its result to the main looper, and idling runs it so the
        // views are filled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Before
    public void openMainScreen() {
        activity = open(MainActivity.class, null);
        grid = (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private TextView name(int position) {
        // getChildAt indexes laid-out cells, so a position matches an entry only while every cell
        // is on screen, as with the three here.
        return (TextView) grid.getChildAt(position).findViewById(R.id.tv_species);
    }

    @Test
    public void gridShowsTheFeedTitlesInOrder() {
        assertTrue(grid.getAdapter() instanceof GridAdapter);
        assertEquals(3, grid.getChildCount());
        assertEquals("Red Panda", name(0).getText().toString());
        assertEquals("Snow Leopard", name(1).getText().toString());
        assertEquals("Sea Otter", name(2).getText().toString());
        // The first cell's picture is its owner's (fid 1001).
        assertEquals("http://graph.facebook.com/1001/picture?type=large", ShadowLog.getLogsForTag("v2").get(0).msg);
    }

    @Test
    public void anUnreadableFeedLeavesTheGridEmpty() {
        get_xml task = new get_xml();
        task.parser = new XMLParser();
        task.mItems = new ArrayList<EndangeredItem>();
        // Calls onPostExecute directly with null, the value XMLParser gives for a feed it could
        // not read, and expects no entry to be added.
        task.onPostExecute(null);
        assertTrue(task.mItems.isEmpty());
    }

    @Test
    public void aTapOnANameOrPictureOpensThatEntry() {
        name(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(show_act.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("SESSION_ID"));

        grid.getChildAt(2).findViewById(R.id.img_thumbnail).performClick();
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("SESSION_ID"));
    }
}
