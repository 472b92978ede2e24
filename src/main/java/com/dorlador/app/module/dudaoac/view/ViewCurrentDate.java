/*
 * Shows one survey question whose answer is a timestamp fetched from the server and kept as the
 * label of a button. The constructor inflates and binds the layout, wires the button to getTime,
 * then shows either the stored answer on a disabled gray button or the placeholder "记录时间" on an
 * enabled one. A tap calls the service asynchronously; on status 200 the returned text becomes the
 * label and the button is locked. getDetailModel reads the label back, treating the placeholder or
 * an empty label as no answer, and getNecessary reports whether a required, visible question was
 * left without one.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;
import com.dorlador.app.module.service.ProductService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.util.Util;

/**
 * 描述：当前时间视图
 */
public class ViewCurrentDate extends LinearLayout {

    @InjectView(R.id.txt_view_question_num)
    TextView tvNum;
    @InjectView(R.id.txt_view_question_is_necessary)
    TextView tvIsNecessary;
    @InjectView(R.id.txt_view_question_title)
    TextView tvTitle;

    @InjectView(R.id.btn_start)
    Button btnStart;
    private FeedListModel feedListModel;
    private FeedBackDetailModel detailModel;
    /**
     * Reset to true at the start of each getDetailModel call and cleared only when a required,
     * visible question has no recorded time.
     */
    private boolean isNecessary = true;


    public ViewCurrentDate(Context context, FeedListModel feedListModel) {
        super(context);
        this.feedListModel = feedListModel;
        initView();
        initData();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_report_current_date, this);
        ButterKnife.inject(this);
        setOrientation(VERTICAL);
        // The listener is attached before initData runs, but initData disables the button when an
        // answer is already stored.
        btnStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getTime();
            }
        });
    }

    private void initData() {
        detailModel = new FeedBackDetailModel();
        if (feedListModel != null) {
            // Questions with a parent id start hidden, and while GONE their answer is blanked in
            // getDetailModel.
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                //有父问题的子问题先隐藏
                setVisibility(View.GONE);
            }

            if (feedListModel.getNecessary()) {
                tvIsNecessary.setVisibility(View.VISIBLE);
            } else {
                tvIsNecessary.setVisibility(View.GONE);
            }
            tvNum.setText("问题 " + feedListModel.getSort());
            tvTitle.setText(feedListModel.getContent());

            // isEmpty is called on answer directly, so the stored answer must be non-null here.
            String answer = feedListModel.getAnswer();
            if (!answer.isEmpty()) {
                btnStart.setText(answer);
                btnStart.setEnabled(false);
                btnStart.setBackgroundResource(R.drawable.btn_current_gray_background);
            } else {
                btnStart.setText("记录时间");
                btnStart.setEnabled(true);
                btnStart.setBackgroundResource(R.drawable.btn_current_background);
            }

        }

    }

    /**
     * Builds a service proxy and issues the request each time it runs; the callback fires later,
     * and the button stays enabled until a status-200 reply arrives, so further taps send further
     * requests.
     */
    public void getTime() {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.queryDateTimeNow(new Callback<CommonModel<String>>() {
            @Override
            public void success(CommonModel<String> stringCommonModel, Response response) {
                if (200 == stringCommonModel.getStatus()) {
                    btnStart.setText(stringCommonModel.getContent());
                    btnStart.setEnabled(false);
                    btnStart.setBackgroundResource(R.drawable.btn_current_gray_background);
                } else {
                    // On a non-200 status the server message is shown and the button stays
                    // enabled, so the user can try again.
                    Util.toastMsg(stringCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Transport or HTTP failures are passed to the library's shared network-error
                // handler.
                ZillaApi.dealNetError(error);
            }
        });
    }

    public FeedBackDetailModel getDetailModel() {
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());


        // The answer is read back from the button label; both the placeholder and an empty label
        // count as unanswered.
        String currentDateStr = btnStart.getText().toString().trim();

        // As with the check-box question, only a required question that is currently visible can
        // fail, showing a toast with its sort number.
        if (feedListModel.getNecessary() && getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(currentDateStr) || currentDateStr.equals("记录时间")) {
                Util.toastMsg("第" + feedListModel.getSort() + "题必填");
                isNecessary = false;
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(currentDateStr);
            }
        } else {
            if (TextUtils.isEmpty(currentDateStr) || currentDateStr.equals("记录时间")) {
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(currentDateStr);
            }
        }
        // Runs after the branches above, so a GONE view always reports an empty answer.
        if (getVisibility() == View.GONE) {
            detailModel.setAnswer("");
        }
        return detailModel;
    }

    /**
     * Returns the flag set by a full getDetailModel pass, which may show the required-answer
     * toast.
     */
    public boolean getNecessary() {
        getDetailModel();
        return isNecessary;
    }
}
