/*
 * Dialog built from the dialog_my layout, with its message view and two buttons looked up once and
 * exposed, so callers set texts, visibility and click listeners; the class sets no text or
 * listener itself.
 */
package com.mitenex.findtheeword.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.mitenex.findtheeword.R;

/**
 * A dialog with a message and a left and a right button.
 */
public class MyDialog extends Dialog
{
	private final TextView tvMsg;
	private final Button btnLeft;
	private final Button btnRight;

	public MyDialog(Context context)
	{
		super(context);
		// Must come before the lookups below, which search this content view.
		setContentView(R.layout.dialog_my);
		tvMsg = (TextView)findViewById(R.id.tv_msg);
		btnLeft = (Button)findViewById(R.id.btn_left);
		btnRight = (Button)findViewById(R.id.btn_right);
	}

	public TextView getTvMsg()
	{
		return tvMsg;
	}

	public Button getBtnLeft()
	{
		return btnLeft;
	}

	public Button getBtnRight()
	{
		return btnRight;
	}

	public void setDialogBtnLeftText(String text)
	{
		btnLeft.setText(text);
	}

	public void setDialogBtnRightText(String text)
	{
		btnRight.setText(text);
	}
}
