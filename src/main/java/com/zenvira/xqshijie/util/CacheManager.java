package com.zenvira.xqshijie.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects (cached replies) by key, one file per key in the app's files dir.
 */
public class CacheManager {

    private static final String DIR = "object_cache";

    /**
     * Saves object under key; an object that is not Serializable is not saved.
     */
    public static boolean saveObject(Object object, String key, Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key, context)))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            LogUtils.e("CacheManager.saveObject " + key + ": " + e);
            return false;
        }
    }

    /**
     * @return the object saved under key, or null when there is none or it cannot be read
     */
    public static Object loadObject(String key, Context context) {
        File file = file(key, context);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtils.e("CacheManager.loadObject " + key + ": " + e);
            return null;
        }
    }

    private static File file(String key, Context context) {
        File dir = new File(context.getFilesDir(), DIR);
        dir.mkdirs();
        return new File(dir, key);
    }
}
