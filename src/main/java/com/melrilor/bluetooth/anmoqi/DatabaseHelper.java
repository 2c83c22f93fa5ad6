/*
 * Opens the SQLite file sieranmoqi.db at schema version 1 and, on first creation, makes the
 * sieranmoqi table of required name and address columns.
 */
package com.melrilor.bluetooth.anmoqi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper
{
	public DatabaseHelper(Context context)
	{
		super(context, "sieranmoqi.db", null, 1);
	}

	public final void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table sieranmoqi(name varchar(20) not null, address varchar(20) not null);");
	}

	/**
	 * Upgrades leave the existing table unchanged.
	 */
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion)
	{
	}
}
