/*
 * Holds app-wide static state and constants: bitmaps and a Uri shared between screens, names for
 * the save folder and saved files, store and share strings, asset font file names and the frame
 * drawable ids. No field is final, so any class can reassign these values while the app runs.
 */
package com.alnezo.newmoneyphoto;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;

public class Helper {
    protected static int defaultIndex = 1;
    protected static int defaultCount;
    public static Bitmap bitmap;
    public static Bitmap bmp, bmpedit;
    public static String Edit_Folder_name = "Money Photo Frame";
    public static Uri uri;
    public static String savename = "Money";
    public static String account_string="https://play.google.com/store/apps/developer?id=Example+Studio";
    public static String app_name = "Money Photo Frame";
    public static String share_string = "Hey! Check Out Money Photo Frame;Make impressive looking Money photo frames by adjusting your photo in note frame.";
    /**
     * The app's store page. It is appended to the share text and opened by the rate option.
     */
    public static String app_link = "https://play.google.com/store/apps/details?id=com.example.moneyphotoframe";
    /**
     * Starts null; MoreAppViewAdapter applies it to each app name it binds.
     */
    public static  Typeface txtface;
    public static String FontStylsh = "FallingSky.otf";
    public static String FontStyle = "FontRobotoRegular.ttf";

    public static String CompressImagePath;

    /**
     * The same 15 drawables in the same order as GridView_Activity_Photo.getAllItemList; keep both
     * in step when adding or reordering frames.
     */
    public static Integer[] frames = {
            R.drawable.frame0, R.drawable.frame01, R.drawable.frame2,
            R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
            R.drawable.frame6,
            R.drawable.frame7, R.drawable.frame8, R.drawable.frame9,
            R.drawable.frame10, R.drawable.frame11, R.drawable.frame12,R.drawable.frame13,R.drawable.frame14};
}
