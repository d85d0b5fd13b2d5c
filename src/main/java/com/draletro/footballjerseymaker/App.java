/*
 * Runs once per process before any activity starts, configuring the ImageLoader singleton so that
 * later callers can reach it through getImgLoader.
 */
package com.draletro.footballjerseymaker;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Application class that sets up the shared image loader and the display options used for
 * downloads.
 */
public class App extends Application {
    private ImageLoader imgLoader;
    private DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        // Images are cached in memory and on disk and decoded at four bytes per pixel, which costs
        // memory but keeps full colour and alpha.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build();
        // getInstance returns the process-wide loader, which must be initialised before use; these
        // options also become its default for display calls that pass none.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

    public ImageLoader getImgLoader() {
        return imgLoader;
    }

    public DisplayImageOptions getOptions() {
        return options;
    }
}
