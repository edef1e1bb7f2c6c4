/*
 * Lets the user rate an order and write one comment, with up to three pictures, for each product
 * in it. onCreate reads the order number and the per-shop product groups from the launching
 * intent, splits them into one entry per product, and hands that list to
 * OrderCommentProductListAdapter. The adapter's image and text callbacks write pictures and
 * comment text back into those same entries; prePosition routes each picker result to the row that
 * opened the picker. Tapping the title-bar action runs getJsonStr, which checks the three star
 * ratings, packs scores, per-product comments and picture files into a multipart map, posts it,
 * and closes the screen on success.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.OrderCommentProductListAdapter;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.dialog.SelectDialog;
import com.galvitor.leliang.entity.New_OrderAttributeMapBean;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.imgerloader.GlideImageLoader;
import com.galvitor.leliang.listener.EditextListener;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.ColoredRatingBar;
import com.galvitor.leliang.view.Toaster;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostComment extends BaseActivity {
    /**
     * The title hooks return empty or false because onCreate fills the title bar views (back,
     * ui_title, right_tv) itself.
     */
    @Override
    protected String getTitleStr() {
        return "";
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_post_comment;
    }

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.productComRating)
    ColoredRatingBar productComRating;
    @BindView(R.id.productRatingText)
    TextView productRatingText;
    @BindView(R.id.logisticRating)
    ColoredRatingBar logisticRating;
    @BindView(R.id.LogisticRatingText)
    TextView LogisticRatingText;
    @BindView(R.id.serviceRating)
    ColoredRatingBar serviceRating;
    @BindView(R.id.serviceRatingText)
    TextView serviceRatingText;
    @BindView(R.id.comment_recyclerview)
    RecyclerView recyclerView;
    private OrderCommentProductListAdapter adapter;
    KProgressHUD hud;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView ui_title;
    @BindView(R.id.right_tv)
    TextView right_tv;
    /**
     * Sent to the server as the orderNo part.
     */
    String orderid = "";
    /**
     * After onCreate this holds one entry per product. The adapter shares these entries, so text
     * and picture edits made through its callbacks are what getJsonStr reads.
     */
    List<BaseParse.OrderAttributeMapBean> list = null;
    /**
     * Intent keys a caller must set: the order number string and a Serializable list of per-shop
     * groups.
     */
    public static final String EXTRA_ID = "ORDERID";
    public static final String EXTRA_OBJS = "OBJECTS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this);
        orderid = getIntent().getStringExtra(EXTRA_ID);
        list = (List<BaseParse.OrderAttributeMapBean>) getIntent().getSerializableExtra(EXTRA_OBJS);
        // The caller groups products per shop; each product gets its own entry (row, text,
        // pictures and comment).
        List<BaseParse.OrderAttributeMapBean> perProduct = new ArrayList<>();
        for (BaseParse.OrderAttributeMapBean group : list) {
            for (New_OrderAttributeMapBean product : group.getList()) {
                BaseParse.OrderAttributeMapBean one = new BaseParse.OrderAttributeMapBean();
                one.setShopName(group.getShopName());
                // Each entry is given a one-element list, so the comment loop in getJsonStr writes
                // exactly one product's ids per entry.
                one.setList(Collections.singletonList(product));
                perProduct.add(one);
            }
        }
        // The list is replaced before initList, so adapter positions, textChange positions and
        // prePosition all index this per-product list.
        list = perProduct;
        // Cancellable progress overlay, shown when the post request is subscribed and dismissed in
        // onNext, onError and onComplete.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在处理...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_tv.setVisibility(View.VISIBLE);
        ui_title.setText("发布评价");
        right_tv.setText("发布");
        // ImagePicker is a shared singleton. Its settings are applied once here; later launches
        // only change the select limit.
        initImagePicker();
        initList();
        productComRating.setOnRatingBarChangeListener(new ColoredRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(ColoredRatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated before mapping, so 3.5 stars becomes 3 and shows the
                // text for case 3.
                productRatingText.setText(changeText((int) rating));

            }
        });
        logisticRating.setOnRatingBarChangeListener(new ColoredRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(ColoredRatingBar ratingBar, float rating, boolean fromUser) {
                LogisticRatingText.setText(changeText((int) rating));

            }
        });
        serviceRating.setOnRatingBarChangeListener(new ColoredRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(ColoredRatingBar ratingBar, float rating, boolean fromUser) {
                serviceRatingText.setText(changeText((int) rating));
            }
        });
        // Publishing runs only from this tap; getJsonStr validates first and may do nothing but
        // show a toast.
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getJsonStr();
            }
        });
    }

    /**
     * The picture limit applies to each product row, not to the whole order.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_IMAGERS = 102;

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Overwritten before each picker launch with the quota still left for the row that opened
        // it.
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Wraps SelectDialog in the transparent frame style and shows it at once.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // A dialog is not shown while the activity is finishing, but it is still built and
        // returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Holds the last batch returned by either picker screen.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For a select result (1004 with REQUEST_CODE_SELECT), the new picks are appended to the
        // images already on row prePosition.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    ((BaseParse.OrderAttributeMapBean) adapter.getData().get(prePosition)).imageItems.addAll(images);
                    adapter.notifyDataSetChanged();
                }


            }
        } else if (resultCode == 1005) {//预览
            // A preview result carries the row's whole list after any deletions, so it replaces
            // the list instead of appending.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    ((BaseParse.OrderAttributeMapBean) adapter.getData().get(prePosition)).imageItems = images;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Matches case -1 in the image click listener, where -1 means the add-picture cell rather than
     * an existing picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Set by the image click listener before either picker starts, so onActivityResult knows which
     * row the result belongs to.
     */
    private int prePosition = -1;  //当前操作的条目位置

    private void initList() {
        adapter = new OrderCommentProductListAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // position1 is the product row; position2 is the tapped picture's index, or -1 for the add
        // cell.
        adapter.setImageClickListenser(new OrderCommentProductListAdapter.ImageClickListenser() {
            @Override
            public void onItemClick(int position1, int position2, ArrayList<ImageItem> imageItems) {
                prePosition = position1;
                switch (position2) {
                    // Any real picture index opens the preview screen at that picture, with the
                    // row's current list.
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(PostComment.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items", imageItems);
                        intentPreview.putExtra("selected_image_position", position2);
                        intentPreview.putExtra("extra_from_items", true);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        break;
                    // The add cell offers a choice between camera and album.
                    case -1:
                        List<String> names = new ArrayList<>();
                        names.add("拍照");
                        names.add("相册");
                        showDialog(new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                switch (position) {
                                    case 0: // 直接调起相机
                                        //打开选择,本次允许选择的数量
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - imageItems.size());
                                        // The remaining quota is computed from the row's current
                                        // list: with 1 picture already chosen, the limit becomes 3
                                        // - 1 = 2.
                                        Intent intent = new Intent(PostComment.this, ImageGridActivity.class);
                                        // The TAKE flag makes the grid screen open the camera
                                        // directly; the album branch leaves it unset.
                                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                                        break;
                                    case 1:
                                        //打开选择,本次允许选择的数量
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - imageItems.size());
                                        Intent intent2 = new Intent(PostComment.this, ImageGridActivity.class);
                                        startActivityForResult(intent2, REQUEST_CODE_SELECT);
                                        break;
                                }
                            }
                        }, names);
                        break;
                }
            }
        });
        // Comment text is written into the entry as the user types, so getJsonStr needs no read
        // back from the views.
        adapter.setEditextListener(new EditextListener() {
            @Override
            public void textChange(int postion, String str) {
                list.get(postion).commentStr = str;
            }
        });
    }

    /**
     * Maps a whole-star count to a label. 2 and 1 share one label, and any other value (0 or above
     * 5) falls back to the same default label as 4.
     */
    public String changeText(int pposition) {
        String text = "满意";
        switch (pposition) {
            case 5:
                text = "非常满意";
                break;
            case 4:
                text = "满意";
                break;
            case 3:
                text = "一般";
                break;
            case 2:
                text = "不满意";
                break;
            case 1:
                text = "不满意";
                break;
        }
        return text;
    }

    /**
     * Validates the ratings, then builds a multipart map of text fields and picture files and
     * posts it. The result either closes the screen with result code 102 or shows the server
     * message.
     */
    public void getJsonStr() {
        // If no user number is stored, it is sent as an empty string.
        String uno = PreferencesUtils.getStringPreference(this, OrderPreper2Activity.prefreceName, "userno", "");
        // Ratings are checked in the order product, logistics, service. Only the first zero rating
        // shows a toast, and nothing is sent.
        if (productComRating.getRating() <= 0) {
            Toaster.showOneToast("亲，为我们的商品评个分把！");
        } else if (logisticRating.getRating() <= 0) {
            Toaster.showOneToast("亲，为我们的物流评个分把！");
        } else if (serviceRating.getRating() <= 0) {
            Toaster.showOneToast("亲，为我们的服务评个分把！");
        } else {
            Map<String, RequestBody> map = new HashMap<>();
            List<Object> commentArr = new ArrayList<>();
            // Builds one comment map per product entry, in list order, for the commentArray JSON.
            for (int j = 0; j < list.size(); j++) {
                Map<String, Object> comment = new HashMap<>();
                BaseParse.OrderAttributeMapBean att = list.get(j);
                // Each entry holds one product (see onCreate), so this writes that product's keys.
                for (int i = 0; i < att.getList().size(); i++) {
                    // productAttributeId takes the goods attribute id and orderAttributeId takes
                    // the goods id.
                    comment.put("productAttributeId", ((New_OrderAttributeMapBean) att.getList().get(i)).getGoodsAttributeId());
                    comment.put("orderAttributeId", ((New_OrderAttributeMapBean) att.getList().get(i)).getGoodsId());
                    comment.put("commentInfo", att.commentStr);
                }
                List<String> names = new ArrayList<>();
                // Only pictures whose file still exists are uploaded and named. Missing files are
                // skipped in both the parts and the name list.
                for (int i = 0; i < list.get(j).imageItems.size(); i++) {
                    File fs = new File(list.get(j).imageItems.get(i).path);
                    if (fs != null && fs.exists()) {
                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), fs);
                        String tupian = list.get(j).imageItems.get(i).path;
                        //没有名称时取最后一个斜杠后面的字符串作为文件名
                        if (TextUtils.isEmpty(list.get(j).imageItems.get(i).name)) {
                            // With no stored name, the text after the last slash is used:
                            // "/sdcard/a/b.jpg" gives "b.jpg". A path with no slash gives index
                            // -1, so the whole path is used.
                            int index = tupian.lastIndexOf("/");
                            String name = tupian.substring(index + 1, tupian.length());
                            names.add(name);
                        } else {
                            names.add(list.get(j).imageItems.get(i).name);
                        }
                        // The key embeds a filename into the part header. Because parts are keyed
                        // by path, the same path picked twice yields only one file part.
                        map.put("evaluationPictures\";filename=\"" + list.get(j).imageItems.get(i).path, fileBody);
                    }
                }
                // Each comment lists its picture names in the same order as its uploaded files.
                comment.put("commentIpicNames", names);
                commentArr.add(comment);
            }
            // Scalar fields are sent as text/plain parts in the same map as the files.
            RequestBody clientType = RequestBody.create(MediaType.parse("text/plain"), "android");
            RequestBody orderNo = RequestBody.create(MediaType.parse("text/plain"), orderid);
            RequestBody userNo = RequestBody.create(MediaType.parse("text/plain"), uno);
            // Float ratings are sent as strings; 4 stars becomes "4.0".
            RequestBody productScore = RequestBody.create(MediaType.parse("text/plain"), productComRating.getRating() + "");
            RequestBody serviceScore = RequestBody.create(MediaType.parse("text/plain"), serviceRating.getRating() + "");
            RequestBody logisticsScore = RequestBody.create(MediaType.parse("text/plain"), logisticRating.getRating() + "");
            RequestBody commentArray = RequestBody.create(MediaType.parse("text/plain"), JSON.toJSONString(commentArr));
            map.put("clientType", clientType);
            map.put("orderNo", orderNo);
            map.put("userNo", userNo);
            map.put("productScore", productScore);
            map.put("serviceScore", serviceScore);
            map.put("logisticsScore", logisticsScore);
            map.put("commentArray", commentArray);
            // The request is tied to the activity lifecycle through bindUntilEvent(DESTROY), so it
            // is disposed if the screen is destroyed first.
            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                    .POSTCOMMENT(map))
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        // The progress overlay appears as soon as the request is subscribed.
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                            if (hud != null) {
                                hud.show();
                            }
                            Log.d("accept", "accept");
                        }
                    }).subscribe(new Observer<BaseParse<String>>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull BaseParse<String> p) {
                    // The overlay is dismissed before the result is handled, whether it succeeded
                    // or not.
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                    // The server's message is shown in both cases. Only success sets result 102
                    // for the caller and closes the screen.
                    if (p.success) {
                        Toaster.showOneToast(p.message);
                        setResult(102);
                        finish();
                    } else {
                        Toaster.showOneToast(p.message);
                    }
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    // Network or parse failures show a fixed retry message and keep the screen
                    // open, so the user can publish again.
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                    Toaster.showOneToast("评价发布失败，请检查网络后重试");
                }

                @Override
                public void onComplete() {
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            });
        }
    }
}
