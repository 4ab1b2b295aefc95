/*
 * Opens the app's SQLite database through ORMLite and supplies a DAO for SystemScreen rows keyed
 * by Integer. When the database file is first created, onCreate builds the SystemScreen table, and
 * later opens reuse it.
 */
package com.zhy.framework.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zhy.framework.bean.SystemScreen;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{
	private static final String DATABASE_NAME = "eyedata.db";
	private static final int DATABASE_VERSION = 1;
	private Dao<SystemScreen, Integer> systemScreenDao;

	public DatabaseHelper(Context context)
	{
		// null selects the default cursor factory. Version 1 pairs with the empty onUpgrade, so
		// raising the version runs no migration.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource)
	{
		try
		{
			TableUtils.createTable(connectionSource, SystemScreen.class);
		}
		catch (SQLException e)
		{
			// A failed table creation is only printed, and the database still opens without the
			// SystemScreen table.
			e.printStackTrace();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
	}

	public Dao<SystemScreen, Integer> getSystemScreenDao() throws SQLException
	{
		systemScreenDao = getDao(SystemScreen.class);
		return systemScreenDao;
	}
}
