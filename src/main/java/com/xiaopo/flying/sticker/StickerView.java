/*
 * Keeps an ordered list of stickers and draws them over the child views in list order; for the
 * current sticker it also draws a border through its four corners and a handle at each corner.
 * Touches pass through onInterceptTouchEvent, which takes a down on a handle or sticker away from
 * the children, and then onTouchEvent. There the mode field picks how each move rebuilds the
 * sticker's matrix from downMatrix, the matrix saved when the gesture began. Handle hits and
 * sticker hits use corners and Sticker.contains, so they follow the same matrix used for drawing.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout that draws its stickers over its children. One finger drags the touched sticker, two
 * fingers scale and rotate it, and the handles at its corners delete (top left), flip (top right)
 * or scale and rotate it (bottom right). The current sticker gets a border and the handles.
 */
public class StickerView extends FrameLayout {
    /**
     * NONE between gestures, DRAG for one finger on a sticker, ZOOM once a second finger joins a
     * drag, ICON for a touch that began on a handle.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ICON = 3;
    /**
     * Handle indices match the order of icons and of the points from corners: 0 top left, 1 top
     * right, 2 bottom right; index 3, bottom left, has no action.
     */
    private static final int DELETE = 0, FLIP = 1, RESIZE = 2;

    /**
     * Later entries are drawn on top and are found first by findSticker.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final Drawable[] defaultIcons;
    /**
     * Either defaultIcons or the array from setStickerIcons; both have four entries.
     */
    private Drawable[] icons;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;
    private final GestureDetector gestureDetector;
    /**
     * Each move rebuilds from downMatrix, so the steps of a gesture do not compound; moveMatrix is
     * reused scratch that setMatrix copies into the sticker.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private Sticker currentSticker;
    private OnStickerOperationListener listener;
    private boolean locked;
    private int mode = NONE;
    private int iconIndex;
    private boolean moved;
    /**
     * downX and downY are the first touch point, midX and midY the pivot for scaling and rotating,
     * and oldDistance and oldRotation the distance and angle in degrees at the start of the
     * gesture.
     */
    private float downX, downY, midX, midY, oldDistance, oldRotation;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 the radius is 36 px; it sets both the drawn handle size and the tap radius
        // in findIcon.
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(0xFF808080);
        borderPaint.setStrokeWidth(density);
        // The bottom left default is null, so that corner is neither drawn nor hit.
        defaultIcons = new Drawable[]{handle(0xFFE53935), handle(0xFF1E88E5), handle(0xFF43A047), null};
        icons = defaultIcons;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap counts only inside the current sticker.
                if (currentSticker != null && currentSticker.contains(e.getX(), e.getY()) && listener != null) {
                    listener.onStickerDoubleTapped(currentSticker);
                }
                return true;
            }
        });
    }

    private static Drawable handle(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the handle icons at the current sticker's top left (delete), top right (flip), bottom
     * right (scale and rotate) and bottom left corners; a null hides that handle. The default
     * handles come back for the next touched or added sticker.
     */
    public void setStickerIcons(Drawable delete, Drawable flip, Drawable resize, Drawable bottomLeft) {
        icons = new Drawable[]{delete, flip, resize, bottomLeft};
        invalidate();
    }

    /**
     * A locked view draws no border or handles and ignores touches.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Adds the sticker at the centre, scaled to half the view, and makes it current.
     */
    public void addSticker(Sticker sticker) {
        // Fits the sticker inside half the view: a 400 by 200 sticker in a 1000 by 800 view gives
        // min(2.5, 4) / 2 = 1.25.
        float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2;
        Matrix matrix = new Matrix();
        // The translate centres the unscaled box and the scale pivots on the view centre, so it
        // stays centred: the box from (300, 300) to (700, 500) becomes (250, 275) to (750, 525).
        matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        sticker.setMatrix(matrix);
        stickers.add(sticker);
        currentSticker = sticker;
        // The new current sticker gets the default handles again.
        icons = defaultIcons;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    public void remove(Sticker sticker) {
        // Only a sticker found in the list gets the callback and the redraw; removing any other
        // sticker does nothing.
        if (stickers.remove(sticker)) {
            if (currentSticker == sticker) currentSticker = null;
            if (listener != null) listener.onStickerDeleted(sticker);
            invalidate();
        }
    }

    /**
     * Puts a sticker that is not on the canvas in the current sticker's place, with its matrix;
     * nothing happens without a current sticker. A sticker already on the canvas keeps its own
     * place and matrix and becomes the current sticker.
     */
    public void replace(Sticker sticker) {
        if (!stickers.contains(sticker)) {
            int index = stickers.indexOf(currentSticker);
            // With no current sticker, indexOf finds nothing and the replace is dropped.
            if (index < 0) return;
            // setMatrix copies the values, so the two stickers' matrices stay separate afterwards.
            sticker.setMatrix(currentSticker.getMatrix());
            stickers.set(index, sticker);
        }
        currentSticker = sticker;
        requestLayout();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so stickers always appear above them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // While locked, border and handles are skipped, so a snapshot shows only the stickers.
        if (currentSticker == null || locked) return;
        float[] p = corners(currentSticker);
        for (int i = 0; i < 4; i++) {
            // j wraps the last corner back to the first, giving the edges 0-1, 1-2, 2-3 and 3-0.
            int j = (i + 1) % 4;
            canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], borderPaint);
        }
        for (int i = 0; i < 4; i++) {
            if (icons[i] == null) continue;
            // Each handle fills a square of side 2 * iconRadius centred on its corner; the int
            // casts drop fractions.
            icons[i].setBounds((int) (p[2 * i] - iconRadius), (int) (p[2 * i + 1] - iconRadius),
                    (int) (p[2 * i] + iconRadius), (int) (p[2 * i + 1] + iconRadius));
            icons[i].draw(canvas);
        }
    }

    /**
     * The sticker's corners in view coordinates, top left first and clockwise as seen on screen,
     * so a flipped sticker keeps its handles in place.
     */
    private float[] corners(Sticker sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float[] v = new float[9];
        sticker.getMatrix().getValues(v);
        // A negative determinant of the 2x2 part means a mirror: after one flip, scaleX -s and
        // scaleY s give -s², so the box's left and right corners are swapped before mapping and
        // the handles keep their on-screen corners.
        boolean mirrored = v[Matrix.MSCALE_X] * v[Matrix.MSCALE_Y] - v[Matrix.MSKEW_X] * v[Matrix.MSKEW_Y] < 0;
        float[] p = mirrored ? new float[]{w, 0, 0, 0, 0, h, w, h} : new float[]{0, 0, w, 0, w, h, 0, h};
        // Maps the four box corners to view coordinates in place, as x, y pairs.
        sticker.getMatrix().mapPoints(p);
        return p;
    }

    /**
     * Returns the first handle, checked from 0 to 3, whose corner lies within iconRadius of the
     * point, or -1; null handles never match.
     */
    private int findIcon(float x, float y) {
        if (currentSticker == null) return -1;
        float[] p = corners(currentSticker);
        for (int i = 0; i < 4; i++) {
            if (icons[i] != null && Math.hypot(x - p[2 * i], y - p[2 * i + 1]) <= iconRadius) return i;
        }
        return -1;
    }

    private Sticker findSticker(float x, float y) {
        // Searches from the end, so where stickers overlap the topmost one wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down on a handle or sticker is taken from the children; later events of that
        // gesture then come to onTouchEvent directly.
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(ev.getX(), ev.getY()) >= 0 || findSticker(ev.getX(), ev.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return false;
        // The detector is fed every event, drags and handle touches too, so it can spot double
        // taps.
        gestureDetector.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // Handles are tested before stickers, so a handle over another sticker wins.
                iconIndex = findIcon(x, y);
                if (iconIndex >= 0) {
                    mode = ICON;
                    // Handle gestures pivot on the sticker's centre in view coordinates, and the
                    // finger's distance and angle from it are the resize baseline.
                    float[] center = {currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f};
                    currentSticker.getMatrix().mapPoints(center);
                    midX = center[0];
                    midY = center[1];
                    oldDistance = (float) Math.hypot(x - midX, y - midY);
                    oldRotation = (float) Math.toDegrees(Math.atan2(y - midY, x - midX));
                } else {
                    Sticker sticker = findSticker(x, y);
                    // Returning false for a down on empty space means this view gets no more
                    // events of that gesture.
                    if (sticker == null) return false;
                    // The touched sticker becomes current but keeps its place in the draw order.
                    currentSticker = sticker;
                    icons = defaultIcons;
                    mode = DRAG;
                }
                downMatrix.set(currentSticker.getMatrix());
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger added to a drag starts ZOOM; a third finger, or a finger
                // added during a handle touch, changes nothing.
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    oldDistance = fingerDistance(event);
                    oldRotation = fingerRotation(event);
                    // Saving the matrix again keeps any drag made before the second finger, and
                    // the zoom scales from there.
                    downMatrix.set(currentSticker.getMatrix());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Once past touch slop, moved stays true even if the finger comes back, so the
                    // release counts as a drag.
                    moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                    moveMatrix.set(downMatrix);
                    // A finger moved 30 px right and 10 px up translates downMatrix by (30, -10).
                    moveMatrix.postTranslate(x - downX, y - downY);
                    currentSticker.setMatrix(moveMatrix);
                } else if (mode == ZOOM) {
                    transform(fingerDistance(event), fingerRotation(event));
                } else if (mode == ICON && iconIndex == RESIZE) {
                    transform((float) Math.hypot(x - midX, y - midY), (float) Math.toDegrees(Math.atan2(y - midY, x - midX)));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the zoom in NONE, so the finger left down does not
                // drag until a new down.
                if (mode == ZOOM) {
                    mode = NONE;
                    if (listener != null) listener.onStickerZoomFinished(currentSticker);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // With no listener, a drag or click just resets the mode.
                if (mode == DRAG && listener != null) {
                    if (moved) listener.onStickerDragFinished(currentSticker);
                    else listener.onStickerClicked(currentSticker);
                } else if (mode == ICON) {
                    // Handle actions fire on release wherever the finger is, even off the handle.
                    iconUp();
                }
                mode = NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel sends no callbacks; the sticker keeps the matrix from the last move.
                mode = NONE;
                return true;
        }
        return true;
    }

    private void iconUp() {
        if (iconIndex == DELETE) {
            remove(currentSticker);
        } else if (iconIndex == FLIP) {
            // Mirrors left to right in the sticker's own coordinates about its centre, so it stays
            // in place even when rotated; this negative determinant is what corners detects.
            currentSticker.getMatrix().preScale(-1, 1, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
            if (listener != null) listener.onStickerFlipped(currentSticker);
        } else if (iconIndex == RESIZE && listener != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }

    /**
     * From downMatrix, scales by current over starting distance and rotates by the change of angle
     * about midX, midY: fingers going from 100 to 150 px apart while turning from 10° to 40° give
     * scale 1.5 and a 30° turn.
     */
    private void transform(float distance, float rotation) {
        float scale = distance / oldDistance;
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midX, midY);
        moveMatrix.postRotate(rotation - oldRotation, midX, midY);
        currentSticker.setMatrix(moveMatrix);
    }

    /**
     * Distance and angle between pointers 0 and 1, used only in ZOOM, where two pointers are down.
     */
    private static float fingerDistance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float fingerRotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Each callback runs after the change is made, such as onStickerDeleted after the sticker has
     * left the list.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }
}
