package com.ixnenia.random_number_generator.Structure;

/**
 * One drawn number of a run: its place in the run (idresult), the text shown and its date.
 */
public class resultStructure {
    public String idresult;
    public String result;
    public String importDate;

    public String getIdresult() {
        return idresult;
    }

    public String getResult() {
        return result;
    }

    public resultStructure(String idresult, String result, String importDate) {
        this.idresult = idresult;
        this.result = result;
        this.importDate = importDate;
    }
}
