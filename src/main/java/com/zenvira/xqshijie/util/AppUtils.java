/*
 * Static helpers that read the app's version, look for a running service by class name, and start
 * system screens: the package installer, the network settings, the dialler and the video player.
 * Each of the two dialog methods shows a MessageDialog with cancel first and confirm second. Only
 * the confirm button gets an action, which closes the dialog before starting the next screen.
 */
package com.zenvira.xqshijie.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.Gravity;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

import java.io.File;

/**
 * App-level helpers: version, services, system screens and the two confirmation dialogs.
 */
public class AppUtils {
    /** Extra of VideoPlayerActivity holding the video address. */
    private static final String VIDEO_URL_KEY = "video_url";
    /**
     * The player is named by a class string, not a class reference, so renaming that activity is
     * not caught at compile time.
     */
    private static final String VIDEO_PLAYER = "com.zenvira.xqshijie.activity.VideoPlayerActivity";

    public static String getVersionName() {
        // The application context is used, so an activity is not needed. If the package is not
        // found, the result is an empty string.
        Context context = MyApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. The match is on the full class name,
        // so a simple name never matches.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system installer for the APK; from Android 7 the file goes through the app's
     * FileProvider (authority: package name + ".fileprovider").
     */
    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            // The installer gets temporary read access to the content uri. Without it, the
            // installer could not open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void openNetSetting(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * Asks before dialling phone; confirm opens the dialler with the number.
     */
    public static void showCallDialog(final Activity activity, final String phone, String message,
                                      String okText, String cancelText) {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.showTitle(false).contentGravity(Gravity.CENTER).content(message)
                .setButtonTexts(new String[]{cancelText, okText}).show();
        // Listeners pair with the button texts by position: null for cancel, and the action for
        // confirm.
        dialog.setButtonListeners(null, new DialogButtonListener() {
            @Override
            public void onAction() {
                dialog.dismiss();
                // ACTION_DIAL only fills in the number. The user still places the call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    /**
     * Warns that the video plays over mobile data; continuing opens the player with videoUrl.
     */
    public static void showVideoFlowDialog(final Activity activity, String title, String message,
                                           String continueText, String cancelText, final String videoUrl) {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(title).contentGravity(Gravity.CENTER).content(message)
                .setButtonTexts(new String[]{cancelText, continueText}).show();
        dialog.setButtonListeners(null, new DialogButtonListener() {
            @Override
            public void onAction() {
                dialog.dismiss();
                // setClassName with the activity looks up the player inside this app's own
                // package.
                Intent intent = new Intent().setClassName(activity, VIDEO_PLAYER);
                intent.putExtra(VIDEO_URL_KEY, videoUrl);
                activity.startActivity(intent);
            }
        });
    }
}
