/*
 * Each public method turns one trim request into an ffmpeg command line and runs it as a child
 * process, blocking the calling thread until it exits. All but the 3gp method pass the same
 * arguments, and ffmpeg picks the container and its default codecs from the output file's
 * extension. Failures are only logged and are not reported to the caller, so the output file may
 * be absent afterwards.
 */
package com.solletor.totalvideocoverter.Utility;

import android.util.Log;

import org.bytedeco.javacpp.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cuts [start, start + length) seconds of a video into another container with the ffmpeg program.
 * Each method returns once the output file is written.
 */
public class Command {
    private static final String TAG = "Command";

    public static void avivideo(String input, String output, String start, String length) {
        run(input, output, start, length);
    }

    public static void flvvideo(String input, String output, String start, String length) {
        run(input, output, start, length);
    }

    public static void movVideo(String input, String output, String start, String length) {
        run(input, output, start, length);
    }

    public static void tgpvideo(String input, String output, String start, String length) {
        // 3gp takes h263 and amr_nb, which allow only a few picture sizes and 8 kHz mono sound.
        run(input, output, start, length, "-s", "176x144", "-ar", "8000", "-ac", "1");
    }

    public static void mkvVideo(String input, String output, String start, String length) {
        run(input, output, start, length);
    }

    public static void wmvVideo(String input, String output, String start, String length) {
        run(input, output, start, length);
    }

    private static void run(String input, String output, String start, String length, String... codecOptions) {
        try {
            // Creates the output's folder first, since ffmpeg does not create missing directories.
            new File(output).getParentFile().mkdirs();
            // Loader.load unpacks the bundled ffmpeg executable and returns its path; -ss before
            // -i seeks the input, -t limits the length and -y overwrites an existing output, so
            // start "1" and length "2" keep seconds 1 to 3.
            List<String> command = new ArrayList<>(Arrays.asList(Loader.load(org.bytedeco.ffmpeg.ffmpeg.class),
                    "-y", "-ss", start, "-t", length, "-i", input));
            // Extra options come after the input, so they apply to the output.
            command.addAll(Arrays.asList(codecOptions));
            command.add(output);
            // Discarding the merged output keeps ffmpeg from stalling on a full pipe while this
            // thread waits.
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                Log.e(TAG, "ffmpeg exited with " + exitCode + " for " + output);
            }
        } catch (Exception e) {
            Log.e(TAG, "ffmpeg failed for " + output, e);
        }
    }
}
