/*
 * Base screen that registers itself with AppManager, inflates the layout named by @InjectLayout
 * and binds views with ButterKnife. It then builds every @LifeCircleInject field through a Context
 * constructor before calling initViews and initDatas, so both hooks can use views and injected
 * objects. On destroy it dismisses any injected dialog still showing and unregisters the screen.
 * The reflection helpers are package-visible so that BaseFragment runs the same injection and
 * cleanup.
 */
package com.dorlador.app.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;

/**
 * 界面基类：@InjectLayout 的布局、ButterKnife 注入、@LifeCircleInject 的对象，然后 initViews()、initDatas()
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        InjectLayout layout = getClass().getAnnotation(InjectLayout.class);
        if (layout != null) {
            setContentView(layout.value());
        }
        // Must follow setContentView, because binding looks views up in the layout just set.
        ButterKnife.inject(this);
        injectLifeCircle(this, this);
        initViews();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before super.onDestroy, while the window still exists.
        dismissLifeCircle(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void initViews();

    protected abstract void initDatas();

    public boolean isEmpty(EditText editText) {
        // The text is trimmed first, so input of only spaces counts as empty.
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public String getStringData(int resId) {
        return getString(resId);
    }

    /** the @LifeCircleInject fields of the screen and its superclasses, made accessible */
    private static List<Field> lifeCircleFields(Object target) {
        List<Field> fields = new ArrayList<>();
        // Walks from the runtime class up to, but not including, Object, so fields declared in any
        // superclass are found too.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(LifeCircleInject.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** creates each @LifeCircleInject field of the screen with the screen's context */
    static void injectLifeCircle(Object target, android.content.Context context) {
        for (Field field : lifeCircleFields(target)) {
            try {
                // The field type needs a public constructor taking a Context; without one, the
                // screen fails to start with an IllegalStateException.
                field.set(target, field.getType().getConstructor(android.content.Context.class).newInstance(context));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + field, e);
            }
        }
    }

    /** closes the @LifeCircleInject dialogs when the screen goes */
    static void dismissLifeCircle(Object target) {
        for (Field field : lifeCircleFields(target)) {
            try {
                Object value = field.get(target);
                // Fields holding anything other than a showing Dialog, including null, are left
                // alone.
                if (value instanceof Dialog && ((Dialog) value).isShowing()) {
                    ((Dialog) value).dismiss();
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
