/*
 * Shows a product's description images as a vertical list of full-width pictures, one image URL
 * per row. Each bind loads the URL as a bitmap with Glide. When the bitmap arrives, the row's
 * ImageView is resized to the screen width and to a height capped at twice that width, and only
 * then is the bitmap set. A tag token stored on the ImageView decides whether a finished load
 * still belongs to the row. Taps on an image go to the listener set through
 * setImageClickListenser, along with the row position.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvitor.leliang.R;
import com.galvitor.leliang.utils.ScreenUtils;
import com.galvitor.leliang.utils.ViewHolder;

public class ProductDetailDescListAdapter extends KimiraAdapter<String> {

    LayoutInflater inflater ;
    Context context;
    /**
     * Screen width in pixels, read once in the constructor. It sets every image's width and,
     * doubled, the largest height an image may take.
     */
    int scrrenWidth;
    /**
     * Overwritten on every bind, so it only holds the most recently bound row's view. The
     * callbacks below therefore use the local copy itemIcon.
     */
    ImageView icon;
    ImageClickListenser imageClickListenser;
    public interface ImageClickListenser{
        void onImageClick(View v,int position);
    }
    public void setImageClickListenser(ImageClickListenser listenser){
        this.imageClickListenser = listenser;
    }
    public ProductDetailDescListAdapter(Context context) {
        inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        scrrenWidth = ScreenUtils.getWidth(context);
    }

    @Override
    public View extralView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_desc_img,parent,false);
        }
        // ViewHolder.GetChars returns the row's view with this id. The tag token is set on that
        // view before the load starts.
        icon = ViewHolder.GetChars(convertView, R.id.icon);
        // keep this row's view for the asynchronous load
        final ImageView itemIcon = icon;
        // mark the view with this bind so a load started by an earlier bind is ignored
        final Object bindToken = new Object();
        itemIcon.setTag(R.id.icon, bindToken);
        String imguri = (String)getItem(position);
        // The placeholder shows while the bitmap loads. When it is ready, onResourceReady sets the
        // size and the bitmap together.
        Glide.with(context).load(imguri).asBitmap().placeholder(R.mipmap.yujiazai).into(new SimpleTarget<Bitmap>(){

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // A newer bind of this recycled row has replaced the token. The late bitmap is
                // dropped so it cannot overwrite the newer row's size or image.
                if(itemIcon.getTag(R.id.icon)!=bindToken){
                    return;
                }
                int bitmapHeight = resource.getHeight();
                int currentImageHeight = 0;
                // A bitmap with height 0 or less leaves the view height at 0. Example with a
                // screen width of 1080: a height of 1500 is kept, while a height of 3000 becomes
                // 2160.
                if(bitmapHeight>0){
                    currentImageHeight = bitmapHeight;
                    // limit the height to twice the screen width
                    if((bitmapHeight>(scrrenWidth*2))){
                        currentImageHeight = scrrenWidth*2;
                    }
                }
                ViewGroup.LayoutParams lp = itemIcon.getLayoutParams();
                // The width is always the screen width, whatever the bitmap's own width, and the
                // height is not scaled to match it.
                lp.width = scrrenWidth;
                lp.height = currentImageHeight;
                itemIcon.setLayoutParams(lp);
                itemIcon.setImageBitmap(resource);
            }
        });
        // Position is captured when the row is bound. With no listener set, a tap does nothing.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imageClickListenser!=null){
                    imageClickListenser.onImageClick(v,position);
                }
            }
        });
        return convertView;
    }
}
