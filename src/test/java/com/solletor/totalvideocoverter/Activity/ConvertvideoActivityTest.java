/*
 * Robolectric tests for the converter screen and what it uses: the trim bar, Command and the
 * hand-off to ShareActivity. Most tests make a real 4 s clip with ffmpeg and open the converter
 * the way the launcher does, through TestVideo.openConverter, so Utils holds the cached copy's
 * path. Conversions run the real ffmpeg executable, and ffprobe checks each output's container and
 * length. Every test points Utils.RootPath at its own temporary folder, so outputs from one test
 * never reach another.
 */
package com.solletor.totalvideocoverter.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.solletor.totalvideocoverter.R;
import com.solletor.totalvideocoverter.TestVideo;
import com.solletor.totalvideocoverter.Utility.Command;
import com.solletor.totalvideocoverter.Utility.Utils;
import com.solletor.totalvideocoverter.View.TrimVideoSeek;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConvertvideoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshStorage() {
        // Utils.RootPath is read once per sandbox; each test gets its own storage.
        Utils.RootPath = folder.getRoot().getPath();
    }

    private ConvertvideoActivity open() throws Exception {
        return TestVideo.openConverter(TestVideo.make(folder.getRoot(), "clip.mp4"));
    }

    private static String text(ConvertvideoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the drawable resource the view's background was created from, which tells the play
     * icon from the pause icon.
     */
    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void openedVideoPlaysFromLeftHandleAndStopsAtRightHandle() throws Exception {
        ConvertvideoActivity activity = open();
        Spanned name = (Spanned) ((TextView) activity.findViewById(R.id.videoname)).getText();
        assertEquals("clip.mp4", name.toString());
        // The name must carry exactly one underline span.
        assertEquals(1, name.getSpans(0, name.length(), UnderlineSpan.class).length);
        // Before any trimming the labels cover the whole 4000 ms clip as mm:ss, and the selected
        // length is 4 s too.
        assertEquals("00:00", text(activity, R.id.tvminduration1));
        assertEquals("00:04", text(activity, R.id.tvmaxduration1));
        assertEquals("00:04", text(activity, R.id.setduration));

        TrimVideoSeek trim = activity.findViewById(R.id.seek_bar_trim1);
        // Selects 1 s to 3 s; the click below must start playback at the left handle and show the
        // pause icon.
        trim.setLeftProgress(1000);
        trim.setRightProgress(3000);
        VideoView videoView = activity.findViewById(R.id.vvVideoView1);
        View play = activity.findViewById(R.id.btnvideoPlay1);
        play.performClick();
        assertTrue(videoView.isPlaying());
        assertEquals(1000, videoView.getCurrentPosition());
        assertEquals(R.drawable.ic_movie_puase, backgroundOf(play));

        // After seeking to the right handle and running 200 ms of scheduled main-thread work,
        // playback must have stopped there, with the play icon back and the seek bar and time
        // label at 3 s.
        videoView.seekTo(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(videoView.isPlaying());
        assertEquals(R.drawable.ic_movie_play, backgroundOf(play));
        SeekBar seekVideo = activity.findViewById(R.id.seekVideo1);
        assertEquals(3000, seekVideo.getProgress());
        assertEquals("00:03", text(activity, R.id.txtDuration1));

        // Releasing the video seek bar must move playback to its progress.
        seekVideo.setProgress(2000);
        activity.onStopTrackingTouch(seekVideo);
        assertEquals(2000, videoView.getCurrentPosition());
        // onDestroy is protected, hence the reflective call; afterwards no main-thread task may
        // remain scheduled.
        ReflectionHelpers.callInstanceMethod(activity, "onDestroy");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void startWithoutVideoAsksForOneAndClicksShowTheAds() {
        // Clears any path an earlier test left in the shared static field.
        Utils.video_path1 = null;
        ConvertvideoActivity activity = Robolectric.setupActivity(ConvertvideoActivity.class);
        com.facebook.ads.InterstitialAd facebook = ReflectionHelpers.getField(activity, "interstitialAdFB");
        com.google.android.gms.ads.InterstitialAd admob = ReflectionHelpers.getField(activity, "mInterstitialAdMob");
        assertTrue(facebook.isAdLoaded() && admob.isLoaded());
        activity.findViewById(R.id.start).performClick();
        assertEquals("Select video..", ShadowToast.getTextOfLatestToast());
        assertFalse(facebook.isAdLoaded());
        // The AdMob ad was shown, closed, and loaded again for the next Start.
        assertTrue(admob.isLoaded());
    }

    /**
     * Sends one down, move and up gesture at y 20; the down point picks the nearer handle and the
     * move point is where that handle lands.
     */
    private static void drag(TrimVideoSeek trim, float fromX, float toX) {
        trim.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        trim.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 20, 0));
        trim.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    @Test
    public void draggingHandlesMovesTheLabels() throws Exception {
        ConvertvideoActivity activity = open();
        TrimVideoSeek trim = activity.findViewById(R.id.seek_bar_trim1);
        float width = trim.getWidth();
        drag(trim, 0, width * 1.5f / 4);
        drag(trim, width, width * 2.5f / 4);
        assertEquals("00:01", text(activity, R.id.tvminduration1));
        assertEquals("00:02", text(activity, R.id.tvmaxduration1));
        assertEquals("00:01", text(activity, R.id.setduration));
    }

    @Test
    public void handlesKeepTheEndsAndTheLeastGap() {
        TrimVideoSeek trim = new TrimVideoSeek(Robolectric.setupActivity(MainActivity.class), null);
        final int[] seen = new int[2];
        trim.setSeekBarChangeListener((left, right) -> {
            seen[0] = left;
            seen[1] = right;
        });
        trim.setMaxValue(4000);
        trim.setLeftProgress(0);
        trim.setRightProgress(4000);
        // The gap is set after both handles, so their first positions are not clamped by it.
        trim.setProgressMinDiff(800);
        trim.layout(0, 0, 424, 40);

        // 9000 is clamped to right minus gap, 4000 − 800.
        trim.setLeftProgress(9000);
        assertEquals(3200, seen[0]);
        trim.setLeftProgress(-5);
        trim.setRightProgress(9000);
        assertEquals(0, seen[0]);
        assertEquals(4000, seen[1]);
        // x −50 maps to −620, which the right handle's clamp raises to left + gap, 800.
        drag(trim, 424, -50);
        assertEquals(800, seen[1]);

        // While blocked, the same drag leaves the listener at 800.
        trim.setSliceBlocked(true);
        drag(trim, 412, 212);
        assertEquals(800, seen[1]);
        trim.setSliceBlocked(false);
        // Down at x 412 is 4000, nearer the right handle at 800 than the left at 0, and x 212 maps
        // to 2000.
        drag(trim, 412, 212);
        assertEquals(2000, seen[1]);
    }

    @Test
    public void startConvertsTheChosenRangeAndOpensShare() throws Exception {
        ConvertvideoActivity activity = open();
        TrimVideoSeek trim = activity.findViewById(R.id.seek_bar_trim1);
        trim.setLeftProgress(1000);
        trim.setRightProgress(3000);
        // Choosing mkv must show the mkv indicator and hide the avi one.
        activity.findViewById(R.id.mkv1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mkv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.avi).getVisibility());
        // AsyncTask work runs inline, so ffmpeg finishes within the click and idle() then drains
        // what was posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File output = new File(Utils.outputpath);
        // The output lands in RootPath/AppFolder, named Vid_ plus digits and underscores with the
        // chosen extension, and holds the 2 s selected range.
        assertEquals(new File(Utils.RootPath, Utils.AppFolder), output.getParentFile());
        assertTrue(output.getName().matches("Vid_[0-9_]+\\.mkv"));
        assertTrue(TestVideo.probe(output, "format=format_name").contains("matroska"));
        assertEquals(2.0, Double.parseDouble(TestVideo.probe(output, "format=duration")), 0.2);
        // The new file must also be passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output.getPath()));
        // The activity must ask for WRITE_EXTERNAL_STORAGE; that request is answered below.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0]);
        // One started activity is discarded, and nothing else may start before the permission
        // answer.
        shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Even a denied answer must lead to ShareActivity.
        activity.onRequestPermissionsResult(5, asked, new int[]{PackageManager.PERMISSION_DENIED});

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        assertEquals(output.getName(), ((TextView) share.findViewById(R.id.txtOutputName)).getText().toString());
        share.findViewById(R.id.btnShare).performClick();
        // The chooser carries the send intent as its EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(output), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void startWithoutFormatAsksForOne() throws Exception {
        ConvertvideoActivity activity = open();
        activity.findViewById(R.id.start).performClick();
        assertEquals("Select Format..", ShadowToast.getTextOfLatestToast());
        assertNull(new File(Utils.RootPath, Utils.AppFolder).list());
    }

    @Test
    public void eachFormatGivesItsContainerAndLength() throws Exception {
        String input = TestVideo.make(folder.getRoot(), "clip.mp4").getPath();
        // Each row is method, output extension and expected fragment; a 3gp file reports the same
        // comma-separated format list as mov, so its row checks the h263 codec instead.
        String[][] formats = {{"avivideo", "avi", "avi"}, {"flvvideo", "flv", "flv"}, {"movVideo", "mov", "mov,"},
                {"tgpvideo", "3gp", "h263"}, {"mkvVideo", "mkv", "matroska"}, {"wmvVideo", "wmv", "asf"}};
        for (String[] format : formats) {
            // The out folder does not exist yet, so each method must create it.
            File output = new File(folder.getRoot(), "out/clip." + format[1]);
            Command.class.getMethod(format[0], String.class, String.class, String.class, String.class)
                    .invoke(null, input, output.getPath(), "1", "2");
            assertTrue(format[0], TestVideo.probe(output, "format=format_name:stream=codec_name").contains(format[2]));
            assertEquals(format[0], 2.0, Double.parseDouble(TestVideo.probe(output, "format=duration")), 0.2);
        }
    }

    @Test
    public void leavingFinishesAndSystemBackClearsTheVideo() {
        Utils.video_path1 = "/sdcard/clip.mp4";
        for (int id : new int[]{R.id.ic_back, R.id.layreplaceVideo}) {
            ConvertvideoActivity activity = Robolectric.setupActivity(ConvertvideoActivity.class);
            activity.findViewById(id).performClick();
            assertTrue(activity.isFinishing());
        }
        assertEquals("/sdcard/clip.mp4", Utils.video_path1);
        ConvertvideoActivity activity = Robolectric.setupActivity(ConvertvideoActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(Utils.video_path1);
    }
}
