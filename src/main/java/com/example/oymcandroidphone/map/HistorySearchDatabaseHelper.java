/*
 * Opens the SQLite database maphistorysearch.db at version 1 and, when it is first created, makes
 * the map_history_search table holding autoincrement ids and non-null texts of up to 100
 * characters.
 */
package com.example.oymcandroidphone.map;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistorySearchDatabaseHelper extends SQLiteOpenHelper{
	
	private static final String DB_NAME = "maphistorysearch.db";
	private static final int version = 1;

	public HistorySearchDatabaseHelper(Context context) {
		super(context, DB_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table map_history_search(id integer primary key autoincrement, text varchar(100) not null);";
		db.execSQL(sql);
	}

	/**
	 * Does nothing on upgrade, so raising version leaves the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
