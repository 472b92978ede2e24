package com.dorlador.app.module;

import com.dorlador.app.R;

import zilla.libcore.ui.InjectLayout;

/**
 * 旧的登录界面，即工作台登录
 */
@InjectLayout(R.layout.activity_login_work_bench)
public class LoginActivity extends LoginWorkBenchActivity {
}
