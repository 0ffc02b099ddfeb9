/*
 * Names the species database file and opens it read-write from the app's private database folder.
 * The handle lives in an instance field that Opendatabase reuses while it is open and
 * CloseDatabase releases. onCreate and onUpgrade do nothing.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	public static String DB_Name="db_cayduoclieu.s3db";	
	/**
	 * Computed once at class load; it names the external storage file that Connect_Sqllite opens,
	 * not the path Opendatabase uses.
	 */
	public static String DUONGDAN_FULL=Environment.getExternalStorageDirectory()+"/"+DB_Name;
	private SQLiteDatabase sqLiteDatabase;
	private Context context;
	
	public DatabaseHelper(Context context) {
		super(context, DB_Name, null, 1);
		this.context=context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
		public void Opendatabase(){
			String path=context.getDatabasePath(DB_Name).getPath();
			if(path==null || sqLiteDatabase==null || !sqLiteDatabase.isOpen()){
				sqLiteDatabase = SQLiteDatabase.openDatabase(path,null,SQLiteDatabase.OPEN_READWRITE);
			}
		}
		
		public void CloseDatabase(){
			if(sqLiteDatabase!=null){
				sqLiteDatabase.close();
			}
		}
}
