/*
 * Builds alert dialogs and shows them at once, either with confirm and cancel buttons or with a
 * single confirm button. Both return the dialog already on screen, so callers can keep it and
 * dismiss it later.
 */
package com.fenravia.reader.creator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框
 */
public class DialogCreator {

    /**
     * 标题、内容，确定与取消两个按钮
     */
    public static AlertDialog createCommonDialog(Context context, String title, String message,
                                                 String positiveText, String negativeText,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener) {
        // show() creates the dialog and displays it, so the context must be one that can show
        // windows, such as an activity. A null listener leaves a button that only closes the
        // dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }

    /**
     * 标题、内容，只有一个确定按钮；cancelable 为 false 时不能用返回键或点外部关闭
     */
    public static AlertDialog createCommonDialog(Context context, String title, String message,
                                                 String positiveText, boolean cancelable,
                                                 DialogInterface.OnClickListener positiveListener) {
        // Unlike the two-button form, this one sets cancelability explicitly; the other form keeps
        // the builder's default, which lets the back key close the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }
}
