/*
 * Caches shelf-update records in the StoreRackUpdate table, at most one row per OpenId, StoreId
 * and CategoryNo once written through add. add checks for an existing row with isExistedThisItem,
 * removes it with deleteItem, then inserts the new values. getStoreRackUpdateInfo returns all rows
 * cached for one user as StoreRackUpdateModel objects, and clearStoreRackTable wipes the table.
 * Every call opens a fresh handle from the helper, and all methods except the table clear close it
 * before returning. Because of this, the existence check and the delete in add complete and
 * release their handles before the insert opens its own.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.StoreRackUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

/**
 * <br>功能简述:货架更新数据库接口类访问接口
 */
public class StoreRackUpdateDao {

	private Context context;
	/**
	 * Source of every database handle this DAO uses; built against the shared cache file.
	 */
	private SfaDatabaseHelper  dbOpenHelper;
	
	public StoreRackUpdateDao(Context context) {
		this.context = context;
		dbOpenHelper = new SfaDatabaseHelper(context);
	}
	
	/**
	 * Empties StoreRackUpdate for all users in one statement.
	 */
	public void clearStoreRackTable() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		String sql = "DELETE FROM StoreRackUpdate;";
		db.execSQL(sql);
	}
	
	/**
	 * 添加数据库一条数据
	 * @param OpenId
	 * @param TaskPlanId
	 * @param StoreId
	 * @param CategoryNo
	 * @param StoreRacksString
	 * @param PhotosId
	 * @param photos1
	 * @param photos2
	 * @param photos3
	 * @param photos4
	 * @param photos5
	 * @param photos6
	 * @param cacheticket
	 */
	public void add(String OpenId, String TaskPlanId, String StoreId,
			String CategoryNo, String StoreRacksString, String PhotosId,
			String photos1,	String photos2,	String photos3,	String photos4,	String photos5,
			String photos6, String cacheticket) {
		
		// Logs the key fields and the rack string before any database work, including on calls
		// that end up replacing an existing row.
		Log.e("StoreRackUpdateDao", "StoreId= "+StoreId+"  No="+CategoryNo+"  StoreRacksString="+StoreRacksString + "photoNames_remain= "+PhotosId);
		
		// Replace step: with OpenId u1, StoreId s1 and CategoryNo c1 already stored, the old row
		// is deleted here and the insert below writes the new one. The result is still one row for
		// that combination.
		if(isExistedThisItem(OpenId, StoreId, CategoryNo)) {
			// 如果存在该记录，则删除
			deleteItem(OpenId, StoreId, CategoryNo);
		}
		
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Nothing is written, logged or shown when the handle is not open.
		if(db.isOpen()) {
			Log.e("StoreRackUpdateDao", "添加数据");
			Log.e("StoreRackUpdateDao", "OpenId="+OpenId);
			ContentValues values = new ContentValues();
			
			values.put("OpenId", OpenId);
			values.put("TaskPlanId", TaskPlanId);
			values.put("StoreId", StoreId);
			values.put("CategoryNo", CategoryNo);
			values.put("StoreRacksString", StoreRacksString);
			values.put("PhotosId", PhotosId);
			values.put("Photos1", photos1);
			values.put("Photos2", photos2);
			values.put("Photos3", photos3);
			values.put("Photos4", photos4);
			values.put("Photos5", photos5);
			values.put("Photos6", photos6);
			values.put("CacheTicket", cacheticket);
			// Column names must match those declared in SfaDatabaseHelper's StoreRackUpdate
			// definition, or the insert fails.
			db.insert("StoreRackUpdate", null, values);
			db.close();
			Util.toastMsg("数据缓存成功！");
		}
	}
	
	/**
	 * 检查数据库是否存在重复条目
	 * @param OpenId
	 * @param StoreId
	 * @param CategoryNo
	 */
	public boolean isExistedThisItem(String OpenId, String StoreId, String CategoryNo) {
		// Starts false, so the method also returns false when the handle is not open.
		boolean isExisted = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()) {
			String selection = "OpenId =? and StoreId =? and CategoryNo = ?";
			Cursor cursor = db.query( "StoreRackUpdate",
									  null,
									  selection,
									  new String[] {OpenId, StoreId, CategoryNo},
									  null,
									  null,
									  null );
			// Any matching row counts; the values themselves are not read.
			if(cursor.moveToFirst()) {
				isExisted = true;
			}
			cursor.close();
			db.close();
		}
		return isExisted;
	}
	
	/**
	 * 删除重复条目
	 * @param OpenId
	 * @param StoreId
	 * @param CategoryNo
	 */
	public void deleteItem(String OpenId, String StoreId, String CategoryNo) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()) {
			// Uses the same three-key condition as isExistedThisItem, so it removes exactly the
			// rows that check reported.
			String whereClause = "OpenId =? and StoreId = ? and CategoryNo = ?";
			db.delete( "StoreRackUpdate",
					   whereClause,
					   new String[] {OpenId, StoreId, CategoryNo});

			db.close();
		}
	}
	
	/**
	 * 获取数据库中指定用户的全部数据
	 */
	public List<StoreRackUpdateModel> getStoreRackUpdateInfo(String openId) {
		// The list is created before the open check, so callers always get a list, empty when the
		// handle is closed or no rows match.
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		List<StoreRackUpdateModel> list = new ArrayList<StoreRackUpdateModel>();
		
		Log.e("StoreRackUpdateDao", "come into query data...111++++++" + openId);
		
		if(db.isOpen()) {
			String selection = "OpenId = ?";
			Cursor cursor = db.query( "StoreRackUpdate",
									  null,
									  selection,
									  new String[]{openId},
									  null,
									  null,
									  null );

			// Each row becomes one model; OpenId is used only for filtering and is not copied into
			// the model.
			while(cursor.moveToNext()) {
				Log.e("StoreRackUpdateDao", "come into query data...222++++++");
				String TaskPlanId = cursor.getString(cursor.getColumnIndex("TaskPlanId"));
				String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));
				String CategoryNo = cursor.getString(cursor.getColumnIndex("CategoryNo"));
				// Read by its own column name, which differs from the promoter table's
				// StorePromotersString column.
				String StoreRacksString = cursor.getString(cursor.getColumnIndex("StoreRacksString"));
				String PhotosId = cursor.getString(cursor.getColumnIndex("PhotosId"));
				String Photos1 = cursor.getString(cursor.getColumnIndex("Photos1"));
				String Photos2 = cursor.getString(cursor.getColumnIndex("Photos2"));
				String Photos3 = cursor.getString(cursor.getColumnIndex("Photos3"));
				String Photos4 = cursor.getString(cursor.getColumnIndex("Photos4"));
				String Photos5 = cursor.getString(cursor.getColumnIndex("Photos5"));
				String Photos6 = cursor.getString(cursor.getColumnIndex("Photos6"));
				String AccessToken = cursor.getString(cursor.getColumnIndex("CacheTicket"));
				
				StoreRackUpdateModel model = new StoreRackUpdateModel(TaskPlanId, StoreId, CategoryNo, StoreRacksString, 
						PhotosId, Photos1, Photos2, Photos3, Photos4, Photos5, Photos6, AccessToken);

				list.add(model);
			}
			cursor.close();
			db.close();
		}
		return list;
	}
}
