/*
 * Holds one salary line as a name and an amount, both kept as text. It can be serialized and
 * copied through clone.
 */
package com.dorlador.app.module.salesac.model;

import java.io.Serializable;

public class WagesDetailModel implements Serializable,Cloneable{
 
    private String SalaryName;

    private String Salary;

    public WagesDetailModel(String salaryName, String salary) {
        SalaryName = salaryName;
        Salary = salary;
    }

    public String getSalaryName() {
        return SalaryName;
    }

    public void setSalaryName(String salaryName) {
        SalaryName = salaryName;
    }

    public String getSalary() {
        return Salary;
    }

    public void setSalary(String salary) {
        Salary = salary;
    }
    @Override
    protected WagesDetailModel clone() throws CloneNotSupportedException{
        // Object.clone makes a field-by-field copy, so the copy refers to the same two String
        // objects; since Cloneable is implemented, the declared CloneNotSupportedException is not
        // thrown here.
        Object obj=super.clone();
        return (WagesDetailModel)obj;
    }
}
