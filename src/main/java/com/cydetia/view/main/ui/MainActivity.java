package com.cydetia.view.main.ui;

import android.app.Activity;

/**
 * 启动页，也是点击七鱼未读通知后进入的页面
 */
public class MainActivity extends Activity {
}
