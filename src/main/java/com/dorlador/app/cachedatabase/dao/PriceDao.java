/*
 * Caches price-check records in the local SQLite table PriceUpdate, one row per OpenId, StoreId
 * and BrandId combination. add keeps that combination unique by calling isExistedThisItem and, on
 * a hit, deleteItem before inserting the new row. add, isExistedThisItem, deleteItem and getInfo
 * each open a handle from SfaDatabaseHelper and close it before returning. getInfo rebuilds
 * PriceUpdateModel objects, with six fixed photo path columns plus one id string, for a single
 * OpenId.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.PriceUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class PriceDao {
    SfaDatabaseHelper dbOpenHelper;
    Context context;


    public PriceDao(Context context) {
        this.context = context;
        dbOpenHelper = new SfaDatabaseHelper(context);
    }

    /**
     * Removes the rows of every OpenId, not just one; use deleteItem to drop a single keyed
     * record.
     */
    public void clearPriceUpdateTable(){
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();// 以读写方式打开数据库
        String sql="DELETE FROM PriceUpdate;";
        db.execSQL(sql);
    }

    public void add(String OpenId, String TaskPlanId, String StoreId,String BrandId,String IsAnomaly,
                    String Remark,String PhotosId,String Photos1,String Photos2,
                    String Photos3,String Photos4,String Photos5,String Photos6, String cacheTicket,String Price){
        // TaskPlanId is stored but is not part of the key: add(o,"t1","s1","b1",...) followed by
        // add(o,"t2","s1","b1",...) leaves one row, carrying TaskPlanId t2.
        if(isExistedThisItem(OpenId,StoreId,BrandId)){
            Log.e("PriceDao","存在相同条目");
            deleteItem(OpenId,StoreId,BrandId);
        }
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();// 以读写方式打开数据库
        if(db.isOpen()){
            ContentValues values = new ContentValues();
            values.put("OpenId", OpenId);
            values.put("TaskPlanId", TaskPlanId);
            values.put("StoreId", StoreId);
            values.put("BrandId", BrandId);
            values.put("IsAnomaly", IsAnomaly);
            values.put("Remark", Remark);

            // PhotosId holds the ids of all six photos in one string, while each path gets its own
            // column.
            values.put("PhotosId", PhotosId); // 图片Id的字符串。
            values.put("Photos1", Photos1); // 图片地址字符串。1
            values.put("Photos2", Photos2); // 图片地址字符串。2
            values.put("Photos3", Photos3); // 图片地址字符串。3
            values.put("Photos4", Photos4); // 图片地址字符串。4
            values.put("Photos5", Photos5); // 图片地址字符串。5
            values.put("Photos6", Photos6); // 图片地址字符串。6

            values.put("CacheTicket", cacheTicket);

            // The column is named in lowercase; getInfo reads the same name, so both places must
            // change together.
            values.put("price", Price);
            db.insert("PriceUpdate", null, values); // 执行插入操作
            db.close();// 关闭数据库
            Util.toastMsg("数据缓存成功");
        }
    }

    public boolean isExistedThisItem(String OpenId,String StoreId,String BrandId){
        boolean flag = false;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();//以只读方式打开数据库
        if(db.isOpen()){
            // Matches on all three key columns; a row for the same store under another brand does
            // not count as existing.
            Cursor cursor = db.query("PriceUpdate", null, "OpenId =? and StoreId =? and BrandId = ?",
                    new String[] {OpenId,StoreId,BrandId}, null, null, null);
            if(cursor.moveToFirst()){
                flag = true;
            }
            cursor.close();//关闭记录集
            db.close();//关闭数据库
        }
        return flag;
    }

    public void deleteItem(String OpenId,String StoreId,String BrandId){
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();// 以读写方式打开数据库
        if (db.isOpen()) {
            // Uses the same three-column condition as isExistedThisItem, so it removes exactly the
            // rows that check found.
            db.delete("PriceUpdate",
                    "OpenId =? and StoreId = ? and BrandId = ?",
                    new String[] {OpenId,StoreId,BrandId});
            db.close();// 关闭数据库
        }
        Log.e("PriceDao", "delete a item...");
    }


    /**
     * 从PriceUpdate表中获取该OpenId的所有数据。
     *
     * @return    获取到了满足条件的数据
     */
    public List<PriceUpdateModel> getInfo(String OpenId) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();// 以读写方式打开数据库
        // Null is returned if the handle is not open; an OpenId with no rows yields an empty list
        // instead.
        List<PriceUpdateModel> list = null;
        if (db.isOpen()) {
            list = new ArrayList<PriceUpdateModel>();
            Cursor cursor = db.query("PriceUpdate", null, "OpenId = ?", new String[]{OpenId}, null, null, null);
            while (cursor.moveToNext()) {
                String TaskPlanId = cursor.getString(cursor.getColumnIndex("TaskPlanId"));
                String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));
                String BrandId = cursor.getString(cursor.getColumnIndex("BrandId"));
                String IsAnomaly = cursor.getString(cursor.getColumnIndex("IsAnomaly"));
                String Remark = cursor.getString(cursor.getColumnIndex("Remark"));

                String PhotosId = cursor.getString(cursor.getColumnIndex("PhotosId"));
                String Photos1 = cursor.getString(cursor.getColumnIndex("Photos1"));
                String Photos2 = cursor.getString(cursor.getColumnIndex("Photos2"));
                String Photos3 = cursor.getString(cursor.getColumnIndex("Photos3"));
                String Photos4 = cursor.getString(cursor.getColumnIndex("Photos4"));
                String Photos5 = cursor.getString(cursor.getColumnIndex("Photos5"));
                String Photos6 = cursor.getString(cursor.getColumnIndex("Photos6"));


                String CacheTicket = cursor.getString(cursor
                        .getColumnIndex("CacheTicket"));

                String Price   = cursor.getString(cursor
                        .getColumnIndex("price"));

                // The constructor takes the fields in column order without OpenId, which every row
                // here shares with the argument.
                PriceUpdateModel priceUpdateModel = new PriceUpdateModel(TaskPlanId,StoreId,
                        BrandId,IsAnomaly,Remark,PhotosId,Photos1,Photos2,Photos3,Photos4,Photos5,Photos6,CacheTicket,Price);
                list.add(priceUpdateModel);
            }
            cursor.close();//关闭记录集
            db.close();//关闭数据库
        }
        return list;
    }
}
