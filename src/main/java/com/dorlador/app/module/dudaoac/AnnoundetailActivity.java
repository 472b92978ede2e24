/*
 * Shows one system announcement. Its id comes from the launching intent's extras, the announcement
 * is fetched through a Retrofit StoreService, and its title and comment are written into the bound
 * text views. initViews sets the toolbar caption, and initDatas reads the id and starts the
 * request. The asynchronous callback then handles the reply by status code and sends the user back
 * to login on 403.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.AnnoundetailModel;
import com.dorlador.app.module.service.StoreService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_announdetail)
public class AnnoundetailActivity extends BaseActivity{
    private final static String TAG = AnnoundetailActivity.class.getSimpleName();
    private int announcementId;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.title_tv)
    TextView title_tv;
    @InjectView(R.id.commet_et)
    TextView commet_et;

    public AnnoundetailActivity() {
        super();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("系统公告");
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        // getExtras() is null when the intent carries no extras, so the caller must supply them;
        // if the AnnouncementId key is missing, getInt returns 0 and the request is still sent
        // with id 0.
        announcementId =intent.getExtras().getInt("AnnouncementId");
         getannun(announcementId);
    }

    private void getannun(int AnnouncementId) {
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getannoundetail(AnnouncementId, new Callback<CommonModel<AnnoundetailModel>>() {
            @Override
            public void success(CommonModel<AnnoundetailModel> announdetailModelCommonModel, Response response) {
                // Only status 200 fills the views. 201 and 500 show the server message, 403 forces
                // a re-login, and any other status is ignored without feedback.
                int status = announdetailModelCommonModel.getStatus();
                Log.e(TAG, "announdetailModelCommonModel: ="+new Gson().toJson(announdetailModelCommonModel) );
                if (200 == status) {
                    AnnoundetailModel announdetailModel =announdetailModelCommonModel.getContent();
                    // The reply arrives asynchronously, so these checks skip the update if reset
                    // has already cleared the fields.
                    if (title_tv != null) {
                        title_tv.setText(announdetailModel.getTitle());
                    }
                    if (commet_et != null) {
                        commet_et.setText(announdetailModel.getComment());
                    }
                }else if (201 == status) {
                    Util.toastMsg(announdetailModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(announdetailModelCommonModel.getMsg());
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(AnnoundetailActivity.this,LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
