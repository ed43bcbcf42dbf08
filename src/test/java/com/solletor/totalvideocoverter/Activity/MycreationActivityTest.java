/*
 * Tests the My creation screen, opened through the launcher's button as a user reaches it. The
 * screen lists video files from RootPath/AppFolder by name with VideoCreationAdapter and opens a
 * tapped one with ACTION_VIEW. Utils.listAllVideo's filtering is checked on its own as well, and
 * isOnline against a shadowed ConnectivityManager.
 */
package com.solletor.totalvideocoverter.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solletor.totalvideocoverter.R;
import com.solletor.totalvideocoverter.Utility.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MycreationActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshStorage() {
        // Utils.RootPath is read once per sandbox; each test gets its own storage.
        Utils.RootPath = folder.getRoot().getPath();
    }

    /**
     * Starts the screen from the intent the launcher actually sent, not one built here.
     */
    private static MycreationActivity openFromLauncher() {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        launcher.findViewById(R.id.btnMycreation).performClick();
        return Robolectric.buildActivity(MycreationActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsConvertedVideosAndOpensTheTappedOne() throws Exception {
        File appFolder = new File(Utils.RootPath, Utils.AppFolder);
        appFolder.mkdirs();
        // Two videos and a text file are created out of name order; only the videos must appear,
        // sorted by name.
        for (String name : new String[]{"Vid_b.mkv", "notes.txt", "Vid_a.avi"}) {
            new File(appFolder, name).createNewFile();
        }
        MycreationActivity activity = openFromLauncher();
        ListView list = activity.findViewById(R.id.lstfavouriteVideo);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Vid_a.avi", ((TextView) adapter.getView(0, null, list).findViewById(R.id.txtVideoName)).getText().toString());
        assertEquals("Vid_b.mkv", ((TextView) adapter.getView(1, null, list).findViewById(R.id.txtVideoName)).getText().toString());

        shadowOf(list).performItemClick(1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals(new File(appFolder, "Vid_b.mkv").getPath(), view.getData().getPath());

        activity.findViewById(R.id.ic_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listAllVideoLeavesOutOtherFilesAndAnswersEmptyForAMissingFolder() throws Exception {
        // Upper-case extensions count, a jpg does not, and a directory with a video name is
        // skipped because only files are listed.
        File dir = folder.newFolder("videos");
        new File(dir, "b.MP4").createNewFile();
        new File(dir, "a.3gp").createNewFile();
        new File(dir, "c.jpg").createNewFile();
        new File(dir, "d.wmv").mkdir();
        // Name order puts a.3gp before b.MP4.
        assertEquals(Arrays.asList(new File(dir, "a.3gp").getPath(), new File(dir, "b.MP4").getPath()),
                Utils.listAllVideo(dir, "video"));
        // A missing folder gives an empty list, not null.
        assertEquals(Collections.emptyList(), Utils.listAllVideo(new File(dir, "missing"), "video"));
        // This test never creates the app folder, so the screen must show an empty list.
        assertEquals(0, openFromLauncher().<ListView>findViewById(R.id.lstfavouriteVideo).getAdapter().getCount());
    }

    @Test
    public void isOnlineFollowsTheActiveNetwork() {
        MycreationActivity activity = openFromLauncher();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(activity.isOnline());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(activity.isOnline());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(activity.isOnline());
    }
}
