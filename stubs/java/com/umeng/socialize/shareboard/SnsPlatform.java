/*
 * Stand-in for Umeng's share-board item (com.umeng.socialize.shareboard.SnsPlatform), which no
 * registry serves: a = the word shown, b = the keyword the app compares.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public final String a;
    public final String b;

    public SnsPlatform(String showWord, String keyword) {
        a = showWord;
        b = keyword;
    }
}
