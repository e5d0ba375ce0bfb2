/*
 * Stand-in for Umeng's share-board item (com.umeng.socialize.shareboard.SnsPlatform), which no
 * registry serves: mShowWord = the word shown, mKeyword = the keyword the app compares.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public final String mShowWord;
    public final String mKeyword;

    public SnsPlatform(String showWord, String keyword) {
        mShowWord = showWord;
        mKeyword = keyword;
    }
}
