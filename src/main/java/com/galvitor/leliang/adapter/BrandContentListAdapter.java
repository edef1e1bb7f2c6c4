/*
 * Supplies list rows that each show one remote image. A row view is inflated from
 * item_content_brand only when no recycled view is passed in. Its SimpleDraweeView is then pointed
 * at an image URI chosen by the row's position. Positions 0 to 3 each have their own fixed URI,
 * and every higher position shares a fifth one, so the picture depends only on the position and
 * not on the String items the adapter is typed with.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.utils.ViewHolder;

public class BrandContentListAdapter extends KimiraAdapter<String> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    LayoutInflater inflater;
    Context context;

    public BrandContentListAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public View extralView(int position, View convertView, ViewGroup parent) {

        // A recycled row keeps its layout, so inflation happens only for fresh rows. The image is
        // still set below on every call, because a recycled row may have shown another position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_content_brand, null);
        }

        SimpleDraweeView icon = (SimpleDraweeView) ViewHolder.GetChars(convertView, R.id.icon);

        Uri uri;
        // Example: position 2 loads the third URI, while positions 4, 5 and onward all fall to the
        // default branch and show the same image.
        switch (position) {
            case 0:
                uri = Uri.parse("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1496381624730&di=51c52a6a1744a3c09a5a12500b2217c3&imgtype=0&src=http%3A%2F%2Fs16.sinaimg.cn%2Fmw690%2F004b3YQqzy6QFnaaiUDaf%26690");
                break;
            case 1:
                uri = Uri.parse("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1496381624727&di=cccbbe7a196679540748866e5a72e533&imgtype=0&src=http%3A%2F%2Fimgqn.koudaitong.com%2Fupload_files%2F2015%2F03%2F19%2FFqLTfzdBuX8ITBcNmT-1HR1Xjtko.png");
                break;
            case 2:
                uri = Uri.parse("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1496381624726&di=eeb73f061e8dca11361f61474fc3b5e9&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F01e5355715ebf66ac7251343496386.png");
                break;
            case 3:
                uri = Uri.parse("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1496381624723&di=35e78126b4b90c7a946422af71de0a05&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F016075577dc8b10000012e7e277ec7.jpg%40900w_1l_2o_100sh.jpg");
                break;
            default:
                uri = Uri.parse("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1496381624723&di=be24e957f957509c860af449ce4a2aa3&imgtype=0&src=http%3A%2F%2Fimg03.weidiancdn.com%2Fimg%2FA%2FYMXXXX5861353-22908_YM0000.png");
                break;
        }
        icon.setImageURI(uri);

        return convertView;
    }
}
