/*
 * Shows PhotoModel entries as image tiles and lets Glide load each one, choosing the source from
 * the model's picture path. A missing path shows the camera1 drawable. A path starting with http
 * is fetched and cut down to a 100 by 100 centre crop, and anything else is read as a local file.
 * getPhotoModels returns the list the adapter draws from, so callers see the same models.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/*
    用户拍摄的照片列表，适配器
    实例化数据，传数据，调用updateData接口
 */
public class PhotoAdapter extends BaseAdapter {

    private static final String TAG = PhotoAdapter.class.getSimpleName();

    private Context mContext;
    private List<PhotoModel> photoModels;
    private  LayoutInflater inflater;


    public PhotoAdapter(Context context) {
        this.mContext = context;
        inflater=LayoutInflater.from(mContext);
        // Starting with an empty list lets getCount return 0 before the first updateData instead
        // of failing on a null list.
        photoModels = new ArrayList<>();
    }

    public void updateData(List<PhotoModel> photoModels){
        this.photoModels=photoModels;
        this.notifyDataSetChanged();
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
        ViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.view_takephoto,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.e(TAG, "getView: photoModel.getPicturePath()=" + photoModel.getPicturePath());

        //没有图片路径时显示本地相机图标
        if(TextUtils.isEmpty(photoModel.getPicturePath())){
            Glide.with(mContext).load(R.drawable.camera1).into(holder.imageView);
        }else  if(photoModel.getPicturePath().startsWith("http")){ //使用网络地址

            Glide.with(mContext)
                    .load(photoModel.getPicturePath())
                    .override(100, 100).centerCrop()
                    .into(holder.imageView);

        }else{//使用本地路径
            // Only an OutOfMemoryError thrown by this call is caught. It is logged and the row is
            // still returned.
            try {
                Glide.with(mContext)
                        .load("file://" + photoModel.getPicturePath())
                        .into(holder.imageView);
            } catch (OutOfMemoryError e) {
                Log.e("PhotoAdapter", "getView: 加载图片时内存溢出啦啦啦啦啦啦啦啦啦啦啦啦=");
                e.printStackTrace();
            }

        }

        return convertView;
    }

    static final class ViewHolder {

       @InjectView(R.id.iv_takePhoto) ImageView imageView;
        public ViewHolder(View converView) {
            ButterKnife.inject(this,converView);
        }
    }

}
