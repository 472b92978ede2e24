/*
 * Renders one survey question whose answer is picked from a list of sub types supplied by the
 * server. The constructor inflates and binds the layout, then starts an asynchronous fetch keyed
 * by the question's type and keyboard type. The fetch callback filters the list into the items
 * array and preselects any entry that matches the stored answer. Tapping the edit field opens a
 * dialog over items, and the chosen name is written into the field. getDetailModel and
 * getNecessary read that field back into a FeedBackDetailModel and a flag saying whether a
 * required answer is present.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;
import com.dorlador.app.module.dudaoac.service.Service;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.util.Util;

public class ViewDropDownSelect extends LinearLayout{
    private static final String TAG = ViewDropDownSelect.class.getSimpleName();
    private Context context;

    @InjectView(R.id.txt_view_question_num)
    TextView tvNum;
    @InjectView(R.id.txt_view_question_is_necessary)
    TextView tvIsNecessary;
    @InjectView(R.id.txt_view_question_title)
    TextView tvTitle;
    @InjectView(R.id.edit_type)
    EditText editType;

    private FeedListModel feedListModel;
    private FeedBackDetailModel detailModel;
    /**
     * Reset to true on every getDetailModel call, and set false only when a required, visible
     * question has an empty answer.
     */
    private boolean isNecessary = true;
    /**
     * Null until the fetch succeeds with status 200. The click listener checks it, so no dialog
     * opens before the data arrives or when the list is empty.
     */
    private String[] items;
    private List<CommTypeModel> commTypeModels;

    public ViewDropDownSelect(Context context,FeedListModel feedListModel) {
        super(context);
        this.context = context;
        this.feedListModel = feedListModel;
        // initView must run first because initData writes to the injected views.
        initView();
        initData();
    }

    private void initView(){
        inflate(getContext(), R.layout.view_report_dropdown_select,this);
        ButterKnife.inject(this);
        setOrientation(VERTICAL);

        editType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items!=null&&items.length>0){
                    showType();
                }else{
                    Util.toastMsg("数据为空，请联系管理员");
                }
            }
        });
    }

    private void initData(){
        // One model instance is kept, and getDetailModel overwrites its fields on each call.
        detailModel = new FeedBackDetailModel();
        if (feedListModel != null) {
            getType();
            // A question with a parent id starts hidden, and getDetailModel returns an empty
            // answer for it while it stays gone.
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                setVisibility(GONE);
            }
            if (feedListModel.getNecessary()){
                tvIsNecessary.setVisibility(VISIBLE);
            }else{
                tvIsNecessary.setVisibility(GONE);
            }
            tvNum.setText("问题 " + feedListModel.getSort());
            tvTitle.setText(feedListModel.getContent());
        }
    }

    private void getType(){
        Service service = ZillaApi.create(Service.class);
        service.queryCommTypeList(feedListModel.getQuestionType(), feedListModel.getKeyboardType()
                , new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listCommonModel, Response response) {
                Log.e(TAG, "getVacationType listCommonModel = " + new Gson().toJson(listCommonModel));
                // Any other status leaves items null, so tapping the field shows the empty-data
                // toast instead of a dialog.
                if (200 == listCommonModel.getStatus()) {
                    commTypeModels = listCommonModel.getContent();
                    // Drop entries without a sub type code, restarting the scan after each removal
                    for (int i = 0; i < commTypeModels.size(); i ++) {
                        CommTypeModel typeModel = commTypeModels.get(i);
                        if (TextUtils.isEmpty(typeModel.getSubTypeCode())) {
                            commTypeModels.remove(i);
                            // Setting i to -1 lets the loop's i++ restart the scan at 0. For
                            // example, removing index 2 rescans from index 0, so entries shifted
                            // down by the removal are still checked.
                            i = -1;
                        }

                    }
                    items = new String[commTypeModels.size()];
                    for (int i = 0; i < commTypeModels.size(); i ++) {
                        items[i] = commTypeModels.get(i).getSubTypeName();
                        // Compares the saved answer with each name, so an earlier answer reappears
                        // in the field once the list loads.
                        if (feedListModel.getAnswer().equals(items[i])) {
                            editType.setText(items[i]);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }
    private void showType(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is an index into the same items array the dialog was built from, so it
                // names the row that was tapped.
                editType.setText(items[which]);
                Log.e(TAG, "onClick: items[which]="+items[which] );
            }
        });

        builder.create().show();
    }

    /**
     * Fills the question's identity fields, then stores the trimmed field text as the answer. For
     * example, if a required, visible question holds "  ", the text trims to empty, a toast names
     * its sort number, isNecessary becomes false and the answer is "".
     */
    public FeedBackDetailModel getDetailModel(){
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        String typeStr = editType.getText().toString().trim();
        Log.e(TAG, "getDetailModel: typeStr="+typeStr );
        if (feedListModel.getNecessary() && getVisibility() == VISIBLE) {
            if (TextUtils.isEmpty(typeStr)) {
                Util.toastMsg("第"+feedListModel.getSort()+"题必填");
                isNecessary = false;
                detailModel.setAnswer("");
            }else{
                detailModel.setAnswer(typeStr);
            }
        }else{
            // Both branches store the text, and empty text ends up as "".
            if (TextUtils.isEmpty(typeStr)) {
                detailModel.setAnswer("");
            }else{
                detailModel.setAnswer(typeStr);
            }

        }
        // Runs last so that it overrides any text: a hidden question is always submitted with an
        // empty answer.
        if (getVisibility() == GONE) {
            detailModel.setAnswer("");
        }
        return detailModel;
    }

    /**
     * Runs the full getDetailModel pass, including its toast, so the flag reflects the field's
     * current text.
     */
    public boolean getNecessary(){
        getDetailModel();
        return isNecessary;
    }

}
