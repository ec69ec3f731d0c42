/*
 * Static, mutable app-wide values: text and link strings, a shared list of strings, a device id
 * and two integer counters. No accessors or guards surround them.
 */
package galmerix.glittereffect;

import java.util.ArrayList;

public class Glob {
    public static String GCM_link = "http://notify.example/service/storeGCM/app";
    public static String appID = "YOUR_APP_ID";
    public static String app_name = "Artful Photo Glitter Effect";

    public static String Edit_Folder_name = "Artful Photo Glitter Effect";

    public static String app_link = "https://play.google.com/store/apps/details?id=galmerix.glittereffect&hl=en";
    public static String acc_link = "https://play.google.com/store/search?q=examplestudio&c=apps&hl=en";
    public static String privacy_link = "http://privacy-policy.example/";
    /**
     * One list shared by every user of Glob. ArrayList is not synchronized, so touch it from one
     * thread only.
     */
    public static ArrayList<String> IMAGE_GALLERY = new ArrayList<>();
    public static String DEVICE_ID = "";


    public static int intImageID;
    public static int intCount = 0;
}
