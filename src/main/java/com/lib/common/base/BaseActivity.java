/*
 * Gives every screen one creation order. The layout is set before ButterKnife binds, since binding
 * finds views by id in that layout, and the hooks run only after fields are bound.
 */
package com.lib.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 화면의 기본 클래스: 레이아웃을 설정하고 ButterKnife로 뷰를 묶은 뒤 initView, initData를 부른다.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Empty by default. savedInstanceState is null on a fresh start and set when the system
     * recreates the screen.
     */
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }
}
