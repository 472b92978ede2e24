/*
 * Binds attendance history rows, each showing one record's date, on-duty time, off-duty time and
 * schedule text, with alternating row backgrounds.
 */
package com.dorlador.app.module.sales.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.AttendanceRecordModel;

import java.util.List;

public class AttendanceRecordAdapter extends BaseQuickAdapter<AttendanceRecordModel,BaseViewHolder>{
    public AttendanceRecordAdapter(@Nullable List<AttendanceRecordModel> data) {
        super(R.layout.item_attendance_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceRecordModel item) {
        // Even positions get the fixed RGB tint and odd positions get white, so stripes start
        // tinted at position 0; both branches set a color, so recycled rows never keep the old
        // one.
        if (helper.getAdapterPosition() % 2 == 0){
            helper.setBackgroundColor(R.id.layout_item_attendance, Color.rgb(247,248,250));
        }else{
            helper.setBackgroundColor(R.id.layout_item_attendance,Color.WHITE);
        }
        // The four texts are set in one chain because each setText returns the same helper.
        helper.setText(R.id.txt_item_attendance_date,item.getDateString())
                .setText(R.id.txt_item_attendance_time_on,item.getOnDutyTimeString() )
                .setText(R.id.txt_item_attendance_time_off,item.getOffDutyTimeString())
                .setText(R.id.txt_item_attendance_schedule,item.getSchedualTimeString());
    }
}
