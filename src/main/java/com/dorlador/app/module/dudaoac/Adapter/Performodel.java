/*
 * Holds a name string and a checked flag. The flag starts false as a Java boolean default and
 * changes only through setChecked.
 */
package com.dorlador.app.module.dudaoac.Adapter;

public class Performodel {

    private String perforname;

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Performodel(String perforname){

        this.perforname=perforname;
    }

    public String getPerforname() {
        return perforname;
    }

    public void setPerforname(String perforname) {
        this.perforname = perforname;
    }
}
