package com.draletro.footballjerseymaker.scale;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Decodes a Bitmap from a file or resource.
 */
public interface ImageDecoder {

    /**
     * 图像解码器解码
     *
     * @param context 上下文
     * @param uri     uri
     * @return 位图
     * @throws Exception 异常
     */
    Bitmap decode(Context context, @NonNull Uri uri) throws Exception;

}
