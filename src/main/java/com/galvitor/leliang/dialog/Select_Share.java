/*
 * Builds a full-width share dialog anchored to the bottom, once, in the constructor, and exposes
 * show, dismiss and isShowing on it. The four option views send their clicks to the supplied
 * context, which therefore has to implement View.OnClickListener and tell the options apart by
 * view id.
 */
package com.galvitor.leliang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvitor.leliang.R;

public class Select_Share
{
    Context	mContext;
    Dialog dialog=null;
    public Select_Share(Context mContext)
    {
        this.mContext=mContext;
        initdialog();
    }
    public void initdialog()
    {
        dialog = new Dialog(mContext,R.style.dialog_head);
        dialog.setContentView(R.layout.select_share);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        TextView qq=(TextView)dialog.findViewById(R.id.qq);
        TextView wx=(TextView)dialog.findViewById(R.id.wx);
        TextView wxpyq=(TextView)dialog.findViewById(R.id.wxpyq);
        TextView cancel=(TextView)dialog.findViewById(R.id.cancel);
        // This cast throws ClassCastException during construction if the context is not a
        // View.OnClickListener.
        qq.setOnClickListener((View.OnClickListener) mContext);
        wx.setOnClickListener((View.OnClickListener) mContext);
        wxpyq.setOnClickListener((View.OnClickListener) mContext);
        cancel.setOnClickListener((View.OnClickListener) mContext);

    }
    public void show(){
        dialog.show();
    }
    public void dismiss()
    {
        // Dismisses only a dialog that is showing, so repeated calls have no further effect.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
    public boolean isShowing(){

        return dialog.isShowing();
    }
}
