/*
 * Lazily builds one shared xUtils database configuration: database xqshijie, version 1,
 * transactions allowed, stored in the external storage root, with an upgrade listener that does
 * nothing.
 */
package com.zenvira.xqshijie.database;

import android.os.Environment;

import java.io.File;

import org.xutils.DbManager;

public class DatabaseConfig {

    static DbManager.DaoConfig daoConfig;

    /**
     * 获得数据库配置
     *
     */
    public static DbManager.DaoConfig getDaoConfig() {

        //数据库存放在SD卡上
        File dbDir = new File(Environment.getExternalStorageDirectory().getPath());

        // The directory is computed on every call but used only when the config is first built.
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("xqshijie")
                    .setDbDir(dbDir)
                    .setDbVersion(1)
                    .setAllowTransaction(true)
                    .setDbUpgradeListener(new EmptyDbUpgradeListener());
        }

        return daoConfig;
    }
}
