/*
 * Binds a list of expense rows to an editable list view, one inflated row layout per entry. Each
 * row shows a type name looked up from the sub-type list given at construction, plus amount,
 * detail, remark and attachment fields. Typing into those fields writes back into the row's model
 * through watchers added once per inflated view, which find their row via the view tags set on
 * each bind. Taps on the type area are handed to a registered listener unless the adapter was
 * built in finished mode, in which case the text fields are also disabled.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.RowTextWatcher;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.sales.model.ExpenseListModel;

import java.util.ArrayList;
import java.util.List;

public class ExpenseAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts as an empty list; update swaps in the caller's list reference, and add then appends
     * to whichever list is current.
     */
    private List<ExpenseListModel> expenseModels;
    private List<CommTypeModel> typeModels;
    private Context mContext;
    private boolean isTime = true;
    /**
     * Set only in the constructor, so one adapter is either fully editable or fully read-only for
     * its whole life.
     */
    private boolean isFinish;
    /**
     * The caller's list is kept as-is rather than copied, so the adapter and caller share the same
     * entries.
     */
    public void update(List<ExpenseListModel> list) {
        this.expenseModels = list;
        notifyDataSetChanged();
    }

    public List<ExpenseListModel> getExpenseModels() {
        return expenseModels;
    }

    public void add(ExpenseListModel item) {
        expenseModels.add(item);
        notifyDataSetChanged();
    }

    public ExpenseAdapter(Context context, List<CommTypeModel> typeModels,boolean isFinish) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.expenseModels = new ArrayList<>();
        this.typeModels = typeModels;
        this.isFinish = isFinish;

    }

    @Override
    public int getCount() {
        return expenseModels.size();
    }

    @Override
    public Object getItem(int position) {
        return expenseModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted before an entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ExpenseListModel expenseModel = expenseModels.get(position);

        // Watchers are attached only when a view is first inflated, so a recycled view keeps its
        // four watchers instead of stacking a new set on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_expense,null);
            // 填写的金额、明细、备注、附件随输入记到该行的数据里，行视图复用或重新绑定时不丢
            for (int id : new int[]{R.id.editCount, R.id.editDetail, R.id.editRemark, R.id.editAttach}) {
                EditText edit = ViewHolderUtil.get(convertView, id);
                edit.addTextChangedListener(new RowTextWatcher<ExpenseListModel>(edit) {
                    @Override
                    protected void save(ExpenseListModel row, int id, String text) {
                        switch (id) {
                            case R.id.editCount:
                                row.setCost(text);
                                break;
                            case R.id.editDetail:
                                row.setDetail(text);
                                break;
                            case R.id.editRemark:
                                row.setRemark(text);
                                break;
                            case R.id.editAttach:
                                row.setAttach(text);
                                break;
                        }
                    }
                });
            }
        }

        LinearLayout llType = ViewHolderUtil.get(convertView,R.id.ll_type);
        LinearLayout llAttach = ViewHolderUtil.get(convertView,R.id.llAttach);
        View lineAttach = ViewHolderUtil.get(convertView,R.id.line_attach);
        final EditText editType = ViewHolderUtil.get(convertView,R.id.edit_type);
        EditText editCount = ViewHolderUtil.get(convertView,R.id.editCount);
        EditText editRemark = ViewHolderUtil.get(convertView,R.id.editRemark);
        EditText editDetail = ViewHolderUtil.get(convertView,R.id.editDetail);
        EditText editAttach = ViewHolderUtil.get(convertView,R.id.editAttach);

        // The text is cleared on each non-matching entry and set on the first match, then the loop
        // stops. For example, if the second sub-type matches, the first pass clears the field and
        // the second writes that sub-type's name.
        for (CommTypeModel typeModel : typeModels) {
            if (typeModel.getSubTypeCode().equals(expenseModel.getTypeCode())) {
                editType.setText(typeModel.getSubTypeName());
                break;
            } else {
                editType.setText("");
            }
        }

        // Only rows whose type code equals this exact string show the attachment field and its
        // divider; all other rows hide both.
        if ("60009".equals(expenseModel.getTypeCode())) {
            llAttach.setVisibility(View.VISIBLE);
            lineAttach.setVisibility(View.VISIBLE);
        } else {
            llAttach.setVisibility(View.GONE);
            lineAttach.setVisibility(View.GONE);
        }

        // Tags are updated before the texts are filled in, so a watcher that finds its row through
        // the tag sees this row's model during the setText calls below.
        editCount.setTag(expenseModel);
        editDetail.setTag(expenseModel);
        editRemark.setTag(expenseModel);
        editAttach.setTag(expenseModel);
        editCount.setText(!TextUtils.isEmpty(expenseModel.getCost()) ? expenseModel.getCost() : "");
        editDetail.setText(!TextUtils.isEmpty(expenseModel.getDetail()) ? expenseModel.getDetail() : "");
        editRemark.setText(!TextUtils.isEmpty(expenseModel.getRemark()) ? expenseModel.getRemark() : "");
        editAttach.setText(!TextUtils.isEmpty(expenseModel.getAttach()) ? expenseModel.getAttach(): "");

        // Fields are only ever disabled here, never re-enabled, which holds because isFinish
        // cannot change after construction.
        if (isFinish) {
            editCount.setEnabled(false);
            editDetail.setEnabled(false);
            editRemark.setEnabled(false);
            editAttach.setEnabled(false);
        }
        // Listeners are replaced on every bind, so each click carries the model of the row
        // currently shown in this recycled view.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ExpenseAdapter", "onClick: =======");
                if (onTypeClickListener != null && !isFinish) {
                    onTypeClickListener.onTypeClickListener(editType,expenseModel);
                }
            }
        });

        editType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ExpenseAdapter", "onClick: =======");
                if (onTypeClickListener != null && !isFinish) {
                    onTypeClickListener.onTypeClickListener(editType,expenseModel);
                }
            }
        });
        return convertView;
    }


    /**
     * Stays null until setOnTypeClickListener is called; clicks are ignored while it is null.
     */
    private onTypeClickListener onTypeClickListener;

    public void setOnTypeClickListener(ExpenseAdapter.onTypeClickListener listener) {
        this.onTypeClickListener = listener;
    }
    /**
     * Receives the type field itself, so the handler can write the chosen type name straight into
     * the row.
     */
    public interface onTypeClickListener {
        void onTypeClickListener(TextView view ,ExpenseListModel model);
    }
}
