/*
 * Drives the launcher as the system would: each click queues an intent the shadow records, and
 * receiveResult feeds a pick result into onActivityResult. A cancelled pick must start nothing. An
 * accepted pick must open the converter with Utils holding a readable copy of the same length at
 * another path, under the picked name. My creation must open MycreationActivity.
 */
package com.solletor.totalvideocoverter.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solletor.totalvideocoverter.R;
import com.solletor.totalvideocoverter.TestVideo;
import com.solletor.totalvideocoverter.Utility.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickedVideoOpensConverterAndMyCreationOpens() throws Exception {
        File picked = TestVideo.make(folder.getRoot(), "clip.mp4");
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadowLauncher = shadowOf(launcher);

        launcher.findViewById(R.id.btnConvert).performClick();
        Intent pick = shadowLauncher.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        // RESULT_CANCELED with no data returns early.
        shadowLauncher.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowLauncher.getNextStartedActivity());

        launcher.findViewById(R.id.btnConvert).performClick();
        shadowLauncher.receiveResult(shadowLauncher.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        assertEquals(ConvertvideoActivity.class.getName(), shadowLauncher.getNextStartedActivity().getComponent().getClassName());
        assertEquals("clip.mp4", Utils.video_name);
        File copy = new File(Utils.video_path1);
        // The converter must work on the cache copy, not on the picked file.
        assertNotEquals(picked, copy);
        assertTrue(copy.canRead());
        assertEquals(picked.length(), copy.length());

        launcher.findViewById(R.id.btnMycreation).performClick();
        assertEquals(MycreationActivity.class.getName(), shadowLauncher.getNextStartedActivity().getComponent().getClassName());
    }
}
