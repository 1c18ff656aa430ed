package com.dranonix.smartcommunity_remotedoor.business.barcodeopen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.smartcommunity_remotedoor.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码开门：向平台申请该门的开门二维码并显示，门口机扫码开门。
 * 路由参数 deviceType、deviceCode、communityId、apartmentId
 */
public class BarcodeOpenDoorActivity extends MvpBaseActivity<BarcodeOpenDoorPresenter> implements BarcodeOpenDoorContract.IView {

    private static final int SIZE = 480;

    private ImageView mIvBarcode;
    private TextView mTvStatus;

    @Override
    protected BarcodeOpenDoorPresenter createPresenter(Bundle savedInstanceState) {
        return new BarcodeOpenDoorPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_barcode_open;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.setStatusBarLightMode(getWindow(), false);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_title));
        mIvBarcode = findViewById(R.id.iv_barcode);
        mTvStatus = findViewById(R.id.tv_status);
        ((ImageView) findViewById(R.id.iv_back)).setColorFilter(Color.WHITE);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        findViewById(R.id.rl_back).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mPresenter.queryBarcode(getIntent().getStringExtra("deviceCode"), getIntent().getStringExtra("deviceType"));
    }

    @Override
    public void showBarcode(String code) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            mIvBarcode.setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
            mTvStatus.setText(R.string.remotedoor_barcode_tip);
        } catch (WriterException e) {
            showBarcodeFail();
        }
    }

    @Override
    public void showBarcodeFail() {
        mIvBarcode.setImageDrawable(null);
        mTvStatus.setText(R.string.remotedoor_barcode_failed);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
