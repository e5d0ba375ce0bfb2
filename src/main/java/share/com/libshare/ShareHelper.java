package share.com.libshare;

import android.app.Application;

/**
 * The app's entry to sharing a project page.
 */
public class ShareHelper {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
