/*
 * Reads and writes the tables defined by TicketDBHelper, always through its shared instance.
 * Tickets are stored from MyTicketModel lists and read back filtered by ticket_state. The two
 * cache tables take LandscapePath lists and give back every stored row. The two name tables take
 * single names and give back the names that start with a given prefix, sorted in ascending order.
 */
package com.dortatix.ticket.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortatix.ticket.entity.LandscapePath;
import com.dortatix.ticket.entity.MyTicketModel;

import java.util.ArrayList;
import java.util.List;

public class TicketDBManger {

	private TicketDBHelper dbHelper;
	private Context mContext;

	public TicketDBManger(Context context) {

		this.mContext = context;
		// getDBHelper returns the shared helper, so every manager works on the same database
		// object.
		this.dbHelper = TicketDBHelper.getDBHelper(context);
	}

	public int deleteTicketListCache(String name) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Deletes the rows whose ticket_state equals the argument and returns how many were
		// removed. The "" + name turns a null argument into the text "null".
		return db.delete("TicketList", "ticket_state=?", new String[] { ""
				+ name });
	}

	/**
	 * 增加门票列表
	 * 
	 * @param list
	 */
	public void addTicketList(List<MyTicketModel> list) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (MyTicketModel ee : list) {
			// The column order must match bindArgs. ticket_time takes the end time, ticket_cardid
			// the old member card, ticket_cardmoney the balance, ticket_sumtotal the recommend
			// value and ticket_tag the rule type; getList reads them back with the same mapping.
			String sql = "insert into TicketList(ticket_id, ticket_name, ticket_time, ticket_image, ticket_pass, ticket_outtbl, ticket_state, ticket_cardid, ticket_cardmoney, ticket_sumtotal, ticket_tag)"
					+ " values (?,?,?,?,?,?,?,?,?,?,?)";
			Object[] bindArgs = new Object[] { ee.getTicketID(),
					ee.getTicketName(), ee.getTicketEndTime(),
					ee.getTickImage(), ee.getTickPass(), ee.getTicketOutTbl(),
					ee.getTicketState(), ee.getOldMemberCard(),
					ee.getBalance(), ee.getRecommend(), ee.getRuleType() };
			// Each ticket is a separate statement. If a row breaks a NOT NULL rule, execSQL
			// throws, and the rows inserted before it stay in the table.
			db.execSQL(sql, bindArgs);
		}
	}

	/**
	 * 按门票状态查询门票列表
	 * 
	 * @param ticket_tag 门票状态
	 * @return
	 */
	public List<MyTicketModel> getList(String ticket_tag) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		List<MyTicketModel> list = new ArrayList<MyTicketModel>();
		// Filters on ticket_state, not ticket_tag, whatever the parameter is called.
		String sql = "SELECT * FROM TicketList WHERE ticket_state = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { "" + ticket_tag });
		while (cursor.moveToNext()) {
			MyTicketModel ticketModel = new MyTicketModel();
			// SELECT * puts _id at index 0, so indexes 1 to 11 follow the CREATE TABLE order; for
			// example, index 9 is ticket_cardmoney, which goes to setBalance.
			ticketModel.setTicketID(cursor.getString(1));
			ticketModel.setTicketName(cursor.getString(2));
			ticketModel.setTicketEndTime(cursor.getString(3));
			ticketModel.setTickImage(cursor.getString(4));
			ticketModel.setTickPass(cursor.getString(5));
			ticketModel.setTicketOutTbl(cursor.getString(6));
			ticketModel.setTicketState(cursor.getString(7));
			ticketModel.setOldMemberCard(cursor.getString(8));

			ticketModel.setBalance(cursor.getString(9));
			ticketModel.setRecommend(cursor.getString(10));
			ticketModel.setRuleType(cursor.getString(11));

			list.add(ticketModel);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 删除缓存的景点景色信息
	 * 
	 * 
	 */
	public void deleteLandscapePathCache() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// A null where clause removes every row in the cache table.
		db.delete("landscape_path_cache", null, new String[] {});
		db.close();
	}

	public void deleteMessageCenter() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		db.delete("message_center_cache", null, new String[] {});
		db.close();
	}

	/**
	 * 把刚拿到的景点景色插入数据库
	 * 
	 * @param entitys
	 */
	public void addLandscapePathCache(List<LandscapePath> entitys) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// The cache tables have no unique columns, so adding the same list twice stores duplicate
		// rows; clear the table with the delete method first.
		for (int i = 0; i < entitys.size(); i++) {
			ContentValues values = new ContentValues();

			values.put("id", entitys.get(i).getId());
			values.put("url", entitys.get(i).getPic());
			values.put("title", entitys.get(i).getTitle());
			values.put("public_time", entitys.get(i).getPublic_time());
			values.put("description", entitys.get(i).getDescription());

			// insert returns -1 on failure instead of throwing. The null-column argument is used
			// only for empty values, which cannot happen here.
			db.insert("landscape_path_cache",
					"id,url,title,public_time,description", values);
		}
		db.close();
	}

	/**
	 * 把刚拿到的资讯插入数据库
	 * 
	 * @param entitys
	 */
	public void addMessageCenter(List<LandscapePath> entitys) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		for (int i = 0; i < entitys.size(); i++) {
			ContentValues values = new ContentValues();

			values.put("id", entitys.get(i).getId());
			values.put("url", entitys.get(i).getPic());
			values.put("title", entitys.get(i).getTitle());
			values.put("public_time", entitys.get(i).getPublic_time());
			values.put("description", entitys.get(i).getDescription());

			db.insert("message_center_cache",
					"id,url,title,public_time,description", values);
		}
		db.close();
	}

	/**
	 * Returns every landscape_path_cache row. With no ORDER BY, the rows come back in whatever
	 * order SQLite yields.
	 */
	public List<LandscapePath> look() {

		List<LandscapePath> list = new ArrayList<LandscapePath>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String selection = null;

		String[] selectionArgs = null;

		// An empty column array builds SELECT *, which is why getColumnIndex finds each named
		// column.
		Cursor c = db.query("landscape_path_cache", new String[] {},
				selection, selectionArgs, null, null, null);

		while (c.moveToNext()) {
			LandscapePath entity = new LandscapePath();
			entity.setId(c.getString(c.getColumnIndex("id")));
			entity.setPic(c.getString(c.getColumnIndex("url")));
			entity.setTitle(c.getString(c.getColumnIndex("title")));
			entity.setPublic_time(c.getString(c.getColumnIndex("public_time")));
			entity.setDescription(c.getString(c.getColumnIndex("description")));
			list.add(entity);
		}

		c.close();

		db.close();

		return list;

	}

	/**
	 * Same as look(), but reads message_center_cache.
	 */
	public List<LandscapePath> lookMessageCenter() {

		List<LandscapePath> list = new ArrayList<LandscapePath>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String selection = null;

		String[] selectionArgs = null;

		Cursor c = db.query("message_center_cache", new String[] {}, selection,
				selectionArgs, null, null, null);

		while (c.moveToNext()) {
			LandscapePath entity = new LandscapePath();
			entity.setId(c.getString(c.getColumnIndex("id")));
			entity.setPic(c.getString(c.getColumnIndex("url")));
			entity.setTitle(c.getString(c.getColumnIndex("title")));
			entity.setPublic_time(c.getString(c.getColumnIndex("public_time")));
			entity.setDescription(c.getString(c.getColumnIndex("description")));
			list.add(entity);
		}

		c.close();

		db.close();

		return list;

	}

	/**
	 * 增加，景点景色
	 * 
	 * @param path
	 */
	public void add(String path) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("name", path);

		// Because name is unique, a duplicate name makes insert return -1 and adds no row.
		db.insert("landscape_path", "name", values);

		db.close();

	}

	/**
	 * 增加，资讯中心
	 * 
	 * @param path
	 */
	public void addMessageCenter(String path) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("name", path);

		db.insert("message_center", "name", values);

		db.close();

	}

	/**
	 * 按照条件查询 * 景点景色
	 * 
	 * @return List<String>
	 */
	public List<String> look(String number) {

		List<String> list = new ArrayList<String>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String selection = null;

		String[] selectionArgs = null;

		// An empty prefix leaves selection null and returns all names. A null prefix is not equal
		// to "", so it searches for names starting with "null".
		if (!"".equals(number)) {
			selection = " name like ?";

			// For example, "Xi" becomes LIKE 'Xi%', which SQLite matches without regard to ASCII
			// case. A % or _ inside the argument also acts as a wildcard.
			selectionArgs = new String[] { number + "%" };
		}

		Cursor c = db.query("landscape_path", new String[] { "_id", "name" },
				selection, selectionArgs, null, null, "name asc");

		while (c.moveToNext()) {
			list.add(c.getString(c.getColumnIndex("name")));
		}

		c.close();

		db.close();

		return list;

	}

	/**
	 * 按照条件查询 * 资讯中心
	 * 
	 * @return List<String>
	 */
	public List<String> lookMessageCenter(String number) {

		List<String> list = new ArrayList<String>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String selection = null;

		String[] selectionArgs = null;

		// Same prefix rule as look(String): an empty string returns every message_center name.
		if (!"".equals(number)) {
			selection = " name like ?";

			selectionArgs = new String[] { number + "%" };
		}
		Cursor c = db.query("message_center", new String[] { "_id", "name" },
				selection, selectionArgs, null, null, "name asc");

		while (c.moveToNext()) {
			list.add(c.getString(c.getColumnIndex("name")));
		}

		c.close();

		db.close();

		return list;
	}

}
