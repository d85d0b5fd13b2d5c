/*
 * Wraps one Drawable as a sticker whose box is the drawable's intrinsic size, so hit testing and
 * drawing use the same width and height. Drawing applies the sticker's matrix on top of the
 * canvas's current transform. Alpha and colour filter calls go straight to the wrapped drawable,
 * so a drawable passed to setDrawable does not carry over the old one's settings.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Sticker showing a drawable (an image or logo) at its intrinsic size, with alpha and a colour
 * filter.
 */
public class DrawableSticker extends Sticker {
    private Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Save and restore bracket the concat so the matrix does not carry over to stickers or
        // handles drawn after this one.
        canvas.save();
        canvas.concat(getMatrix());
        // Bounds are set on every draw so they always match getWidth and getHeight, which contains
        // also uses.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @NonNull
    @Override
    public DrawableSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @NonNull
    @Override
    public DrawableSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    /**
     * Paints the opaque parts of the drawable in the given colour.
     */
    public void setStickerFilter(int color) {
        // The filter stays on this drawable until clearFilter is called.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    public void clearFilter() {
        drawable.clearColorFilter();
    }
}
