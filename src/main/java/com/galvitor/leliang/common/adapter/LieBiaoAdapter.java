/*
 * Binds ZhuCeDaLi_LieBiao entries to rows inflated from R.layout.liebiao, through the extralView
 * hook of its KimiraAdapter base. Each row shows an icon parsed as a URI and a module name, and
 * tapping the row's zhuce_dali layout starts the ZhuCeDaLi activity from the stored context.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.ZhuCeDaLi;
import com.galvitor.leliang.adapter.KimiraAdapter;
import com.galvitor.leliang.entity.ZhuCeDaLi_LieBiao;
import com.galvitor.leliang.utils.ViewHolder;

public class LieBiaoAdapter extends KimiraAdapter<ZhuCeDaLi_LieBiao> {
    LayoutInflater inflater;
    Context context;
    ZhuCeDaLi_LieBiao zhuCeDaLi_lieBiao;

    public LieBiaoAdapter(Context context, ZhuCeDaLi_LieBiao zhuCeDaLi_lieBiao) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.zhuCeDaLi_lieBiao = zhuCeDaLi_lieBiao;
    }

    //支持正常的复用方式
    @Override
    public View extralView(final int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, and with a null parent, so the layout root's own
        // layout attributes are not applied against a parent; a recycled convertView is reused as
        // is.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.liebiao, null);
        }
        ImageView shangbiao = (ImageView) ViewHolder.GetChars(convertView, R.id.shangbiao);
        TextView title = (TextView) ViewHolder.GetChars(convertView, R.id.title);
        LinearLayout zhuce_dali = (LinearLayout) ViewHolder.GetChars(convertView, R.id.zhuce_dali);
        // The row's data comes from the base class's getItem at this position, cast to
        // ZhuCeDaLi_LieBiao.
        ZhuCeDaLi_LieBiao bean = (ZhuCeDaLi_LieBiao) this.getItem(position);

        if (TextUtils.isEmpty(bean.getAppModuleIcon())) {
            Uri uri = Uri.parse("");
            shangbiao.setImageURI(uri);
        } else {
            Uri uri = Uri.parse(bean.getAppModuleIcon());
            shangbiao.setImageURI(uri);
        }
        title.setText(bean.getAppModuleName());
        // A new listener is attached on every call and replaces the one left on a recycled row; it
        // does not use position, so every row opens the same screen.
        zhuce_dali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go_zhucedali = new Intent(context, ZhuCeDaLi.class);
                context.startActivity(go_zhucedali);
            }
        });
        return convertView;
    }
}
