/*
 * Shows OptionModel entries as checkboxes labelled with each model's name. getView attaches a
 * listener for the row's position, then restores the box from the model. Ticks therefore survive
 * scrolling, and getData hands back the same list carrying the user's choices. While
 * MonthreportActivity.visitStatus equals one fixed code, each row is drawn disabled, so the user
 * cannot change any tick.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.OptionModel;

import java.util.List;

/*
    多选列表适配器，勾选状态保存在 OptionModel 的 isChecked 中
 */
public class CheckAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OptionModel> optionModelList;
    private Context mContext;


    public CheckAdapter2(Context context, List<OptionModel> optionModelList) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.optionModelList = optionModelList;
    }

    /**
     * Keeps the caller's list itself, so choices made before the swap stay on the old list's
     * models.
     */
    public void updateData(List<OptionModel> optionModelList){
        this.optionModelList=optionModelList;
        this.notifyDataSetChanged();

    }

    public List<OptionModel> getData(){

        return optionModelList;

    }

    @Override
    public int getCount() {
        return optionModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_checkbox, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 添加监听事件
        addListener(holder, position);
        OptionModel model = optionModelList.get(position);
        holder.cb.setText(model.getName());
        holder.cb.setChecked(model.isChecked());

        // The literal is on the left, so a null visitStatus simply compares false.
        if("5001030".equals(MonthreportActivity.visitStatus)){

            holder.cb.setEnabled(false);
        }

        return convertView;
    }

    public static final class ViewHolder {
        @InjectView(R.id.cb)
        public CheckBox cb;
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The listener captures only the position and reads the optionModelList field at toggle time,
     * so after updateData it writes into the current list.
     */
    private void addListener(ViewHolder viewHolder, final int position) {

        viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    optionModelList.get(position).setIsChecked(true);
                }
                else{
                    optionModelList.get(position).setIsChecked(false);
                }

            }
        });
    }



}
