// Stand-in for the LineColorPicker library (uz.shift.colorpicker.OnColorChangedListener).
package uz.shift.colorpicker;

import android.view.View;

public interface OnColorChangedListener {
    void onColorChanged(int color);

    void onColorChangedWithView(int color, View view);
}
