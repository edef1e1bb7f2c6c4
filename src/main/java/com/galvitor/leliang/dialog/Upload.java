/*
 * Wraps a centered progress dialog sized to its content, built in the constructor and shown or
 * hidden by the caller. Touches outside it do not close it, and no view in it reacts to clicks.
 */
package com.galvitor.leliang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.galvitor.leliang.R;

public class Upload
{
    Context	mContext;
    Dialog dialog=null;
    public Upload(Context mContext)
    {
        this.mContext=mContext;
        initdialog();
    }
    public void initdialog()
    {
        dialog = new Dialog(mContext,R.style.dialog_head);
        dialog.setContentView(R.layout.upload);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        ProgressBar jz=(ProgressBar)dialog.findViewById(R.id.jiazai_dielog);

    }
    public void show(){
        dialog.show();
    }
    public void dismiss()
    {
        // Calling this while the dialog is hidden does nothing, so it can be called more than
        // once.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
    public boolean isShowing(){

        return dialog.isShowing();
    }
}
