/*
 * Loads the GIF stored at the fixed local path from Constants into an ImageView with Glide and
 * reports the outcome through InterfaceGifFile. It first makes sure the folder exists. It signals
 * false at once if the file is missing, then signals true when Glide delivers the drawable and
 * false when the load fails. The other target overrides only log lifecycle events.
 */
package com.dortatix.ticket.activity.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dortatix.ticket.activity.interfaces.InterfaceGifFile;

import java.io.File;

public class GifUtils
{
    /**
     * 加载本地GIF
     */
    public static void setGifSD(final Context mContext, ImageView gif, String gifUrl,int count,final InterfaceGifFile interfaceGifFile)
    {


        // Only this one folder level is created; its parent is the external storage root.
        File file = new File(Constants.gifPath);
        if(!file.exists()){
            file.mkdir();
        }

        final File gifFile = new File(Constants.gifFileName);
        // 文件不存在时先通知回调，仍交给Glide加载本地文件
        if (!gifFile.exists()) {
            // Loading still goes ahead, so with a missing file the listener can get false twice:
            // here and again from onLoadFailed.
            interfaceGifFile.setGifLisnter(false);


        }

        // Caching is turned off so a replaced start.gif is read from disk again rather than served
        // from Glide's disk cache; count is the loop limit given to the target.
        Glide.with(mContext).load(gifFile).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new GlideDrawableImageViewTarget(gif,count) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // The super call puts the drawable into the ImageView and starts the
                        // animation before success is reported.
                        super.onResourceReady(resource, animation);
                        Log.e("---------->", "onResourceReady:加载完成");
                        interfaceGifFile.setGifLisnter(true);

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The super call shows errorDrawable in the ImageView before failure is
                        // reported.
                        super.onLoadFailed(e, errorDrawable);
                        Log.e("---------->", "onLoadFailed:");
                        interfaceGifFile.setGifLisnter(false);

                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        Log.e("---------->", "onLoadStarted:");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        Log.e("---------->", "onStart:");
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        Log.e("---------->", "onStop:");
                    }
                });
    }


}
