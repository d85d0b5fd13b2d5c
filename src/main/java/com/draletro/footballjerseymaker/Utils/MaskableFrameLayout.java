/*
 * Draws the children into an offscreen layer, then composites the mask over them with DST_IN, so
 * the children keep only the mask's alpha.
 */
package com.draletro.footballjerseymaker.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws its children through a mask: only where the mask drawable is opaque do
 * the children show.
 */
public class MaskableFrameLayout extends FrameLayout {
    private Drawable mask;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // Uses two nested layers: the first holds the children, and the second holds the mask and
        // is merged into the first with maskPaint when it is popped.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        // The bounds are reset on each draw so the mask always fills the view's current size.
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        // Pops the mask layer first, applying DST_IN, then the children layer onto the canvas.
        canvas.restoreToCount(count);
    }
}
