/*
 * Runs a camera barcode scan and returns the first decoded text to the caller. init stores the
 * saved state and builds a CustomCaptureManager on the bound DecoratedBarcodeView. It then starts
 * decoding and registers a callback that puts the result in the "ResultQRCode" extra with
 * RESULT_OK and finishes. The lifecycle methods forward resume, pause, destroy and state saving to
 * that manager, so the manager must exist before onResume runs.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.course;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.ui.widgets.CustomCaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.dbv)
    DecoratedBarcodeView mBarcodeView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    CustomCaptureManager captureManager;
    /**
     * Kept only so initScanCapture can pass it to the manager; init sets it before calling
     * initScanCapture.
     */
    private Bundle mSavedInstanceState;

    @Override
    protected void init(Bundle mSavedInstanceState) {
        mTvTitle.setText("扫一扫");
        this.mSavedInstanceState = mSavedInstanceState;
        initScanCapture();
    }

    private void initScanCapture() {
        Log.i("result123", "123");
        captureManager = new CustomCaptureManager(this, mBarcodeView);
        captureManager.initializeFromIntent(getIntent(), mSavedInstanceState);
        captureManager.decode();

        // The callback is registered after decoding starts; a caller reads the result from the
        // "ResultQRCode" extra in onActivityResult.
        captureManager.setOnGetScanResult(new CustomCaptureManager.OnGetScanResult() {
            @Override
            public void getScanResult(String result) {
                Intent intent = new Intent();
                intent.putExtra("ResultQRCode", result);
                setResult(RESULT_OK, intent);
                finish();
                Log.i("result123", result);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
        // Turns the torch off whenever the screen leaves the foreground.
        mBarcodeView.setTorchOff();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
        unRegisterEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first; only keys it does not consume reach the default
        // handling.
        return mBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
