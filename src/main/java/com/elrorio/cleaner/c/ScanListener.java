package com.elrorio.cleaner.c;

/**
 * Single-method callback: scan completion ends in a call to onScanFinished.
 */
public interface ScanListener {
    /**
     * Callback invoked once the sizes of all scanned apps are known
     */
    public void onScanFinished();
}
