/*
 * Checks that CacheManager gives null for a key never saved, and that a list saved under a key
 * loads back equal under that same key.
 */
package com.zenvira.xqshijie.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void savedObjectIsLoadedBackByItsKey() {
        Context context = RuntimeEnvironment.getApplication();
        // The null check has to come before the save, because both steps use the same key.
        assertNull(CacheManager.loadObject("getAllPro1", context));

        ArrayList<String> projects = new ArrayList<>(Arrays.asList("a", "b"));
        assertTrue(CacheManager.saveObject(projects, "getAllPro1", context));
        assertEquals(projects, CacheManager.loadObject("getAllPro1", context));
    }
}
