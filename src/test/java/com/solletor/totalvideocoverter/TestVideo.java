/*
 * Test helpers that run the bundled ffmpeg and ffprobe executables and replay the launcher's pick
 * flow. make writes a 4 s clip from generated picture and tone sources; probe prints chosen
 * ffprobe entries as bare CSV values. openConverter picks the clip through MainActivity, so the
 * converter opens on the cache copy, registers that copy's 4000 ms duration with
 * ShadowMediaPlayer, and hands the VideoView's prepared listener a prepared player by hand.
 */
package com.solletor.totalvideocoverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.solletor.totalvideocoverter.Activity.ConvertvideoActivity;
import com.solletor.totalvideocoverter.Activity.MainActivity;
import com.solletor.totalvideocoverter.Utility.Utils;

import org.bytedeco.javacpp.Loader;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Scanner;

/**
 * Makes a real 4 s video, and opens the converter on it from the launcher, playing the host's part.
 */
public final class TestVideo {
    public static final int DURATION_MS = 4000;

    public static File make(File dir, String name) throws Exception {
        File video = new File(dir, name);
        // lavfi's testsrc gives 4 s of 320x240 picture at 25 frames per second and sine a 4 s
        // tone; both go into one file whose format comes from its name.
        run(Loader.load(org.bytedeco.ffmpeg.ffmpeg.class), "-y", "-f", "lavfi", "-i", "testsrc=duration=4:size=320x240:rate=25",
                "-f", "lavfi", "-i", "sine=duration=4", video.getPath());
        return video;
    }

    public static String probe(File video, String entries) throws Exception {
        // csv=p=0 prints bare values without section names, so format=duration gives a plain
        // number that Double.parseDouble reads.
        return run(Loader.load(org.bytedeco.ffmpeg.ffprobe.class), "-v", "error", "-show_entries", entries,
                "-of", "csv=p=0", video.getPath());
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The \A delimiter reads the whole stream as one token; reading before waitFor keeps the
        // child from blocking on a full pipe.
        String output = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
        // A non-zero exit fails the test, with the process output as the message.
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    public static ConvertvideoActivity openConverter(File video) throws Exception {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        launcher.findViewById(R.id.btnConvert).performClick();
        ShadowActivity shadowLauncher = shadowOf(launcher);
        shadowLauncher.receiveResult(shadowLauncher.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        Intent open = shadowLauncher.getNextStartedActivity();

        // The launcher has just set this to the cache copy; the media info makes ShadowMediaPlayer
        // report 4000 ms for it.
        String path = Utils.video_path1;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
        ConvertvideoActivity converter = Robolectric.buildActivity(ConvertvideoActivity.class, open).setup().get();
        VideoView videoView = converter.findViewById(R.id.vvVideoView1);
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // Calls the converter's prepared listener with a prepared player and makes the view report
        // the same 4000 ms.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        shadowOf(videoView).setDuration(DURATION_MS);
        return converter;
    }
}
