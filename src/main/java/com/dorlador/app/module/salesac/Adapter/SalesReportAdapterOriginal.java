/*
 * Binds sales report rows to list rows with editable price and count fields, and recomputes a
 * row's total on every non-empty edit. Each row is a map whose "list_item_inputvalue" entry holds
 * its model, and each row gets one price watcher and one count watcher. onTextChanged checks and
 * reshapes the typed text once the change starts past index 1. afterTextChanged then parses the
 * field with BigDecimal, stores the value as a float in the model and multiplies it by the other
 * stored value. It then sends a message with what = 1 to the supplied handler. Rows are inflated
 * anew on every getView, and the watchers are attached before values are set, so binding a row
 * fires them too.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import zilla.libcore.util.Util;

public class SalesReportAdapterOriginal extends BaseAdapter {
    private Context context;
    private List<Map<String, SalesReportListModel>> mData;
    private Handler handler;
    private LayoutInflater inflater = null;
    /**
     * Bounds for typed values in onTextChanged. Anything below 0 is out of range, and
     * Float.MAX_VALUE is only exceeded by parses that overflow to Infinity, such as "1e40".
     */
    private float MIN_MARK = 0.0f;
    private float MAX_MARK = Float.MAX_VALUE;

    public SalesReportAdapterOriginal(Context context, Handler handler, List<Map<String, SalesReportListModel>> list) {
        this.context = context;
        this.handler = handler;
        mData = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, so the watchers' edits are visible to whoever passed it in.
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
            // The watchers are attached before the tags and values are set. The setText calls at
            // the end of getView then run afterTextChanged, which recomputes the total and sends a
            // handler message for each field bound.
            viewHoler.price_et.addTextChangedListener(new MyTextWatcherPrice(viewHoler));
            viewHoler.number_et.addTextChangedListener(new MyTextWatcherNumber(viewHoler));
            viewHoler.price_et.setTag(position);
            viewHoler.number_et.setTag(position);
            viewHoler.total_tv.setTag(position);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHolder) convertView.getTag();
            viewHoler.price_et.setTag(position);
            viewHoler.number_et.setTag(position);
            viewHoler.total_tv.setTag(position);
        }
        SalesReportListModel categorylistModel = mData.get(position).get("list_item_inputvalue");
        viewHoler.name_tv.setText(categorylistModel.getProductName());
        viewHoler.price_et.setText(categorylistModel.getPrice() + "");
        viewHoler.number_et.setText(categorylistModel.getCount() + "");
        viewHoler.total_tv.setText("" + categorylistModel.getTotal());
        return convertView;
    }

    class ViewHolder {

        TextView name_tv;
        EditText price_et;
        EditText number_et;
        TextView total_tv;

        public ViewHolder(View view) {
            name_tv = view.findViewById(R.id.txt_sku_name);
            price_et = view.findViewById(R.id.edit_sku_price);
            number_et = view.findViewById(R.id.edit_sku_count);
            total_tv = view.findViewById(R.id.txt_sku_total);
        }

    }


    /**
     * Checks the count field while typing and keeps the model's count and total in step with it.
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
            // Checks run only when the change starts at index 2 or later, so edits within the
            // first two characters pass unchecked.
            if (start > 1) {
                try {
                    // Float.parseFloat throws on text such as "-", which leads to the toast and
                    // zero hint in the catch below.
                    float input_number = Float.parseFloat(s.toString().trim());
                    if (input_number > MAX_MARK) {
                        s = String.valueOf(MAX_MARK);
                        mHolder.price_et.setText(s);
                    } else if (input_number < MIN_MARK) {
                        s = String.valueOf(MIN_MARK);
                        mHolder.price_et.setText(s);
                    } else {
                        if (s.toString().contains(".")) {
                            // Example: "5.678" has 5 - 1 - 1 = 3 digits after the point, so it is
                            // cut to indexOf(".") + 3 = 4 characters, "5.67", and the cursor moves
                            // to the end.
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString()
                                        .subSequence(0,
                                                s.toString().indexOf(".") + 3);
                                mHolder.number_et.setText(s);
                                mHolder.number_et.setSelection(s.length());
                            }
                        }
                        if (s.toString().trim().substring(0).equals(".")) {
                            s = "0" + s;
                            mHolder.number_et.setText(s);
                            mHolder.number_et.setSelection(2);
                        }
                        // A leading zero followed by anything but a point is cut back to "0". For
                        // example, "012" becomes "0" and the method returns early.
                        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                mHolder.number_et.setText(s.subSequence(0, 1));
                                mHolder.number_et.setSelection(1);
                                return;
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    // Shows a toast and sets a 0.0 hint on the field; reassigning s does not
                    // change the typed text.
                    Util.toastMsg("数据非法.请重新输入！");
                    s = String.valueOf(0.0);
                    mHolder.number_et.setHint(s);
                }
            }
        }

        public void afterTextChanged(Editable s) {
            // Empty text skips the model update entirely, keeping the previous count and total,
            // and only shows a 0.0 hint.
            if (s != null && !"".equals(s.toString())) {
                int position = (Integer) mHolder.number_et.getTag();
                SalesReportListModel categorylistModel = mData.get(position).get("list_item_inputvalue");
                BigDecimal bg = new BigDecimal("0.0");
                try {
                    bg = new BigDecimal(mHolder.number_et.getText().toString().trim());
                } catch (NumberFormatException e) {
                    bg = new BigDecimal("0.0");
                } finally {
                    // The count is stored narrowed to float, so a value like "0.1" keeps only
                    // float precision.
                    categorylistModel.setCount(bg.floatValue());
                    // The price goes back into a BigDecimal through its string form, so the
                    // product uses its printed digits. Example: price 12.5 and count 3 give 37.5,
                    // stored as a float with no rounding to two places.
                    BigDecimal pp = new BigDecimal("" + categorylistModel.getPrice());
                    float total = pp.multiply(bg).floatValue();
                    categorylistModel.setTotal(total);
                    mHolder.total_tv.setText("" + total);
                    // The model is already this map's value, so the put stores the same object
                    // again.
                    mData.get(position).put("list_item_inputvalue", categorylistModel);
                    // what = 1 is the only code sent, once per accepted edit, including the edits
                    // made by binding in getView.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            } else {
                mHolder.number_et.setHint(String.valueOf(0.0));
            }

        }

    }


    /**
     * Same checks and update flow as the count watcher, applied to the price field; the total is
     * the new price times the stored count.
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
            if (start > 1) {
                try {
                    float input_number = Float.parseFloat(s.toString().trim());
                    if (input_number > MAX_MARK) {
                        s = String.valueOf(MAX_MARK);
                        mHolder.price_et.setText(s);
                    } else if (input_number < MIN_MARK) {
                        s = String.valueOf(MIN_MARK);
                        mHolder.price_et.setText(s);
                    } else {
                        if (s.toString().contains(".")) {
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                // Keeps at most two digits after the point: "3.14159" is cut to
                                // "3.14".
                                s = s.toString()
                                        .subSequence(0,
                                                s.toString().indexOf(".") + 3);
                                mHolder.price_et.setText(s);
                                mHolder.price_et.setSelection(s.length());
                            }
                        }
                        if (s.toString().trim().substring(0).equals(".")) {
                            s = "0" + s;
                            mHolder.price_et.setText(s);
                            mHolder.price_et.setSelection(2);
                        }
                        // A price typed as "05" is cut back to "0"; "0.5" is left as is, because
                        // its second character is the point.
                        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                mHolder.price_et.setText(s.subSequence(0, 1));
                                mHolder.price_et.setSelection(1);
                                return;
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    Util.toastMsg("数据非法.请重新输入！");
                    s = String.valueOf(0.0);
                    mHolder.price_et.setHint(s);
                }
            }
        }

        public void afterTextChanged(Editable s) {
            // Clearing the field leaves the stored price and total unchanged and only sets a 0.0
            // hint.
            if (s != null && !"".equals(s.toString())) {
                int position = (Integer) mHolder.price_et.getTag();
                SalesReportListModel categorylistModel = mData.get(position).get("list_item_inputvalue");
                BigDecimal bp = new BigDecimal("0.0");
                try {
                    bp = new BigDecimal(mHolder.price_et.getText().toString().trim());
                } catch (NumberFormatException e) {
                    bp = new BigDecimal("0.0");
                } finally {
                    categorylistModel.setPrice(bp.floatValue());
                    // The stored count goes back through its string form, so for example price 2.5
                    // times count 4 gives 10.0 exactly before narrowing to float.
                    BigDecimal pc = new BigDecimal("" + categorylistModel.getCount());
                    float total = bp.multiply(pc).floatValue();
                    categorylistModel.setTotal(total);
                    mHolder.total_tv.setText("" + total);
                    mData.get(position).put("list_item_inputvalue", categorylistModel);
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            } else {
                mHolder.price_et.setHint(String.valueOf(0.0));
            }

        }
    }

}
