/*
 * Mutable holder for one saved generation setup: a range bounded by minvalue and maxvalue, a
 * quantity, four boolean flags, an import date kept as a String, plus idrun and count. Every field
 * is public, so the getters and setters are optional and nothing checks the values. The range and
 * flag fields share their names with the parameters of the random helpers in CheckConnection.
 */
package com.ixnenia.random_number_generator.Structure;

public class idrunStructure {
    public int idrun;
    public String name;
    public int minvalue;
    public int maxvalue;
    public int quantity;
    public boolean norepeat;
    public boolean addzero;
    public boolean even;
    public boolean odd;
    public String importDate;
    public int count;

    public int getIdrun() {
        return idrun;
    }

    public void setIdrun(int idrun) {
        this.idrun = idrun;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMinvalue() {
        return minvalue;
    }

    public void setMinvalue(int minvalue) {
        this.minvalue = minvalue;
    }

    public int getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(int maxvalue) {
        this.maxvalue = maxvalue;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The boolean accessors are named get plus the lowercase field name, not is plus a capitalised
     * name.
     */
    public boolean getnorepeat() {
        return norepeat;
    }

    public void setnorepeat(boolean norepeat) {
        this.norepeat = norepeat;
    }

    public boolean getaddzero() {
        return addzero;
    }

    public void setaddzero(boolean addzero) {
        this.addzero = addzero;
    }

    public boolean geteven() {
        return even;
    }

    public void seteven(boolean even) {
        this.even = even;
    }

    public boolean getodd() {
        return odd;
    }

    public void setodd(boolean odd) {
        this.odd = odd;
    }

    public String getImportDate() {
        return importDate;
    }

    public void setImportDate(String importDate) {
        this.importDate = importDate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Takes all eleven fields in declaration order without validation, so minvalue may exceed
     * maxvalue and even and odd may both be set.
     */
    public idrunStructure(int idrun, String name, int minvalue, int maxvalue, int quantity, boolean norepeat, boolean addzero, boolean even, boolean odd, String importDate, int count) {
        this.idrun = idrun;
        this.name = name;
        this.minvalue = minvalue;
        this.maxvalue = maxvalue;
        this.quantity = quantity;
        this.norepeat = norepeat;
        this.addzero = addzero;
        this.even = even;
        this.odd = odd;
        this.importDate = importDate;
        this.count = count;
    }
}
