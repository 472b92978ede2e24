/*
 * Binds a list of visit-plan rows to list_item views and routes taps on each row to the matching
 * screen. getView reuses rows through ViewHolder, fills the store name and address, then uses the
 * plan's status string to decide which controls show and which click listener is attached. Each
 * click handler first checks that the plan's start date is today through isSameDay, and otherwise
 * only shows a toast. The task type string "940" picks both the row's label and icon and the
 * activity that is opened. The shared format field and the list held by customList are read later,
 * at click time, by these handlers.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskFinishActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskReviewActivity;
import com.dorlador.app.module.dudaoac.data.SignAndVisitActivity;
import com.dorlador.app.module.dudaoac.model.VisitPlanObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

import zilla.libcore.util.Util;

public class VisitPlanAdapterPlan extends BaseAdapter{
    private static final String TAG = VisitPlanAdapterPlan.class.getSimpleName();
	private List<VisitPlanObject> customList;
	private Context context;
	private Handler handler;
	private LayoutInflater inflater;
	/**
	 * Shared by every click handler to parse the plan start time. DateFormat.parse reads from the
	 * start of the text, so anything after the yyyy-MM-dd part is ignored, while text that does
	 * not begin with a date throws ParseException.
	 */
	DateFormat format = new SimpleDateFormat("yyyy-MM-dd");



	/**
	 * Stores the caller's list reference rather than a copy, and builds the inflater once so
	 * getView does not fetch it for every row.
	 */
	public VisitPlanAdapterPlan(Context context, List<VisitPlanObject> customList,
                                Handler handler
                                ){
		this.context = context;
		this.customList = customList;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference and calls notifyDataSetChanged, so the list view asks again for
	 * getCount and getView. The unstarted-plan handler also scans this same list when it is
	 * clicked.
	 */
	public void updateData(List<VisitPlanObject> customList) {
		this.customList = customList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return customList.size();
	}

	@Override
	public Object getItem(int position) {
		return customList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids follow list order and do not stay with a plan
		// when updateData reorders the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated only when no recycled view is passed in. A recycled row keeps the
		// ViewHolder in its tag, together with the visibility and listeners set the last time it
		// was bound.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// These are final so the anonymous listeners below can capture them. The handlers read
		// most of the extras from custom when the tap happens, not when the row is bound.
		final VisitPlanObject custom = customList.get(position);
        final String taskType = custom.getTaskType();
        // 客户名称
        viewHolder.ctitle.setText(custom.getStoreName());
        // The same "940" comparison decides the target activity in two of the click handlers.
        // Calling equals on the getter assumes the task type is not null.
        if (custom.getTaskType().equals("940")) {
            viewHolder.tvTaskType.setText("地址：");
            viewHolder.tvTaskType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.paddress, 0, 0, 0);
        }else {
            viewHolder.tvTaskType.setText("备注：");
            viewHolder.tvTaskType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_task_mark, 0, 0, 0);

        }
        // 客户地址
		viewHolder.caddress.setText(custom.getAddress());

		// The status is captured once at bind time. Each of the four branches sets the visibility
		// of start, commonLinear, stamp, stamp_linear and start_linear itself, because a recycled
		// row may still show another status. A status matching no branch leaves the row as it was
		// last bound.
		final String taskStatus= custom.getTaskStatus();
		final String TaskDateStr=custom.getPlanStartTime();
		String  zhtime= LocalDate.now().toString().replace('-', '/');
		if("5001030".equals(taskStatus)){
            //已拜访
            Log.i(TAG, "已拜访。。。");
			viewHolder.start.setVisibility(View.GONE);
            viewHolder.commonLinear.setVisibility(View.GONE);
            viewHolder.stamp.setVisibility(View.VISIBLE);
            viewHolder.stamp_linear.setVisibility(View.VISIBLE);
			viewHolder.start_linear.setVisibility(View.GONE);
            // Only finished plans get a clickable stamp area, and the tap is accepted only on the
            // plan's own day.
            viewHolder.stamp_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // This handler catches any Exception, so a null or unparsable start time
                        // prints a stack trace and nothing opens.
                        Date getDate = format.parse(TaskDateStr);
                        Date nowDate = new Date();
                        if(isSameDay(nowDate, getDate)){
                            String StoreId = custom.getStoreId();
                            String Storename = custom.getStoreName();
                            String Storeaddress = custom.getAddress();
                            String taskId = custom.getTaskPlanId();
                            String Storeno = custom.getStoreNo();
                            String status = custom.getTaskStatus();
                            Intent intent;
                            // The receiving activities read these extras by their exact key
                            // strings, so renaming a key here breaks them.
                            if ("940".equals(taskType)) {
                                intent = new Intent(VisitPlanAdapterPlan.this.context, MonthreportActivity.class);
                            }else {
                                intent = new Intent(VisitPlanAdapterPlan.this.context, OutPlanTaskFinishActivity.class);
                            }
                            intent.putExtra("StoreId", StoreId);
                            intent.putExtra("Storename", Storename);
                            intent.putExtra("Storeaddress", Storeaddress);
                            intent.putExtra("Storeno", Storeno);
                            intent.putExtra("taskId", taskId);
                            intent.putExtra("status", status);
                            context.startActivity(intent);
                        }else {
                            Util.toastMsg("非当天任务,不可以点击！");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
		}else if("5001040".equals(taskStatus)){
            //已过期

            Log.i(TAG, "已过期");
			viewHolder.start.setVisibility(View.VISIBLE);
            viewHolder.commonLinear.setVisibility(View.VISIBLE);
			viewHolder.start.setText("已过期");
			viewHolder.start.setTextColor(context.getResources().getColor(R.color.white));
			// The button is disabled and no listener is attached in this branch, so an expired
			// plan's row takes no action.
			viewHolder.start.setEnabled(false);
			viewHolder.start.setBackgroundResource(R.drawable.bg_background);
            viewHolder.stamp.setVisibility(View.GONE);
            viewHolder.stamp_linear.setVisibility(View.GONE);
			viewHolder.start_linear.setVisibility(View.GONE);
		}else if("5001010".equals(taskStatus)){

			viewHolder.start.setVisibility(View.VISIBLE);
            viewHolder.commonLinear.setVisibility(View.GONE);
			viewHolder.start.setText("拜访中");
			viewHolder.start.setEnabled(true);
            viewHolder.stamp.setVisibility(View.GONE);
            viewHolder.stamp_linear.setVisibility(View.GONE);
			viewHolder.start_linear.setVisibility(View.VISIBLE);
			viewHolder.visiting_bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This repeats the branch test on the captured status, so it holds every time
					// this listener runs.
					if("5001010".equals(taskStatus)){
						Date getDate;
						try {
							getDate = format.parse(TaskDateStr);
							Date nowDate = new Date();
							if(isSameDay(nowDate, getDate)){
								String StoreId = custom.getStoreId();
								String Storename = custom.getStoreName();
								String Storeaddress = custom.getAddress();
								String taskId = custom.getTaskPlanId();
								String Storeno = custom.getStoreNo();
								String status = custom.getTaskStatus();
								// This handler opens MonthreportActivity whatever the task type
								// is, unlike the stamp handler, which picks by "940".
								Intent intent = new Intent(context, MonthreportActivity.class);
								intent.putExtra("StoreId", StoreId);
								intent.putExtra("Storename", Storename);
								intent.putExtra("Storeaddress", Storeaddress);
								intent.putExtra("Storeno", Storeno);
								intent.putExtra("taskId", taskId);
								intent.putExtra("status", status);
								Log.e(TAG, "onClick: ~~~~~~~~~~"+status );
								context.startActivity(intent);
							}else{
								Util.toastMsg("非当天任务,不可以点击！");
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}

					}
				}
			});


		}else if("5001020".equals(taskStatus)){
            //未拜访
            viewHolder.start.setVisibility(View.VISIBLE);
            viewHolder.commonLinear.setVisibility(View.VISIBLE);
			viewHolder.start.setText("未拜访");
			viewHolder.start.setEnabled(true);
			viewHolder.start.setTextColor(context.getResources().getColor(R.color.blue));
			viewHolder.start.setBackgroundResource(R.drawable.visit);
            viewHolder.stamp.setVisibility(View.GONE);
            viewHolder.stamp_linear.setVisibility(View.GONE);
			viewHolder.start_linear.setVisibility(View.GONE);




			viewHolder.start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e(TAG, "点击.开始...啦啦啦..........................");
					Date getDate;
					try {
						getDate = format.parse(TaskDateStr);
						Date nowDate = new Date();
						if(isSameDay(nowDate, getDate)){
							// The loop checks the whole list, not only this row. If any plan has
							// status 5001010, it returns before an intent is built, so a second
							// visit cannot be started from here.
							for (int i = 0; i < customList.size(); i++) {
								if ("5001010".equals(customList.get(i).getTaskStatus())) {
									Util.toastMsg("请先结束处于拜访中的计划！");
									return;
								}
							}
							String sname = custom.getStoreName() ;
							String saddress = custom.getAddress() ;
							String sPlanId = custom.getTaskPlanId() ;
							String StoreId = custom.getStoreId() ;
							String StoreNo = custom.getStoreNo() ;
							Intent intent;
                            // This start flow uses a different set of extra keys (sname, saddress,
                            // sPlanId, StoreNo, Latitude, taskType) from the two handlers above.
                            if ("940".equals(taskType)) {
                               intent  = new Intent(context, SignAndVisitActivity.class);
                            }else {
                                intent  = new Intent(context, OutPlanTaskReviewActivity.class);

                            }
							intent.putExtra("taskType",taskType);
							intent.putExtra("sname",sname);
							intent.putExtra("saddress",saddress);
							intent.putExtra("sPlanId",sPlanId);
							intent.putExtra("StoreId",StoreId);
							intent.putExtra("StoreNo",StoreNo);
                            intent.putExtra("Latitude",custom.getLatitude());
							context.startActivity(intent);

						}else{
							Util.toastMsg("非当天任务,不可以点击！");
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}

				}
			});
		}

		return convertView;
	}

	/**
	 * @param date1 当天日期
	 * @param date2 计划日期
	 * @return 两个日期是否为同一天
	 */
	private boolean isSameDay(Date date1, Date date2) {
		// Both dates are formatted to day strings in the default time zone and compared, so the
		// time of day does not matter: 00:05 and 23:50 on the same day give equal strings and
		// true. A fresh formatter is built here, so the shared format field is not used.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String ds1= sdf.format(date1);
		String ds2= sdf.format(date2);
		return ds1.equals(ds2);
	}


	/**
	 * Holds the views looked up once when a row is inflated. getView stores it in the row's tag
	 * and reads it back when the row is recycled.
	 */
	class ViewHolder {
		TextView ctitle, caddress,tvTaskType;
        Button start ;
		ImageView stamp;
		LinearLayout start_linear,commonLinear,stamp_linear;
		Button visiting_bt;

        LinearLayout otherTask_linear;
        TextView startTime_tv;
        TextView endTime_tv;
        TextView remark_tv;


		public ViewHolder(View view) {
			ctitle = (TextView) view.findViewById(R.id.cutitle);
            tvTaskType = (TextView) view.findViewById(R.id.tv_item_task_type);
            caddress = (TextView) view.findViewById(R.id.cuaddress);
	        start = (Button) view.findViewById(R.id.start);
            commonLinear = (LinearLayout) view.findViewById(R.id.common_linear);
            stamp =(ImageView) view.findViewById(R.id.stamp_iv);
            stamp_linear = (LinearLayout) view.findViewById(R.id.stamp_linear);
            start_linear = (LinearLayout) view.findViewById(R.id.start_linear);
            visiting_bt = (Button) view.findViewById(R.id.visiting_bt);
            otherTask_linear = (LinearLayout) view.findViewById(R.id.otherTask_linear);
            startTime_tv = (TextView) view.findViewById(R.id.startTime_tv);
            endTime_tv =(TextView) view.findViewById(R.id.endTime_tv);
            remark_tv = (TextView) view.findViewById(R.id.remark_tv);

		}
	}



}
