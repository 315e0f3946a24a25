package com.su.bs.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the start's own pages (splash screens). The application treats it like com.cc.base.BaseActivity:
 * its pages count for the background time and may get the back-to-app splash.
 */
public class BaseActivity extends AppCompatActivity {
}
