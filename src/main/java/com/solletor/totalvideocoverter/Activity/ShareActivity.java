/*
 * Shows the name of the video file at Utils.outputpath and, when the share button is tapped, sends
 * that file to a system app chooser as a video stream.
 */
package com.solletor.totalvideocoverter.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solletor.totalvideocoverter.R;
import com.solletor.totalvideocoverter.Utility.Utils;

import java.io.File;

public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Utils.outputpath is the file that ConvertvideoActivity has just written.
        final File video = new File(Utils.outputpath);
        ((TextView) findViewById(R.id.txtOutputName)).setText(video.getName());
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // The wildcard type lets any app that accepts video appear, whatever the file's
                // container.
                share.setType("video/*");
                // The path is read once in onCreate, so a later change to Utils.outputpath does
                // not affect this listener.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video));
                // createChooser shows the app picker on every tap instead of using a remembered
                // default.
                startActivity(Intent.createChooser(share, "Share video"));
            }
        });
    }
}
