package com.d.a.cache.store;

import java.io.File;

/**
 * A folder on external storage that holds preference files, one file per name.
 */
public class ExternalStore
{
    private final File directory;

    public ExternalStore(String directoryPath)
    {
        directory = new File(directoryPath);
    }

    public ExternalPrefs getPreferences(String name, int mode)
    {
        return new ExternalPrefs(new File(directory, name + ".prefs"));
    }
}
