/*
 * Static state shared across classes: preference key names, current theme, keyboard height set on
 * each LatinKeyboardView draw, and a caps-lock state from 0 to 2 that picks the shift arrow.
 */
package com.dradavia.ioskeyboard.communicate;

public class VarHolder {
    public static int  SHOW_KEY=0;
    public static boolean CHANGE_FROM_SETTING = true;

    public static int HEIGHT_KEYBOARD;
    public static String SIZE="size";
    public static int THEME=0;


    public static boolean PREVIEW;
    public static final String KEY_PRVIEW= "key_preview";
    public static int caplock = 0;

    public static final String KEY_SIZE ="key_size";
   public  static String KEY_THEME ="key_theme";
    public  static String KEY_BACKGROUND ="key_background";
   public static int kindTheme =0;


}
