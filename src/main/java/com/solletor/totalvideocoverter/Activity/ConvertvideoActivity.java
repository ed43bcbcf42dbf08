/*
 * Trims and converts the video whose path is in the shared Utils.video_path1. The video plays in a
 * VideoView, a TrimVideoSeek picks a start and end in milliseconds, and a row tap picks one of six
 * formats. The start button parses the two trim labels back into whole seconds. The ConvertVideo
 * task then passes start and length to the matching Command method and opens ShareActivity. The
 * labels, formatChoice, start and total_time carry state from the click handler to the task. Two
 * self-reposting runnables drive playback: one runs every 100 ms, moves the seek bar and pauses at
 * the right trim label, and the other runs every second.
 */
package com.solletor.totalvideocoverter.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.solletor.totalvideocoverter.R;
import com.solletor.totalvideocoverter.Utility.Command;
import com.solletor.totalvideocoverter.Utility.Utils;
import com.solletor.totalvideocoverter.View.TrimVideoSeek;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Acts as its own click and seek bar listener, so onClick and the tracking callbacks dispatch on
 * the view id.
 */
public class ConvertvideoActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    TextView avi, flv, mov, tgp, mkv, wmv;
    RelativeLayout avi1, flv1, mov1, tgp1, mkv1, wmv1;
    ImageView btnvideoPlay;
    /**
     * Runs updateTimeTask on the main thread, and the same instance is used to remove it so
     * pending posts can be cancelled.
     */
    private final Handler mHandler = new Handler();
    SeekBar seekVideo;
    int Value = 1;
    TextView txtDuration, setduration;
    private TextView btnStart;
    private InterstitialAd interstitialAdFB;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    VideoView videoView;
    private static final String TAG = "cut";
    ImageView ic_back;
    String VideoPath;

    /**
     * Hold the mm:ss text of the left and right trim labels, read when start is pressed.
     */
    private String start1, end1;

    /**
     * This is set by the format rows to a value from 1 to 6 and read by ConvertVideo.
     */
    public int formatChoice = 1;
    private TrimVideoSeek seek_bar_trim;
    private TextView textViewLeft;
    private TextView textViewRight;
    private TextView videoname;
    private int selectedId;
    private int currentPosition;
    /**
     * Trim start and end are in whole seconds, parsed from the labels; total_time is end minus
     * start and is the length passed to Command.
     */
    private long start;
    private long end;
    private long total_time;
    TextView layreplaceVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convertvideo);
        // Views must be bound before setVideoView, which writes to videoname and the trim bar.
        bind();
        setVideoView();
        loadFBInterstitialAd();
        // The AdMob object is assigned before loadAdmobAd runs, because loadAdmobAd dereferences
        // mInterstitialAdMob.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
    }

    public void bind() {
        videoView = (VideoView) findViewById(R.id.vvVideoView1);

        avi = (TextView) findViewById(R.id.avi);
        flv = (TextView) findViewById(R.id.flv);
        mov = (TextView) findViewById(R.id.mov);
        tgp = (TextView) findViewById(R.id.tgp);
        mkv = (TextView) findViewById(R.id.mkv);
        wmv = (TextView) findViewById(R.id.wmv);

        avi1 = (RelativeLayout) findViewById(R.id.avi1);
        flv1 = (RelativeLayout) findViewById(R.id.flv1);
        mov1 = (RelativeLayout) findViewById(R.id.mov1);
        tgp1 = (RelativeLayout) findViewById(R.id.tgp1);
        mkv1 = (RelativeLayout) findViewById(R.id.mkv1);
        wmv1 = (RelativeLayout) findViewById(R.id.wmv1);
        btnvideoPlay = (ImageView) findViewById(R.id.btnvideoPlay1);
        seekVideo = (SeekBar) findViewById(R.id.seekVideo1);
        txtDuration = (TextView) findViewById(R.id.txtDuration1);
        setduration = (TextView) findViewById(R.id.setduration);
        btnStart = (TextView) findViewById(R.id.start);
        seek_bar_trim = (TrimVideoSeek) findViewById(R.id.seek_bar_trim1);
        textViewLeft = (TextView) findViewById(R.id.tvminduration1);
        textViewRight = (TextView) findViewById(R.id.tvmaxduration1);

        videoname = (TextView) findViewById(R.id.videoname);

        ic_back = (ImageView) findViewById(R.id.ic_back);
        layreplaceVideo = (TextView) findViewById(R.id.layreplaceVideo);
        ic_back.setOnClickListener(this);
        seekVideo.setOnSeekBarChangeListener(this);
        btnvideoPlay.setOnClickListener(this);

        layreplaceVideo.setOnClickListener(this);
        btnStart.setOnClickListener(this);

        avi1.setOnClickListener(this);
        flv1.setOnClickListener(this);
        mov1.setOnClickListener(this);
        tgp1.setOnClickListener(this);
        mkv1.setOnClickListener(this);
        wmv1.setOnClickListener(this);
    }

    /**
     * When no video was chosen it only logs, so the trim bar stays unset and the start button
     * later shows "Select video..".
     */
    private void setVideoView() {
        if (Utils.video_path1 != null) {
            SpannableString content = new SpannableString(Utils.video_name);
            // Underlines the whole name, from index 0 to its length.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            videoname.setText(content);
            Uri video = Uri.parse(Utils.video_path1);
            videoView.setVideoURI(video);
            setSeek();
        } else {
            Log.i(TAG, "video does not selected...");
        }
    }

    /**
     * Registers the prepared listener before setting the path, so the trim bar is sized only once
     * the player knows the duration.
     */
    private void setSeek() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                int height = videoView.getMeasuredHeight();
                int width = videoView.getMeasuredWidth();

                // Starts the once-a-second onEverySecond loop as soon as the video is ready.
                seek_bar_trim.postDelayed(onEverySecond, 1000);
                seek_bar_trim.setSeekBarChangeListener(new TrimVideoSeek.SeekBarChangeListener() {
                    @Override
                    public void SeekBarValueChanged(int leftThumb, int rightThumb) {
                        // Both thumbs are in milliseconds, so diff is the selected length; e.g.
                        // 10000 and 90000 show 00:10 and 01:30, with a length of 01:20.
                        int diff = rightThumb - leftThumb;

                        // These label texts are what the start button later parses, so their mm:ss
                        // form must stay readable by that parser.
                        textViewLeft.setText(getTimeForTrackFormat(leftThumb, true));
                        textViewRight.setText(getTimeForTrackFormat(rightThumb, true));

                        setduration.setText(getTimeForTrackFormat(diff, true));
                    }
                });


                // The trim bar spans the full duration in milliseconds and starts with the whole
                // clip selected.
                seek_bar_trim.setMaxValue(mp.getDuration());
                seek_bar_trim.setLeftProgress(0);
                seek_bar_trim.setRightProgress(mp.getDuration());
                // The thumbs must stay at least a fifth of the duration apart, e.g. 12000 ms for a
                // 60000 ms clip.
                seek_bar_trim.setProgressMinDiff(mp.getDuration()/5);
            }
        });
        videoView.setVideoPath(Utils.video_path1);

    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds, dropping any remaining
     * milliseconds; e.g. 125500 gives 2 minutes and (125500 - 120000) / 1000 = 5 seconds, so
     * "02:05" with the flag and "2:05" without it.
     */
    public static String getTimeForTrackFormat(int timeInMills, boolean display2DigitsInMinsSection) {
        String finalTimerString = "";

        // Minutes are not folded into hours, so 3900000 ms gives "65:00".
        int minutes = timeInMills / (1000 * 60);
        int seconds = (timeInMills - (minutes * 60 * 1000)) / 1000;

        // The flag only pads minutes below 10, while seconds below 10 are always padded.
        if (display2DigitsInMinsSection && minutes < 10) {
            finalTimerString = "0";
        }

        finalTimerString = finalTimerString + minutes + ":";

        if (seconds < 10) {
            finalTimerString = finalTimerString + "0" + seconds;
        } else {
            finalTimerString = finalTimerString + seconds;
        }
        return finalTimerString;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared selection, so a later visit to this screen finds no video until one is
        // chosen again.
        Utils.video_path1 = null;
        finish();
    }

    @Override
    public void onClick(View view) {
        // The Facebook interstitial is tried on every click before dispatch, and it shows only if
        // one has loaded.
        showFBInterstitial();
        switch (view.getId()) {
            case R.id.start:
                // The AdMob ad shows only if it has loaded, and its close callback loads the next
                // one.
                showAdmobInterstitial();

                start1 = textViewLeft.getText().toString();
                end1 = textViewRight.getText().toString();

                if (Utils.video_path1 != null) {

                    // Parsing in UTC makes getTime the plain elapsed milliseconds from the epoch;
                    // e.g. "01:30" gives 90000, which becomes 90 seconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = null;
                    Date date1 = null;

                    try {
                        date = sdf.parse(start1);
                        date1 = sdf.parse(end1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }

                    this.start = (date.getTime() / 1000);
                    this.end = (date1.getTime() / 1000);


                    Log.i(TAG, "" + this.start);
                    Log.i(TAG, "" + this.end);

                    // Length in seconds; e.g. labels 00:10 and 01:30 give 10 and 90, so 80.
                    total_time = (this.end) - (this.start);

                    // All six labels being GONE counts as no format picked, because a row tap
                    // leaves exactly one label visible.
                    if (avi.getVisibility() == View.GONE && flv.getVisibility() == View.GONE && mkv.getVisibility() == View.GONE && mov.getVisibility() == View.GONE && tgp.getVisibility() == View.GONE && wmv.getVisibility() == View.GONE)
                    {
                        Toast.makeText(this, "Select Format..", Toast.LENGTH_LONG).show();
                    }
                    else
                  {
                        // The task reads formatChoice, start and total_time from this activity
                        // when it runs.
                        new ConvertvideoActivity.ConvertVideo().execute();
                    }
                } else {
                    Toast.makeText(this, "Select video..", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ic_back:
                finish();
                break;


            // Each case sets formatChoice (1 avi, 2 flv, 3 mov, 4 3gp, 5 mkv, 6 wmv) to match the
            // branches in ConvertVideo. Each shows only its own label, which the start check reads.
            case R.id.avi1:
                formatChoice = 1;
                avi.setVisibility(View.VISIBLE);
                flv.setVisibility(View.GONE);
                mov.setVisibility(View.GONE);
                tgp.setVisibility(View.GONE);
                mkv.setVisibility(View.GONE);
                wmv.setVisibility(View.GONE);

                break;
            case R.id.flv1:
                formatChoice = 2;

                avi.setVisibility(View.GONE);
                flv.setVisibility(View.VISIBLE);
                mov.setVisibility(View.GONE);
                tgp.setVisibility(View.GONE);
                mkv.setVisibility(View.GONE);
                wmv.setVisibility(View.GONE);


                break;
            case R.id.mov1:
                formatChoice = 3;

                avi.setVisibility(View.GONE);
                flv.setVisibility(View.GONE);
                mov.setVisibility(View.VISIBLE);
                tgp.setVisibility(View.GONE);
                mkv.setVisibility(View.GONE);
                wmv.setVisibility(View.GONE);

                break;
            case R.id.tgp1:
                formatChoice = 4;

                avi.setVisibility(View.GONE);
                flv.setVisibility(View.GONE);
                mov.setVisibility(View.GONE);
                tgp.setVisibility(View.VISIBLE);
                mkv.setVisibility(View.GONE);
                wmv.setVisibility(View.GONE);
                break;
            case R.id.mkv1:
                formatChoice = 5;

                avi.setVisibility(View.GONE);
                flv.setVisibility(View.GONE);
                mov.setVisibility(View.GONE);
                tgp.setVisibility(View.GONE);
                mkv.setVisibility(View.VISIBLE);
                wmv.setVisibility(View.GONE);

                break;
            case R.id.wmv1:
                formatChoice = 6;

                avi.setVisibility(View.GONE);
                flv.setVisibility(View.GONE);
                mov.setVisibility(View.GONE);
                tgp.setVisibility(View.GONE);
                mkv.setVisibility(View.GONE);
                wmv.setVisibility(View.VISIBLE);

                break;

            // Replacing the video means leaving this screen; video_path1 is not cleared here,
            // unlike in onBackPressed.
            case R.id.layreplaceVideo:
                finish();
                break;
            case R.id.btnvideoPlay1:
                playpause();
                break;
        }
    }

    /**
     * Creates the Facebook interstitial with the id from resources and starts loading it; its
     * listener only logs errors.
     */
    private void loadFBInterstitialAd() {
        interstitialAdFB = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("mfikm", "" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // Shows only a loaded ad, so clicks made before loading finishes show nothing.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    /**
     * Builds the AdMob interstitial and its listener without loading it; onAdClosed loads a fresh
     * ad so the next showAdmobInterstitial has one to show.
     */
    private com.google.android.gms.ads.InterstitialAd createAdmobFullAd() {
        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        // Needs mInterstitialAdMob to be set first, which onCreate does just before this call.
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }


    /**
     * Toggles playback and keeps the trim bar's playing marker in step: pausing removes the status
     * thumb, and starting places it at the left trim thumb.
     */
    public void playpause() {

        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                txtDuration.setText("" + videoView.getCurrentPosition());
                btnvideoPlay.setBackgroundResource(R.drawable.ic_movie_play);
                seek_bar_trim.postDelayed(onEverySecond, 1000);
                seek_bar_trim.setSliceBlocked(false);
                seek_bar_trim.removeVideoStatusThumb();
            } else {
                btnvideoPlay.setBackgroundResource(R.drawable.ic_movie_puase);
                videoView.start();
                // Starts the 100 ms updates that move the seek bar and pause at the right trim
                // label.
                updateProgressBar();
                // Playback always restarts from the left trim thumb, not from where it was paused.
                videoView.seekTo(seek_bar_trim.getLeftProgress());
                seek_bar_trim.postDelayed(onEverySecond, 1000);
                seek_bar_trim.setSliceBlocked(false);
                seek_bar_trim.videoPlayingProgress(seek_bar_trim.getLeftProgress());
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the 100 ms updates while the user drags, so they do not move the thumb under the
        // finger.
        switch (seekBar.getId()) {
            case R.id.seekVideo1:
                mHandler.removeCallbacks(updateTimeTask);
                break;
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekVideo1:
                mHandler.removeCallbacks(updateTimeTask);
                // Seek bar progress is in milliseconds, because updateTimeTask sets its max to the
                // video duration.
                videoView.seekTo(seekVideo.getProgress());
                // Restarts the updates only after the seek, so the next tick reads the new
                // position.
                updateProgressBar();
                break;
        }
    }

    /**
     * Runs once a second until onDestroy removes it, and when the video is paused it seeks to the
     * current position before reposting.
     */
    private Runnable onEverySecond = new Runnable() {

        @Override
        public void run() {

            if (seek_bar_trim != null) {
                // Removes any other pending copy first, so however many places post it, only one
                // stays queued.
                seek_bar_trim.removeCallbacks(this);
            }

            if (videoView.isPlaying()) {
                seek_bar_trim.postDelayed(onEverySecond, 1000);
            } else {

                videoView.seekTo(videoView.getCurrentPosition());
                seek_bar_trim.postDelayed(onEverySecond, 1000);
            }
        }
    };


    /**
     * Clearing before posting keeps a single updateTimeTask chain even when this is called
     * repeatedly.
     */
    private void updateProgressBar() {
        mHandler.removeCallbacks(updateTimeTask);
        mHandler.postDelayed(updateTimeTask, 100);
    }

    private Runnable updateTimeTask = new Runnable() {
        public void run() {
            seekVideo.setProgress(videoView.getCurrentPosition());
            seekVideo.setMax(videoView.getDuration());
            // Reposts before the trim check, so the loop keeps running after a pause and only
            // removeCallbacks ends it.
            mHandler.postDelayed(this, 100);
            txtDuration.setText(Utils.milliSecondsToTimer(videoView.getCurrentPosition()));

            // The right label and the current position are compared as text rather than as
            // milliseconds, so the pause triggers when both format to the same string.
            String trim_end = textViewRight.getText().toString();
            Log.e("Log same trim_end", trim_end);
            String current_pos = Utils.milliSecondsToTimer(videoView.getCurrentPosition());
            Log.e("Log same current_pos", current_pos);

            // stop playback once the right trim handle is reached
            if (current_pos.equalsIgnoreCase(trim_end)) {
                videoView.pause();
                btnvideoPlay.setBackgroundResource(R.drawable.ic_movie_play);
                Log.e("Log same value", current_pos + trim_end);
            } else {
                Log.e("Log same else value", current_pos + trim_end);
            }

        }
    };

    /**
     * Runs the conversion off the main thread behind a progress dialog, then routes to
     * ShareActivity, first asking for storage permission on API 23 and above if it is missing.
     */
    private class ConvertVideo extends AsyncTask<Void, Integer, Void> {
        private String outputvideo;

        ProgressDialog dialog;


        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ConvertvideoActivity.this);
            dialog.setIndeterminate(true);
            // The user cannot dismiss the dialog; only onPostExecute closes it.
            dialog.setCancelable(false);
            dialog.setMessage("Converting...");
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // HH is 24-hour time, so the name is unique to one second of the date.
            String now = DateFormat.format("HH_mm_ss_dd_MM_yyyy", new Date()).toString();

            // Each branch builds RootPath/AppFolder/Vid_<now>.<ext> and passes the input path,
            // output path, start seconds and length seconds, as strings, to the matching Command
            // method.
            if (formatChoice == 1) {
                outputvideo = Utils.RootPath + "/" + Utils.AppFolder + "/Vid_" + now + ".avi";
                Command.avivideo(Utils.video_path1, outputvideo, "" + start, "" + total_time);
            } else if (formatChoice == 2) {
                outputvideo = Utils.RootPath + "/" + Utils.AppFolder + "/Vid_" + now + ".flv";
                Command.flvvideo(Utils.video_path1, outputvideo, "" + start, "" + total_time);
            } else if (formatChoice == 3) {
                outputvideo = Utils.RootPath + "/" + Utils.AppFolder + "/Vid_" + now + ".mov";
                Command.movVideo(Utils.video_path1, outputvideo, "" + start, "" + total_time);
            } else if (formatChoice == 4) {
                outputvideo = Utils.RootPath + "/" + Utils.AppFolder + "/Vid_" + now + ".3gp";
                Command.tgpvideo(Utils.video_path1, outputvideo, "" + start, "" + total_time);
            } else if (formatChoice == 5) {
                outputvideo = Utils.RootPath + "/" + Utils.AppFolder + "/Vid_" + now + ".mkv";
                Command.mkvVideo(Utils.video_path1, outputvideo, "" + start, "" + total_time);
            } else if (formatChoice == 6) {
                outputvideo = Utils.RootPath + "/" + Utils.AppFolder + "/Vid_" + now + ".wmv";
                Command.wmvVideo(Utils.video_path1, outputvideo, "" + start, "" + total_time);
            } else {
                Toast.makeText(getApplicationContext(), "Select option", Toast.LENGTH_LONG).show();
            }

            // Published for the next screen, which reads the output path from Utils.
            Utils.outputpath = outputvideo;
            // Asks the media scanner to index the new file so it appears in other media apps; no
            // completion callback is passed.
            MediaScannerConnection.scanFile(ConvertvideoActivity.this,
                    new String[]{outputvideo}, null,
                    null);

            System.out.println("input = " + Utils.video_path1);
            System.out.println("output = " + outputvideo);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dialog.dismiss();

            // Below API 23 storage permission is granted at install time, so ShareActivity opens
            // directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {


                startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                finish();

            } else {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                    finish();

                } else {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 5, whose result is handled in onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens ShareActivity whatever the request code or grant result, so the flow continues
        // even when permission is denied.
        startActivity(new Intent(getApplicationContext(), ShareActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both runnables, which would otherwise keep reposting against this screen's views
        // after it is gone.
        seek_bar_trim.removeCallbacks(onEverySecond);
        mHandler.removeCallbacks(updateTimeTask);
    }
}
