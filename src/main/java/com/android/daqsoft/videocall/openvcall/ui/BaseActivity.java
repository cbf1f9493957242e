package com.android.daqsoft.videocall.openvcall.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the module's screens. Subclasses call setContentView after super.onCreate, so
 * initUIandEvent() runs later, once the content is in place (onPostCreate);
 * deInitUIandEvent() runs in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void initUIandEvent();

    protected abstract void deInitUIandEvent();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initUIandEvent();
    }

    @Override
    protected void onDestroy() {
        deInitUIandEvent();
        super.onDestroy();
    }
}
