package com.lantavel.malayalamvoicetypingkeyboard.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Share and rate actions of the more-menu. Callers hand in the application context, so every
 * activity is started as a new task.
 */
public class ConstantClass {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    public static void doShare(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The package name builds the store link for whichever build is running.
        share.putExtra(Intent.EXTRA_TEXT, "Type Malayalam with your voice: " + STORE_LINK + context.getPackageName());
        Intent chooser = Intent.createChooser(share, "Share via");
        // This is needed because the context is not an activity. Without NEW_TASK, startActivity
        // from such a context throws.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app answers.
     */
    public static void doRate(Context context) {
        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(rate);
        } catch (ActivityNotFoundException e) {
            // This is the same intent with the same NEW_TASK flag; only the data changes to the
            // web page. If nothing answers that either, the exception reaches the caller.
            rate.setData(Uri.parse(STORE_LINK + context.getPackageName()));
            context.startActivity(rate);
        }
    }
}
