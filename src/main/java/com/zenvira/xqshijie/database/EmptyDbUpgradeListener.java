/*
 * Upgrade callback with an empty body; version changes run no migration here.
 */
package com.zenvira.xqshijie.database;

import org.xutils.DbManager;

/**
 * 空的数据库升级监听器
 */
final class EmptyDbUpgradeListener implements DbManager.DbUpgradeListener {

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

    }
}
