/*
 * Shows a list of GiftUseReportSkuModel rows, each with a SKU name and an editable count, and
 * writes what the user types straight back into the model at that row. getView inflates the row,
 * tags the count field with its position and attaches a MyTextWatcherNumber; the watcher reads
 * that tag to find which model to update. The list is kept by reference, so getList returns the
 * same list whose counts were edited, and updateData swaps in a new list and redraws. canEdit only
 * decides whether the count fields accept input.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.GiftUseReportSkuModel;

import java.math.BigDecimal;
import java.util.List;

public class SalesRowReportAdapter extends BaseAdapter {

    private static final String TAG = SalesRowReportAdapter.class.getSimpleName();
    private Context context;
    private List<GiftUseReportSkuModel> models;
    /**
     * Set once by the constructor; when false every count field is disabled so the user cannot
     * type into it.
     */
    private boolean canEdit = true;

    public SalesRowReportAdapter(Context context, List<GiftUseReportSkuModel> models,
                                 boolean canEdit) {
        this.context = context;
        this.models = models;
        this.canEdit = canEdit;
    }

    /**
     * Replaces the backing list by reference; edits made after this call land in the new list's
     * models.
     */
    public void updateData(List<GiftUseReportSkuModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public List<GiftUseReportSkuModel> getList() {
        return models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row view is inflated every time; convertView is not reused.
        if (true) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_sales_row_report, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.editSkuCount.addTextChangedListener(new MyTextWatcherNumber(viewHolder));
            // The watcher keeps no position of its own and reads this tag to pick the model, so
            // the tag must be set before any text is put into the field.
            viewHolder.editSkuCount.setTag(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.editSkuCount.setTag(position);
        }
        GiftUseReportSkuModel model = models.get(position);
        viewHolder.tvSkuName.setText(model.getSkuName());
        // The watcher is already attached, so this setText itself runs afterTextChanged, which
        // parses the shown text and stores it back into the same model.
        viewHolder.editSkuCount.setText(doubleFormat(model.getCount()));
        if (canEdit) {
            viewHolder.editSkuCount.setEnabled(true);
        } else {
            viewHolder.editSkuCount.setEnabled(false);
        }
        return convertView;
    }

    /**
     * Goes through Double.toString so the short decimal form is kept: 0.1 gives "0.1" rather than
     * the long binary expansion new BigDecimal(0.1) would give, and 3.0 gives "3.0".
     */
    private String doubleFormat(double dd) {
        BigDecimal b = new BigDecimal(Double.toString(dd));
        return b.toString();
    }

    class ViewHolder {
        TextView tvSkuName;
        EditText editSkuCount;

        public ViewHolder(View view) {
            tvSkuName = (TextView) view.findViewById(R.id.tv_item_pos_sku_name);
            editSkuCount = (EditText) view.findViewById(R.id.edit_item_pos_sku_count);
        }
    }

    class MyTextWatcherNumber implements TextWatcher {
        private ViewHolder mHolder;

        public MyTextWatcherNumber(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // The tag holds a boxed Integer, unboxed here to index the model list.
                int position = (int) mHolder.editSkuCount.getTag();
                GiftUseReportSkuModel model = models.get(position);
                // The count is compared as text: a stored 3.0 becomes "3.0", so typing "3" counts
                // as a change and select-all-on-focus is switched off.
                if (!s.toString().equals("" + model.getCount())) {
                    mHolder.editSkuCount.setSelectAllOnFocus(false);
                }
                // Empty or non-numeric text such as "" or "." throws NumberFormatException and the
                // count becomes 0.0; the finally block stores the value in either case.
                BigDecimal bigDecimal = new BigDecimal("0.0");
                try {
                    bigDecimal = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
                } catch (NumberFormatException nfe) {
                    bigDecimal = new BigDecimal("0.0");
                } finally {
                    model.setCount(bigDecimal.doubleValue());
                }
                // Keeps at most two digits after the point: "1.234" loses its last character to
                // become "1.23" and the cursor moves to the end. That setText runs this watcher
                // again, which then stores 1.23. A pasted "1.2345" is trimmed one character per
                // pass until two decimals remain.
                if (s.toString().contains(".")) {
                    if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 2) {
                        mHolder.editSkuCount.setText(s.toString().substring(0, s.toString().length() - 1));
                        mHolder.editSkuCount
                                .setSelection(mHolder.editSkuCount.getText().toString().length());
                    }
                }
            }
        }
    }

}
