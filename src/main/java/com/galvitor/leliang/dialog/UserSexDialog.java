/*
 * Builds one of four small dialogs, chosen by the constructor's type argument, and sends each
 * dialog's button clicks to the supplied context, which must implement View.OnClickListener. Types
 * 1 to 3 and WULIU each call their own init method, which creates the dialog with its own layout,
 * gravity and buttons, and every one of them ignores touches outside. show, isShowing and dismiss
 * then act on that single dialog. getName reads the text field that only the type 2 layout
 * provides.
 */
package com.galvitor.leliang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitor.leliang.R;

public class UserSexDialog
{
	Context	mContext;
	Dialog dialog=null;
	/**
	 * Type code that selects initWULIUdialog; the other three types are passed as the plain values
	 * 1, 2 and 3.
	 */
	public final static int WULIU=4;
	EditText name=null;
	/**
	 * For a type outside 1 to 4, no init method runs and dialog stays null, so show and isShowing
	 * throw NullPointerException; dismiss checks for null and does nothing.
	 */
	public UserSexDialog(Context mContext,int type)
	{
		this.mContext=mContext;
		//1性别2姓名3头像4物流查询
		if (type==1)
		 initSexdialog();
		else if (type==2)
			initdialog();
		else if (type==3)
			initIMGdialog();
		else if (type==WULIU)
			initWULIUdialog();
	}
	public void initSexdialog()
	{
		dialog = new Dialog(mContext,R.style.dialog_head);
		dialog.setContentView(R.layout.user_sex);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(false);
		TextView man=(TextView)dialog.findViewById(R.id.man);
		TextView weman=(TextView)dialog.findViewById(R.id.weman);
		TextView b=(TextView)dialog.findViewById(R.id.b);
		man.setOnClickListener((View.OnClickListener) mContext);
		weman.setOnClickListener((View.OnClickListener) mContext);
		b.setOnClickListener((View.OnClickListener) mContext);

	}
	/**
	 * The only init method that sets name, which getName reads; both buttons hand their clicks to
	 * the context.
	 */
	public void initdialog()
	{
		dialog = new Dialog(mContext,R.style.dialog_head);
		dialog.setContentView(R.layout.user_set_name);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(false);
		name=(EditText) dialog.findViewById(R.id.name);
		TextView y=(TextView)dialog.findViewById(R.id.y);
		TextView b=(TextView)dialog.findViewById(R.id.b);
		y.setOnClickListener((View.OnClickListener) mContext);
		b.setOnClickListener((View.OnClickListener) mContext);

	}
	public void initIMGdialog()
	{
		dialog = new Dialog(mContext,R.style.dialog_head);
		dialog.setContentView(R.layout.user_img);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(false);
		TextView photograph=(TextView)dialog.findViewById(R.id.photograph);
		TextView photo_album=(TextView)dialog.findViewById(R.id.photo_album);
		TextView b=(TextView)dialog.findViewById(R.id.b);
		photograph.setOnClickListener((View.OnClickListener) mContext);
		photo_album.setOnClickListener((View.OnClickListener) mContext);
		b.setOnClickListener((View.OnClickListener) mContext);

	}
	public void initWULIUdialog()
	{
		dialog = new Dialog(mContext,R.style.dialog_head);
		dialog.setContentView(R.layout.wuliu_dialog);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(false);
		TextView qd=(TextView)dialog.findViewById(R.id.j);
		TextView dc=(TextView)dialog.findViewById(R.id.q);
		qd.setOnClickListener((View.OnClickListener) mContext);
		dc.setOnClickListener((View.OnClickListener) mContext);

	}
	public void show(){
		dialog.show();
	}
	public String getName(){
       // Returns the trimmed input for the type 2 dialog and an empty string for any other type,
       // because name stays null there.
       return name!=null?name.getText().toString().trim():"";
	}
	public void dismiss()
	{
		if (dialog != null && dialog.isShowing())
		dialog.dismiss();
	}
	public boolean isShowing(){

		return dialog.isShowing();
	}
}
