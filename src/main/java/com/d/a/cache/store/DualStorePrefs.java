/*
 * Keeps one set of key-value settings in two places, the app's private SharedPreferences and an
 * ExternalPrefs file under the app's external files directory, and copies one over the other to
 * keep them equal. The constructor opens both stores, compares their stored timestamps, copies the
 * whole winning store over the other, then writes a backup timestamp. Writes go through the put
 * methods, remove and clear into two buffered editors, and take effect only when commit() runs.
 * Depending on preferExternal, commit() may also stamp the local timestamp, and it can open the
 * external store late if storage was not ready at construction. Reads prefer the local store and
 * use the external one only as a fallback.
 */
package com.d.a.cache.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zenvira.xqshijie.util.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DualStorePrefs
{
    /**
     * Key of the store timestamp. commit() writes the current time here when preferExternal is
     * false, and clear() writes it too. In that mode the constructor compares it between the two
     * stores. The put methods and remove refuse this key, so callers cannot overwrite it.
     */
    private static final String KEY_TIMESTAMP = "t";
    /**
     * Key of the second timestamp. The constructor writes it to both stores after syncing, and
     * compares it between the stores instead of KEY_TIMESTAMP when preferExternal is true.
     */
    private static final String KEY_TIMESTAMP_BACKUP = "t2";

    /**
     * File name used both for the local SharedPreferences and for the external preferences file.
     */
    private String prefsName;
    /**
     * Subdirectory created under the app's external files directory to hold the external file;
     * when it is empty, the constructor never opens the external store.
     */
    private String directoryName;
    private boolean isLocalOnly;

    /**
     * Set once in the constructor from the storage state: mounted gives both flags, mounted
     * read-only gives readable only, and anything else gives neither. After construction only
     * externalWritable is read, to decide whether an external editor is created.
     */
    private boolean externalReadable;
    private boolean externalWritable;

    /**
     * Null when the constructor got a null context; every method then skips the local store, and
     * the getters fall back to externalPrefs.
     */
    private SharedPreferences prefs;
    /**
     * Null until the external store opens. Getters use it only when prefs is null, and getString
     * also uses it when the local value is empty.
     */
    private ExternalPrefs externalPrefs;

    /**
     * Created lazily by prepareEditors and kept for the object's life, so edits from several put
     * calls accumulate until commit() writes them; they are not reset after a commit.
     */
    private SharedPreferences.Editor prefsEditor;
    private ExternalPrefs.ExternalPrefsEditor externalEditor;

    private Context context;
    /**
     * Set by openExternal, both from the constructor and from commit() when the external prefs
     * were not available earlier; reload() and commit() reacquire externalPrefs only through it.
     */
    private ExternalStore externalStore;

    /**
     * Chooses the sync rule. False compares KEY_TIMESTAMP and lets commit() stamp it. True
     * compares KEY_TIMESTAMP_BACKUP and, in commit(), makes a late-opened external store overwrite
     * the local one.
     */
    private boolean preferExternal;

    public DualStorePrefs(Context context, String directoryName, String prefsName, boolean isLocalOnly,
                          boolean preferExternal)
    {
        this.prefsName = "";
        this.directoryName = "";
        this.isLocalOnly = false;

        this.externalReadable = false;
        this.externalWritable = false;

        this.prefs = null;
        this.externalPrefs = null;

        this.prefsEditor = null;
        this.externalEditor = null;

        this.context = null;
        this.externalStore = null;

        this.preferExternal = false;

        this.isLocalOnly = isLocalOnly;
        this.preferExternal = preferExternal;
        this.prefsName = prefsName;
        this.directoryName = directoryName;
        this.context = context;

        // Zero means a store has no timestamp yet, since missing keys read as 0; these two values
        // decide at the end of the constructor whether a fresh backup stamp is written.
        long localTimestamp = 0;
        long externalTimestamp = 0;

        if (context != null)
        {
            // The local stamp is read before anything is copied, so the comparison sees each store
            // as it was on disk.
            prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            localTimestamp = prefs.getLong(KEY_TIMESTAMP, 0);
        }

        String externalState = null;
        try
        {
            // A thrown exception leaves the state null, which the check below treats as no
            // external storage.
            externalState = Environment.getExternalStorageState();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        if (StringUtils.isEmpty(externalState))
        {
            externalWritable = false;
            externalReadable = false;
        }
        else
        {
            if (externalState.equals(Environment.MEDIA_MOUNTED))
            {
                externalWritable = true;
                externalReadable = true;
            }
            else
            {
                if (externalState.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
                {
                    externalReadable = true;
                    externalWritable = false;
                }
                else
                {
                    externalWritable = false;
                    externalReadable = false;
                }
            }
        }

        // The external store is opened only with a context and a non-empty directory name;
        // otherwise externalPrefs stays null and externalTimestamp stays 0.
        if (externalReadable || externalWritable)
        {
            if (context != null)
            {
                if (!StringUtils.isEmpty(directoryName))
                {
                    externalStore = openExternal(directoryName);

                    if (externalStore != null)
                    {
                        // Bring both stores in line using their stored timestamps
                        try
                        {
                            externalPrefs = externalStore.getPreferences(prefsName, Context.MODE_PRIVATE);
                            externalTimestamp = externalPrefs.getLong(KEY_TIMESTAMP, 0L);
                            // With preferExternal false, the store with the larger KEY_TIMESTAMP
                            // replaces the other in full, and on a tie, including both 0, local is
                            // copied out. Example: local 2000 and external 1500 take the first
                            // branch, so the external file is cleared and refilled from local.
                            // Each copy also carries the timestamp keys, so both stores end with
                            // the same stamps.
                            if (!preferExternal)
                            {
                                if (localTimestamp > externalTimestamp)
                                {
                                    copyToExternal(prefs, externalPrefs);
                                    // Reacquires the external handle after the copy has written
                                    // the file.
                                    externalPrefs = externalStore.getPreferences(prefsName, Context.MODE_PRIVATE);
                                }
                                else
                                {
                                    if (localTimestamp < externalTimestamp)
                                    {
                                        copyFromExternal(externalPrefs, prefs);
                                        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                                    }
                                    else
                                    {
                                        if (localTimestamp == externalTimestamp)
                                        {
                                            copyToExternal(prefs, externalPrefs);
                                            externalPrefs = externalStore.getPreferences(prefsName, Context.MODE_PRIVATE);
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // With preferExternal true, the backup stamps replace the main
                                // stamps in both locals, so the check after this block compares
                                // backup values. A side whose backup is 0 never got a stamp. If
                                // only the local one is 0, the external content is copied in. If
                                // only the external one is 0, or both are equal, local is copied
                                // out.
                                long localTimestampBackup = prefs.getLong(KEY_TIMESTAMP_BACKUP, 0);
                                localTimestamp = localTimestampBackup;
                                long externalTimestampBackup = externalPrefs.getLong(KEY_TIMESTAMP_BACKUP, 0L);
                                externalTimestamp = externalTimestampBackup;

                                if ((localTimestampBackup < externalTimestampBackup) && (localTimestampBackup > 0))
                                {
                                    copyToExternal(prefs, externalPrefs);
                                    externalPrefs = externalStore.getPreferences(prefsName, Context.MODE_PRIVATE);
                                }
                                else
                                {
                                    if ((localTimestampBackup > externalTimestampBackup) && (externalTimestampBackup > 0))
                                    {
                                        copyFromExternal(externalPrefs, prefs);
                                        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                                    }
                                    else
                                    {
                                        if ((localTimestampBackup == 0) && (externalTimestampBackup > 0))
                                        {
                                            copyFromExternal(externalPrefs, prefs);
                                            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                                        }
                                        else
                                        {
                                            if ((externalTimestampBackup == 0) && (localTimestampBackup > 0))
                                            {
                                                copyToExternal(prefs, externalPrefs);
                                                externalPrefs = externalStore.getPreferences(prefsName, Context.MODE_PRIVATE);
                                            }
                                            else
                                            {
                                                if (localTimestampBackup == externalTimestampBackup)
                                                {
                                                    copyToExternal(prefs, externalPrefs);
                                                    externalPrefs = externalStore.getPreferences(prefsName, Context.MODE_PRIVATE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception ex)
                        {

                        }
                    }
                }
            }
        }

        long now;

        // Decides whether to stamp a new KEY_TIMESTAMP_BACKUP, using the values read before any
        // copy. With preferExternal false, any difference triggers it, for example local 2000
        // against external 1500, or a stamped local store with no external store, since
        // externalTimestamp is then left 0. With preferExternal true, only both values being 0
        // does.
        if ((localTimestamp != externalTimestamp) || ((localTimestamp == 0) && (externalTimestamp == 0)))
        {
            now = System.currentTimeMillis();

            if (!this.preferExternal ||
                (this.preferExternal && (localTimestamp == 0) && (externalTimestamp == 0)))
            {
                if (prefs != null)
                {
                    // This local editor shadows the field, which is still null here, and the stamp
                    // is committed at once.
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putLong(KEY_TIMESTAMP_BACKUP, now);
                    prefsEditor.commit();
                }

                try
                {
                    if (externalPrefs != null)
                    {
                        ExternalPrefs.ExternalPrefsEditor externalEditor = externalPrefs.edit();
                        externalEditor.putLong(KEY_TIMESTAMP_BACKUP, now);
                        externalEditor.commit();
                    }
                }
                catch (Exception ex)
                {

                }
            }
        }
    }

    /**
     * Builds the directory and wraps it in an ExternalStore, storing it in the externalStore field
     * as a side effect. Returns null, leaving the field unchanged, when no external files
     * directory is available.
     */
    private ExternalStore openExternal(String directoryName)
    {
        ExternalStore result = null;
        File externalStoreDir = getExternalDir(directoryName);
        if (externalStoreDir != null)
        {
            externalStore = new ExternalStore(externalStoreDir.getAbsolutePath());
            result = externalStore;
        }

        return result;
    }

    private File getExternalDir(String dirName)
    {
        File result = null;
        // getExternalFilesDir(null) returns null when shared storage is not available, and then
        // this method returns null.
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir != null)
        {
            result = new File(String.format("%s%s%s", externalDir.getAbsolutePath(),
                    File.separator, dirName));
            if (result != null)
            {
                if (!result.exists())
                    result.mkdirs();
            }
        }

        return result;
    }

    /**
     * Replaces dest entirely with src. The editor clears dest first, then copies every String,
     * Integer, Long, Float or Boolean entry and commits the result; entries of other types are not
     * carried over. The timestamp keys are ordinary entries and are copied as well.
     */
    private void copyToExternal(SharedPreferences src, ExternalPrefs dest)
    {
        if ((src != null) && (dest != null))
        {
            ExternalPrefs.ExternalPrefsEditor destEditor = dest.edit();
            if (destEditor != null)
            {
                destEditor.clear();
                Map<String, ?> map = src.getAll();
                Set<String> keys = map.keySet();
                Iterator<String> iter = keys.iterator();

                while (iter.hasNext())
                {
                    String key = iter.next();
                    Object value = map.get(key);

                    if (value instanceof String)
                        destEditor.putString(key, (String) value);
                    else
                        if (value instanceof Integer)
                            destEditor.putInt(key, ((Integer) value).intValue());
                        else
                            if (value instanceof Long)
                                destEditor.putLong(key, ((Long) value).longValue());
                            else
                                if (value instanceof Float)
                                    destEditor.putFloat(key, ((Float) value).floatValue());
                                else
                                    if (value instanceof Boolean)
                                        destEditor.putBoolean(key, ((Boolean) value).booleanValue());
                }

                destEditor.commit();
            }
        }
    }

    /**
     * Mirror of copyToExternal in the other direction: clears the local SharedPreferences and
     * refills it from the external map with the same five value types before committing.
     */
    private void copyFromExternal(ExternalPrefs source, SharedPreferences dest)
    {
        if ((source != null) && (dest != null))
        {
            SharedPreferences.Editor destEditor = dest.edit();
            if (destEditor != null)
            {
                destEditor.clear();
                Map<String, ?> map = source.getAll();
                Set<String> keys = map.keySet();
                Iterator<String> iter = keys.iterator();
                while (iter.hasNext())
                {
                    String key = iter.next();
                    Object value = map.get(key);
                    if (value instanceof String)
                        destEditor.putString(key, (String) value);
                    else
                        if (value instanceof Integer)
                            destEditor.putInt(key, ((Integer) value).intValue());
                        else
                            if (value instanceof Long)
                                destEditor.putLong(key, ((Long) value).longValue());
                            else
                                if (value instanceof Float)
                                    destEditor.putFloat(key, ((Float) value).floatValue());
                                else
                                    if (value instanceof Boolean)
                                        destEditor.putBoolean(key, ((Boolean) value).booleanValue());
                }

                destEditor.commit();
            }
        }
    }

    /**
     * Returns what the external prefs report from isLoaded(), and false when externalPrefs is
     * null. When they are not loaded, it runs commit(), which writes pending edits and reacquires
     * the handles. Because prepareEditors and every getter call this, a read can commit buffered
     * writes.
     */
    private boolean commitExternal()
    {
        boolean result = false;

        if (externalPrefs != null)
        {
            result = externalPrefs.isLoaded();
            if (!result)
                commit();
        }

        return result;
    }

    /**
     * Creates the local editor when prefs exists. The external editor is created only when storage
     * was writable at construction and the external prefs are open. Existing editors are reused,
     * so pending edits are kept.
     */
    private void prepareEditors()
    {
        if ((prefsEditor == null) && (prefs != null))
            prefsEditor = prefs.edit();

        if (externalWritable)
            if ((externalEditor == null) && (externalPrefs != null))
                externalEditor = externalPrefs.edit();

        commitExternal();
    }

    public void putInt(String key, int value)
    {
        // Empty keys and KEY_TIMESTAMP are ignored; the value goes to whichever editors exist and
        // is written only on commit(). The other put methods follow the same rule.
        if (!StringUtils.isEmpty(key) && !key.equals(KEY_TIMESTAMP))
        {
            prepareEditors();
            if (prefsEditor != null)
                prefsEditor.putInt(key, value);
            if (externalEditor != null)
                externalEditor.putInt(key, value);
        }
    }

    public void putLong(String key, long value)
    {
        if (!StringUtils.isEmpty(key) && !key.equals(KEY_TIMESTAMP))
        {
            prepareEditors();
            if (prefsEditor != null)
                prefsEditor.putLong(key, value);
            if (externalEditor != null)
                externalEditor.putLong(key, value);
        }
    }

    public void putBoolean(String key, boolean value)
    {
        if (!StringUtils.isEmpty(key) && !key.equals(KEY_TIMESTAMP))
        {
            prepareEditors();
            if (prefsEditor != null)
                prefsEditor.putBoolean(key, value);
            if (externalEditor != null)
                externalEditor.putBoolean(key, value);
        }
    }

    public void putFloat(String key, float value)
    {
        if (!StringUtils.isEmpty(key) && !key.equals(KEY_TIMESTAMP))
        {
            prepareEditors();
            if (prefsEditor != null)
                prefsEditor.putFloat(key, value);
            if (externalEditor != null)
                externalEditor.putFloat(key, value);
        }
    }

    public void putString(String key, String value)
    {
        if (!StringUtils.isEmpty(key) && !key.equals(KEY_TIMESTAMP))
        {
            prepareEditors();

            if (prefsEditor != null)
                prefsEditor.putString(key, value);
            if (externalEditor != null)
                externalEditor.putString(key, value);
        }
    }

    /**
     * Removal is buffered like the puts and reaches the stores only on commit().
     */
    public void remove(String key)
    {
        if (!StringUtils.isEmpty(key) && !key.equals(KEY_TIMESTAMP))
        {
            prepareEditors();

            if (prefsEditor != null)
                prefsEditor.remove(key);
            if (externalEditor != null)
                externalEditor.remove(key);
        }
    }

    /**
     * Reacquires both handles without comparing or copying. The local handle is refreshed only
     * when prefs was already non-null. The external one is refreshed only through an already
     * opened externalStore, when storage is mounted, or when it is mounted read-only and
     * externalPrefs is already present.
     */
    public void reload()
    {
        if (prefs != null)
            if (context != null)
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        String externalState = null;
        try
        {
            externalState = Environment.getExternalStorageState();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        if (!StringUtils.isEmpty(externalState))
            if (externalState.equals(Environment.MEDIA_MOUNTED) || ((externalState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) &&
                (externalPrefs != null)))
            {
                try
                {
                    if (externalStore != null)
                        externalPrefs = externalStore.getPreferences(prefsName, Context.MODE_PRIVATE);
                }
                catch (Exception ex)
                {

                }
            }
    }

    /**
     * Clears both editors and puts KEY_TIMESTAMP = now in each, so after commit() each store holds
     * only that stamp. With preferExternal false, commit() then rewrites the local stamp with its
     * own time. SharedPreferences.Editor applies clear before any put on commit, so local puts
     * made earlier in the same batch are kept.
     */
    public void clear()
    {
        prepareEditors();

        long now = System.currentTimeMillis();

        if (prefsEditor != null)
        {
            prefsEditor.clear();
            prefsEditor.putLong(KEY_TIMESTAMP, now);
        }

        if (externalEditor != null)
        {
            externalEditor.clear();
            externalEditor.putLong(KEY_TIMESTAMP, now);
        }
    }

    /**
     * Returns false if either editor's commit reports failure, and true otherwise, including when
     * there was nothing to commit.
     */
    public boolean commit()
    {
        boolean result = true;
        long now = System.currentTimeMillis();
        if (prefsEditor != null)
        {
            // Only the local editor gets this stamp. At the next construction, local KEY_TIMESTAMP
            // is therefore larger than the external one, and the local store is copied out.
            if (!preferExternal)
                if (prefs != null)
                    prefsEditor.putLong(KEY_TIMESTAMP, now);

            if (!prefsEditor.commit())
                result = false;
        }

        // Reacquires the local handle after the write.
        if (prefs != null)
            if (context != null)
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        String externalState = null;
        try
        {
            externalState = Environment.getExternalStorageState();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        if (!StringUtils.isEmpty(externalState))
        {
            // External edits are committed only while storage is mounted writable. If no external
            // prefs were open yet, the store is opened now and filled in full from local, or the
            // local store is refilled from it when preferExternal is true. The new external editor
            // starts with no edits, so nothing external is committed in that call.
            if (externalState.equals(Environment.MEDIA_MOUNTED))
                if (externalPrefs == null)
                {
                    ExternalStore es = openExternal(directoryName);
                    if (es != null)
                    {
                        externalPrefs = es.getPreferences(prefsName, Context.MODE_PRIVATE);

                        if (!preferExternal)
                            copyToExternal(prefs, externalPrefs);
                        else
                            copyFromExternal(externalPrefs, prefs);
                        externalEditor = externalPrefs.edit();
                    }
                }
                else
                    if ((externalEditor != null) && !externalEditor.commit())
                        result = false;

            // Same reacquire condition as reload().
            if (externalState.equals(Environment.MEDIA_MOUNTED) || (externalState.equals(Environment.MEDIA_MOUNTED_READ_ONLY) &&
                (externalPrefs != null)))
                try
                {
                    if (externalStore != null)
                        externalPrefs = externalStore.getPreferences(prefsName, Context.MODE_PRIVATE);
                }
                catch (Exception ex)
                {

                }
        }

        return result;
    }

    /**
     * The local value wins unless it is empty. An empty local string, whether missing or stored as
     * "", falls through to the external store, and "" is returned when neither has a value.
     */
    public String getString(String key)
    {
        String result = "";

        commitExternal();

        if (prefs != null)
        {
            result = prefs.getString(key, "");
            if (!StringUtils.isEmpty(result))
                return result;
        }

        if (externalPrefs != null)
            result = externalPrefs.getString(key, "");
        else
            result = "";

        return result;
    }

    /**
     * The external store is consulted only when the local prefs are null. A key missing locally
     * therefore reads as 0 even if the external store has it; only getString falls back key by
     * key.
     */
    public int getInt(String key)
    {
        int result = 0;

        commitExternal();

        if (prefs != null)
            result = prefs.getInt(key, 0);
        else
            if (externalPrefs != null)
                result = externalPrefs.getInt(key, 0);

        return result;
    }

    /**
     * Same lookup rule as getInt, with default 0.
     */
    public long getLong(String key)
    {
        long result = 0;

        commitExternal();

        if (prefs != null)
            result = prefs.getLong(key, 0);
        else
            if (externalPrefs != null)
                result = externalPrefs.getLong(key, 0L);

        return result;
    }

    /**
     * Same lookup rule as getInt, with default 0.0.
     */
    public float getFloat(String key)
    {
        float result = 0;

        commitExternal();

        if (prefs != null)
            result = prefs.getFloat(key, 0);
        else
            if (externalPrefs != null)
                result = externalPrefs.getFloat(key, 0.0F);

        return result;
    }

    /**
     * Same lookup rule as getInt, with default false.
     */
    public boolean getBoolean(String key)
    {
        boolean result = false;

        commitExternal();

        if (prefs != null)
            result = prefs.getBoolean(key, false);
        else
            if (externalPrefs != null)
                result = externalPrefs.getBoolean(key, false);

        return result;
    }

    /**
     * Returns null when neither store is open.
     */
    public Map<String, ?> getAll()
    {
        Map<String, ?> result = null;

        commitExternal();

        if (prefs != null)
            result = prefs.getAll();
        else
            if (externalPrefs != null)
                result = externalPrefs.getAll();

        return result;
    }
}
