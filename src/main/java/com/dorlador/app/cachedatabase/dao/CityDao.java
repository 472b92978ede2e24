/*
 * Stores and reads city rows, each holding a city id, a name and a province id, in CityTable of
 * the helper's SQLite database. Callers empty the table with clearCityTable and fill it with
 * addCity. getCities returns every row as a CityModel list. addCity and getCities open and close
 * the database on each call.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.module.model.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityDao {
    private SfaDatabaseHelper dbOpenHelper;
    private Context context;

    public CityDao(Context context) {
        super();
        dbOpenHelper = new SfaDatabaseHelper(context);
        this.context = context;
    }

    //清除CityTable表中所有数据
    public void clearCityTable() {
        // Deletes every row without an isOpen check and without closing the database.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "DELETE FROM CityTable;";
        db.execSQL(sql);
    }

    /**
     * Unlike the other DAOs, this one does no existence check, so calling it twice with the same
     * city stores two rows.
     */
    public void addCity(String cityId, String cityName, String provinceId) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("CityId", cityId);
            values.put("CityName", cityName);
            values.put("ProvinceId", provinceId);
            db.insert("CityTable", null, values);
            db.close();
            Log.i("CityDao", "add 一条数据。。");
        }
    }

    /**
     * Returns null only when the database is not open, and an empty list when the table is empty.
     * Row order follows the query, which has no ORDER BY.
     */
    public List<CityModel> getCities() {
        Log.i("CityDao", "去数据库去数据。。");
        ArrayList<CityModel> citiesList = null;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        if (db.isOpen()) {
            citiesList = new ArrayList<>();
            Cursor cursor = db.query("CityTable", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String cityId = cursor.getString(cursor.getColumnIndex("CityId"));
                String cityName = cursor.getString(cursor.getColumnIndex("CityName"));
                String provinceId = cursor.getString(cursor.getColumnIndex("ProvinceId"));
                CityModel model = new CityModel(cityId, cityName, provinceId);
                citiesList.add(model);
            }
            cursor.close();
            db.close();
        }
        return citiesList;
    }
}
