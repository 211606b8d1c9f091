package com.hrm.yyzj

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.hrm.yyzj.greendao.DaoMaster
import org.greenrobot.greendao.database.Database

/**
 * Opens the app database. Unlike DaoMaster.DevOpenHelper it keeps the stored rows on an upgrade:
 * it only creates the tables that do not exist yet.
 */
class MySqlLiteOpenHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?) :
    DaoMaster.OpenHelper(context, name, factory) {

    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        DaoMaster.createAllTables(db, true)
    }
}
