/*
 * Keeps visit feedback offline in the FeedbackUpdate table. Each row holds a description, photo
 * paths, photo ids and a cache ticket, keyed by OpenId and VisitPlanId. add checks, deletes and
 * inserts, so a new save for the same pair replaces the old one. getInfo returns all rows for one
 * OpenId as models. Every method except clearFeedbackTable opens and closes the database itself.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.FeedBackUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

/**
 * description：拜访反馈落地表
 */
public class FeedbackUpdateDao {
    Context context;
    SfaDatabaseHelper dbOpenHelper;

    public FeedbackUpdateDao(Context context) {
        this.context = context;
        dbOpenHelper = new SfaDatabaseHelper(context);
    }


    //清除FeedbackUpdate表中所有数据
    public void clearFeedbackTable() {
        // Deletes every row without an isOpen check and without closing the database.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "DELETE FROM FeedbackUpdate;";
        db.execSQL(sql);
    }


    public void add(String openId, String Description, String VisitPlanId, String photoPaths, String photosId, String cacheTicket) {
        Log.e("FeedbackUpdateDao", "add() is running....");
        // Saving feedback for the same OpenId and visit plan twice leaves one row, holding the
        // second call's values.
        if (isExistedThisItem(openId, VisitPlanId)) {
            Log.e("FeedbackUpdateDao", "存在相同条目");
            deleteItem(openId, VisitPlanId);
        }
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if (db.isOpen()) {

            ContentValues values = new ContentValues();

            values.put("OpenId", openId);
            values.put("Description", Description);
            values.put("VisitPlanId", VisitPlanId);
            values.put("PhotoPaths", photoPaths);
            values.put("PhotosId", photosId);
            // photoPaths and photosId are stored as single strings exactly as given; the callers
            // decide their format.
            values.put("CacheTicket", cacheTicket);
            db.insert("FeedbackUpdate", null, values);
            db.close();

            Util.toastMsg("数据缓存成功！");
        }
    }

    //判读是否存在当前这条数据
    public boolean isExistedThisItem(String openId, String VisitPlanid) {
        // Returns true when at least one row matches both OpenId and VisitPlanId.
        boolean flag = false;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("FeedbackUpdate", null,
                    "OpenId" + " = ? and " +
                            "VisitPlanId" + " = ? ",
                    new String[]{openId, VisitPlanid},
                    null, null, null);
            if (cursor.moveToFirst()) {
                flag = true;
            }
            cursor.close();
            db.close();
        }
        return flag;
    }

    /**
     * Removes every row that matches both OpenId and visitPlanId.
     */
    public void deleteItem(String openId, String visitPlanId) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("FeedbackUpdate", "OpenId" + " = ? and " +
                    "VisitPlanId" + " = ? ", new String[]{openId, visitPlanId});
            db.close();
        }
    }

    //查询数据
    public List<FeedBackUpdateModel> getInfo(String openId) {
        // Stays null when the database is not open. It is an empty list when the OpenId has no
        // rows.
        List<FeedBackUpdateModel> list = null;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        if (db.isOpen()) {
            list = new ArrayList<>();

            Cursor cursor = db.query("FeedbackUpdate", null,
                    "OpenId" + " = ?",
                    new String[]{openId},
                    null, null, null);
            while (cursor.moveToNext()) {
                String Description = cursor.getString(cursor.getColumnIndex("Description"));
                String VisitPlanId = cursor.getString(cursor.getColumnIndex("VisitPlanId"));
                String PhotoPaths = cursor.getString(cursor.getColumnIndex("PhotoPaths"));
                String PhotosId = cursor.getString(cursor.getColumnIndex("PhotosId"));
                String CacheTicket = cursor.getString(cursor.getColumnIndex("CacheTicket"));

                // OpenId is not read back into the model; the caller already passed it in.
                FeedBackUpdateModel model = new FeedBackUpdateModel(Description, VisitPlanId, PhotoPaths, PhotosId, CacheTicket);
                list.add(model);
            }
            cursor.close();
            db.close();
        }
        return list;
    }

}
