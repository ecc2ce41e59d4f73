package net.mitalix.babykon.ui;

import android.graphics.BitmapFactory;

/**
 * Shows the QR image file written by QrCodeShareTask.
 */
class QrCodeDisplayTask implements Runnable{

    final QrCodeShareTask task;

    QrCodeDisplayTask(QrCodeShareTask task){
        this.task = task;
    }

    @Override
    public void run() {
        // Reads the path from qrImagePath, so it must run after the file has been written.
        task.activity.mBabyQRCodeView.setImageBitmap(BitmapFactory.decodeFile(task.activity.qrImagePath));
    }
}
