/*
 * Binds questionnaire result rows into a list that mixes two row layouts. Type 1 shows a numbered
 * question with its text answer, and type 2 shows the question with a grid of photos. For picture
 * rows the answer string holds photo paths joined by ";". It is split twice: once into PhotoModel
 * objects for the inner grid adapter, and once into plain strings for the full-screen preview.
 * Tapping a grid cell opens the preview at the tapped index, so both split lists must keep the
 * same order.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryDetailsModel;
import com.dorlador.app.widget.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

//问卷查询详情列表 图文混合adapter
public class QuestionnaireDetailsMultipleAdapter extends BaseMultiItemQuickAdapter<QuestionnaireQueryDetailsModel, BaseViewHolder> {

    /**
     * Used to build the inner photo adapter and, cast to Activity, to launch the preview; an
     * Activity must be passed in or a photo tap throws ClassCastException.
     */
    Context context;

    public QuestionnaireDetailsMultipleAdapter(Context context, List<QuestionnaireQueryDetailsModel> data) {
        super(data);
        this.context = context;
        // Each item's getItemType() result picks the layout: 1 for text rows, 2 for picture rows;
        // any other type matches no case in convert and its views are left as inflated.
        addItemType(1, R.layout.item_questionnaire_query_details_text);
        addItemType(2, R.layout.item_questionnaire_query_details_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQueryDetailsModel item) {
        switch (item.getItemType()) {
            case 1:
                // Numbers from one, so adapter position 0 shows "1、".
                helper.setText(R.id.txt_item_questionnaire_num, helper.getAdapterPosition() + 1 + "、")
                        .setText(R.id.txt_item_questionnaire_subject, item.getContent())
                        .setText(R.id.txt_item_questionnaire_answer, item.getQuestionAnswer());
                break;
            case 2:
                helper.setText(R.id.txt_item_questionnaire_num, helper.getAdapterPosition() + 1 + "、")
                        .setText(R.id.txt_item_questionnaire_subject, item.getContent());
                ScrollGridView gridView = helper.getView(R.id.grid_item_questionnaire_photo);
                Log.e(TAG, "convert: item.getQuestionAnswer()=" + item.getQuestionAnswer());
                // A null or empty answer skips splitting, which would otherwise throw on null or
                // yield one empty path.
                if (item.getQuestionAnswer() != null && !item.getQuestionAnswer().isEmpty()) {
                    Log.e(TAG, "convert: 11111111111");
                    QuestionnaireDetailsPhotosAdapter photoAdapter = new QuestionnaireDetailsPhotosAdapter(context, getPhotos(item.getQuestionAnswer()));
                    // The listener reads the item captured for this bind, and rows are recycled,
                    // so it is replaced on every bind; the grid position maps directly into the
                    // same split order, e.g. for "a;b" a tap at position 1 previews b.
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Log.e(TAG, "onItemClick: position=" + position);
                            PhotoPreview.builder()
                                    .setPhotos(getPhotoPaths(item.getQuestionAnswer()))
                                    .setShowDeleteButton(false)
                                    .setCurrentItem(position)
                                    .start((Activity) context);
                        }
                    });
                    gridView.setAdapter(photoAdapter);
                } else {
                    // Removes the adapter and listener left from a recycled row so earlier photos
                    // don't appear under this question.
                    gridView.setOnItemClickListener(null);
                    gridView.setAdapter(null);
                }
                break;
        }
    }

    //根据";"分离出图片路径
    private List<PhotoModel> getPhotos(String photoPaths) {
        List<PhotoModel> photoModels = new ArrayList<>();
        // String.split drops trailing empty pieces, so "a;b;" gives two models, while "a;;b" keeps
        // an empty middle path that getView then skips.
        String[] paths = photoPaths.split(";");
        for (String path : paths) {
            Log.e(TAG, "getPhotos: path=" + path);
            PhotoModel photoModel = new PhotoModel();
            photoModel.setPicturePath(path);
            photoModels.add(photoModel);
        }
        return photoModels;
    }

    //根据";"分离出图片路径
    private ArrayList<String> getPhotoPaths(String photoPaths) {
        ArrayList<String> strings = new ArrayList<>();
        // Splits exactly as getPhotos does, so a preview index matches the grid index.
        String[] paths = photoPaths.split(";");
        for (String path : paths) {
            strings.add(path);
        }
        return strings;
    }

    /**
     * Backs one picture row's grid; its count and items come straight from the list it is given.
     */
    class QuestionnaireDetailsPhotosAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        private List<PhotoModel> photoModels;

        public QuestionnaireDetailsPhotosAdapter(Context mContext, List<PhotoModel> photoModels) {
            this.mContext = mContext;
            this.photoModels = photoModels;
            inflater = LayoutInflater.from(mContext);
        }

        public List<PhotoModel> getPhotoModels() {
            return photoModels;
        }
        @Override
        public int getCount() {
            return photoModels.size();
        }

        @Override
        public Object getItem(int position) {
            return photoModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            PhotoModel photoModel = photoModels.get(position);
            ViewHolder holder = null;
            // A fresh cell stores its ViewHolder as the view's tag, and a recycled cell reuses it
            // without another inflate.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_questionnaire_query_details_picture_image, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (!TextUtils.isEmpty(photoModel.getPicturePath())) {
                // Only paths starting with "http" are loaded, resized to 120×120 and
                // center-cropped; other paths leave the cell's image untouched.
                if (photoModel.getPicturePath().startsWith("http")) {
                    Glide.with(mContext)
                            .load(photoModel.getPicturePath())
                            .override(120, 120)
                            .centerCrop()
                            .into(holder.imageView);
                }
            }
            return convertView;
        }

        /**
         * ButterKnife fills imageView from img_photo when the holder is constructed.
         */
        final class ViewHolder {
            @InjectView(R.id.img_photo)
            ImageView imageView;

            public ViewHolder(View convertView) {
                ButterKnife.inject(this, convertView);
            }
        }
    }
}
