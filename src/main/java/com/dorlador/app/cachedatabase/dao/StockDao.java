/*
 * Caches out-of-stock records in the local SQLite table StockTable, keeping one row per account,
 * StoreId and SubBrandId. The OpenId argument is stored in and matched against the column named
 * Account. add replaces an existing row through the private isExistedThisItem and deleteItem
 * before inserting. getInfo returns an account's rows as StockupdateModel objects.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.StockupdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class StockDao {
    SfaDatabaseHelper dbOpenHelper;
    Context context;


    public StockDao(Context context) {
        this.context = context;
        dbOpenHelper = new SfaDatabaseHelper(context);
    }

    /**
     * Empties StockTable for every account, not only the current one.
     */
    public void clearStockDao(){
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();// 以读写方式打开数据库
        String sql="DELETE FROM StockTable;";
        db.execSQL(sql);
    }

    public void add(String OPENID, String STOREID, String SUBBRANDID,String STOREOUTOFSTOCKSSTRING){
        // Replace-on-write on the three key columns; a second add for the same account, store and
        // sub-brand leaves only the newer StoreOutOfStocksString.
        if(isExistedThisItem(OPENID,STOREID,SUBBRANDID)){
            deleteItem(OPENID,STOREID,SUBBRANDID);
        }
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();//以读写方式打开数据库
        if(db.isOpen()){
            ContentValues values = new ContentValues();
            // OpenId goes into the Account column, which the other three methods also filter on.
            values.put("Account", OPENID);
            values.put("StoreId", STOREID);
            values.put("SubBrandId", SUBBRANDID);
            values.put("StoreOutOfStocksString", STOREOUTOFSTOCKSSTRING);
            db.insert("StockTable", null, values);//执行插入操作
            db.close();//关闭数据库
            Log.e("db",OPENID+","+STOREID+SUBBRANDID+STOREOUTOFSTOCKSSTRING);
            Util.toastMsg("缓存成功");
        }

    }

    public void deleteItem(String OpenId,String StoreId,String SubBrandId){
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();//以读写方式打开数据库
        if(db.isOpen()){
            db.delete("StockTable", "Account = ? and StoreId = ? and SubBrandId = ? ",new String[] {OpenId,StoreId,SubBrandId});
            db.close();
        }
    }

    /**
     * Private, and called only by add; it uses the same three-column condition as deleteItem, so a
     * row found here is the one deleteItem then removes.
     */
    private boolean isExistedThisItem(String OpenId,String StoreId,String SubBrandId){
        boolean flag = false;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();//以只读方式打开数据库
        if(db.isOpen()){
            Cursor cursor = db.query("StockTable", null, "Account = ? and StoreId = ?and SubBrandId = ? ", new String[] {OpenId,StoreId,SubBrandId}, null, null, null);
            if(cursor.moveToFirst()){
                flag = true;
            }
            cursor.close();//关闭记录集
            db.close();//关闭数据库
        }
        return flag;
    }
    /**
     * 从StockTable表中获取该账号的所有数据。
     *
     * @return 获取到了满足条件的数据
     */
    public List<StockupdateModel> getInfo(String OpenId) {

        // The list is created before the open check, so this method returns an empty list rather
        // than null when the handle is not open or no rows match.
        List<StockupdateModel> list = new ArrayList<StockupdateModel>();
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

        if (db.isOpen()) {
            Cursor cursor = db.query("StockTable", null, "Account= ? ", new String[]{OpenId},null, null, null);

            while (cursor.moveToNext()) {
                String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));

                String SubBrandId = cursor.getString(cursor
                        .getColumnIndex("SubBrandId"));
                String StoreOutOfStocksString = cursor.getString(cursor
                        .getColumnIndex("StoreOutOfStocksString"));

                // The model carries no account field; every row in the cursor already belongs to
                // the requested OpenId.
                StockupdateModel brandUpdateModel = new StockupdateModel(StoreId, SubBrandId, StoreOutOfStocksString);
                Log.e("getdate",OpenId+","+StoreId+SubBrandId+StoreOutOfStocksString);
                list.add(brandUpdateModel);
            }
            cursor.close();//关闭记录集
            db.close();//关闭数据库
        }
        return list;
    }



}
