package uz.shift.colorpicker;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int colors = 2130968901;
        public static int orientation = 2130969479;
        public static int selectedColorIndex = 2130969565;

        private attr() {
        }
    }

    public static final class id {
        public static int horizontal = 2131362109;
        public static int vertical = 2131362485;

        private id() {
        }
    }

    public static final class styleable {
        public static int LineColorPicker_colors = 0;
        public static int LineColorPicker_orientation = 1;
        public static int LineColorPicker_selectedColorIndex = 2;
        public static int[] LineColorPicker = {2130968901, 2130969479, 2130969565};

        private styleable() {
        }
    }
}
