package com.dorlador.app.module.dudaoac.model;

import com.dorlador.app.module.sales.model.QuestionnaireTaskModel;

/**
 * 门店的菜单项或问卷; Menu 为 true 时是菜单 (CtrlId 为菜单Id)
 */
public class QuestionnaireModel extends QuestionnaireTaskModel {
    private boolean Menu;//是否菜单

    public boolean isMenu() {
        return Menu;
    }

    public void setMenu(boolean menu) {
        Menu = menu;
    }
}
