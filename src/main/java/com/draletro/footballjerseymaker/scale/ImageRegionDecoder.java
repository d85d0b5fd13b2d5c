package com.draletro.footballjerseymaker.scale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Decodes regions of an image in tiles, so only the visible parts of large images need to be loaded into memory.
 */
public interface ImageRegionDecoder {

    /**
     * 初始化
     *
     * @param context 上下文
     * @param uri     uri
     * @return 位置
     * @throws Exception 异常
     */
    Point init(Context context, @NonNull Uri uri) throws Exception;

    /**
     * 解码区域
     *
     * @param sRect      源图区域
     * @param sampleSize 样本大小
     * @return 位图
     */
    Bitmap decodeRegion(@NonNull Rect sRect, int sampleSize);

    /**
     * 回收
     */
    void recycle();

    /**
     * 准备
     *
     * @return 布尔
     */
    boolean isReady();

}
