package com.zalvidor.appbase.ui.swipeback;

import android.support.v7.app.AppCompatActivity;

/**
 * BaseActivity's base.
 */
public class SwipeBackActivity extends AppCompatActivity {
}
