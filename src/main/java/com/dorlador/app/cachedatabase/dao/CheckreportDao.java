/*
 * Caches check-report feedback strings in the SQLite table CheckreportTable, keyed by account,
 * store id and task plan id, through the SfaDatabaseHelper created with this DAO. add first checks
 * for a row with the same key and deletes it, so saving again replaces the old string instead of
 * adding a second row. Each method obtains its own database handle and closes it before returning.
 * getInfo reads back every row for one account as model objects.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.CheckreportUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class CheckreportDao {
    Context context;
    SfaDatabaseHelper dbOpenHelper;

    public CheckreportDao(Context context) {
        this.context = context;
        dbOpenHelper = new SfaDatabaseHelper(context);
    }

    //清除CheckreportTable表中所有数据
    public void clearcheckreport() {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "DELETE FROM CheckreportTable;";
        db.execSQL(sql);
    }

    //增加一条数据
    public void add(String account, String StoreId, String TaskPlanId,String FeedBackDetailString) {
        // Re-saving the same account, store and task plan therefore leaves one row holding the
        // latest string.
        if (isExistedThisItem(account, StoreId, TaskPlanId)) {
            deleteItem(account, StoreId, TaskPlanId);
        }
        // isExistedThisItem and deleteItem each close the database they used, so a new handle is
        // taken here for the insert.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("Account", account);
            values.put("StoreId", StoreId);
            values.put("TaskPlanId", TaskPlanId);
            values.put("FeedBackDetailString", FeedBackDetailString);
            db.insert("CheckreportTable", null, values);
            db.close();
            Log.e("Feedstring", FeedBackDetailString);
            // The log and toast run only when the database was open.
            Util.toastMsg("缓存成功");
        }
    }

    //删除一条数据
    public void deleteItem(String account, String StoreId, String TaskPlanId) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if (db.isOpen()) {
            // All three columns must match, so rows that differ in any one of them are kept.
            db.delete("CheckreportTable", "Account" + " = ? and " +
                    "StoreId" + " = ? and " +
                    "TaskPlanId" + " = ? ", new String[]{account, StoreId, TaskPlanId});
            db.close();
        }
    }

    //判读是否存在当前这条数据
    private boolean isExistedThisItem(String account, String StoreId, String TaskPlanId) {
        boolean flag = false;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("CheckreportTable", null,
                    "Account" + " = ? and " +
                            "StoreId" + " = ?" +
                            "and " +
                            "TaskPlanId" + " = ? ",
                    new String[]{account, StoreId, TaskPlanId},
                    null, null, null);
            // The flag becomes true only if the query returns at least one row.
            if (cursor.moveToFirst()) {
                flag = true;
            }
            cursor.close();
            db.close();
        }
        return flag;
    }

    //查询数据
    public List<CheckreportUpdateModel> getInfo(String account) {
        // Stays null when the database is not open, so callers get null there but an empty list
        // for an account with no rows.
        List<CheckreportUpdateModel> list = null;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        if (db.isOpen()) {
            list = new ArrayList<>();

            Cursor cursor = db.query("CheckreportTable", null,
                    "Account" + "= ? ",
                    new String[]{account},
                    null, null, null);
            while (cursor.moveToNext()) {

                String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));
                String TaskPlanId = cursor.getString(cursor.getColumnIndex("TaskPlanId"));
                // The stored FeedBackDetailString is passed as the model's third constructor
                // argument.
                String MonthlyPriceString = cursor.getString(cursor.getColumnIndex("FeedBackDetailString"));

                list.add(new CheckreportUpdateModel(StoreId, TaskPlanId, MonthlyPriceString));
                Log.e("getdate", account + "," + StoreId + TaskPlanId + MonthlyPriceString);
            }
            cursor.close();
            db.close();
        }
        return list;
    }
}
