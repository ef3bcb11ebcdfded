/*
 * Glide module that puts the disk cache in the app's internal cache directory with a fixed size
 * cap and registers no extra components.
 */
package com.calvolor.merchant.content;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class CachingGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 20971520 bytes is 20 × 1024 × 1024.
        int diskCacheSize = 20971520;// 20 MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
    }


    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
