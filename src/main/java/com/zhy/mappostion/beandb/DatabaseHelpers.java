/*
 * Opens the app's own SQLite file through ORMLite and creates the User_Img table when that file is
 * first made. getHelper hands out one shared instance.
 */
package com.zhy.mappostion.beandb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Schema holder for "userimg.db" (its own file, apart from the framework's "eyedata.db"); it
 * contains only the User_Img table.
 */
public class DatabaseHelpers extends OrmLiteSqliteOpenHelper
{
	private static final String DATABASE_NAME = "userimg.db";
	private static final int DATABASE_VERSION = 1;
	private static DatabaseHelpers instance;

	public DatabaseHelpers(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/** One helper for the whole app, built on the application context. */
	public static synchronized DatabaseHelpers getHelper(Context context)
	{
		if (instance == null)
		{
			// Using the application context lets the shared helper outlive the activity that first
			// asked for it.
			instance = new DatabaseHelpers(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
	{
		try
		{
			TableUtils.createTable(connectionSource, User_Img.class);
		}
		catch (SQLException e)
		{
			// A failure is only printed, so the database opens without the table.
			e.printStackTrace();
		}
	}

	/**
	 * Raising DATABASE_VERSION leads here, where nothing changes the schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
	}
}
