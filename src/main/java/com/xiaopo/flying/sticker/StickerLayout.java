package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

/**
 * The sticker canvas the app's layouts hold: adds image and text stickers to a StickerView.
 */
public class StickerLayout extends StickerView {

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null bitmap adds nothing.
     */
    public void addImageSticker(Bitmap bitmap) {
        if (bitmap == null) return;
        addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
    }

    public void addTextSticker(String text) {
        // Text goes through the same path as images: centred, scaled to half the view and made
        // current.
        addSticker(new CurveTextSticker(getContext()).setText(text).resizeText());
    }

    public void addCurveTextSticker(String text) {
        addTextSticker(text);
    }

    public void removeCurrentSticker() {
        // With no current sticker nothing is removed or reported, because remove ignores a sticker
        // not in the list.
        remove(getCurrentSticker());
    }
}
