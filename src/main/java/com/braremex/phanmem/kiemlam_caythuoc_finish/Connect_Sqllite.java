/*
 * Opens the database file at the external storage root into one static handle, reports whether it
 * opened, and lets callers query it directly.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

public class Connect_Sqllite {
	public static  SQLiteDatabase sqLiteDatabase;
	
	public boolean MoKetnoi_DB(){
		File sd = Environment.getExternalStorageDirectory();
		sqLiteDatabase=SQLiteDatabase.openDatabase(sd.getPath()+"/db_cayduoclieu.s3db", null, SQLiteDatabase.CREATE_IF_NECESSARY);
		return sqLiteDatabase.isOpen();
		
	}
}
