/*
 * A process-wide registry that maps local file paths to the URLs they were downloaded from. It
 * also holds one shared Glide bitmap pool. Both the instance and the pool are created on the first
 * request.
 */
package com.braralor.cn.ui.live;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存图片下载地址
 */
public class ImageUrlCache {

    private ImageUrlCache(){}

    private static ImageUrlCache instance;
    private static com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool memoryCache;

    public static synchronized ImageUrlCache getInstance(){
        if (instance == null){
            instance = new ImageUrlCache();
        }
        return instance;
    }

    public com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool getMemoryCache(Context context){
        // Built once on the first call, using the size from calculator.getBitmapPoolSize(). Later calls return the
        // same instance whatever context is passed.
        if (memoryCache == null) {
            com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder builder = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context);
            com.bumptech.glide.load.engine.cache.MemorySizeCalculator calculator = builder.build();
            int memoryCacheSize = calculator.getBitmapPoolSize();
            memoryCache = new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(memoryCacheSize);
        }
        return memoryCache;
    }

    /**
     * Accessed only under this instance's lock, through putUrl and getUrl. A second put for the
     * same path replaces the earlier URL.
     */
    private Map<String, String> urlMap = new HashMap<>();

    public synchronized void putUrl(String filePath, String url){
        urlMap.put(filePath,url);
    }

    public synchronized String getUrl(String filePath){
        // Returns null both for an unknown path and for a path stored with a null URL.
        if (urlMap.containsKey(filePath)){
            return urlMap.get(filePath);
        } else{
            return null;
        }
    }

}
