/*
 * Backs a ListView with file paths, showing only each path's file name. A row inflates row_video
 * only when the list passes no view to reuse. The adapter keeps the caller's list itself, getItem
 * returns the full path and each row's id is its position.
 */
package com.solletor.totalvideocoverter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solletor.totalvideocoverter.R;

import java.io.File;
import java.util.List;

/**
 * One row a converted video, showing the file's name.
 */
public class VideoCreationAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> videoPaths;

    public VideoCreationAdapter(Context context, List<String> videoPaths) {
        this.context = context;
        this.videoPaths = videoPaths;
    }

    @Override
    public int getCount() {
        return videoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return videoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_video, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtVideoName)).setText(new File(videoPaths.get(position)).getName());
        return convertView;
    }
}
