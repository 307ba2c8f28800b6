/*
 * Callback telling whether SDK initialization succeeded; false covers both refusal and failure.
 */
package com.obrobex.admob;

public interface InitResultListener {
    void onInitResult(boolean success);
}
