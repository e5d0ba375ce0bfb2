/*
 * Stand-in for Umeng's settings (com.umeng.socialize.Config), which no registry serves.
 */
package com.umeng.socialize;

public class Config {
    /** Whether a share first opens the platform's own editor. */
    public static boolean OpenEditor = false;
}
