/*
 * Shows a loading message from the dialog_gray layout, defaulting to a Chinese "loading data" text
 * that callers can change before or after the dialog is created. Back cancels it and also finishes
 * the host activity, unless that activity is MainActivity.
 */
package com.syterix.mobile.trader.tv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.activity.MainActivity;

public class LoadingDialog extends Dialog {
    private String messageContent;
    private TextView tvContent;
    private Context context;


    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        messageContent = "数据加载中...";
        this.context = context;
    }

    public LoadingDialog(Context context) {
        super(context);
        messageContent = "数据加载中...";
        this.context = context;
    }

    /**
     * super cancels the dialog because it is cancelable. An Activity other than MainActivity,
     * matched by exact class name so subclasses count as other, is then finished. For
     * MainActivity, dismiss is called again only while the activity is not finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(context instanceof Activity) {
            if(!MainActivity.class.getName().equals(context.getClass().getName())) {
                ((Activity)context).finish();
            } else {
                if(!((Activity)context).isFinishing()) {
                    dismiss();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_gray);
        tvContent = (TextView) findViewById(R.id.tv_loding_msg);
        tvContent.setText(this.messageContent);
        // Back cancels the dialog, but touches outside it do not.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Stores the text for onCreate and, if the view already exists, shows it at once; returns this
     * for chaining.
     */
    public LoadingDialog setLoadingDialogTitle(String msg) {
        this.messageContent = msg;
        if (tvContent != null) {
            tvContent.setText(msg);
        }

        return this;
    }
}
