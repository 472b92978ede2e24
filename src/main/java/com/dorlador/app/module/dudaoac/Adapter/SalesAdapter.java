/*
 * Backs a list of sales rows, each showing a SKU name and editable price, code and remark fields.
 * getView inflates a row view once and attaches a RowTextWatcher to each field whose save writes
 * the text into the matching SalesModel setter, then binds the views to the current model through
 * tags. canEdit is fixed at construction and decides whether the fields are enabled and whether
 * tapping the SKU name posts the clicked view to the event bus.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.RowTextWatcher;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.dudaoac.model.SalesModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.BusProvider;

public class SalesAdapter extends BaseAdapter {

    /**
     * Set only by the constructor, so every row an adapter builds is either all editable or all
     * locked.
     */
    private boolean canEdit = true;
    private List<SalesModel> salesModels;
    private LayoutInflater inflater;

    public SalesAdapter(Context context, boolean canEdit) {
        this.inflater = LayoutInflater.from(context);
        this.canEdit = canEdit;
        salesModels = new ArrayList<>();
    }

    /**
     * Keeps the given list by reference rather than copying it; passing null would make getCount
     * fail.
     */
    public void update(List<SalesModel> salesModels){
        this.salesModels = salesModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return salesModels.size();
    }

    @Override
    public Object getItem(int position) {
        return salesModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow a model when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final SalesModel salesModel = salesModels.get(position);

        if (convertView == null) {
            // Listeners are added only on this branch, so a recycled view keeps its watchers and
            // only its tags and contents change below.
            convertView = inflater.inflate(R.layout.item_sales_commit, null);
            // 填写的内容随输入记到该行的数据里，行视图复用时不丢
            for (int id : new int[]{R.id.editPrice, R.id.editImei, R.id.editRemark}) {
                EditText edit = ViewHolderUtil.get(convertView, id);
                edit.addTextChangedListener(new RowTextWatcher<SalesModel>(edit) {
                    @Override
                    protected void save(SalesModel row, int id, String text) {
                        // Maps the field id to the model setter; any other id is ignored.
                        switch (id) {
                            case R.id.editPrice:
                                row.setPrice(text);
                                break;
                            case R.id.editImei:
                                row.setProducet_Code(text);
                                break;
                            case R.id.editRemark:
                                row.setRemark(text);
                                break;
                        }
                    }
                });
            }
        }

        TextView tvSkuName = ViewHolderUtil.get(convertView, R.id.tvSkuName);
        EditText editPrice = ViewHolderUtil.get(convertView, R.id.editPrice);
        EditText editImei = ViewHolderUtil.get(convertView, R.id.editImei);
        EditText editRemark = ViewHolderUtil.get(convertView, R.id.editRemark);

        // Tagging comes before the setText calls below, since setText fires the text listeners
        // added at inflation.
        tvSkuName.setTag(salesModel);
        editPrice.setTag(salesModel);
        editImei.setTag(salesModel);
        editRemark.setTag(salesModel);
        // 为控件赋值
        tvSkuName.setText(!TextUtils.isEmpty(salesModel.getSkuName()) ? salesModel.getSkuName() : "请选择");
        editPrice.setText(salesModel.getPrice());
        editImei.setText(salesModel.getProducet_Code());
        editRemark.setText(salesModel.getRemark());

        if (!canEdit) {
            // 锁定控件
            editPrice.setEnabled(false);
            editImei.setEnabled(false);
            editRemark.setEnabled(false);
            tvSkuName.setOnClickListener(null);
        } else {
            // 解锁控件
            editPrice.setEnabled(true);
            editImei.setEnabled(true);
            editRemark.setEnabled(true);
            tvSkuName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the view itself, whose tag holds this row's SalesModel, so a
                    // subscriber can tell which row was tapped.
                    BusProvider.getInstance().post(v);
                }
            });
        }
        return convertView;
    }
}
