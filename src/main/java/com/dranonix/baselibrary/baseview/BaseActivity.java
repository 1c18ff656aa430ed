package com.dranonix.baselibrary.baseview;

import androidx.appcompat.app.AppCompatActivity;

/**
 * @desc 功能描述：Activity 基类
 */
public class BaseActivity extends AppCompatActivity {
}
