/*
 * Starts the app's two flows: Convert asks any video picker for a file, copies the pick into the
 * app's cache, stores the copy's path and name in the static Utils fields and opens
 * ConvertvideoActivity, while My creation opens MycreationActivity directly. The pick comes back
 * through onActivityResult under PICK_VIDEO. ConvertvideoActivity reads the Utils fields, so they
 * are set before it is started.
 */
package com.solletor.totalvideocoverter.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.solletor.totalvideocoverter.R;
import com.solletor.totalvideocoverter.Utility.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The launcher: picks a video for the converter, or opens My creation.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int PICK_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnConvert).setOnClickListener(this);
        findViewById(R.id.btnMycreation).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConvert:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO);
                break;
            case R.id.btnMycreation:
                startActivity(new Intent(this, MycreationActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing result returns here, so Utils keeps
        // its old values and nothing is started, as MainActivityTest checks with RESULT_CANCELED.
        if (requestCode != PICK_VIDEO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A copy in the cache gives VideoView and ffmpeg a file path for file:// and content://
        // picks alike.
        Uri uri = data.getData();
        File video = new File(getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // After a failed copy the converter is not opened and Utils keeps its previous values.
            Log.e("pick", "copy failed", e);
            return;
        }
        Utils.video_path1 = video.getAbsolutePath();
        Utils.video_name = video.getName();
        startActivity(new Intent(this, ConvertvideoActivity.class));
    }
}
