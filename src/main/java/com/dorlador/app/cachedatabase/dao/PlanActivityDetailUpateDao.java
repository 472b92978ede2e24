/*
 * Caches store-activity detail rows in the local SQLite table PlanActivityDetail, keeping one row
 * per OpenId and StorePlanActivityId pair. add keeps that pair unique: it asks isExistedThisItem
 * and, on a hit, calls deleteItem before inserting, so two adds for the same pair leave only the
 * second row. add, isExistedThisItem, deleteItem and getData each take their own handle from
 * SfaDatabaseHelper and close it before returning. getData turns every row of one OpenId back into
 * PlanActivityDetailUpdateModel objects.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.PlanActivityDetailUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class PlanActivityDetailUpateDao {
	/**
	 * Built once in the constructor; every method below gets its database handle from this helper.
	 */
	SfaDatabaseHelper dbOpenHelper;
	Context context;

	public PlanActivityDetailUpateDao(Context context) {
		this.context = context;
		dbOpenHelper = new SfaDatabaseHelper(context);
	}
	
	/**
	 * Empties the table for every OpenId at once, unlike deleteItem, which removes only the row
	 * matching one key pair.
	 */
	public void clearPlanActivityDetailTable(){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();// 以读写方式打开数据库
		String sql="DELETE FROM PlanActivityDetail;";
		db.execSQL(sql);
	}

	/**
	 * 增加一条门店活动缓存数据，已存在的相同条目会先被删除。
	 */
	public void add(String OpenId, String StorePlanActivityId, String PlanActivityOptionsString ,String TGPhotos, String TGPhotosId, String GiftPhotos, String GiftPhotosId, String CargoPhotos, String CargoPhotosId,

					String POPPhotos, String POPPhotosId,String cacheticket) {
		Log.e("PlanActivityDetail", "add() is running....");
		// The existence check, the delete and the insert each open and close the database
		// separately, with no transaction spanning them.
		if(isExistedThisItem(OpenId,StorePlanActivityId)){
			Log.e("SecondaryDao", "存在相同条目");
			deleteItem(OpenId,StorePlanActivityId);
		}
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase(); // 以读写方式打开数据库
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("OpenId", OpenId);
			values.put("StorePlanActivityId", StorePlanActivityId);
			values.put("PlanActivityOptionsString", PlanActivityOptionsString);


			values.put("TGPhotos", TGPhotos);  // 增加门店活动：通告  被选择的照片路径字符串。
			values.put("TGPhotosId", TGPhotosId); // 增加门店活动：通告 选择的照片Id的字符串。

			values.put("GiftPhotos", GiftPhotos);  // 增加门店活动：赠品  被选择的照片路径字符串。
			values.put("GiftPhotosId", GiftPhotosId); // 增加门店活动：赠品 选择的照片Id的字符串。

			values.put("CargoPhotos", CargoPhotos);  // 增加门店活动：货位  被选择的照片路径字符串。
			values.put("CargoPhotosId", CargoPhotosId); // 增加门店活动：货位 选择的照片Id的字符串。

			values.put("POPPhotos", POPPhotos);  // 增加门店活动：POP  被选择的照片路径字符串。
			values.put("POPPhotosId", POPPhotosId); // 增加门店活动：POP 选择的照片Id的字符串。

			// CacheTicket is not part of the key, so an add with a new ticket for an existing
			// OpenId and StorePlanActivityId pair still replaces the old row.
			values.put("CacheTicket", cacheticket);
			// The row id returned by insert is not used; the toast below follows the insert call
			// directly.
			db.insert("PlanActivityDetail", null, values); // 执行插入操作
			db.close();// 关闭数据库
			Util.toastMsg("数据缓存成功！");
		}
	}

	// 判断本地数据库中是否已经存在该条记录。若无，返回值为false；若有，返回值为true。
	public boolean isExistedThisItem(String OpenId,String StorePlanActivityId) {
		boolean flag = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();// 以读取方式打开数据库
		if (db.isOpen()) {
			Cursor cursor = db.query(
					"PlanActivityDetail", null,"OpenId =? and StorePlanActivityId =? ", new String[]{OpenId,StorePlanActivityId}, null,
					null, null);
			// Only whether any row matches matters, so moveToFirst decides the result; an empty
			// cursor leaves flag false.
			if (cursor.moveToFirst()) {
				flag = true;
			}
			cursor.close();// 关闭记录集
			db.close();// 关闭数据库
		}
		return flag;
	}
	/**
	 * 根据OpenId和门店活动Id，删除一条缓存数据。
	 */
	public void deleteItem(String OpenId,String StorePlanActivityId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();// 以读写方式打开数据库
		if (db.isOpen()) {
			db.delete("PlanActivityDetail",
					"OpenId =? and StorePlanActivityId = ? ",new String[] {OpenId,StorePlanActivityId});
			db.close();// 关闭数据库
		}
		Log.e("PlanActivity", "delete a item...");
	}

	/**
	 * 获取本地数据库中该OpenId的所有数据。
	 *
	 */


	public List<PlanActivityDetailUpdateModel> getData(String OpenId) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase(); // 以只读方式打开数据库
		// Stays null if the handle is not open, so callers get null in that case but an empty list
		// when the OpenId simply has no rows.
		List<PlanActivityDetailUpdateModel> list = null;
		if (db.isOpen()) {
			list = new ArrayList<PlanActivityDetailUpdateModel>();
			Cursor cursor = db.query("PlanActivityDetail", null, "OpenId = ?",new String[]{OpenId}, null, null, null);
			while (cursor.moveToNext()) {
				String StorePlanActivityId = cursor.getString(cursor
						.getColumnIndex("StorePlanActivityId"));
				String PlanActivityOptionsString = cursor.getString(cursor
						.getColumnIndex("PlanActivityOptionsString"));

				String TGPhotos = cursor.getString(cursor
						.getColumnIndex("TGPhotos")); // 通告。
				String TGPhotosId = cursor.getString(cursor
						.getColumnIndex("TGPhotosId")); // 选择的照片Id的字符串。

				String  GiftPhotos = cursor.getString(cursor
						.getColumnIndex("GiftPhotos")); // 赠品
				String  GiftPhotosId = cursor.getString(cursor
						.getColumnIndex("GiftPhotosId")); // 选择的照片Id的字符串。

				String  CargoPhotos = cursor.getString(cursor
						.getColumnIndex("CargoPhotos")); // 货位
				String   CargoPhotosId = cursor.getString(cursor
						.getColumnIndex("CargoPhotosId")); // 选择的照片Id的字符串。

				String POPPhotos = cursor.getString(cursor
						.getColumnIndex("POPPhotos")); // POP
				String POPPhotosId = cursor.getString(cursor
						.getColumnIndex("POPPhotosId")); // 选择的照片Id的字符串。

				String CacheTicket = cursor.getString(cursor
						.getColumnIndex("CacheTicket"));

					// OpenId is not passed to the model, since every row in this cursor already
					// matches the requested OpenId.
					PlanActivityDetailUpdateModel detailUpdateModel = new PlanActivityDetailUpdateModel(StorePlanActivityId, PlanActivityOptionsString,
							TGPhotos,TGPhotosId,GiftPhotos,GiftPhotosId,CargoPhotos,CargoPhotosId,POPPhotos,POPPhotosId,CacheTicket);

					list.add(detailUpdateModel);
			}
			cursor.close();// 关闭记录集
			db.close();// 关闭数据库
		}
		return list;
	}
}
