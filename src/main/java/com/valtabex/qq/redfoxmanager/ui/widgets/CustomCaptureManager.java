/*
 * Overrides the scanner's result step. When a result listener is set, the decoded text goes to
 * that listener instead of through the library's default result handling; without a listener the
 * default path runs unchanged.
 */
package com.valtabex.qq.redfoxmanager.ui.widgets;

import android.app.Activity;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Capture manager that hands the scanned text to the screen instead of finishing the activity
 * with the library's own result intent.
 */
public class CustomCaptureManager extends CaptureManager {

    private OnGetScanResult mOnGetScanResult;

    public CustomCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    public void setOnGetScanResult(OnGetScanResult onGetScanResult) {
        this.mOnGetScanResult = onGetScanResult;
    }

    /**
     * Called once a code has been decoded (after decode()); passes its text on.
     */
    @Override
    protected void returnResult(BarcodeResult rawResult) {
        // With a listener set, this override never calls the base method, so the base class's
        // result handling is skipped entirely.
        if (mOnGetScanResult != null) {
            mOnGetScanResult.getScanResult(rawResult.getText());
        } else {
            super.returnResult(rawResult);
        }
    }

    public interface OnGetScanResult {
        void getScanResult(String result);
    }
}
