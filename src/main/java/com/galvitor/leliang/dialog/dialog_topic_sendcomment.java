/*
 * Presents a slide-in comment box with a live character counter capped at 180 and passes the
 * trimmed text to an onCommentViewClickListener. ButterKnife binds the views in onCreatePopupView.
 * init, run from the constructor, then wires the text watcher, the cancel button and a throttled
 * send button onto those bound fields.
 */
package com.galvitor.leliang.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.galvitor.leliang.view.Toaster;
import com.jakewharton.rxbinding2.view.RxView;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class dialog_topic_sendcomment extends BasePopupWindow {
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.textnumber)
    TextView textnumber;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.commentEdit)
    EmojiconEditText commentEdit;
    private View popupView;
    /**
     * Maximum comment length; also shown as the counter's denominator.
     */
    private int num = 180;
    onCommentViewClickListener click;

    public void setOnCommentViewClick(onCommentViewClickListener click) {
        this.click = click;
    }

    public dialog_topic_sendcomment(Activity context) {
        super(context);
        init();
    }

    /**
     * Relies on the binding having already filled the view fields; otherwise commentEdit would be
     * null here.
     */
    private void init() {
        commentEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//用来记录输入的内容
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            // Example: with 180 characters and a 181st typed at the end, the counter first reads
            // 181/180. selectionStart is then 181, so delete(180, 181) removes the new character
            // and the cursor goes back to 180. setText runs this watcher again, which refreshes
            // the counter to 180/180.
            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();//获取输入框的实时长度
                textnumber.setText(number + "/" + num);

                selectionStart = commentEdit.getSelectionStart();
                selectionEnd = commentEdit.getSelectionEnd();
                if (wordNum.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);//删除多余输入的字（不会显示出来）
                    int tempSelection = selectionStart - 1;
                    commentEdit.setText(s);
                    commentEdit.setSelection(tempSelection);//恢复光标位置
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // throttleFirst lets only the first tap in each 500 ms window through, so a double tap
        // cannot send twice. With no listener the tap is ignored. Trimmed text shorter than 6
        // characters only shows a toast and keeps the dialog open.
        RxView.clicks(sendBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (click != null) {
                    String content = commentEdit.getText().toString().trim();
                    if (content.length() < 6) {
                        Toaster.showOneToast("评论内容不能少于6个字");
                    } else {
                        click.sendCommentBtn(content);
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sendcomment, null);
        ButterKnife.bind(this, popupView);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.childview);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(1250, 0, 260);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 1250, 260);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    public interface onCommentViewClickListener {
        void sendCommentBtn(String content);
    }


}
