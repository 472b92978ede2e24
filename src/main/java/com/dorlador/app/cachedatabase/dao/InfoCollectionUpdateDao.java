/*
 * Caches information-collection uploads in the InfoCollection table. Each row holds a task plan,
 * store, brand, promotional activity, six photo columns, a photo-id string and a cache ticket. add
 * replaces rows keyed on OpenId, StoreId and BrandId only. A new save for the same store and brand
 * therefore replaces the old row, whatever its task plan or activity was. getInfo returns all rows
 * for one OpenId. Every method except clearInfoCollectionTable opens and closes the database
 * itself.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.InfoCollectionUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

/**
 * description：信息采集上传落地表
 */
public class InfoCollectionUpdateDao {
    Context context;
    SfaDatabaseHelper dbOpenHelper;

    public InfoCollectionUpdateDao(Context context) {
        this.context = context;
        dbOpenHelper = new SfaDatabaseHelper(context);
    }

    //清除InfoCollection表中所有数据
    public void clearInfoCollectionTable() {
        // Deletes every row without an isOpen check and without closing the database.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "DELETE FROM InfoCollection;";
        db.execSQL(sql);
    }

    /**
     * photos1 through photos6 go to columns Photos1 through Photos6 in the same order.
     */
    public void add(String openId, String taskPlanId, String StoreId, String brandid, String PromotionalActivityId,
                    String photos1, String photos2, String photos3, String photos4, String photos5, String photos6,
                    String PhotosId, String CacheTicket) {
        // Suppose a row for user u1, store S1, brand B1 and plan T1 exists. Adding u1, S1, B1 with
        // plan T2 deletes that row and inserts one with T2.
        if (isExistedThisItem(openId, StoreId, brandid)) {
            Log.e("SecondaryDao", "存在相同条目");
            deleteItem(openId, StoreId, brandid);
        }
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("OpenId", openId);
            values.put("TaskPlanId", taskPlanId);
            values.put("StoreId", StoreId);
            values.put("BrandId", brandid);
            values.put("PromotionalActivityId", PromotionalActivityId);
            values.put("Photos1", photos1);
            values.put("Photos2", photos2);
            values.put("Photos3", photos3);
            values.put("Photos4", photos4);
            values.put("Photos5", photos5);
            values.put("Photos6", photos6);
            values.put("PhotosId", PhotosId);
            values.put("CacheTicket", CacheTicket);
            db.insert("InfoCollection", null, values);
            db.close();

            Util.toastMsg("数据缓存成功！");
        }
    }

    //判读是否存在当前这条数据
    public boolean isExistedThisItem(String openId, String StoreId, String brandId) {
        // Returns true when at least one row matches all three keys.
        boolean flag = false;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("InfoCollection", null,
                    "OpenId" + " =? and " +
                            "StoreId" + " =? and " +
                            "BrandId" + " = ?",
                    new String[]{openId, StoreId, brandId},
                    null, null, null);
            if (cursor.moveToFirst()) {
                flag = true;
            }
            cursor.close();
            db.close();
        }
        return flag;
    }

    public void deleteItem(String openId, String StoreId, String brandId) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("InfoCollection", "OpenId" + " = ? and " +
                    "StoreId" + " = ? and " +
                    "BrandId" + " = ?", new String[]{openId, StoreId, brandId});

            db.close();
        }
        // This log line sits outside the isOpen branch, so it is written even when nothing was
        // deleted.
        Log.e("InfoCollectDao", "delete a item...");
    }

    //查询数据
    public List<InfoCollectionUpdateModel> getInfo(String openId) {
        // Stays null when the database is not open. It is an empty list when the OpenId has no
        // rows.
        List<InfoCollectionUpdateModel> list = null;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        if (db.isOpen()) {
            list = new ArrayList<>();

            Cursor cursor = db.query("InfoCollection", null,
                    "OpenId" + " = ?",
                    new String[]{openId},
                    null, null, null);
            while (cursor.moveToNext()) {
                String taskPlanId = cursor.getString(cursor.getColumnIndex("TaskPlanId"));
                String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));
                String BrandId = cursor.getString(cursor.getColumnIndex("BrandId"));
                String PromotionalActivityId = cursor.getString(cursor.getColumnIndex("PromotionalActivityId"));
                String Photos1 = cursor.getString(cursor.getColumnIndex("Photos1"));
                String Photos2 = cursor.getString(cursor.getColumnIndex("Photos2"));
                String Photos3 = cursor.getString(cursor.getColumnIndex("Photos3"));
                String Photos4 = cursor.getString(cursor.getColumnIndex("Photos4"));
                String Photos5 = cursor.getString(cursor.getColumnIndex("Photos5"));
                String Photos6 = cursor.getString(cursor.getColumnIndex("Photos6"));
                String PhotosId = cursor.getString(cursor.getColumnIndex("PhotosId"));
                String CacheTicket = cursor.getString(cursor.getColumnIndex("CacheTicket"));


                // The arguments follow the model constructor's parameter order, starting with
                // taskPlanId. OpenId is not included.
                InfoCollectionUpdateModel model = new InfoCollectionUpdateModel(taskPlanId, StoreId, BrandId, PromotionalActivityId,
                        Photos1, Photos2, Photos3, Photos4, Photos5, Photos6, PhotosId, CacheTicket);
                list.add(model);
            }
            cursor.close();
            db.close();
        }
        return list;
    }

}
