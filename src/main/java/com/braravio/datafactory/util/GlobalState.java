package com.braravio.datafactory.util;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between the team, profile and recording screens for the life of the process.
 */
public class GlobalState {
    /** Screens closed together when a team application succeeds. */
    public static List<Activity> activities = new ArrayList<>();
    public static String teamName;
    public static String teamId;
    /** The licence picture last picked. */
    public static Uri tempUri;
    /** False while a control of the recording screen is busy: a tap on the text then does nothing. */
    public static boolean textClickable = true;
}
