/*
 * Builds the database once by running the SQL script from the assets, then answers the list and
 * reader screens with counts, single values and favourite updates. Queries select a story by its
 * sea and name values. A story's position comes from its page 1 rows in id order. open() must run
 * before any query method because db stays null until then.
 */
package com.britelor.qoranstory;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The stories: one row a page (id, name, sea, page, matn, fav, pic), built on first use from
 * assets/content.sql. A story is listed by its page 1 row.
 */
public class database extends SQLiteOpenHelper {

	private final Context context;
	private SQLiteDatabase db;

	public database(Context context) {
		// With the version fixed at 1, onUpgrade has nothing to migrate.
		super(context, "content.db", null, 1);
		this.context=context;
	}

	@Override
	public void onCreate(SQLiteDatabase d) {
		// Statements are split on a semicolon followed by a newline, so each statement in the
		// script must end that way; execSQL runs one statement per call.
		try (Scanner sc=new Scanner(context.getAssets().open("content.sql"), "UTF-8").useDelimiter(";\n")) {
			while (sc.hasNext()) {
				d.execSQL(sc.next());
			}
		} catch (IOException e) {
			// A missing script aborts the database open with an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
	}

	/**
	 * Forces onCreate to run if the file does not exist yet; the handle is not kept.
	 */
	public void useable() {
		getWritableDatabase();
	}
	public void open() {
		db=getWritableDatabase();
	}
	public int Story_count(String table, String sea) {
		// Only page 1 rows are counted, so a story counts once however many pages it has.
		return (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM "+table+" WHERE sea=? AND page=1", new String[]{sea});
	}
	public String Story_display(String table, int i, String sea, int column) {
		// Position i follows id order among first pages, so it must be below Story_count for the
		// same sea.
		Cursor c=db.rawQuery("SELECT * FROM "+table+" WHERE sea=? AND page=1 ORDER BY id", new String[]{sea});
		c.moveToPosition(i);
		String v=c.getString(column);
		c.close();
		return v;
	}
	public int Story_page_count(String table, String sea, String name) {
		return (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM "+table+" WHERE sea=? AND name=?", new String[]{sea, name});
	}
	public void fav_update(String table, String sea, String name, String fav) {
		// Every page row of the story gets the same fav value.
		db.execSQL("UPDATE "+table+" SET fav=? WHERE sea=? AND name=?", new Object[]{fav, sea, name});
	}
	public String main_display(String table, String sea, String name, String page) {
		// stringForQuery throws SQLiteDoneException when no row matches, for example a page past
		// the story's end.
		return DatabaseUtils.stringForQuery(db, "SELECT matn FROM "+table+" WHERE sea=? AND name=? AND page=?", new String[]{sea, name, page});
	}
	public String getpic(String table, String sea, String name, String page) {
		return DatabaseUtils.stringForQuery(db, "SELECT pic FROM "+table+" WHERE sea=? AND name=? AND page=?", new String[]{sea, name, page});
	}
}
