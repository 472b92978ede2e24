/*
 * Lists monthly wage entries, one row per WagesModel. Each row is titled with the month number
 * taken from the model's yearMonth string and marked by a round view painted in a randomly chosen
 * color. Rows are recycled through a ViewHolder kept in the view tag, and updatesub swaps the list
 * and redraws.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.WagesModel;
import com.dorlador.app.widget.RandomColorView.RoundView;
import com.dorlador.app.widget.RandomColorView.randomcolor.RandomColor;

import java.util.List;

public class WagesAdapter extends BaseAdapter {

    private Context context;
    private List<WagesModel> wagesModels;


    LayoutInflater inflater;

    public WagesAdapter(Context context, List<WagesModel> wagesModels) {
        this.context = context;
        this.wagesModels = wagesModels;
        LayoutInflater.from(context);
    }


    public void updatesub(List<WagesModel> wagesModels) {
        this.wagesModels = wagesModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wagesModels.size();
    }

    @Override
    public Object getItem(int i) {
        return wagesModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        WagesModel wagesModel = null;
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wages_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        wagesModel = wagesModels.get(i);
        // yearMonth is split on "-" and its second part is read as the month. A value whose second
        // part is "07" gives 7, shown as "7月工资明细" and "7"; text that fails to parse leaves 0.
        String[] date = wagesModel.getYearMonth().split("-");
        if (date != null) {
            int time = 0;
            try {
                time = Integer.parseInt(date[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            viewHolder.subname.setText(time+"月工资明细");
            viewHolder.number.setText(""+time);

        }
        //生成随机绘制卷的颜色
        RandomColor randomColor = new RandomColor();
        randomColor.randomColor();
        // A palette is requested on each bind and one entry is picked at an index from 0 to 59. As
        // a result, the circle's color changes whenever the row is rebound or scrolled back into
        // view.
        int colors[] = randomColor.randomColor(60);
         int index = (int)(Math.random()*60);
        viewHolder.cicle2.setRoundColor(colors[index]);

        return convertView;
    }


    /**
     * Holds the views bound per row; cicle2 receives the random color and number shows the month.
     */
    class ViewHolder {
        TextView subname;
        TextView status;
        RoundView cicle2;

        TextView number;

        public ViewHolder(View view) {
            subname = (TextView) view.findViewById(R.id.wagesname);
            cicle2=view.findViewById(R.id.cicle2);
            number=view.findViewById(R.id.textView17);
        }
    }

}
