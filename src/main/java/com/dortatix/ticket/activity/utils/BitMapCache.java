/*
 * A lazily created singleton with two jobs: it reports the total byte size of the application
 * cache directory by walking it recursively, and it clears Glide's in-memory image cache.
 */
package com.dortatix.ticket.activity.utils;

import com.bumptech.glide.Glide;
import com.dortatix.ticket.activity.MyApplication;

import java.io.File;

/**
 * 图片缓存：大小按应用缓存目录计算，清除时释放内存中的图片
 */
public class BitMapCache {

    private static BitMapCache sInstance;

    public static BitMapCache getInstance() {
        if (sInstance == null) {
            sInstance = new BitMapCache();
        }
        return sInstance;
    }

    /**
     * 缓存目录下所有文件的字节数
     */
    public long getBitmapCacheSize() {
        return getSize(MyApplication.getContext().getCacheDir());
    }

    private long getSize(File file) {
        // A plain file counts its length and a directory sums its children, while a null listing
        // adds zero. For example, files of 100 and 200 bytes plus a subfolder holding 50 bytes
        // give 350.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    /**
     * 磁盘缓存由MyProjectApi.deleteDiskCache清除，这里只清内存
     */
    public void removeBitmapSize() {
        Glide.get(MyApplication.getContext()).clearMemory();
    }
}
