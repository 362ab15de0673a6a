/*
 * Decodes a GIF resource into a Movie and sizes the view to the movie unless the parent's spec
 * decides otherwise. Each draw picks the frame from elapsed uptime modulo the duration and scales
 * it to fill the view. While playing, onDraw invalidates itself to keep the animation running.
 * setPaused freezes mCurrentTime and, on resume, shifts mMovieStart so playback goes on from the
 * same frame.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF from res/raw with android.graphics.Movie. While paused it keeps showing the current
 * frame; playing resumes from that frame.
 */
public class GifView extends View {

    private Movie mMovie;
    private long mMovieStart;
    /**
     * The last drawn position in ms inside the movie; it is kept while paused.
     */
    private int mCurrentTime;
    private boolean mPaused;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int movieResId) {
        InputStream is = getResources().openRawResource(movieResId);
        try {
            mMovie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
                // The movie has already been decoded.
            }
        }
        // The new movie may have a different size, so measuring has to run again.
        requestLayout();
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
        if (!paused) {
            // For example, if paused at 400 ms, the start becomes now minus 400, so the next frame
            // time is 400 again.
            mMovieStart = SystemClock.uptimeMillis() - mCurrentTime;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie != null) {
            setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec),
                    resolveSize(mMovie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        if (!mPaused) {
            // A zero duration would make the modulo throw, so 1000 ms is used instead.
            int duration = mMovie.duration() == 0 ? 1000 : mMovie.duration();
            mCurrentTime = (int) ((SystemClock.uptimeMillis() - mMovieStart) % duration);
        }
        mMovie.setTime(mCurrentTime);
        canvas.save();
        // Stretches the frame to the view; for example, a movie 100 px wide in a 300 px view is
        // drawn at scale 3.
        canvas.scale((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        if (!mPaused) {
            invalidate();
        }
    }
}
