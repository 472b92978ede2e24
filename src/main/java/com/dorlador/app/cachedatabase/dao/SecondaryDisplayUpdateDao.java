/*
 * Caches secondary-display records in the local SQLite table SecondDisUpdate, one row per OpenId,
 * StoreId and CategoryNo combination. add keeps that key unique through isExistedThisItem and
 * deleteItem, then stores twelve display values, six photo path columns, six photo id columns and
 * a cache ticket. getSecondaryDisplayData reads one OpenId's rows back into
 * SecondaryDisplayUpdateModel objects. The twelve display values are written from String arguments
 * and read back with getFloat. add, isExistedThisItem, deleteItem and getSecondaryDisplayData each
 * open their own handle from SfaDatabaseHelper and close it before returning.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.SecondaryDisplayUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class SecondaryDisplayUpdateDao {
    SfaDatabaseHelper dbOpenHelper;
    Context context;

    public SecondaryDisplayUpdateDao(Context context) {
        this.context = context;
        dbOpenHelper = new SfaDatabaseHelper(context);
    }
    /**
     * Clears the whole table for every OpenId; deleteItem is the way to drop one store and
     * category record.
     */
    public void clearSecondaryDisplayTable(){
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();// 以读写方式打开数据库
        String sql="DELETE FROM SecondDisUpdate;";
        db.execSQL(sql);
    }


	/**
	 * 增加一条二次陈列缓存数据，已存在的相同条目会先被删除。
	 */
	public void add(String OpenId, String TaskPlanId, String StoreId,String CategoryNo,
    		String StoreImageTG,String StoreOrdinaryTG,
    		String StorePromotion,String StorePackage,
    		String  StoreOthers ,String StoreEndShelf,
    		String MyStoreImageTG,String MyStoreOrdinaryTG,
    		String MyStorePromotion ,String MyStorePackage ,
    		String MyStoreOthers ,String MyStoreEndShelf,
    		
    		String ImageTGPhotosId,String OrdinaryTGPhotosId,
    		String EndShelfPhotosId ,String PromotionPhotosId,
    		String PackagePhotosId ,String OthersPhotosId,
    		
    		String Photos1 ,String  Photos2 ,String Photos3 ,String Photos4,String Photos5,String Photos6,
    		String CacheTicket){
		// Replace-on-write: the check, delete and insert each open and close the database on their
		// own, with no transaction spanning them. TaskPlanId is not in the key, so a later add for
		// the same store and category overwrites a row saved under a different TaskPlanId.
		if(isExistedThisItem(OpenId,StoreId,CategoryNo)){
			Log.e("SecondaryDao","存在相同条目");
			deleteItem(OpenId,StoreId,CategoryNo);
		}
		Log.i("SecondaryDisplayDao", "storeImageTG="+StoreImageTG+"myStoreOrdinaryTG="+MyStoreOrdinaryTG);
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();// 以读写方式打开数据库
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("OpenId", OpenId);
			values.put("TaskPlanId", TaskPlanId);
			values.put("StoreId", StoreId);
            values.put("CategoryNo", CategoryNo);
            // The Store* values and the My* values below are stored as the given Strings; the same
            // twelve columns are read back as floats, so each should hold a numeric text.
            values.put("StoreImageTG", StoreImageTG);
            values.put("StoreOrdinaryTG", StoreOrdinaryTG);
            values.put("StorePromotion", StorePromotion);
            values.put("StorePackage", StorePackage);
            values.put("StoreOthers", StoreOthers);
            values.put("StoreEndShelf", StoreEndShelf);
            
            values.put("MyStoreImageTG", MyStoreImageTG);
            values.put("MyStoreOrdinaryTG", MyStoreOrdinaryTG);
            values.put("MyStorePromotion", MyStorePromotion);
            values.put("MyStorePackage", MyStorePackage);
            values.put("MyStoreOthers", MyStoreOthers);
            values.put("MyStoreEndShelf", MyStoreEndShelf);
            
          
            
            // Paths map to columns by position: Photos1 ImageTG, Photos2 OrdinaryTG, Photos3
            // EndShelf, Photos4 Promotion, Photos5 Package, Photos6 Others. The reader uses the
            // same mapping, so each path returns to the same PhotosN slot.
            values.put("ImageTGPhotos", Photos1);
            values.put("OrdinaryTGPhotos", Photos2);
            values.put("EndShelfPhotos", Photos3);
            values.put("PromotionPhotos", Photos4);
            values.put("PackagePhotos", Photos5);
            values.put("OthersPhotos", Photos6);
            
            
			// Each photo category has an id column that pairs with the path column written above.
			values.put("ImageTGPhotosId", ImageTGPhotosId);
			values.put("OrdinaryTGPhotosId", OrdinaryTGPhotosId);
			values.put("EndShelfPhotosId", EndShelfPhotosId);
			values.put("PromotionPhotosId", PromotionPhotosId);
			values.put("PackagePhotosId", PackagePhotosId);
			values.put("OthersPhotosId", OthersPhotosId);
			values.put("CacheTicket", CacheTicket);

			
			
			// The row id returned by insert is not used, and the toast follows the insert call
			// directly.
			db.insert("SecondDisUpdate", null, values); // 执行插入操作
			db.close();// 关闭数据库
			Util.toastMsg("数据缓存成功！");
		}
	}
	// 判断本地数据库中是否已经存在该条记录。若无，返回值为false；若有，返回值为true。
	public boolean isExistedThisItem(String openId,String StoreId,String CategoryNo) {
		boolean flag = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();// 以读取方式打开数据库
		if (db.isOpen()) {
			// Matches all three key columns; the same store under a different CategoryNo is a
			// separate record.
			Cursor cursor = db.query(
					"SecondDisUpdate", null,"OpenId =? and StoreId =? and CategoryNo = ?",
                    new String[] { openId,StoreId,CategoryNo }, null,null, null);
			if (cursor.moveToFirst()) {
				flag = true;
			}
			cursor.close();// 关闭记录集
			db.close();// 关闭数据库
		}
		return flag;
	}
	/**
	 * 根据OpenId、门店Id和品类编号，删除一条缓存数据。
	 */
	public void deleteItem(String openId,String StoreId,String CategoryNo) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();// 以读写方式打开数据库
		if (db.isOpen()) {
			// Uses the same condition as isExistedThisItem, so it removes exactly the rows that
			// check reported.
			db.delete("SecondDisUpdate",
                    "OpenId =? and StoreId = ? and CategoryNo = ?",
                    new String[] {openId,StoreId,CategoryNo});
			db.close();// 关闭数据库
		}
		Log.e("SecondaryDao", "delete a item...");
	}

	/**
	 * 获取本地数据库中该OpenId的所有数据。
	 *
	 */


	public List<SecondaryDisplayUpdateModel> getSecondaryDisplayData(String OpenId) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase(); // 以只读方式打开数据库
		// Stays null when the handle is not open; with an open handle and no matching rows the
		// result is an empty list.
		List<SecondaryDisplayUpdateModel> list = null;
		if (db.isOpen()) {

			Cursor cursor = db.query("SecondDisUpdate", null, "OpenId = ?", new String[]{OpenId},
					null, null, null);
			list = new ArrayList<SecondaryDisplayUpdateModel>();
			while (cursor.moveToNext()) {
				String TaskPlanId = cursor.getString(cursor.getColumnIndex("TaskPlanId"));
				String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));
                String CategoryNo = cursor.getString(cursor.getColumnIndex("CategoryNo"));
                
                
                // Reads the path columns back into Photos1 to Photos6 in the same order add wrote
                // them.
                String Photos1 = cursor.getString(cursor.getColumnIndex("ImageTGPhotos"));
                String Photos2 = cursor.getString(cursor.getColumnIndex("OrdinaryTGPhotos"));
                String Photos3 = cursor.getString(cursor.getColumnIndex("EndShelfPhotos"));
                String Photos4 = cursor.getString(cursor.getColumnIndex("PromotionPhotos"));
                String Photos5 = cursor.getString(cursor.getColumnIndex("PackagePhotos"));
                String Photos6 = cursor.getString(cursor.getColumnIndex("OthersPhotos"));


                String ImageTGPhotosId = cursor.getString(cursor.getColumnIndex("ImageTGPhotosId"));
                String OrdinaryTGPhotosId = cursor.getString(cursor.getColumnIndex("OrdinaryTGPhotosId"));
                String EndShelfPhotosId = cursor.getString(cursor.getColumnIndex("EndShelfPhotosId"));
                String PromotionPhotosId = cursor.getString(cursor.getColumnIndex("PromotionPhotosId"));
                String PackagePhotosId = cursor.getString(cursor.getColumnIndex("PackagePhotosId"));
                String OthersPhotosId = cursor.getString(cursor.getColumnIndex("OthersPhotosId"));
                
                
                
                // getFloat converts the text written by add, so a stored "3" reaches the model as
                // 3.0f.
                float StoreImageTG =cursor.getFloat( cursor.getColumnIndex("StoreImageTG"));
				float StoreOrdinaryTG = cursor.getFloat(cursor.getColumnIndex("StoreOrdinaryTG"));
				float StorePromotion = cursor.getFloat(cursor.getColumnIndex("StorePromotion"));
				float StorePackage = cursor.getFloat(cursor.getColumnIndex("StorePackage"));
				float StoreOthers = cursor.getFloat(cursor.getColumnIndex("StoreOthers"));
				float StoreEndShelf = cursor.getFloat(cursor.getColumnIndex("StoreEndShelf"));
				
				float MyStoreImageTG =cursor.getFloat( cursor.getColumnIndex("MyStoreImageTG"));
				float MyStoreOrdinaryTG = cursor.getFloat(cursor.getColumnIndex("MyStoreOrdinaryTG"));
				float MyStorePromotion = cursor.getFloat(cursor.getColumnIndex("MyStorePromotion"));
				float MyStorePackage = cursor.getFloat(cursor.getColumnIndex("MyStorePackage"));
				float MyStoreOthers = cursor.getFloat(cursor.getColumnIndex("MyStoreOthers"));
				float MyStoreEndShelf = cursor.getFloat(cursor.getColumnIndex("MyStoreEndShelf"));
				
				
				String  CacheTicket = cursor.getString(cursor.getColumnIndex("CacheTicket"));
				
				// The constructor order differs from add: the key fields, then the twelve floats,
				// the six ids, the six paths, then the ticket. OpenId is left out because every
				// row already matches it.
				SecondaryDisplayUpdateModel secondaryDisplayUpdateModel = new SecondaryDisplayUpdateModel(
						TaskPlanId, StoreId,  CategoryNo, 
						StoreImageTG,StoreOrdinaryTG,
			    		StorePromotion,StorePackage,
			    		StoreOthers,StoreEndShelf,
			    		MyStoreImageTG,MyStoreOrdinaryTG,
			    		MyStorePromotion,MyStorePackage,
			    		MyStoreOthers,MyStoreEndShelf,
			    		ImageTGPhotosId,OrdinaryTGPhotosId,
			    		EndShelfPhotosId,PromotionPhotosId,
			    		PackagePhotosId,OthersPhotosId,Photos1,Photos2,Photos3,Photos4,Photos5,Photos6, CacheTicket);


				list.add(secondaryDisplayUpdateModel);
			}
			cursor.close();// 关闭记录集
			db.close();// 关闭数据库
		}
		return list;
	}
}
