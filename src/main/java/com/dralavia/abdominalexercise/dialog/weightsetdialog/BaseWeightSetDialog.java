/*
 * Dialog base that inflates a subclass layout as its view, lets the subclass bind views and then
 * attach listeners.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseWeightSetDialog extends AlertDialog {

    protected BaseWeightSetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setView must come before super.onCreate, where AlertDialog installs its content view.
        setView(LayoutInflater.from(getContext()).inflate(getLayoutResId(), null));
        bindViews();
        super.onCreate(savedInstanceState);
        setupListeners();
    }

    abstract int getLayoutResId();

    abstract void bindViews();

    abstract void setupListeners();

}
