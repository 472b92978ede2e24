/*
 * Holds a brand's Id and Name_ZH strings, both set by the constructor and replaceable through the
 * setters, with no further logic.
 */
package com.dorlador.app.module.dudaoac.Adapter;

public class Brandmodel {



    private String Name_ZH;

    private String Id;


    public Brandmodel(String id, String name_ZH) {
        Id = id;
        Name_ZH = name_ZH;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName_ZH() {
        return Name_ZH;
    }

    public void setName_ZH(String name_ZH) {
        Name_ZH = name_ZH;
    }
}
