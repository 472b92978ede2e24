/*
 * Caches promoter-update records in the StorePromoterUpdate table of the shared SQLite cache,
 * keyed by the combination of OpenId, StoreId and CategoryNo. add first calls isExistedThisItem
 * for that combination and, on a match, calls deleteItem before inserting, so a repeated save
 * replaces the earlier row instead of adding a second. getInfo reads every row for one OpenId back
 * into StorePromoterUpdateModel objects, and clearPromoterTable empties the table. Each method
 * takes its own database handle from the helper, and the insert, query and delete methods close it
 * before returning, so no connection stays open between calls.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.StorePromoterUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

/**
 * <br>内容摘要 : 促销员更新实体类数据库类
 */
public class StorePromoterUpdateDao {
	
	private static final String TAG = "StorePromoterUpdateDao";
	private Context context;
	/**
	 * Created once per DAO instance; every method gets its database handle from this helper.
	 */
	private SfaDatabaseHelper  dbOpenHelper; 
	
	public StorePromoterUpdateDao(Context context) {
		this.context = context;
		dbOpenHelper = new SfaDatabaseHelper(context);
	}
	
	/**
	 * Removes every row in the table whatever its OpenId, leaving the table definition in place.
	 */
	public void clearPromoterTable() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		String sql = "DELETE FROM StorePromoterUpdate;";
		db.execSQL(sql);
	}
	
	public void add(String openId, String taskPlanId, String storeid, String categoryno, 
			String storepromotersstring, String photosid, String photos1, String photos2, 
			String photos3,	String photos4,	String photos5, String photos6, 
			String cacheticket) {

		// The check and the delete each open and close their own handle, so both finish before the
		// writable handle below is obtained. Example: saving OpenId u1, StoreId s1, CategoryNo c1
		// twice leaves one row holding the second call's values.
		if(isExistedThisItem(openId, storeid, categoryno)) {
			// 如果存在该记录，则删除
			Log.e(TAG, "存在重复记录...");
			deleteItem(openId, storeid, categoryno);
		}

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// If the handle is not open, nothing is inserted and no message is shown.
		if(db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("OpenId", openId);
			values.put("TaskPlanId", taskPlanId);
			values.put("CategoryNo", categoryno);
			values.put("StorePromotersString", storepromotersstring);
			values.put("PhotosId", photosid);
			values.put("StoreId", storeid);
			values.put("Photos1", photos1);
			values.put("Photos2", photos2);
			values.put("Photos3", photos3);
			values.put("Photos4", photos4);
			values.put("Photos5", photos5);
			values.put("Photos6", photos6);
			// OpenId is stored only so rows can be filtered by user; the model built in getInfo
			// does not carry it.
			values.put("CacheTicket", cacheticket);

			db.insert("StorePromoterUpdate", null, values);
			db.close();
			Util.toastMsg("数据缓存成功！");
		}
	}
	
	/**
	 * Returns the matching rows in the order SQLite yields them, since no ORDER BY is given. The
	 * list is empty when nothing matches and null only when the handle is not open.
	 */
	public List<StorePromoterUpdateModel> getInfo(String openId) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		List<StorePromoterUpdateModel> list = null;
		if(db.isOpen()) {
			String selection = "OpenId = ?";
			Cursor cursor = db.query( "StorePromoterUpdate",
									  null,
									  selection,
									  new String[] {openId},
									  null,
									  null,
									  null );
			list = new ArrayList<StorePromoterUpdateModel>();
			StorePromoterUpdateModel model;
			while(cursor.moveToNext()) {
				// Columns are looked up by name, so the reads do not depend on the column order in
				// the CREATE statement.
				String TaskPlanId = cursor.getString(cursor.getColumnIndex("TaskPlanId"));
				String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));
				String CategoryNo = cursor.getString(cursor.getColumnIndex("CategoryNo"));
				// The promoter string read here becomes the model's fourth constructor argument,
				// and CacheTicket becomes its last.
				String StoreRacksString = cursor.getString(cursor.getColumnIndex("StorePromotersString"));
				String PhotosId = cursor.getString(cursor.getColumnIndex("PhotosId"));
				String Photos1 = cursor.getString(cursor.getColumnIndex("Photos1"));
				String Photos2 = cursor.getString(cursor.getColumnIndex("Photos2"));
				String Photos3 = cursor.getString(cursor.getColumnIndex("Photos3"));
				String Photos4 = cursor.getString(cursor.getColumnIndex("Photos4"));
				String Photos5 = cursor.getString(cursor.getColumnIndex("Photos5"));
				String Photos6 = cursor.getString(cursor.getColumnIndex("Photos6"));
				String AccessToken = cursor.getString(cursor.getColumnIndex("CacheTicket"));
				model = new StorePromoterUpdateModel(TaskPlanId, StoreId, CategoryNo, StoreRacksString, 
						PhotosId, Photos1, Photos2, Photos3, Photos4, Photos5, Photos6, AccessToken);
				list.add(model);
			}
			cursor.close();
			db.close();
		}
		return list;
	}
	
	/**
	 * 检查数据库是否存在重复条目
	 * @param openId
	 * @param StoreId
	 * @param CategoryNo
	 */
	public boolean isExistedThisItem(String openId, String StoreId, String CategoryNo) {
		// Only presence matters, so a successful moveToFirst is enough to answer true; the row's
		// values are never read.
		boolean isExisted = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()) {
			String selection = "OpenId =? and StoreId =? and CategoryNo = ?";
			Cursor cursor = db.query( "StorePromoterUpdate",
									  null,
									  selection,
									  new String[] {openId,StoreId, CategoryNo},
									  null,
									  null,
									  null );
			if(cursor.moveToFirst()) {
				isExisted = true;
			}
			cursor.close();
			db.close();
		}
		return isExisted;
	}
	
	/**
	 * Deletes every row matching all three keys, which after add's replace step is normally a
	 * single row.
	 */
	public void deleteItem(String openId, String StoreId, String CategoryNo) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()) {
			String whereClause = "OpenId =? and StoreId = ? and CategoryNo = ?";
			db.delete( "StorePromoterUpdate",
							whereClause,
							new String[] {openId, StoreId, CategoryNo});
			db.close();
			Log.e("++++", "删除重复记录....");
		}
	}
}
