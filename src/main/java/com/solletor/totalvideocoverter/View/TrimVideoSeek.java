/*
 * Holds two handle positions, leftProgress and rightProgress, in milliseconds over [0, maxValue].
 * Each setter clamps its handle against the bar's end and the other handle plus or minus
 * progressMinDiff, then reports both values to the listener and redraws. Touches map x to a value
 * with toProgress: ACTION_DOWN picks the nearer handle and ACTION_MOVE drags it through the same
 * setters. onDraw maps values back with toX, leaving THUMB_RADIUS pixels at each end. Call
 * setMaxValue before setRightProgress, which clamps against maxValue.
 */
package com.solletor.totalvideocoverter.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim bar: two handles that select a range in milliseconds from 0 to the max value, never
 * closer than the least gap, and a marker for the playing position.
 */
public class TrimVideoSeek extends View {
    private static final int THUMB_RADIUS = 12;

    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    private SeekBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxValue;
    private int leftProgress;
    private int rightProgress;
    private int progressMinDiff;
    /**
     * When true, touches are ignored, while the setters still move the handles.
     */
    private boolean sliceBlocked;
    /**
     * The handle the current gesture moves, chosen on ACTION_DOWN.
     */
    private boolean draggingLeft;
    /**
     * The playing position shown by the marker, or -1 while it is hidden.
     */
    private int videoProgress = -1;

    public TrimVideoSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public void setLeftProgress(int progress) {
        // Clamps to [0, right − gap]; with maxValue 4000, right 4000 and gap 800,
        // setLeftProgress(9000) gives 3200, and the 0 bound wins if right is below the gap.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
        changed();
    }

    public void setRightProgress(int progress) {
        // Clamps to [left + gap, maxValue], with the maxValue bound winning if they conflict; with
        // left 0 and gap 800, a value of −620 becomes 800.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        changed();
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    public void videoPlayingProgress(int progress) {
        videoProgress = progress;
        invalidate();
    }

    public void removeVideoStatusThumb() {
        videoProgress = -1;
        invalidate();
    }

    private void changed() {
        if (listener != null) {
            // The listener is told on every set, even when the values did not change.
            listener.SeekBarValueChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    private float toX(int progress) {
        // With width 424 and maxValue 4000 the track runs 400 px from x 12 to 412, so 2000 maps to
        // 212; Math.max keeps a zero maxValue from dividing by zero.
        return THUMB_RADIUS + (getWidth() - 2f * THUMB_RADIUS) * progress / Math.max(1, maxValue);
    }

    private int toProgress(float x) {
        // The inverse of toX, unclamped: x 412 gives 4000 and x −50 gives −620, which the setters
        // then clamp.
        return Math.round((x - THUMB_RADIUS) * maxValue / (getWidth() - 2f * THUMB_RADIUS));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked) {
            return false;
        }
        int progress = toProgress(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A tie goes to the right handle, so when both handles sit on the same value the right
            // one moves.
            draggingLeft = Math.abs(progress - leftProgress) < Math.abs(progress - rightProgress);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (draggingLeft) {
                setLeftProgress(progress);
            } else {
                setRightProgress(progress);
            }
        }
        // Returning true keeps the gesture, so the view also receives its MOVE and UP events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(6);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
        paint.setColor(Color.rgb(33, 150, 243));
        canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
        paint.setColor(Color.rgb(25, 118, 210));
        canvas.drawCircle(toX(leftProgress), y, THUMB_RADIUS, paint);
        canvas.drawCircle(toX(rightProgress), y, THUMB_RADIUS, paint);
        // The red marker is drawn only for a position of 0 or more.
        if (videoProgress >= 0) {
            paint.setColor(Color.RED);
            canvas.drawLine(toX(videoProgress), 0, toX(videoProgress), getHeight(), paint);
        }
    }
}
