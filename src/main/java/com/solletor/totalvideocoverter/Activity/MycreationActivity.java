/*
 * Lists the videos saved in the app's output folder under Utils.RootPath and opens a tapped one in
 * an external player. onCreate wires the back button and then calls getvideo, which fills the list
 * through VideoCreationAdapter and sets the row click handler. Tapping a row raises the shared
 * clickCheck flag and fires a video ACTION_VIEW intent for that row's path.
 */
package com.solletor.totalvideocoverter.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solletor.totalvideocoverter.R;
import com.solletor.totalvideocoverter.Utility.Utils;
import com.solletor.totalvideocoverter.adapter.VideoCreationAdapter;

import java.io.File;

public class MycreationActivity extends AppCompatActivity {
    ImageView ic_back;
    Button myvideo, myimages, myaudio;

    private LinearLayout native_ad_container;

    private ListView lstfavouriteVideo;
    VideoCreationAdapter fvideoAdp;
    /**
     * Shared static flag raised when a row is tapped; it is never reset here.
     */
    public static boolean clickCheck = false;
    private static final int MY_REQUEST_CODE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);
        ic_back = (ImageView) findViewById(R.id.ic_back);

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getvideo();
    }

    public void getvideo() {
        lstfavouriteVideo = (ListView) findViewById(R.id.lstfavouriteVideo);
        // Lists only the files matched by the "video" filter in the app folder.
        fvideoAdp = new VideoCreationAdapter(this, Utils.listAllVideo(new File(Utils.RootPath + "/" + Utils.AppFolder + "/"), "video"));
        lstfavouriteVideo.setAdapter(fvideoAdp);
        // Debug output only; these two calls list the folder again by name, separately from the
        // adapter's list.
        System.out.println("DD--" + Utils.listAllVideo(Utils.AppFolder));
        System.out.println("DD--" + Utils.listAllVideo(Utils.AppFolder).size());
        lstfavouriteVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's own path, even if the folder has changed.
                String videoPath = (String) adapterView.getItemAtPosition(i);
                clickCheck = true;
                Bundle bundle = new Bundle();
                bundle.putString("key", videoPath);

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(videoPath));
                intent.setDataAndType(Uri.parse(videoPath), "video/*");
                startActivity(intent);
            }
        });
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // False when there is no active network, and true while the active one is connected or
        // still connecting.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
