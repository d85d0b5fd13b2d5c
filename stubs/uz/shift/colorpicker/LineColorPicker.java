// Stand-in for the LineColorPicker library (uz.shift.colorpicker.LineColorPicker).
package uz.shift.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in: draws a row (or column) of the colours given by app:colors, the selected one at full
 * size. A tap selects the colour under it and tells the listener.
 */
public class LineColorPicker extends View {
    private static final int HORIZONTAL = 0;
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK, Color.WHITE};
    private final boolean horizontal;
    private int selected;
    private final Paint paint = new Paint();
    private final Rect cell = new Rect();
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineColorPicker);
        int colorsId = a.getResourceId(R.styleable.LineColorPicker_colors, 0);
        horizontal = a.getInt(R.styleable.LineColorPicker_orientation, HORIZONTAL) == HORIZONTAL;
        selected = a.getInt(R.styleable.LineColorPicker_selectedColorIndex, 0);
        a.recycle();
        if (colorsId != 0) {
            TypedArray array = getResources().obtainTypedArray(colorsId);
            colors = new int[array.length()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = array.getColor(i, Color.BLACK);
            }
            array.recycle();
        }
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = colors.length;
        for (int i = 0; i < n; i++) {
            if (horizontal) {
                cell.set(getWidth() * i / n, 0, getWidth() * (i + 1) / n, getHeight());
                if (i != selected) cell.inset(0, getHeight() / 6);
            } else {
                cell.set(0, getHeight() * i / n, getWidth(), getHeight() * (i + 1) / n);
                if (i != selected) cell.inset(getWidth() / 6, 0);
            }
            paint.setColor(colors[i]);
            canvas.drawRect(cell, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int n = colors.length;
            int index = horizontal ? (int) (event.getX() * n / getWidth()) : (int) (event.getY() * n / getHeight());
            selected = Math.max(0, Math.min(n - 1, index));
            invalidate();
            if (listener != null) {
                listener.onColorChanged(colors[selected]);
                listener.onColorChangedWithView(colors[selected], this);
            }
        }
        return true;
    }
}
