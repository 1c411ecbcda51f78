/*
 * SQLiteOpenHelper with empty create and upgrade steps, plus a nested DBFileHelper singleton that
 * opens its own database file in DATAPATH and hands out ORMLite DAOs. Schema changes are handled
 * by deleting that file whenever the stored DB_VERSION_CODE is below DB_VERSION, so raising
 * DB_VERSION discards all cached rows. Tables are created lazily, whenever a DAO is requested.
 */
package com.zalvidor.appbase.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConfig;

import java.io.File;
import java.sql.SQLException;

public class DBHelper extends SQLiteOpenHelper {

	public static final int DB_FILE_RESID = 0;
	public static final int DB_VERSION = 6;

	/**
	 * These static fields are read from the application once, when the class is loaded.
	 */
	public static BaseApplication baseContext = BaseApplication.getBaseAppContext();

	public static SharedPreferences sharedPreferences = baseContext.getPublicPreference();

	public static final String DB_DIR = BaseConfig.DATAPATH;
	public static final String DB_NAME = baseContext.getAppName();
	public static final String DB_FILE_NAME = DB_NAME + ".db";

	public DBHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public static class DBFileHelper {

		/**
		 * The holder class is initialised only on the first getInstance call, so the constructor
		 * runs lazily and exactly once.
		 */
		private static class DBFileHelperHolder {
			public static final DBFileHelper dbFileHelper = new DBFileHelper();
		}

		public static DBFileHelper getInstance() {
			return DBFileHelperHolder.dbFileHelper;
		}

		private AndroidConnectionSource connectionSource;

		private DBFileHelper() {
			File dir = new File(DB_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, DB_NAME);
			// For example, if the stored code is absent (read as 0) or is 5 while DB_VERSION is 6,
			// the file is deleted and 6 is stored, so later launches keep the file.
			if (sharedPreferences.getInt("DB_VERSION_CODE", 0) < DB_VERSION) {
				file.delete();
				sharedPreferences.edit().putInt("DB_VERSION_CODE", DB_VERSION).apply();
			}
			// If opening fails, connectionSource stays null, getDao returns null, and the table
			// helpers do nothing.
			try {
				SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file.getPath(), null);
				connectionSource = new AndroidConnectionSource(db);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Every successful call also ensures the entity's table exists before the DAO is returned.
		 */
		public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
			D dao = null;
			if (connectionSource != null) {
				dao = DaoManager.createDao(connectionSource, clazz);
			}
			if (dao != null) {
				createTableIfNotExits(clazz);
			}
			return dao;
		}

		public <T> void createTableIfNotExits(Class<T> clazz) throws SQLException {
			if (connectionSource != null) {
				TableUtils.createTableIfNotExists(connectionSource, clazz);
			}
		}

		/**
		 * 清除缓存
		 *
		 * @param clazz
		 * @throws SQLException
		 */
		public <T> void clearCache(Class<T> clazz) throws SQLException {
			// Only the table's rows are deleted; the table itself is kept.
			if (connectionSource != null) {
				TableUtils.clearTable(connectionSource, clazz);
			}
		}
	}
}
