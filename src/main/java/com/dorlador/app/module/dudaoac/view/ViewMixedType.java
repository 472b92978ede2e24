/*
 * Renders one feedback question as a vertical layout holding a numeric field, a multi-line text
 * field or a date text, chosen by the question's keyboard type and prefilled with its stored
 * answer. Text watchers hold input within the question's maximum while typing, and a
 * year-month-day picker dialog fills the date text. getDetailModel reads whichever input matches
 * the keyboard type into one reused FeedBackDetailModel, and getNecessary runs it to learn whether
 * a required, visible question was left blank. Questions with a parent id start hidden, and a
 * hidden question yields an empty answer.
 */
package com.dorlador.app.module.dudaoac.view;

import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import zilla.libcore.util.Util;

/**
 * 拜访反馈问题通用控件
 * 用于数字、文本、时间
 */
public class ViewMixedType extends LinearLayout implements OnDateSetListener,View.OnClickListener{
    private static final String TAG = ViewMixedType.class.getSimpleName();

    @InjectView(R.id.txt_view_question_num)
    TextView tvNum;
    @InjectView(R.id.txt_view_question_is_necessary)
    TextView tvIsNecessary;
    @InjectView(R.id.txt_view_question_title)
    TextView tvTitle;
    @InjectView(R.id.edit_input_text)
    EditText editInputText;
    @InjectView(R.id.edit_input_number)
    EditText editInputNum;
    @InjectView(R.id.txt_select_date)
    TextView txtDate;

    private AppCompatActivity activity;
    /**
     * Source question; initData rewrites its maxNumber to Integer.MAX_VALUE when it is zero, so
     * both watchers can compare against it without a special case for "no limit".
     */
    private FeedListModel feedListModel;
    /**
     * Created once in initData and reused, so each getDetailModel call overwrites the same object;
     * a caller holding an earlier result sees the later values.
     */
    private FeedBackDetailModel detailModel;
    /**
     * Outcome of the last getDetailModel call: reset to true at its start and cleared only when a
     * required, visible input is blank.
     */
    private boolean isNecessary = true;
    private List<FeedListModel> modelList;
    private OnCompareListener onCompareListener;
    private int maxNumber;
    private String number;
    private String numbers;
    private int numberlength;
    private String dates;
    private int number_int;
    /**
     * Shared by onDateSet to turn the picker's milliseconds into the yyyy-MM-dd text that
     * getDetailModel later reads back.
     */
    private SimpleDateFormat sf =new SimpleDateFormat("yyyy-MM-dd");//设置时间格式

    //时间选择
    TimePickerDialog mDialogYearMonthDay;

    /**
     * initView must run before initData, because initData touches the injected views that initView
     * inflates and binds.
     */
    public ViewMixedType(AppCompatActivity activity, FeedListModel model, List<FeedListModel> mixedTypeModels) {
        super(activity);
        this.activity = activity;
        this.feedListModel = model;
        this.modelList = mixedTypeModels;
        initView();
        initData();
    }

    private void initView(){
        // The layout is inflated with this view as its root, and ButterKnife.inject must follow it
        // or the annotated fields would still be null.
        inflate(getContext(), R.layout.view_report_mixed_type,this);
        ButterKnife.inject(this);
        setOrientation(VERTICAL);
        // 时间选择
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("选择时间")
                .setCallBack(this)
                .setThemeColor(getResources().getColor(R.color.kcred))
                .build();
        // A question with a non-empty parent id is hidden; initData repeats the same check.
        if (!TextUtils.isEmpty(feedListModel.getParentId())) {
            setVisibility(GONE);
        }
    }

    private void initData(){
        detailModel = new FeedBackDetailModel();
        if (!TextUtils.isEmpty(feedListModel.getParentId())) {
            setVisibility(GONE);
        }
        if (feedListModel.getNecessary()){
            tvIsNecessary.setVisibility(VISIBLE);
        }else{
            tvIsNecessary.setVisibility(GONE);
        }
        // A maximum of zero means no limit: replaced by Integer.MAX_VALUE so neither truncation
        // nor the number check ever fires, and generic hints are shown. With a maximum of 50 the
        // hints instead name 50 as the upper value and the character cap.
        if(feedListModel.getMaxNumber()==0||TextUtils.isEmpty(String.valueOf(feedListModel.getMaxNumber()))){
            feedListModel.setMaxNumber(Integer.MAX_VALUE);
            editInputNum.setHint("请输入");
            editInputText.setHint("请输入");
        }else{
            editInputNum.setHint("请输入小于等于"+feedListModel.getMaxNumber());
            editInputText.setHint("请输入描述(最多"+feedListModel.getMaxNumber()+"字)");
        }
        tvNum.setText("问题 " + feedListModel.getSort());
        tvTitle.setText(feedListModel.getContent());
        // The keyboard type decides which single input is shown; any other value leaves the
        // layout's default visibilities untouched.
        if(feedListModel.getKeyboardType().equals("100021")){
            editInputNum.setVisibility(VISIBLE);
            editInputText.setVisibility(GONE);
        }else if(feedListModel.getKeyboardType().equals("100022")){
            editInputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editInputNum.setVisibility(GONE);
            editInputText.setVisibility(VISIBLE);
        }else if(feedListModel.getKeyboardType().equals("100023")){
            txtDate.setVisibility(VISIBLE);
            editInputText.setVisibility(GONE);
            editInputNum.setVisibility(GONE);
        }
        // The stored answer goes into all three inputs and only the visible one is read later.
        // Setting it before the watchers are attached keeps the prefill from being truncated or
        // cleared and from firing the compare listener.
        editInputNum.setText(feedListModel.getAnswer());
        editInputText.setText(feedListModel.getAnswer());
        txtDate.setText(feedListModel.getAnswer());
        editInputText.addTextChangedListener(new MyTextWatcherText(editInputText));
        editInputNum.addTextChangedListener(new MyTextWatcherNum(editInputNum));
        //时间
        txtDate.setOnClickListener(this);

        // When the shared visit status equals this value, both edit fields are disabled so the
        // answers can no longer be typed over.
        if ("5001030".equals(MonthreportActivity.visitStatus)){
            editInputText.setEnabled(false);
            editInputNum.setEnabled(false);
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        String time=getDateToString(millSeconds);
        txtDate.setText(time);
    }
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    public void setOnCompareListener(OnCompareListener onCompareListener) {
        this.onCompareListener = onCompareListener;
    }

    /**
     * 返回控件中填写的值
     */
    public FeedBackDetailModel getDetailModel(){

        // Reset first so a blank found by an earlier call does not carry over.
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        detailModel.setCompareId(feedListModel.getCompareId());
        detailModel.setCompareType(feedListModel.getCompareType());
        maxNumber = feedListModel.getMaxNumber();

        // The required branch only applies while the view is visible; a hidden required question
        // goes through the else branch and is reported as not needing input.
        if (feedListModel.getNecessary() &&  getVisibility() == VISIBLE) {
            detailModel.setNecessary(true);
            if (feedListModel.getKeyboardType().equals("100021")) {
                editInputNum.setInputType(InputType.TYPE_CLASS_PHONE);
                    number = editInputNum.getText().toString();
                Log.e(TAG, number );
                // A blank required number clears isNecessary and stores an empty answer; parsing
                // the empty string throws NumberFormatException, which is caught and only printed.
                if (TextUtils.isEmpty(number)) {
                    try {
                        try{
                            number_int = Integer.parseInt(number);
                        }catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                        }
                    }catch(Throwable t){
                        throw t;
                    }
                        Log.e(TAG, "getDetailModel: feedListModel.getSort()！！！="+feedListModel.getSort() );
                        isNecessary = false;
                        detailModel.setAnswer("");
                }else{
                    try{
                        // The parsed value only lands in number_int; the answer keeps the raw
                        // text, so an input of "007" is stored as "007", not "7".
                        number_int  = Integer.parseInt(number);
                    }catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                    }catch(Throwable t){
                        throw t;
                    }
                    detailModel.setAnswer(String.valueOf(number));
                }
            }else if(feedListModel.getKeyboardType().equals("100022")){
                editInputText.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Trimmed first, so a whitespace-only entry such as "   " counts as blank and
                    // fails a required question.
                    numbers = editInputText.getText().toString().trim();
                    numberlength = numbers.length();
                    if(TextUtils.isEmpty(numbers)){
                        isNecessary = false;
                        detailModel.setAnswer("");
                    }else{
                        detailModel.setAnswer(numbers);
                    }
            }else if(feedListModel.getKeyboardType().equals("100023")){
                // Read from the text view, so a prefilled answer satisfies the question even if
                // the picker was never opened.
                dates = txtDate.getText().toString().trim();
                Log.e(TAG, "dates="+dates);
                if (TextUtils.isEmpty(dates)) {
                    isNecessary = false;
                    detailModel.setAnswer("");
                }else{
                    detailModel.setAnswer(dates);
                }
            }
        }else {
            // Same reads as the required branch, but a blank input only empties the answer and
            // leaves isNecessary true.
            detailModel.setNecessary(false);
            if(feedListModel.getKeyboardType().equals("100021")){
                editInputNum.setInputType(InputType.TYPE_CLASS_PHONE);
                number = editInputNum.getText().toString();
                Log.e(TAG, "number="+number );
                 if (TextUtils.isEmpty(number)) {
                     detailModel.setAnswer("");
                }else{
                     try{
                         number_int = Integer.parseInt(number);
                     }catch (NumberFormatException e)
                     {
                         e.printStackTrace();
                     }catch(Throwable t){
                         throw t;
                     }
                     detailModel.setAnswer(String.valueOf(number));
                }
            }else if(feedListModel.getKeyboardType().equals("100022")){
                editInputText.setInputType(InputType.TYPE_CLASS_TEXT);
                 numbers = editInputText.getText().toString().trim();
                numberlength = numbers.length();
                if(TextUtils.isEmpty(numbers)){
                    detailModel.setAnswer("");
                }else{
                    detailModel.setAnswer(numbers);
                }
            }else if(feedListModel.getKeyboardType().equals("100023")){
                dates = txtDate.getText().toString().trim();
                Log.e(TAG, "dates="+dates);
                if (TextUtils.isEmpty(dates)) {
                    detailModel.setAnswer("");
                }else{
                    detailModel.setAnswer(dates);
                }
            }
        }
        // Whatever the inputs hold, a hidden question always reports an empty answer.
        if (getVisibility() == GONE) {
            detailModel.setAnswer("");
        }
        return detailModel;
    }

    /**
     * Works through getDetailModel's side effect on isNecessary, so calling it also refreshes the
     * shared detail model.
     */
    public boolean getNecessary(){
        getDetailModel();
        return isNecessary;
    }
    private  class  MyTextWatcherNum implements TextWatcher
    {
        private EditText editText;
        private int selectionEnd;
        public  MyTextWatcherNum(EditText editText)
        {
            this.editText=editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s != null){
                int numMax = feedListModel.getMaxNumber();
                float numInput =0;
                try{
                    // Text that does not parse, such as "-" or ".", leaves numInput at 0, which
                    // always passes the limit check.
                    numInput = Float.valueOf(s.toString().trim());
                    }catch (NumberFormatException e)
                 {
                     e.printStackTrace();
                 }catch(Throwable t){
                    throw t;
            }

               selectionEnd = editText.getSelectionEnd();  //得到当前输入字符中光标的位置
                    Log.e(TAG, "numInput===" + numInput);
                    // With a maximum of 100, typing "150" clears the field while "99" is kept. Any
                    // setText here retriggers this watcher with the whole text replaced, so the
                    // nested call sees start 0 and does not set text again.
                    if (numInput <= numMax) {
                        if (start > 0) {
                            editText.setText(s);
                            editText.setSelection(selectionEnd);  //恢复光标位置
                        }
                    } else {
                        editText.setText("");
                    }
                }
            }

        @Override
        public void afterTextChanged(Editable s)
         {
        // Runs on every change to the number field, including the nested ones caused by setText
        // above; only the no-argument callback is invoked.
        if(onCompareListener!=null){
             onCompareListener.compareListener();
            }
      }
    }

    private class MyTextWatcherText implements TextWatcher
    {
        private EditText editText;
        public MyTextWatcherText(EditText editText)
        {
            this.editText=editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s!=null){
                int num = feedListModel.getMaxNumber();
                Editable editable = editText.getText();
                // With a maximum of 5, pasting "abcdefgh" leaves "abcde", and a cursor that was at
                // 8 is clamped to 5 so setSelection stays within the shorter text.
                if (editable.length() > num) {
                    int selEndIndex  = Selection.getSelectionEnd(editable);
                    String newStr = editable.toString().substring(0, num);
                    editText.setText(newStr);
                    editable = editText.getText();
                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
             }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }
    /**
     * Shows the message as a toast and changes nothing in the view.
     */
    public void setEmpty(String msg) {
        Util.toastMsg(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.txt_select_date:
                // The picker is shown through the hosting activity's support fragment manager,
                // which is why the constructor takes an AppCompatActivity rather than a plain
                // context.
                mDialogYearMonthDay.show(activity.getSupportFragmentManager(), "year_month_day");
                break;
        }

    }

    /**
     * Within this class only compareListener is invoked, from the number watcher after each
     * change.
     */
    public interface OnCompareListener{
        void compareListener();
        void onCompareListener(View view, String content, FeedListModel compareModel);
    }
}
