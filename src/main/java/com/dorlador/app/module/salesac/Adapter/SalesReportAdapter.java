/*
 * Binds sales report rows to editable list rows that show product name, price, count, unit and
 * total. Each row is a map whose "list_item_inputvalue" entry holds the row's model. When the
 * adapter is not finished, two text watchers parse the price and count fields and write the parsed
 * values back into that model. Once a touch on either field has set the shared canCalculate flag,
 * they also recompute the total as price times count, rounded to two decimals. After each
 * recompute a message with what = 1 goes to the handler passed to the constructor, so the owning
 * screen can react to the changed totals.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.SalesReportListModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class SalesReportAdapter extends BaseAdapter {
    private static final String TAG = SalesReportAdapter.class.getSimpleName();
    private Context context;
    /**
     * Each element must map "list_item_inputvalue" to its row's model, because getView and both
     * watchers look the model up by that key alone.
     */
    private List<Map<String, SalesReportListModel>> mData;
    private Handler handler;
    private LayoutInflater inflater = null;
    private float MIN_MARK = 0.0f;
    private float MAX_MARK = Float.MAX_VALUE;
    /**
     * When true, the price and count fields are disabled and no watchers or touch listeners are
     * attached, so the rows are read-only.
     */
    private boolean isFinish = true;
    /**
     * Shared by every row: it starts false and becomes true on the first touch of any price or
     * count field, and nothing in this class sets it back to false. Once it is true, the setText
     * calls in later getView passes also recompute totals and send handler messages.
     */
    private boolean canCalculate = false;

    public SalesReportAdapter(Context context, Handler handler, List<Map<String, SalesReportListModel>> list, boolean isFinish) {
        this.context = context;
        this.handler = handler;
        mData = list;
        this.isFinish = isFinish;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The given list is kept by reference, so the watchers' later edits to counts, prices and
     * totals land in the caller's list.
     */
    public void updateData(List<Map<String, SalesReportListModel>> list) {
        this.mData = list;
        this.notifyDataSetChanged();
    }

    public List<Map<String, SalesReportListModel>> getList() {
        return mData;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHoler = null;
        // Always inflates a fresh row instead of reusing convertView
        if (true) {
            convertView = LayoutInflater.from(context).inflate(R.layout.category_list, null);
            viewHoler = new ViewHolder(convertView);
            // The position tags let each watcher find its model in mData when its field changes.
            viewHoler.editSkuPrice.setTag(position);
            viewHoler.editSkuCount.setTag(position);
            viewHoler.txtSkuTotal.setTag(position);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHolder) convertView.getTag();
            viewHoler.editSkuPrice.setTag(position);
            viewHoler.editSkuCount.setTag(position);
            viewHoler.txtSkuTotal.setTag(position);
        }
        if (isFinish) {
            viewHoler.editSkuPrice.setEnabled(false);
            viewHoler.editSkuCount.setEnabled(false);
        } else {
            viewHoler.editSkuPrice.setEnabled(true);
            viewHoler.editSkuCount.setEnabled(true);
            // The watchers are attached before the setText calls below, so binding the row fires
            // them once per field. While canCalculate is false, that only writes the parsed values
            // back into the model.
            viewHoler.editSkuPrice.addTextChangedListener(new MyTextWatcherPrice(viewHoler));
            viewHoler.editSkuCount.addTextChangedListener(new MyTextWatcherNumber(viewHoler));
            viewHoler.editSkuPrice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the EditText still handle the touch (focus, cursor),
                    // while the flag records that the user has started editing.
                    canCalculate = true;
                    return false;
                }
            });
            viewHoler.editSkuCount.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    canCalculate = true;
                    return false;
                }
            });
        }
        SalesReportListModel categorylistModel = mData.get(position).get("list_item_inputvalue");
        viewHoler.txtSkuName.setText(categorylistModel.getProductName());
        viewHoler.editSkuPrice.setText(doubleFormat(categorylistModel.getPrice()));
        viewHoler.editSkuCount.setText(doubleFormat(categorylistModel.getCount()));
        viewHoler.txtSkuUnit.setText(categorylistModel.getUnitCode());
        viewHoler.txtSkuTotal.setText(doubleFormat(categorylistModel.getTotal()));
        Log.e(TAG, "getView: categorylistModel.getTotal()=" + categorylistModel.getTotal());
        return convertView;
    }

    /**
     * Goes through Double.toString so the text is the double's shortest decimal form. Passing the
     * double straight to BigDecimal would print its exact binary expansion, giving many digits for
     * 0.1.
     */
    private String doubleFormat(double value) {
        BigDecimal b = new BigDecimal(Double.toString(value));
        return b.toString();
    }


    /**
     * Holds the row's views, looked up once from the category_list layout.
     */
    class ViewHolder {

        TextView txtSkuName;
        EditText editSkuPrice;
        EditText editSkuCount;
        TextView txtSkuUnit;
        TextView txtSkuTotal;

        public ViewHolder(View view) {
            txtSkuName = view.findViewById(R.id.txt_sku_name);
            editSkuPrice = view.findViewById(R.id.edit_sku_price);
            editSkuCount = view.findViewById(R.id.edit_sku_count);
            txtSkuUnit = view.findViewById(R.id.txt_sku_unit);
            txtSkuTotal = view.findViewById(R.id.txt_sku_total);
        }

    }


    /**
     * Keeps its row's count in the model in step with the count field and, once canCalculate is
     * set, recomputes that row's total.
     */
    class MyTextWatcherNumber implements TextWatcher {
        private ViewHolder mHolder;

        public MyTextWatcherNumber(ViewHolder holder) {
            mHolder = holder;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void afterTextChanged(Editable s) {
            if (s != null) {
                // The tag set in getView gives the row position, and so the model to update.
                int position = (Integer) mHolder.editSkuCount.getTag();
                SalesReportListModel categorylistModel = mData.get(position).get("list_item_inputvalue");
                // The comparison is against the double's text form, so typing "2" for a stored 2.0
                // already counts as an edit.
                if (!s.toString().equals("" + categorylistModel.getCount())) {
                    // Once the value has been edited, stop selecting all text on focus
                    mHolder.editSkuCount.setSelectAllOnFocus(false);
                }
                BigDecimal bg = new BigDecimal("0.0");
                try {
                    // Empty or non-numeric text such as "" or "." throws NumberFormatException and
                    // falls back to zero, so clearing the field stores a count of 0.
                    bg = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    bg = new BigDecimal("0.0");
                } finally {
                    categorylistModel.setCount(bg.doubleValue());
                    if (canCalculate) {
                        // Example: price 12.5 and count 3 give 37.5. Rounding mode 4 is
                        // BigDecimal.ROUND_HALF_UP, so the product is rounded half up to two
                        // decimal places.
                        double total = categorylistModel.getPrice() * bg.doubleValue();
                        total = new BigDecimal(total).setScale(2, 4).doubleValue();
                        categorylistModel.setTotal(total);
                        // An empty field still stores a zero total, but shows "--" instead of a
                        // number.
                        if (!"".equals(s.toString())) {
                            mHolder.txtSkuTotal.setText(total + "");
                        } else {
                            mHolder.txtSkuTotal.setText("--");
                        }
                        // The model is already this map's value, so the put stores the same object
                        // again.
                        mData.get(position).put("list_item_inputvalue", categorylistModel);
                        // what = 1 is the only code this adapter sends, once after each recompute.
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
                // Allow at most two decimal places
                if (s.toString().contains(".")) {
                    // Example: "1.234" has three digits after the point, so the last character is
                    // dropped to give "1.23" and the cursor moves to the end. The setText
                    // re-enters this watcher, so longer pasted tails are trimmed one character per
                    // pass.
                    if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 2) {
                        mHolder.editSkuCount.setText(s.toString().substring(0, s.toString().length() - 1));
                        mHolder.editSkuCount.setSelection(mHolder.editSkuCount.getText().toString().length());
                    }
                }

            }
        }

    }


    /**
     * Mirrors the count watcher for the price field: it stores the price and, once canCalculate is
     * set, computes the total as the stored count times the new price.
     */
    class MyTextWatcherPrice implements TextWatcher {
        private ViewHolder mHolder;

        public MyTextWatcherPrice(ViewHolder holder) {
            mHolder = holder;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void afterTextChanged(Editable s) {
            if (s != null) {
                int position = (Integer) mHolder.editSkuPrice.getTag();
                SalesReportListModel categorylistModel = mData.get(position).get("list_item_inputvalue");
                if (!s.toString().equals("" + categorylistModel.getPrice())) {
                    // Once the value has been edited, stop selecting all text on focus
                    mHolder.editSkuPrice.setSelectAllOnFocus(false);
                }
                BigDecimal bp = new BigDecimal("0.0");
                try {
                    bp = new BigDecimal(mHolder.editSkuPrice.getText().toString().trim());
                } catch (NumberFormatException e) {
                    bp = new BigDecimal("0.0");
                } finally {
                    categorylistModel.setPrice(bp.doubleValue());
                    if (canCalculate) {
                        // Uses the count already stored in the model, so the total reflects the
                        // latest value typed in either field.
                        double total = categorylistModel.getCount() * bp.doubleValue();
                        total = new BigDecimal(total).setScale(2, 4).doubleValue();
                        categorylistModel.setTotal(total);
                        if (!"".equals(s.toString())) {
                            mHolder.txtSkuTotal.setText(total + "");
                        } else {
                            mHolder.txtSkuTotal.setText("--");
                        }
                        mData.get(position).put("list_item_inputvalue", categorylistModel);
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
                // Allow at most two decimal places
                if (s.toString().contains(".")) {
                    // Same two-decimal limit as the count field: "9.999" becomes "9.99" in one
                    // pass.
                    if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 2) {
                        mHolder.editSkuPrice.setText(s.toString().substring(0, s.toString().length() - 1));
                        mHolder.editSkuPrice.setSelection(mHolder.editSkuPrice.getText().toString().length());
                    }
                }

            }
        }
    }

}
