/*
 * Opens the greenDAO database supervision.db. On any schema version change it drops every table
 * and recreates it, so stored rows do not survive an upgrade.
 */
package com.drarovio.supervision.common.utils.databasehelper;

import android.content.Context;

import com.drarovio.supervision.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyAppHelper extends DaoMaster.OpenHelper {
    public static final String DB_NAME = "supervision.db";

    public MyAppHelper(Context context) {
        super(context, DB_NAME);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Passing true skips tables that do not exist, so the drop does not fail on a partial
        // schema.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
    }
}
