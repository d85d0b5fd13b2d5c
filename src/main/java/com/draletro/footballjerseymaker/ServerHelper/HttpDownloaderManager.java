/*
 * Wraps the image loader and display options held by the App instance to fetch remote images as
 * bitmaps or show them in ImageViews. The builder-style setters fill in the URL parts, item count
 * and listener that initiateDownload reads, so all of them must be set before it runs.
 * downloadItem and the display methods take their URL and callback per call instead. The loading
 * methods only start asynchronous loads and return at once; results come back through
 * HttpDownloader or the loader's listener callbacks.
 */
package com.draletro.footballjerseymaker.ServerHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.draletro.footballjerseymaker.App;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class HttpDownloaderManager {
    private String parentUrl,directoryName,nameSequence,extension;
    private Context mContext;
    private int totalItems=0;
    private int itemNumber = 0;
    /**
     * Static, so every instance shares it; the sized downloadItem copies itemNumber into it on
     * each call.
     */
    static int lastItemNumber;
    private final String TAG = "DOWNLOADER MANAGER";
    private ImageLoader imgLoader;
    private DisplayImageOptions options;
    private HttpDownloader mHttpDownloader;

    private HttpDownloaderManager(Context context){
        this.mContext = context;
        // The application context must be the App class, or this cast throws ClassCastException.
        App baseApp = (App) mContext.getApplicationContext();
        imgLoader = baseApp.getImgLoader();
        options = baseApp.getOptions();
    }

    /**
     * Makes a new instance on each call; instances share only the loader and options held by App
     * and the static lastItemNumber.
     */
    public static HttpDownloaderManager init(Context context){
        return new HttpDownloaderManager(context);
    }

    public HttpDownloaderManager setExtension(String extension){
        this.extension= extension;
        return this;
    }
    public HttpDownloaderManager setDirectoryName(String directoryName){
        this.directoryName = directoryName;
        return this;
    }
    public HttpDownloaderManager setItemsNameSequence(String sequence){
        this.nameSequence = sequence;
        return this;
    }
    public HttpDownloaderManager setTotalItems(int items){
        this.totalItems= items;
        return this;
    }
    public HttpDownloaderManager setDownloadCompleteListener(HttpDownloader httpDownloader){
        this.mHttpDownloader = httpDownloader;
        return this;
    }


    /**
     * Starts every load at once for numbers 1 to totalItems. For example, parent "p", directory
     * "d", sequence "logo", extension ".png" and 2 items give p/d/logo1.png and p/d/logo2.png, and
     * an unset part appears as the text "null". Only successful loads reach the listener, in the
     * order they finish, and true is returned before any has finished.
     */
    public boolean initiateDownload(){
        for(int i=1;i<=totalItems;i++){
            imgLoader.loadImage(parentUrl+"/"+directoryName+"/"+nameSequence+i+extension,
                    options, new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            mHttpDownloader.onImageDownloaded(loadedImage);
                        }
                    });
        }
        return true;
    }

    /**
     * A failed or cancelled load calls back with a null bitmap, so a sequential caller waiting on
     * this callback goes on.
     */
    public boolean downloadItem(String path, HttpDownloader downloader){
            imgLoader.loadImage(path,
                    options, new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            downloader.onImageDownloaded(loadedImage);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            downloader.onImageDownloaded(null);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            downloader.onImageDownloaded(null);
                        }
                    });
        // The result says nothing about the load, which is still running.
        return true;
    }

    /**
     * The width and height are passed to ImageLoader as the target size. The callback receives
     * only the bitmap, without size or index, and null when the load fails or is cancelled.
     */
    public boolean downloadItem(String path, final ProgressBar progressBar, int width, int height,HttpDownloader downloader){
        ImageSize imgSize = new ImageSize(width,height);
        lastItemNumber = itemNumber;
        // The bar is shown when loading starts and hidden on every outcome. On success the
        // callback runs before the bar is hidden, and on failure or cancel after it. INVISIBLE
        // keeps the bar's layout space.
        imgLoader.loadImage(path,imgSize,
                options, new SimpleImageLoadingListener(){
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        downloader.onImageDownloaded(loadedImage);
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Log.e("RESON FAIL",failReason.getType().toString());
                        progressBar.setVisibility(View.INVISIBLE);
                        downloader.onImageDownloaded(null);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressBar.setVisibility(View.INVISIBLE);
                        downloader.onImageDownloaded(null);
                    }
                });
        return true;
    }

    /**
     * Loads straight into the view with no progress or result handling; the listener's empty
     * methods change nothing.
     */
    public void justDisplayImage(String path, ImageView view){
        imgLoader.displayImage(path,view, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

        });

    }

    /**
     * The progress bar is hidden when the load ends, whether it completes, fails or is cancelled.
     */
    public void displayImage(String path, ImageView view, final ProgressBar progressBar){
        imgLoader.displayImage(path,view, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // GONE here, unlike INVISIBLE in the sized downloadItem, also frees the bar's
                // layout space.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
            }

        });

    }

    /**
     * The callback hears only of success and is never called on failure or cancel, so a caller
     * must not wait on it.
     */
    public void displayOriginalImage(String path, ImageView view,HttpDownloader callback){
        imgLoader.displayImage(path,view, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
               callback.onImageDownloaded(loadedImage);
            }

        });

    }

    /**
     * The methods of this class call only the one-argument form. In downloadItem it is passed null
     * for a failed or cancelled load.
     */
    public interface HttpDownloader{
        public void onImageDownloaded(Bitmap bitmap, int itemNum, int index);
        public void onImageDownloaded(Bitmap bitmap);
    }

    public HttpDownloaderManager setParentUrl(String parentUrl) {
        this.parentUrl = parentUrl;
        return this;
    }


    /**
     * Finds two colours other than pure white and pure black, with alpha ignored. The first comes
     * from scanning columns left to right, each from top to bottom. The second comes from scanning
     * backwards from the bottom-right corner, and that scan stops before column 0 and row 0. A
     * fully transparent pixel reads as black and is skipped, and a slot with no colour found stays
     * 0.
     */
    private int[] getTwoColorsForText(Bitmap bitmap){
        int[] colors = new int[2];
        boolean detectTheForeColor = false;
        for(int i=0;i<bitmap.getWidth();i++){
            for(int j=0;j<bitmap.getHeight();j++){
                int colorPixel = bitmap.getPixel(i,j);
                int pureColor = Color.rgb(Color.red(colorPixel),Color.green(colorPixel),Color.blue(colorPixel));
                if(pureColor != Color.WHITE&&pureColor!=Color.BLACK){
                    colors[0] = pureColor;
                    detectTheForeColor = true;
                    break;
                }
            }
            if(detectTheForeColor){
                break;
            }
        }

        boolean detectTheForeColor2 = false;
        for(int i=bitmap.getWidth()-1;i>0;i--){
            for(int j=bitmap.getHeight()-1;j>0;j--){
                int colorPixel = bitmap.getPixel(i,j);
                int pureColor = Color.rgb(Color.red(colorPixel),Color.green(colorPixel),Color.blue(colorPixel));
                if(pureColor != Color.WHITE&&pureColor!=Color.BLACK){
                    colors[1] = pureColor;
                    detectTheForeColor2 = true;
                    break;
                }
            }
            if(detectTheForeColor2){
                break;
            }
        }
        return colors;
    }

}
