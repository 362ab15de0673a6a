/*
 * Shows itself at the bottom of the window as soon as it is built, offering album, camera or
 * cancel. The album and camera taps start the matching system activity for a result from the given
 * Activity. Every tap, including one on the blank area, then dismisses the popup.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.CircleImageView;

/**
 * 设置头像：相册（requestCode 1）或拍照（requestCode 2），结果在调用的 Activity 的 onActivityResult 里处理。
 * Shown as soon as it is built, anchored on the avatar view.
 */
public class UploadPopupWindows extends PopupWindow implements View.OnClickListener {

    private Activity mContext;

    public UploadPopupWindows(Context context, CircleImageView parent) {
        // The context must be an Activity, because results go to its onActivityResult; any other
        // Context fails this cast.
        mContext = (Activity) context;
        View view = View.inflate(mContext, R.layout.view_upload_popupwindow, null);
        view.findViewById(R.id.tv_album).setOnClickListener(this);
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.setOnClickListener(this);//点空白处关闭
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        // The avatar view serves only as the anchor whose window hosts the popup.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Cancel and blank-area taps match no case and go straight to dismiss.
        switch (v.getId()) {
            case R.id.tv_album://相册
                // Picks one image from external media storage.
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                mContext.startActivityForResult(pick, 1);
                break;
            case R.id.tv_camera://拍照；相机应用把照片的 Uri（或 "data" 缩略图）带回
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                mContext.startActivityForResult(capture, 2);
                break;
        }
        dismiss();
    }
}
