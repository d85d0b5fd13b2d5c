/*
 * Draws a text sticker whose characters follow an elliptical arch, on top of a background drawable
 * that sets the sticker's size. A fitting pass (resizeText) picks a text size between a minimum
 * and a maximum by measuring StaticLayouts, and may cut the text and add an ellipsis. Each draw
 * applies the sticker matrix, rebuilds a half-ellipse path from the measured text width and
 * curveHeight, and places glyphs one at a time along that path. draw reads staticLayout, which
 * only resizeText assigns, so resizeText must run before the first draw.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class CurveTextSticker extends Sticker {
    private static final String mEllipsis = "…";
    /**
     * Bounds given to the background drawable; always the drawable's full intrinsic size.
     */
    private final Rect realBounds;
    /**
     * Area the text is fitted and centred in; it is either the whole drawable or the region passed
     * to setDrawable.
     */
    private final Rect textRect;
    private final Context context;
    private final TextPaint textPaint;
    TextPaint curveBase;
    private StaticLayout staticLayout;
    private Layout.Alignment alignment;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private float mSweepAngle = 180f;
    /**
     * Vertical radius of the arch in pixels. A positive value makes the text bow upward, a
     * negative value bows it downward, and zero gives a straight baseline.
     */
    int curveHeight = 0;
    boolean isCurve = false;
    private String text;
    private float minTextSizePixels, maxTextSizePixels;
    private Drawable drawable;
    private Path curvePath;


    /**
     * Letter spacing in em units, as Paint.setLetterSpacing expects; it is applied to the paint on
     * every draw.
     */
    float letterSpacing = 0.1f;


    public CurveTextSticker(Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        // The fallback drawable must be set before the rects below, because getWidth and getHeight
        // read it.
        if (this.drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        }

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        curveBase = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        curveBase.setColor(0x00000000);

        realBounds = new Rect(0, 0, getWidth(), getHeight());
        textRect = new Rect(0, 0, getWidth(), getHeight());

        //default text size range
        minTextSizePixels = convertSpToPx(6);
        // Default range is 6sp to 22sp, converted with the display's scaled density.
        maxTextSizePixels = convertSpToPx(22);
        alignment = Layout.Alignment.ALIGN_CENTER;

        textPaint.setTextSize(minTextSizePixels);
    }

    public CurveTextSticker(Context context) {
        this(context, null);
        curvePath = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        canvas.restore();

        canvas.save();

        canvas.concat(matrix);

        // When the text area spans the full drawable width, only vertical centring is needed.
        // Otherwise the canvas is first moved to the region's corner and centred within its
        // height.
        if (textRect.width() == getWidth()) {
            canvas.translate(0, (getHeight() / 2) - (staticLayout.getHeight() / 2));
        } else {
            canvas.translate(textRect.left, textRect.top + (textRect.height() / 2) - (staticLayout.getHeight() / 2));
        }

        // The radius is chosen so that a half circle of that radius has the text's width: π·r =
        // width. For example, text 314 px wide gives r = 100, so when curveHeight is also 100 the
        // arc length matches the text.
        float pathHeight = (float) (textPaint.measureText(text) / Math.PI);

        // The angles run from -180° to 0°. Because the centre is shifted down by curveHeight, the
        // two ends sit at centerY + curveHeight and the midpoint at centerY, so the arch peaks at
        // the text centre.
        curvePath = createPreciseArc(textRect.centerX(), textRect.centerY() + curveHeight, pathHeight,
                curveHeight, -180.0f, 180.0f);


        textPaint.setLetterSpacing(letterSpacing);
        drawTextOnPath(canvas, text, curvePath, textPaint);
        canvas.restore();


    }

    /**
     * Places each character separately on the path, turned to the path's direction at that point.
     */
    private void drawTextOnPath(Canvas canvas, String text, Path path, Paint paint) {
        if (text == null || text.isEmpty()) {
            return;
        }

        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();

        int textLength = text.length();
        float[] widths = new float[textLength];
        paint.getTextWidths(text, widths);

        float totalWidth = 0;
        for (float width : widths)
            totalWidth += width;

        float scale = 1.0f;
        // Text longer than the path is shrunk uniformly so it fits. For example, a 250 px string
        // on a 200 px path gets scale 0.8.
        if (totalWidth > pathLength) {
            scale = pathLength / totalWidth;
        }

        // Centres the text on the path. For example, 150 px of text on a 200 px path starts at
        // offset 25.
        float hOffset = (pathLength - totalWidth * scale) / 2.0f;

        float[] position = new float[2];
        float[] tangent = new float[2];
        float positionDivisor = 5.0f; // Divisor applied to a glyph's width when picking its position on the path

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            float currentWidth = widths[i] * scale;

            // The glyph is anchored a fifth of its scaled width past the current offset, not at
            // its left edge.
            pathMeasure.getPosTan(hOffset + currentWidth / positionDivisor, position, tangent);
            // The glyph is turned to the tangent's angle, so it stands upright on the arc.
            float degrees = (float) Math.toDegrees(Math.atan2(tangent[1], tangent[0]));

            canvas.save();
            canvas.translate(position[0], position[1]);
            canvas.rotate(degrees);
            // Scaling the canvas rather than the paint shrinks the glyph by the same factor used
            // to advance hOffset.
            canvas.scale(scale, scale);
            canvas.drawText(String.valueOf(c), 0, 0, paint);
            canvas.restore();

            hOffset += currentWidth;
        }
    }


    /**
     * Builds an elliptical arc from straight segments instead of a true curve, so PathMeasure gets
     * evenly sampled points.
     */
    public Path createPreciseArc(float centerX, float centerY, float radiusX, float radiusY, float startAngle, float sweepAngle) {
        Path path = new Path();
        float startAngleRad = (float) Math.toRadians(startAngle);
        float sweepAngleRad = (float) Math.toRadians(sweepAngle);

        path.moveTo(centerX + radiusX * (float) Math.cos(startAngleRad), centerY + radiusY * (float) Math.sin(startAngleRad));

        // Uses one segment per 2°, so a 180° sweep gives 90 segments. A sweep under 2° gives zero
        // steps; the loop then never runs and the path holds only its start point.
        int numSteps = (int) Math.abs(sweepAngle / 2.0f); // Adjust this value to control the number of steps

        float stepAngle = sweepAngleRad / numSteps;
        for (int i = 1; i <= numSteps; i++) {
            float angle = startAngleRad + i * stepAngle;
            path.lineTo(centerX + radiusX * (float) Math.cos(angle), centerY + radiusY * (float) Math.sin(angle));
        }

        return path;
    }


    /**
     * Marks dots in blue every 20 px along a path, which makes the path's shape visible on the
     * canvas.
     */
    private void drawPointsOnPath(Canvas canvas, Path path, Paint paint) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();

        float[] position = new float[2];
        float pointSpacing = 20.0f; // Adjust this value to control point density

        Paint pointPaint = new Paint();
        pointPaint.setColor(Color.BLUE);
        pointPaint.setStrokeWidth(10.0f); // Adjust point size
        pointPaint.setStyle(Paint.Style.FILL);

        for (float distance = 0; distance < pathLength; distance += pointSpacing) {
            pathMeasure.getPosTan(distance, position, null);
            canvas.drawPoint(position[0], position[1], pointPaint);
        }
    }


    /**
     * Swaps a sticker for a new text sticker with the given text, carrying over its matrix,
     * colour, typeface and shader. The cast expects stickerLayout.addTextSticker to leave a
     * CurveTextSticker as the current sticker.
     */
    public void replaceTextSticker(Sticker sticker, StickerLayout stickerLayout, String text) {
        CurveTextSticker currentSticker = (CurveTextSticker) sticker;
        Matrix matrix = currentSticker.getMatrix();

        // Style is read before removal so it survives the swap.
        int color = currentSticker.getTextColor();
        Typeface typeface = currentSticker.getTypeFace();
        Shader paintShader = currentSticker.textPaint.getShader();

        stickerLayout.remove(sticker);
        stickerLayout.addTextSticker(text);
        CurveTextSticker newSticker = (CurveTextSticker) stickerLayout.getCurrentSticker();

        newSticker.setMatrix(matrix);
        newSticker.setTextColor(color);
        newSticker.setTypeface(typeface);
        // The shader is restored after setTextColor, because setTextColor clears it.
        newSticker.textPaint.setShader(paintShader);
    }

    public void setLetterSpacing(float spacing) {
        // Takes a percentage of an em. For example, 10 becomes 0.1 em, which is the default.
        letterSpacing = (spacing * 0.01f);

        Log.i("spacing", "space is : " + spacing);
    }


    @Override
    public int getWidth() {
        // Sticker size always comes from the drawable, so these must not be called once release
        // has cleared it.
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }

    @NonNull
    @Override
    public CurveTextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Affects only the text paint; the background drawable keeps its own alpha.
        textPaint.setAlpha(alpha);
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @NonNull
    @Override
    public CurveTextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        // A new drawable resets the text area to cover the whole drawable.
        realBounds.set(0, 0, getWidth(), getHeight());
        textRect.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @NonNull
    public CurveTextSticker setDrawable(@NonNull Drawable drawable, @Nullable Rect region) {
        this.drawable = drawable;
        realBounds.set(0, 0, getWidth(), getHeight());
        if (region == null) {
            textRect.set(0, 0, getWidth(), getHeight());
        } else {
            // The region is in the drawable's pixel coordinates and limits where text is fitted
            // and drawn.
            textRect.set(region.left, region.top,
                    region.right, region.bottom);
        }
        return this;
    }

    @NonNull
    public CurveTextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    public Typeface getTypeFace() {
        return textPaint.getTypeface();
    }

    @NonNull
    public CurveTextSticker setTextColor(@ColorInt int color) {
        // The shader is cleared so the solid colour shows; a paint shader otherwise takes
        // precedence over the colour.
        textPaint.setShader(null);
        textPaint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    @NonNull
    public CurveTextSticker setTextAlign(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    @NonNull
    public CurveTextSticker setTextImage(final Bitmap image) {
        // Fills the glyphs with the bitmap tiled in both directions, in place of a flat colour.
        BitmapShader shader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        textPaint.setShader(shader);
        return this;
    }

    @NonNull
    public CurveTextSticker borderStroke() {
        // Switches the text to a 2 px outline; the fill is not drawn after this.
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(2);
        return this;
    }

    @NonNull
    public CurveTextSticker setMaxTextSize(@Dimension(unit = Dimension.SP) float size) {
        // Also makes the maximum the current paint size until resizeText picks a size.
        textPaint.setTextSize(convertSpToPx(size));
        maxTextSizePixels = textPaint.getTextSize();
        return this;
    }

    @NonNull
    public CurveTextSticker setMinTextSize(@Dimension(unit = Dimension.SP) float minTextSize) {
        // Only stores the floor for resizeText; the current paint size is unchanged.
        minTextSizePixels = convertSpToPx(minTextSize);
        return this;
    }

    @NonNull
    public CurveTextSticker setLineSpacing(float add, float multiplier) {
        lineSpacingMultiplier = multiplier;
        lineSpacingExtra = add;
        return this;
    }

    @NonNull
    public CurveTextSticker setText(@NonNull String text) {
        // Every text set this way is stored with one leading space.
        this.text = " " + text;
        return this;
    }

    public CurveTextSticker setCurveHeight(int height) {
        this.curveHeight = height;
        return this;
    }

    /**
     * Stores the text as given, with no leading space added; resizeText uses it to store truncated
     * text that already has its space.
     */
    public CurveTextSticker setText(@NonNull String text, int ignored) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    @NonNull
    public CurveTextSticker resizeText() {
        final int availableHeightPixels = textRect.height();
        final int availableWidthPixels = textRect.width();
        final CharSequence text = getText();
        // Safety check
        // (Do not resize if the view does not have dimensions or if there is no text)
        if (text == null
                || text.length() <= 0
                || availableHeightPixels <= 0
                || availableWidthPixels <= 0
                || maxTextSizePixels <= 0) {
            return this;
        }

        // Starts at the maximum size and steps down 2 px at a time, never going below the minimum.
        // For example, with a maximum of 66 and a minimum of 18, the sizes tried are 66, 64, …
        // until the layout fits the available height.
        float targetTextSizePixels = maxTextSizePixels;
        int targetTextHeightPixels =
                getTextHeightPixels(text, availableWidthPixels, targetTextSizePixels);

        while (targetTextHeightPixels > availableHeightPixels
                && targetTextSizePixels > minTextSizePixels) {
            targetTextSizePixels =
                    Math.max(targetTextSizePixels - 2, minTextSizePixels);
            targetTextHeightPixels =
                    getTextHeightPixels(text, availableWidthPixels, targetTextSizePixels);
        }

        // Even the minimum size is too tall, so the text will be cut to the lines that fit.
        if (targetTextSizePixels == minTextSizePixels
                && targetTextHeightPixels > availableHeightPixels) {
            // Works on a copy so the probing does not change the sticker's paint.
            final TextPaint textPaint = new TextPaint(this.textPaint);
            textPaint.setTextSize(targetTextSizePixels);
            final StaticLayout staticLayout =
                    new StaticLayout(
                            text,
                            textPaint,
                            availableWidthPixels,
                            Layout.Alignment.ALIGN_NORMAL,
                            lineSpacingMultiplier,
                            lineSpacingExtra,
                            false);
            if (staticLayout.getLineCount() > 0) {
                // Finds the line at the bottom edge of the area, then steps back one line so that
                // only complete lines are kept.
                final int lastLine =
                        staticLayout.getLineForVertical(
                                availableHeightPixels)
                                - 1;

                if (lastLine >= 0) {
                    final int start = staticLayout.getLineStart(lastLine);
                    int end = staticLayout.getLineEnd(lastLine);
                    float lineWidth = staticLayout.getLineWidth(lastLine);
                    final float ellipseWidth = textPaint.measureText(mEllipsis);

                    // Drops characters from the end of that line and measures again until the line
                    // plus the ellipsis fits the width.
                    while (availableWidthPixels < lineWidth + ellipseWidth) {
                        lineWidth = textPaint.measureText(text.subSequence(start, --end + 1).toString());
                    }

                    // The text already holds its leading space, so it is stored unchanged.
                    setText(text.subSequence(0, end) + mEllipsis, 0);
                }
            }
        }
        // getTextHeightPixels changed the shared paint's size while probing, so the chosen size is
        // set again here before the final layout.
        this.textPaint.setTextSize(targetTextSizePixels);
        // Built from this.text, so any truncation made above is included. Here the chosen
        // alignment is used, and padding is included for drawing.
        this.staticLayout =
                new StaticLayout(
                        this.text,
                        this.textPaint, textRect.width(),
                        alignment,
                        lineSpacingMultiplier,
                        lineSpacingExtra,
                        true);

        return this;
    }

    public float getMinTextSizePixels() {
        return minTextSizePixels;
    }

    /**
     * Returns the height that source would need when wrapped at the given width and size. This
     * call leaves textPaint set to that size.
     */
    protected int getTextHeightPixels(
            @NonNull final CharSequence source, final int availableWidthPixels, final float textSizePixels) {
        textPaint.setTextSize(textSizePixels);

        final StaticLayout staticLayout =
                new StaticLayout(
                        source,
                        textPaint,
                        availableWidthPixels,
                        Layout.Alignment.ALIGN_NORMAL,
                        lineSpacingMultiplier,
                        lineSpacingExtra,
                        true);

        return staticLayout.getHeight();
    }


    private float convertSpToPx(float sp) {
        // For example, 22 sp at a scaled density of 2 gives 44 px.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

}
