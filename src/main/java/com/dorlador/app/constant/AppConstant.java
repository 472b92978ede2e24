/*
 * Holds app-wide code values, mostly strings, for plan and schedule kinds, job, visit, audit and
 * report statuses, task and answer kinds, position kinds, check-task keys and keyboard kinds. Most
 * are final constants; a few are plain static fields that any code may reassign, and every later
 * reader in the process then sees the new value.
 */
package com.dorlador.app.constant;

/**
 * All members are static, so callers need no instance; final blocks subclassing.
 */
public final class AppConstant {
	/**
	 * Codes are strings, so compare them with equals, not ==; leading zeros stay as written, so
	 * KPITG is 01, not 1.
	 */
	public static final String DAILY_ROUNTINES = "930";//日常活动
	public static final String VISIT_PLAN = "940" ;//拜访计划
	public static final String BUSINESS_TRAVEL = "950";//出差计划
	public static final String VACATION = "960";//休假计划
	public static final String EMPLOY_PLAN = "970";//用工计划
	public static final String OFFICIAL_JOB = "920";//官方职位
	public static final String CONFERENCE = "910";//会议职位
	
	/**Value of Schedule type  （日程任务种类）*/
	public static final String TYPE_EXPENSE = "30010" ;//日程任务种类：日程支出
	public static final String TYPE_OVERTIME = "30020" ;//日程任务种类：日程加班
	public static final String TYPE_OUTPLAN = "30030" ;//日程任务种类：日程外派
	public static final String TYPE_LEAVE = "30040" ;//日程任务种类：日程请假
	public static final String TYPE_SCHEDULE = "30050" ;//日程任务种类：主日程
	public static final String TYPE_VACATE = "30000" ;//日程任务种类：日程表休假任务
	
	//工作状态
	public static final String ONJOBSTATUS ="3000010" ;//在职状态
	public static final String LEFTSTATUS ="3000020" ;//离职状态
	public static final String LEAVINGSTATUS ="3000030" ;//预离职状态
	public static final String ENTRYSTATUS ="3000050" ;//入职状态
	
	// 主拜访计划
	public static final String Nostart = "5000700";		//未开始
	public static final String Process = "5000701";		//进行中
	public static final String EndPlan = "5000702";		//已结束
	
	//当前计划
	public static final String NotVisit = "5001020";		//未拜访
	/**
	 * Values do not follow the listed order: Visiting (5001010) is below NotVisit (5001020) just
	 * above it, so the codes cannot rank these states.
	 */
	public static final String Visiting = "5001010";		//拜访中
	public static final String HasVisited = "5001030";	//已拜访
	public static final String Expired = "5001040";		//已过期
	
	//审核状态
	public static final String Audited = "5002000";		//已审核
	public static final String InAudit = "5001000";		//审核中
	
	//任务类型
	public static final String D7type = "50000";//日程表休假任务
	public static final String Atype = "50010";//日程支出
	public static final String Btype = "50020";//日程加班
	public static final String Ctype = "50030";//日程外派
	public static final String D1type = "50040";//日程请假
	public static final String D2type = "50050";//主日程
	public static final String D3type = "50060";//差旅计划
	public static final String D4type = "50070";//会议计划
	public static final String D5type = "50080";//住宿计划
	public static final String D6type = "50090";//现在提问
	/**
	 * Has the same comment as D6type but its own code, 50100 against 50090.
	 */
	public static final String Qtype = "50100";//现在提问
	
	//答案类型
	public static final String Answertype1="800004";//单选题
	public static final String Answertype2="800001";//单选题
	public static final String Answertype3="800002";//单选题
	public static final String Answertype4="800003";//单选题
	public static final String Answertype5="800005";//单选题
	public static final String Answertype6="800006";//单选题
	public static final String Answertype7="30060";//开放题
	
	//岗位类型
	public static final String POSITIONTYPE_SALER = "5000410";
	public static final String POSITIONTYPE_SUPERVISOR = "5000420";
	public static final String POSITIONTYPE_SALER_MOVABLE = "5000490";
	/**
	 * Not final, so one assignment anywhere changes what every later reader sees; compare it
	 * against the POSITIONTYPE constants above.
	 */
	public static String POSITIONTYPE_CURRENT ="";//当前后台返回用户类型
	/**
	 * STOCKTIBAO holds the same text as CtrlOutOfStock, so a value comparison cannot tell the two
	 * apart.
	 */
	public static String SALETIBAO = "CtrlSalesVolume";//销量提报
	public static String STOCKTIBAO = "CtrlOutOfStock";//库存提报
	public static String SALETIBAO_POS = "CtrlPosSalesVolume";//销量pos机提报
	
	/**
	 * An int, unlike most codes here; 0x12 is 18 in decimal.
	 */
	public static final int REFRESH_DATA = 0x12;

	/**
	 * Starts equal to VISITPLAN_IN but is not final, so it can be moved to VISITPLAN_OUT or
	 * another code while VISITPLAN_IN stays fixed.
	 */
	public  static String VISITPLAN_CURRENT ="940010";//当前在进行的拜访
	public static final String VISITPLAN_IN = "940010";//当前的拜访计划
	public static final String VISITPLAN_OUT = "940020" ;//外出的拜访计划
	
	//月度陈列及提报实际完成状态
	public static final String KPISTATUS_NOTREPORTED = "800100";//未上报
	public static final String KPISTATUS_NOSUBMMITED = "800110";//未提交
	public static final String KPISTATUS_UNDERAPPROVAL = "800120";//审批中
	public static final String KPISTATUS_AUDITNOTPASS = "800140";//审核不通过
	/**
	 * Approval-passed (800130) is lower than audit-not-passed (800140), so listed and numeric
	 * order differ.
	 */
	public static final String KPISTATUS_AUDITPASS = "800130";//审批通过
	public static final String KPISTATUS_COMPLETED = "800150";//已完成
	
	
	public static final String MESSAGE_RECEIVED_ACTION = "REFRESH_MESSAGE_RECEIVED_ACTION";
	public static final String LOGINFROMTYPE = "800200";//log in from type
	
	// 重拍图片最大6次
	public static final int PhotoMaxNumber = 6;

	public static final String KPITG = "01";//铺货
	public static final String KPIDISPLAY = "03";//陈列
	/**
	 * These flags are ints, so they are compared with ==, unlike the string codes around them.
	 */
	public static final int IsDistribution_yes=66001;//是否配货：是
	public static final int IsDistribution_no=66002;//否
	public static final int IsDistribution_uknow=66003;//未知

	public static final String KPIDIANJIAN = "04";//巡店任务
	//检核任务编号列表
	//库存管理
	public static final String CtrlStock = "CtrlStock";
	//促销活动
	public static final String ctrlPromotionalActivity = "CtrlPromotionalActivity";
	//随身海报
	public static final String ctrlQA = "CtrlQA";
	//二陈
	public static final String ctrlSecondaryDisplay = "CtrlSecondaryDisplay";
	//价格异常
	public static final String ctrlPriceAnomaly = "CtrlPriceAnomaly";
	//堆头陈列
	public static final String ctrlStorePromoter = "CtrlStorePromoter";
	//货架陈列
	public static final String ctrlStoreRack = "CtrlStoreRack";
	//月度价格
	public static String MONTHLYPRICE = "CtrlMonthlyPrice";
	//月度货架
	public static String MONTHLYRACK = "CtrlMonthlyRack";
	//反馈
	public static String FEEDBACK ="CtrlFeedBack";

	public static final String CtrlDisplayCollection = "CtrlDisplayCollection";//陈列
	public static final String CtrlOutOfStock = "CtrlOutOfStock";


	public final static  String CtrlDistribution = "CtrlDistribution";
	/**
	 * Like MONTHLYPRICE, MONTHLYRACK and FEEDBACK above, Collection is not final, while the other
	 * check-task keys are.
	 */
	public static  String Collection = "CtrlCollection";//收藏陈列id
	public static final String Keybord_num = "100021";//数字键盘
	public static final String Keybord_text = "100022";//字符键盘
	public static final String Keybord_date = "100023";//日期键盘
}
