/*
 * Lets the user draw a signature and passes it to other screens as a SignatureEvent on RxBus
 * rather than as an Intent result. onViewCreated preloads any bitmap held in SubOrderActivity's
 * static field and asks for storage permission if needed. It then connects the pad's listener,
 * which enables Complete and Clear only while strokes exist, and the three buttons. Complete posts
 * the pad's bitmap and closes the screen. The gallery helpers write a white-backed JPEG into the
 * public Pictures/SignaturePad folder and post that bitmap too.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.SignatureEvent;
import com.renteto.parents.x.ui.mine.presenter.SignaturePresenter;
import com.renteto.parents.x.ui.mine.view.SignatureView;
import com.renteto.parents.x.widget.signaturepad.views.SignaturePad;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SignaturePadActivity extends BaseMvpActivity<SignatureView, SignaturePresenter> implements SignatureView {

    @Bind(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @Bind(R.id.tvComplete)
    TextView mComplete;
    @Bind(R.id.tvClear)
    TextView mClearButton;
    @Bind(R.id.tvCancel)
    TextView mCancel;
    /**
     * The request code passed to requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Adds no extras: any earlier signature reaches this screen only through the static bitmap
     * read in onViewCreated.
     */
    public static void startForResultFrom(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, SignaturePadActivity.class);
        ActivityNavigator.INSTANCE.start(fromActivity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected SignaturePresenter createPresenter() {
        return new SignaturePresenter();
    }

    @Override
    protected void onViewCreated() {
        // When a signature was kept from an earlier visit, it is loaded into the pad so the user
        // edits it instead of starting blank.
        Bitmap signatureBitmap = SubOrderActivity.signatrueBitmap;
        if (signatureBitmap != null){
            mSignaturePad.setSignatureBitmap(signatureBitmap);
        }
        // The permission check runs on every creation, but the system prompt is only requested
        // while write access is not granted.
        verifyStoragePermissions(this);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                // Complete and Clear follow the pad's content: onSigned enables both and onClear
                // disables both, so neither should be tappable on an empty pad.
                mComplete.setEnabled(true);
                mClearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                mComplete.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visitActivity().finish();
            }
        });
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignaturePad.clear();
            }
        });
        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The event carries the Bitmap object itself. If an IOException is thrown by
                    // the stream calls, the post is skipped, but the finish call below still runs.
                    Bitmap bitmap = mSignaturePad.getSignatureBitmap();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG,80,baos);
                    baos.flush();
                    baos.close();
                    RxBus.post(new SignatureEvent(bitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs on both the success and exception paths, so Complete always closes the
                // screen.
                visitActivity().finish();
            }
        });
    }

    /**
     * Returns true only when saveBitmapToJPG finished without an IOException; on failure the trace
     * is printed and false is returned. A currentTimeMillis value of 1234 gives the file name
     * Signature_1234.jpg.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the folder already exists, so this error is logged on
        // every call after the first. The File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // A fresh ARGB_8888 bitmap is filled white before the signature is drawn at 0,0, because
        // JPEG has no alpha channel. A transparent pixel of the pad ends up white instead of being
        // lost.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
        // Listeners receive the white-backed copy here, whereas the Complete button posts the
        // pad's original bitmap.
        RxBus.post(new SignatureEvent(newBitmap));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQUEST_EXTERNAL_STORAGE is matched; any other request code leaves the switch with
        // no action.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // If request is cancelled, the result arrays are empty.(权限通过)
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {// 权限拒绝

                }
                return;
        }
    }

    /* 判断是否有写的权限，没有则请求之 */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The request is only made while write permission is not granted, so a user who already
        // allowed it sees no prompt.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }
    }
}
