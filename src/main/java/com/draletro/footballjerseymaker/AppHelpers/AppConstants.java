/*
 * Central table of UI labels, asset file names, intent or preference key strings and
 * build-generated raw resource ids for shirts, designs, logos, textures, fonts and masking shapes.
 * Other screens index into these arrays by position, so element order is part of the contract.
 * Arrays declared final still have mutable contents. Those declared only static can also be
 * swapped for a whole new array at runtime.
 */
package com.draletro.footballjerseymaker.AppHelpers;

import com.draletro.footballjerseymaker.R;

public class AppConstants {
    /**
     * Standard Android URI prefix for files packaged under the assets folder, meant to be joined
     * with a relative asset path, for example GET_ASSETS + "fonts/x.ttf".
     */
    public static final String GET_ASSETS = "file:///android_asset/";
    /**
     * Menu labels are plain English strings, not string resources, so they are not localized, and
     * their array positions are what a selected tab or item index maps to.
     */
    public static final String[] LOGO_MENU_ITEMS = new String[]{"Logos", "Setting", "More Logos+"};
    public static final String[] BG_MENU_ITEMS = new String[]{"Color", "Gradient", "Texture", "Blank"};
    /**
     * This array and the next hold equal text but are separate arrays, so editing one leaves the
     * other unchanged.
     */
    public static final String[] All_TEMP_TITLE = new String[]{"Pack 1", "Pack 2", "Pack 3", "Pack 4"};
    public static final String[] All_LOGOS_TITLE = new String[]{"Pack 1", "Pack 2", "Pack 3", "Pack 4"};
    public static final String[] TEXT_MENU_ITEMS = new String[]{"Color", "Pattern", "Fonts", "Add Text"};
    /**
     * The five shirt part file names are layer images combined to build one shirt; the names must
     * match the packaged files exactly, including the .png extension.
     */
    public static final String SHIRT_BODY = "body.png";
    public static final String SHIRT_ARMS = "arm.png";
    public static final String SHIRT_COLLAR = "collar.png";
    public static final String SHIRT_COLLAR_INNER = "collar_inner.png";
    public static final String SHIRT_EDGES = "arm_edge.png";
    /**
     * Short tag strings used as keys or type markers; changing one changes every lookup that
     * relies on it.
     */
    public static final String J_TAG = "json_tag";
    public static final String DIR_TAG = "dir";
    public static final String FILE_TAG = "file";
    public static final String LOGOS_LENGTHS = "LOGOS_LENGTHS";
    public static final String LOGO_NAMES = "LOGO_NAMES";
    /**
     * Both extensions include the leading dot, so they are appended directly to a base name, for
     * example "shp1" + WEBP_EXE gives "shp1.webp".
     */
    public static final String PNG_EXE = ".png";
    public static final String WEBP_EXE = ".webp";

    /**
     * Key strings for passing saved-file and image data between components; sender and receiver
     * must use the same constant.
     */
    public static final String SHARE_KEY = "SAVED_FILE";
    public static final String SHARE_KEY_FRONT = "s_k_f";
    public static final String IMG_ID = "M_IMG_ID";
    /**
     * Gradient type markers; code that compares a stored type against these expects exactly these
     * strings.
     */
    public static final String GRADIENT_LINEAR = "g_o_l";
    public static final String GRADIENT_RADIAL = "g_o_r";
    public static final String CAT_FILE_NAME = "dm_fjm_category.json";

    /**
     * Starts with length 0 and is not final, so any loop over it finds nothing until some code
     * assigns a filled array.
     */
    public static int[] BG_LIST = new int[0];


    /**
     * 16 thumbnail ids in numeric order, so index i holds thumb_(i+1). R.raw values are generated
     * at build time, so positions or names, not the raw ints, are what stay stable between builds.
     */
    public static final int[] ALL_SHIRT_MASK_THUMBS = new int[]{
            R.raw.thumb_1, R.raw.thumb_2, R.raw.thumb_3, R.raw.thumb_4,
            R.raw.thumb_5, R.raw.thumb_6, R.raw.thumb_7, R.raw.thumb_8,
            R.raw.thumb_9, R.raw.thumb_10, R.raw.thumb_11, R.raw.thumb_12,
            R.raw.thumb_13, R.raw.thumb_14, R.raw.thumb_15, R.raw.thumb_16,
    };

    /**
     * 100 design ids in which design_4 is moved to the end. Index 0 to 2 hold design_1 to
     * design_3, index 3 holds design_5, and index 99 holds design_4, so index i is not
     * design_(i+1) from index 3 onward.
     */
    public static final int[] SHIRT_DESIGNS = new int[]{
            R.raw.design_1, R.raw.design_2, R.raw.design_3, R.raw.design_5,
            R.raw.design_6, R.raw.design_7, R.raw.design_8, R.raw.design_9,
            R.raw.design_10, R.raw.design_11, R.raw.design_12, R.raw.design_13,
            R.raw.design_14, R.raw.design_15, R.raw.design_16, R.raw.design_17,
            R.raw.design_18, R.raw.design_19, R.raw.design_20, R.raw.design_21,
            R.raw.design_22, R.raw.design_23, R.raw.design_24, R.raw.design_25,
            R.raw.design_26, R.raw.design_27, R.raw.design_28, R.raw.design_29,
            R.raw.design_30, R.raw.design_31, R.raw.design_32, R.raw.design_33,
            R.raw.design_34, R.raw.design_35, R.raw.design_36, R.raw.design_37,
            R.raw.design_38, R.raw.design_39, R.raw.design_40, R.raw.design_41,
            R.raw.design_42, R.raw.design_43, R.raw.design_44, R.raw.design_45,
            R.raw.design_46, R.raw.design_47, R.raw.design_48, R.raw.design_49,
            R.raw.design_50, R.raw.design_51, R.raw.design_52, R.raw.design_53,
            R.raw.design_54, R.raw.design_55, R.raw.design_56, R.raw.design_57,
            R.raw.design_58, R.raw.design_59, R.raw.design_60, R.raw.design_61,
            R.raw.design_62, R.raw.design_63, R.raw.design_64, R.raw.design_65,
            R.raw.design_66, R.raw.design_67, R.raw.design_68, R.raw.design_69,
            R.raw.design_70, R.raw.design_71, R.raw.design_72, R.raw.design_73,
            R.raw.design_74, R.raw.design_75, R.raw.design_76, R.raw.design_77,
            R.raw.design_78, R.raw.design_79, R.raw.design_80, R.raw.design_81,
            R.raw.design_82, R.raw.design_83, R.raw.design_84, R.raw.design_85,
            R.raw.design_86, R.raw.design_87, R.raw.design_88, R.raw.design_89,
            R.raw.design_90, R.raw.design_91, R.raw.design_92, R.raw.design_93,
            R.raw.design_94, R.raw.design_95, R.raw.design_96, R.raw.design_97,
            R.raw.design_98, R.raw.design_99, R.raw.design_100, R.raw.design_4
    };
    /**
     * 105 shirt ids in numeric order (index i holds shirt(i+1)). Not final, so the whole list can
     * be replaced at runtime and readers see the new array.
     */
    public static int[] SHIRT_LIST = new int[]{
            R.raw.shirt1, R.raw.shirt2, R.raw.shirt3, R.raw.shirt4,
            R.raw.shirt5, R.raw.shirt6, R.raw.shirt7, R.raw.shirt8,
            R.raw.shirt9, R.raw.shirt10, R.raw.shirt11, R.raw.shirt12,
            R.raw.shirt13, R.raw.shirt14, R.raw.shirt15, R.raw.shirt16,
            R.raw.shirt17, R.raw.shirt18, R.raw.shirt19, R.raw.shirt20,
            R.raw.shirt21, R.raw.shirt22, R.raw.shirt23, R.raw.shirt24,
            R.raw.shirt25, R.raw.shirt26, R.raw.shirt27, R.raw.shirt28,
            R.raw.shirt29, R.raw.shirt30, R.raw.shirt31, R.raw.shirt32,
            R.raw.shirt33, R.raw.shirt34, R.raw.shirt35, R.raw.shirt36,
            R.raw.shirt37, R.raw.shirt38, R.raw.shirt39, R.raw.shirt40,
            R.raw.shirt41, R.raw.shirt42, R.raw.shirt43, R.raw.shirt44,
            R.raw.shirt45, R.raw.shirt46, R.raw.shirt47, R.raw.shirt48,
            R.raw.shirt49, R.raw.shirt50, R.raw.shirt51, R.raw.shirt52,
            R.raw.shirt53, R.raw.shirt54, R.raw.shirt55, R.raw.shirt56,
            R.raw.shirt57, R.raw.shirt58, R.raw.shirt59, R.raw.shirt60,
            R.raw.shirt61, R.raw.shirt62, R.raw.shirt63, R.raw.shirt64,
            R.raw.shirt65, R.raw.shirt66, R.raw.shirt67, R.raw.shirt68,
            R.raw.shirt69, R.raw.shirt70, R.raw.shirt71, R.raw.shirt72,
            R.raw.shirt73, R.raw.shirt74, R.raw.shirt75, R.raw.shirt76,
            R.raw.shirt77, R.raw.shirt78, R.raw.shirt79, R.raw.shirt80,
            R.raw.shirt81, R.raw.shirt82, R.raw.shirt83, R.raw.shirt84,
            R.raw.shirt85, R.raw.shirt86, R.raw.shirt87, R.raw.shirt88,
            R.raw.shirt89, R.raw.shirt90, R.raw.shirt91, R.raw.shirt92,
            R.raw.shirt93, R.raw.shirt94, R.raw.shirt95, R.raw.shirt96,
            R.raw.shirt97, R.raw.shirt98, R.raw.shirt99, R.raw.shirt100,
            R.raw.shirt101, R.raw.shirt102, R.raw.shirt103, R.raw.shirt104,
            R.raw.shirt105
    };

    /**
     * 99 logo ids in numeric order, so index 0 is lg1 and index 98 is lg99. Not final, so the
     * reference can be reassigned at runtime.
     */
    public static int[] LOGOS_LIST = new int[]{
            R.raw.lg1, R.raw.lg2, R.raw.lg3, R.raw.lg4,
            R.raw.lg5, R.raw.lg6, R.raw.lg7, R.raw.lg8,
            R.raw.lg9, R.raw.lg10, R.raw.lg11, R.raw.lg12,
            R.raw.lg13, R.raw.lg14, R.raw.lg15, R.raw.lg16,
            R.raw.lg17, R.raw.lg18, R.raw.lg19, R.raw.lg20,
            R.raw.lg21, R.raw.lg22, R.raw.lg23, R.raw.lg24,
            R.raw.lg25, R.raw.lg26, R.raw.lg27, R.raw.lg28,
            R.raw.lg29, R.raw.lg30, R.raw.lg31, R.raw.lg32,
            R.raw.lg33, R.raw.lg34, R.raw.lg35, R.raw.lg36,
            R.raw.lg37, R.raw.lg38, R.raw.lg39, R.raw.lg40,
            R.raw.lg41, R.raw.lg42, R.raw.lg43, R.raw.lg44,
            R.raw.lg45, R.raw.lg46, R.raw.lg47, R.raw.lg48,
            R.raw.lg49, R.raw.lg50, R.raw.lg51, R.raw.lg52,
            R.raw.lg53, R.raw.lg54, R.raw.lg55, R.raw.lg56,
            R.raw.lg57, R.raw.lg58, R.raw.lg59, R.raw.lg60,
            R.raw.lg61, R.raw.lg62, R.raw.lg63, R.raw.lg64,
            R.raw.lg65, R.raw.lg66, R.raw.lg67, R.raw.lg68,
            R.raw.lg69, R.raw.lg70, R.raw.lg71, R.raw.lg72,
            R.raw.lg73, R.raw.lg74, R.raw.lg75, R.raw.lg76,
            R.raw.lg77, R.raw.lg78, R.raw.lg79, R.raw.lg80,
            R.raw.lg81, R.raw.lg82, R.raw.lg83, R.raw.lg84,
            R.raw.lg85, R.raw.lg86, R.raw.lg87, R.raw.lg88,
            R.raw.lg89, R.raw.lg90, R.raw.lg91, R.raw.lg92,
            R.raw.lg93, R.raw.lg94, R.raw.lg95, R.raw.lg96,
            R.raw.lg97, R.raw.lg98, R.raw.lg99
    };

    /**
     * 125 texture ids ordered ptr11 to ptr125 first, then ptr1 to ptr10. Index 0 is ptr11, index
     * 114 is ptr125, index 115 is ptr1 and index 124 is ptr10, so a position does not equal the
     * number in the name.
     */
    public static final int[] ALL_BG_TEXTURES = new int[]{
            R.raw.ptr11, R.raw.ptr12, R.raw.ptr13, R.raw.ptr14,
            R.raw.ptr15, R.raw.ptr16, R.raw.ptr17, R.raw.ptr18,
            R.raw.ptr19, R.raw.ptr20, R.raw.ptr21, R.raw.ptr22,
            R.raw.ptr23, R.raw.ptr24, R.raw.ptr25, R.raw.ptr26,
            R.raw.ptr27, R.raw.ptr28, R.raw.ptr29, R.raw.ptr30,
            R.raw.ptr31, R.raw.ptr32, R.raw.ptr33, R.raw.ptr34,
            R.raw.ptr35, R.raw.ptr36, R.raw.ptr37, R.raw.ptr38,
            R.raw.ptr39, R.raw.ptr40, R.raw.ptr41, R.raw.ptr42,
            R.raw.ptr43, R.raw.ptr44, R.raw.ptr45, R.raw.ptr46,
            R.raw.ptr47, R.raw.ptr48, R.raw.ptr49, R.raw.ptr50,
            R.raw.ptr51, R.raw.ptr52, R.raw.ptr53, R.raw.ptr54,
            R.raw.ptr55, R.raw.ptr56, R.raw.ptr57, R.raw.ptr58,
            R.raw.ptr59, R.raw.ptr60, R.raw.ptr61, R.raw.ptr62,
            R.raw.ptr63, R.raw.ptr64, R.raw.ptr65, R.raw.ptr66,
            R.raw.ptr67, R.raw.ptr68, R.raw.ptr69, R.raw.ptr70,
            R.raw.ptr71, R.raw.ptr72, R.raw.ptr73, R.raw.ptr74,
            R.raw.ptr75, R.raw.ptr76, R.raw.ptr77, R.raw.ptr78,
            R.raw.ptr79, R.raw.ptr80, R.raw.ptr81, R.raw.ptr82,
            R.raw.ptr83, R.raw.ptr84, R.raw.ptr85, R.raw.ptr86,
            R.raw.ptr87, R.raw.ptr88, R.raw.ptr89, R.raw.ptr90,
            R.raw.ptr91, R.raw.ptr92, R.raw.ptr93, R.raw.ptr94,
            R.raw.ptr95, R.raw.ptr96, R.raw.ptr97, R.raw.ptr98,
            R.raw.ptr99, R.raw.ptr100, R.raw.ptr101, R.raw.ptr102,
            R.raw.ptr103, R.raw.ptr104, R.raw.ptr105, R.raw.ptr106,
            R.raw.ptr107, R.raw.ptr108, R.raw.ptr109, R.raw.ptr110,
            R.raw.ptr111, R.raw.ptr112, R.raw.ptr113, R.raw.ptr114,
            R.raw.ptr115, R.raw.ptr116, R.raw.ptr117, R.raw.ptr118,
            R.raw.ptr119, R.raw.ptr120, R.raw.ptr121, R.raw.ptr122,
            R.raw.ptr123, R.raw.ptr124, R.raw.ptr125, R.raw.ptr1,
            R.raw.ptr2, R.raw.ptr3, R.raw.ptr4, R.raw.ptr5,
            R.raw.ptr6, R.raw.ptr7, R.raw.ptr8, R.raw.ptr9,
            R.raw.ptr10
    };


    /**
     * 15 font file names carrying their own extensions, with mixed case (.otf, .TTF, .ttf). Asset
     * lookups match names exactly, so each entry must be spelled as the packaged file is.
     */
    public static final String[] FONTS = new String[]{
            "fontee_4.otf", "fontee_7.TTF", "fontee_10.ttf",
            "fontee_12.ttf", "fontee_18.ttf", "fontee_20.ttf",
            "fontee_22.ttf", "fontee_32.ttf", "fontee_35.ttf",
            "bur1.ttf", "bur7.ttf", "bur9.ttf", "gro1.ttf", "gro6.ttf",
            "gro8.ttf"
    };

    /**
     * 52 shape file names that already end in .webp, so WEBP_EXE must not be appended again. The
     * list starts at shp44 through shp52 (index 0 to 8), then shp1 through shp43 (index 9 to 51),
     * so index 9 is shp1.
     */
    public static final String[] MASKING_SHAPES = new String[]{
            "shp44.webp", "shp45.webp", "shp46.webp", "shp47.webp", "shp48.webp", "shp49.webp", "shp50.webp",
            "shp51.webp", "shp52.webp", "shp1.webp", "shp2.webp", "shp3.webp", "shp4.webp", "shp5.webp", "shp6.webp",
            "shp7.webp", "shp8.webp", "shp9.webp", "shp10.webp", "shp11.webp", "shp12.webp", "shp13.webp", "shp14.webp",
            "shp15.webp", "shp16.webp", "shp17.webp", "shp18.webp", "shp19.webp", "shp20.webp", "shp21.webp", "shp22.webp",
            "shp23.webp", "shp24.webp", "shp25.webp", "shp26.webp", "shp27.webp", "shp28.webp", "shp29.webp", "shp30.webp",
            "shp31.webp", "shp32.webp", "shp33.webp", "shp34.webp", "shp35.webp", "shp36.webp", "shp37.webp", "shp38.webp",
            "shp39.webp", "shp40.webp", "shp41.webp", "shp42.webp", "shp43.webp"
    };
}
