/*
 * Creates and upgrades the app's SQLite database, which holds five tables: two name lists whose
 * names must be unique, two cache tables of id, url, title, public_time and description rows, and
 * a ticket list. getDBHelper hands out one shared helper built from the first context it is given.
 * onUpgrade drops every table and then rebuilds them through onCreate, so raising VERSION discards
 * all stored rows.
 */
package com.dortatix.ticket.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TicketDBHelper extends SQLiteOpenHelper{

    private static final String NAME = "landscape_pathes.sqlite";
    private static final int VERSION = 2;
    /**
     * Shared instance returned by getDBHelper; once set, contexts passed on later calls are
     * ignored.
     */
    static TicketDBHelper dbHelper=null;
    public static TicketDBHelper getDBHelper(Context context){
        if(dbHelper==null){
            dbHelper=new TicketDBHelper(context);
        }
        return dbHelper;
    }
    public TicketDBHelper(Context context){
        
        // VERSION is compared with the version stored in the database file; when it is higher,
        // onUpgrade runs.
        super(context, NAME, null, VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        
        // Because name is unique, a second insert of the same name is rejected rather than stored
        // twice.
        String sql = "CREATE TABLE IF NOT EXISTS landscape_path(_id integer Primary Key autoincrement,name text(20) unique)";
        db.execSQL(sql);
        String sql1 = "CREATE TABLE IF NOT EXISTS message_center(_id integer Primary Key autoincrement,name text(20) unique)";
       
        db.execSQL(sql1);
        String sql2 = "CREATE TABLE IF NOT EXISTS landscape_path_cache(_id integer Primary Key autoincrement,id text ,url text,title text ,public_time text ,description text )";
        db.execSQL(sql2);
        String sql3 = "CREATE TABLE IF NOT EXISTS message_center_cache(_id integer Primary Key autoincrement,id text ,url text,title text ,public_time text ,description text )";
        db.execSQL(sql3);
        
        // ticket_name, ticket_image and ticket_state are NOT NULL, so a ticket missing any of them
        // cannot be inserted.
        String sql4="CREATE TABLE IF NOT EXISTS TicketList(_id INTEGER PRIMARY KEY AUTOINCREMENT,ticket_id INTEGER ,ticket_name TEXT NOT NULL,ticket_time TEXT,ticket_image TEXT NOT NULL,ticket_pass TEXT,ticket_outtbl TEXT,ticket_state TEXT NOT NULL,ticket_cardid TEXT,ticket_cardmoney TEXT,ticket_sumtotal TEXT,ticket_tag TEXT)";
        db.execSQL(sql4);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS landscape_path";
        db.execSQL(sql);
        String sql1 = "DROP TABLE IF EXISTS landscape_path_cache";
        db.execSQL(sql1);
        String sql2 = "DROP TABLE IF EXISTS TicketList";
        db.execSQL(sql2);
        String sql3 = "DROP TABLE IF EXISTS message_center";
        db.execSQL(sql3);
        String sql4 = "DROP TABLE IF EXISTS message_center_cache";
        db.execSQL(sql4);
        // Recreates every table after the drops, leaving them empty.
        onCreate(db);
    }

}
