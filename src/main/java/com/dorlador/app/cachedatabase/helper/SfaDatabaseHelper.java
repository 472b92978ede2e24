/*
 * Defines and opens the SQLite cache file sfacache.db at schema version 2, and is constructed by
 * each DAO that needs a handle. Android calls onCreate once for a new file, which runs every
 * table-creating statement from the private builder methods. It calls onUpgrade when an existing
 * file has a lower version, and that adds only the check-report and stock tables. Those two
 * statements use "if not exists", so they can run from either path. The other tables are created
 * only in onCreate, and their column names must match the names the DAOs put and read.
 */
package com.dorlador.app.cachedatabase.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SfaDatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = "SfaDatabaseHelper";
	/**
	 * Used both to open the file and by deleteDatabase to remove it.
	 */
	public static final String DATABASE_NAME = "sfacache.db";
	private Context mContext;

	public SfaDatabaseHelper(Context context) {
		// Version 2 is compared with the version stored in an existing file; a lower stored
		// version triggers onUpgrade before the first handle is returned.
		super(context, DATABASE_NAME, null, 2);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 每个表都包含一个 _id 列
        db.execSQL(create_storerack());
		db.execSQL(create_storepromoterTable());
		db.execSQL(create_secondaryDisplay());
		db.execSQL(create_infoCollection());
		db.execSQL(create_feedBack());
		db.execSQL(create_price());
		db.execSQL(create_PlanActivityTable());
		db.execSQL(CREATE_USERINFO());
		db.execSQL(create_CityTable());
		db.execSQL(CREATE_checkreport());
		db.execSQL(create_stock());
	}
	
	/**
	 * 用户登陆表
	 */
	private String CREATE_USERINFO() {
		// Stores an account and password pair per row with an autoincrement key.
		return "create table userinfo(_ID integer primary key autoincrement, account varchar(20), password varchar(20))";
	}
	
	/**
	 * 价格更新表格
	 */
	private String create_price(){
		// SQLite does not enforce varchar lengths, so values longer than 20 characters, such as
		// photo lists, are stored whole.
		String CREATE_PRICE = "create table PriceUpdate(_ID integer primary key autoincrement,OpenId varchar(20),TaskPlanId varchar(20),StoreId varchar(20),BrandId varchar(20),IsAnomaly varchar(20),Remark  varchar(20),PhotosId varchar(20),Photos1 varchar(20),Photos2 varchar(20),Photos3 varchar(20),Photos4 varchar(20),Photos5 varchar(20),Photos6 varchar(20),CacheTicket varchar(20),price varchar(20))";
		
		Log.i(TAG, "create_Price()...." + CREATE_PRICE);
		return CREATE_PRICE;
	}
	
	/**
	 * 创建表Checkreport
	 */
	private String CREATE_checkreport(){
		// "if not exists" lets this run from both onCreate and onUpgrade without failing when the
		// table is already present.
		return " create table if not exists CheckreportTable(_id integer primary key autoincrement, Account varchar(20), StoreId varchar(20), TaskPlanId varchar(20), FeedBackDetailString varchar(20))";
	}
	
	/**
	 * 创建表stock
	 */
	private String create_stock(){
		// Same guard as the check-report table, for the same reason: it is also run by onUpgrade.
		String CREATE_STOCK = "create table if not exists StockTable(_id integer primary key autoincrement, Account varchar(20),StoreId varchar(20),SubBrandId varchar(20),StoreOutOfStocksString varchar(20)) ";
		Log.e(TAG, "create_stock()..." + CREATE_STOCK);
		return CREATE_STOCK;
	}
	
	private String create_category(){
		// Builds a table of No and Name pairs; onCreate does not run this statement.
		String CREATE_CATEGORY = "create table category(_id integer primary key autoincrement, No varchar(20),Name varchar(20))";
		Log.i(TAG, "create_category()..." + CREATE_CATEGORY);
		return CREATE_CATEGORY;
	}
	
	// 删除数据库
	public boolean deleteDatabase(Context context) {
		// Context.deleteDatabase returns true only when the file was actually removed.
		return context.deleteDatabase(DATABASE_NAME);
	}
	
	/**
	 * 该表格为货架更新表格
	 */
	private String create_storerack(){
		// Column set read and written by StoreRackUpdateDao; StoreRacksString is the column that
		// differs from the promoter table.
		String CREATE_STORERACK = "create table StoreRackUpdate(_id integer primary key autoincrement, OpenId varchar(20),TaskPlanId varchar(20),StoreId varchar(20),CategoryNo varchar(20),StoreRacksString varchar(20),PhotosId  varchar(20),Photos1  varchar(20),Photos2 varchar(20),Photos3 varchar(20),Photos4 varchar(20),Photos5  varchar(20),Photos6  varchar(20),CacheTicket varchar(40))";
		
		// The log tag names create_category although the statement is the StoreRackUpdate one.
		Log.i(TAG, "create_category()..." + CREATE_STORERACK);
		return CREATE_STORERACK;
	}
	
	/**
	 * 该表格为促销员更新表格
	 */
	private String create_storepromoterTable(){
		// Same layout as StoreRackUpdate, with StorePromotersString in place of StoreRacksString,
		// as StorePromoterUpdateDao expects.
		String CREATE_STOREPROMOTER = "create table StorePromoterUpdate(_id integer primary key autoincrement, OpenId varchar(20),TaskPlanId varchar(20),StoreId varchar(20),CategoryNo varchar(20),StorePromotersString varchar(20),PhotosId  varchar(20),Photos1  varchar(20),Photos2 varchar(20),Photos3 varchar(20),Photos4 varchar(20),Photos5  varchar(20),Photos6  varchar(20),CacheTicket varchar(40))";
		
		Log.i(TAG, "create_storepromoterTable()..." + CREATE_STOREPROMOTER);
		return CREATE_STOREPROMOTER;
	}
	
	/**
	 * 该表格为二级陈列表格
	 */
	private String create_secondaryDisplay(){
		// Columns come in parallel groups per display kind: a store value, a My-prefixed value, a
		// photos column and a photos-id column.
		String CREATE_SECONDARYDISPLAY = "create table SecondDisUpdate(_id integer primary key autoincrement, OpenId varchar(20),TaskPlanId varchar(20),StoreId varchar(20),CategoryNo varchar(20),StoreImageTG varchar(20),StoreOrdinaryTG varchar(20),StorePromotion varchar(20),StorePackage varchar(20),StoreOthers varchar(20),StoreEndShelf  varchar(20),MyStoreImageTG  varchar(20),MyStoreOrdinaryTG varchar(20),MyStorePromotion varchar(20),MyStorePackage  varchar(20),MyStoreOthers  varchar(20),MyStoreEndShelf varchar(20),ImageTGPhotos varchar(20),OrdinaryTGPhotos varchar(20),EndShelfPhotos varchar(20),PromotionPhotos varchar(20),PackagePhotos  varchar(20),OthersPhotos  varchar(20),ImageTGPhotosId varchar(8),OrdinaryTGPhotosId varchar(8),EndShelfPhotosId varchar(8),PromotionPhotosId varchar(8),PackagePhotosId varchar(8),OthersPhotosId varchar(8),CacheTicket varchar(40))";
		
		Log.i(TAG, "create_secondaryDisplay()..." + CREATE_SECONDARYDISPLAY);
		return CREATE_SECONDARYDISPLAY;
	}
	
	/**
	 * 该表格为信息收集表格
	 */
	private String create_infoCollection(){
		// Keyed by OpenId, StoreId and BrandId with PromotionalActivityId, plus the same six photo
		// slots used by the rack and promoter tables.
		String CREATE_INFOCOLLECTION = "create table InfoCollection(_id integer primary key autoincrement, OpenId varchar(20),TaskPlanId varchar(20),StoreId varchar(20),BrandId varchar(20),PromotionalActivityId varchar(20),Photos1  varchar(20),Photos2 varchar(20),Photos3 varchar(20),Photos4 varchar(20),Photos5  varchar(20),Photos6  varchar(20),PhotosId  varchar(20),CacheTicket varchar(40))";
		
		Log.i(TAG, "create_storepromoterTable()..." + CREATE_INFOCOLLECTION);
		return CREATE_INFOCOLLECTION;
	}
	
	/**
	 * 该表格为FeedBack表格
	 */
	private String create_feedBack(){
		// Keyed by VisitPlanId rather than TaskPlanId, with photo paths kept in one column.
		String CREATE_FEEDBACK = "create table FeedbackUpdate(_id integer primary key autoincrement, OpenId varchar(20),Description varchar(20),VisitPlanId varchar(20),PhotoPaths  varchar(20),PhotosId  varchar(20),CacheTicket varchar(40))";
		
		Log.i(TAG, "create_feedBack()..." + CREATE_FEEDBACK);
		return CREATE_FEEDBACK;
	}
	
	/**
	 * 该表格为平台活动字典表格
	 */
	private String create_PlanActivityTable(){
		// Each photo group (TG, Gift, Cargo, POP) has a photos column paired with its photos-id
		// column.
		String CREATE_PLANACTIVITYTABL = "create table PlanActivityDetail(_id integer primary key autoincrement, OpenId varchar(20),StorePlanActivityId varchar(20),PlanActivityOptionsString varchar(40),TGPhotos varchar(20),TGPhotosId  varchar(20),GiftPhotos varchar(20),GiftPhotosId varchar(20),CargoPhotos varchar(20),CargoPhotosId  varchar(20),POPPhotos  varchar(20),POPPhotosId  varchar(20),CacheTicket varchar(40))";
		
		Log.i(TAG, "create_PlanActivityTable()..." + CREATE_PLANACTIVITYTABL);
		return CREATE_PLANACTIVITYTABL;
	}
	
	/**
	 * 该表格为城市表格
	 */
	private String create_CityTable(){
		return "create table CityTable(_id integer primary key autoincrement, CityId varchar(20),CityName varchar(20),ProvinceId varchar(20))";
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e(TAG, "onUpgrade: oldVersion=" + oldVersion);
		Log.e(TAG, "onUpgrade: newVersion=" + newVersion);
		switch (newVersion) {
		case 2:
			db.execSQL(CREATE_checkreport());
			db.execSQL(create_stock());
			break;
		default:
			break;
		}
	}

}
