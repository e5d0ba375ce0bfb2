/*
 * Keeps a String-keyed map of preference values in memory and mirrors it to one file as a single
 * Java-serialized HashMap. The constructor loads the file once, the getters read only the
 * in-memory map, and an editor collects puts and removals that commit applies to the map before
 * rewriting the whole file. Values come back through casts, so each key must be read with the
 * getter matching the type it was put with.
 */
package com.d.a.cache.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Preferences kept in one file on external storage, read with the SharedPreferences getters.
 */
public class ExternalPrefs
{
    private final File file;
    private final HashMap<String, Object> values = new HashMap<String, Object>();
    /**
     * Set after a successful read in the constructor or a successful commit; stays false for a
     * missing or unreadable file, and the map then starts empty.
     */
    private boolean loaded;

    ExternalPrefs(File file)
    {
        this.file = file;
        if (file.exists())
        {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
            {
                values.putAll((Map<String, Object>) in.readObject());
                loaded = true;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public Map<String, ?> getAll()
    {
        // A copy of the map, so callers cannot change the stored entries through it; the value
        // objects themselves are shared.
        return new HashMap<String, Object>(values);
    }

    private Object get(String key, Object defValue)
    {
        // A missing key returns defValue; for example getInt("n", 5) with no "n" boxes 5 here and
        // unboxes it again in getInt.
        Object value = values.get(key);
        return value != null ? value : defValue;
    }

    public String getString(String key, String defValue)
    {
        return (String) get(key, defValue);
    }

    public int getInt(String key, int defValue)
    {
        // A key that was stored as another type, such as a Long, makes this cast throw
        // ClassCastException.
        return (Integer) get(key, defValue);
    }

    public long getLong(String key, long defValue)
    {
        return (Long) get(key, defValue);
    }

    public float getFloat(String key, float defValue)
    {
        return (Float) get(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return (Boolean) get(key, defValue);
    }

    public ExternalPrefsEditor edit()
    {
        return new ExternalPrefsEditor();
    }

    public class ExternalPrefsEditor
    {
        /**
         * A null value marks a removal, so putString with a null value acts like remove.
         */
        private final HashMap<String, Object> changes = new HashMap<String, Object>();
        private boolean clear;

        public ExternalPrefsEditor putString(String key, String value) { changes.put(key, value); return this; }

        public ExternalPrefsEditor putInt(String key, int value) { changes.put(key, value); return this; }

        public ExternalPrefsEditor putLong(String key, long value) { changes.put(key, value); return this; }

        public ExternalPrefsEditor putFloat(String key, float value) { changes.put(key, value); return this; }

        public ExternalPrefsEditor putBoolean(String key, boolean value) { changes.put(key, value); return this; }

        public ExternalPrefsEditor remove(String key) { changes.put(key, null); return this; }

        public ExternalPrefsEditor clear() { clear = true; return this; }

        public boolean commit()
        {
            // Locks on the outer prefs object, so commits from two editors do not interleave.
            synchronized (ExternalPrefs.this)
            {
                // clear runs before the changes, so puts in the same editor survive it:
                // clear().putInt("a", 1) leaves only "a".
                if (clear)
                    values.clear();
                for (Map.Entry<String, Object> change : changes.entrySet())
                {
                    if (change.getValue() == null)
                        values.remove(change.getKey());
                    else
                        values.put(change.getKey(), change.getValue());
                }
                // The editor is reset, so it can be reused for a fresh batch.
                changes.clear();
                clear = false;
                // The map has already been changed, so a false result still leaves the new values
                // in memory for the getters.
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
                {
                    out.writeObject(values);
                    loaded = true;
                    return true;
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    return false;
                }
            }
        }
    }
}
