package com.solletor.totalvideocoverter.Utility;

import android.os.Environment;

import com.solletor.totalvideocoverter.Activity.ConvertvideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {
    /**
     * The chosen video's path and name, set by the launcher and read by ConvertvideoActivity.
     */
    public static String video_path1;
    public static String video_name;
    /**
     * The last converted file, read by ShareActivity.
     */
    public static String outputpath;
    public static String RootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String AppFolder = "TotalVideoConverter";

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("avi", "flv", "mov", "3gp", "mkv", "wmv", "mp4");

    /**
     * Gives the same "mm:ss" text as the trim labels, so playback can stop when they match.
     */
    public static String milliSecondsToTimer(int milliseconds) {
        return ConvertvideoActivity.getTimeForTrackFormat(milliseconds, true);
    }

    /**
     * The absolute paths of the files directly in dir whose extension is of the media type, sorted
     * by name; empty when dir is missing.
     */
    public static List<String> listAllVideo(File dir, String type) {
        List<String> paths = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null || !type.equals("video")) {
            return paths;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && VIDEO_EXTENSIONS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public static List<String> listAllVideo(String folder) {
        return listAllVideo(new File(RootPath + "/" + folder), "video");
    }
}
