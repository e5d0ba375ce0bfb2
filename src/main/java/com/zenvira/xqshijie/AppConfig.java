/*
 * Fixed build constants: a release build with debugging off, the package name, version code and
 * name, and a channel tag.
 */
package com.zenvira.xqshijie;

public final class AppConfig {
  public static final String buildType = "release";
  public static final boolean debug = false;
  public static final String packageName = "com.zenvira.xqshijie";
  public static final int versionCode = 1;
  public static final String versionName = "1.0.0";
  public static final String channel = "qqyyb";
}
