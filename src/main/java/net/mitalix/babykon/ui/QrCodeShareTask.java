package net.mitalix.babykon.ui;

import android.graphics.Bitmap;

import net.mitalix.babykon.App;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.QrCodeUtil;

/**
 * Builds the share QR image for the current baby, then hands its display to the UI thread.
 */
class QrCodeShareTask implements Runnable{

    final QRCodeVeiwActivity activity;

    QrCodeShareTask(QRCodeVeiwActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        //1.将用户和宝宝的ID生成图片
        Bitmap bm = activity.loadBitmap(activity.imageUri); //加载bitmap
        // qrImagePath receives the output file path (avatarDir + id + ".jpg"), and QrCodeDisplayTask
        // decodes from this same field.
        activity.qrImagePath = App.avatarDir + activity.baby.getId() + ".jpg"; //创建文件显示路径
        // Example: user id u1 and baby 42 give {"share_user_id":"u1", "babyid":"42"}. With no
        // stored user id the first value is empty.
        String content = "{\"share_user_id\":\"" + App.prefs.getString("net.mitalix.babykon.user_id", "")
                + "\", \"babyid\":\"" + activity.baby.getId() + "\"}"; //二维码内容
        L.d("content二維碼" + content);
        // If createQRImage returns false, nothing is shown.
        if (QrCodeUtil.createQRImage(content, 800, 800, bm, activity.qrImagePath)) { //成功创建bitmap
            // Views may only be touched on the main thread, hence runOnUiThread.
            activity.runOnUiThread(new QrCodeDisplayTask(this));
        }
    }
}
