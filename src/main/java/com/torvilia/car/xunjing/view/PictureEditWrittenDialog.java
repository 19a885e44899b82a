/*
 * Text-entry dialog with cancel and OK buttons. OK closes the dialog and hands the typed text to
 * the listener if one is set, while cancel only closes it. The typeface and colour setters style
 * the text field.
 */
package com.torvilia.car.xunjing.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.torvilia.car.xunjing.R;

/**
 * 图片编辑——文字输入框
 */
public class PictureEditWrittenDialog extends Dialog {

    private EditText etContent;
    private OnClickBottomListener onClickBottomListener;

    public PictureEditWrittenDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_picture_edit_written);
        // The field is looked up in the constructor, so the style setters work before the dialog
        // is shown.
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The dialog closes before the callback, but the field's text can still be read here.
            // It is passed as typed, possibly empty and untrimmed.
            dismiss();
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick(etContent.getText().toString());
            }
        });
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    public void setContentTypeface(Typeface typeface) {
        etContent.setTypeface(typeface);
    }

    public void setContentColor(int color) {
        etContent.setTextColor(color);
    }

    public interface OnClickBottomListener {
        void onPositiveClick(String s);
    }
}
