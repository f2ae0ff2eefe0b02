/*
 * Mutable record pairing an id and a name with one list kept as a single String. Fields are public
 * and unchecked, so callers must agree on how entries are packed into that string.
 */
package com.ixnenia.random_number_generator.Structure;

public class namelistStructure {
    public int id;
    public String namlist;
    public String list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNamlist() {
        return namlist;
    }

    public void setNamlist(String namlist) {
        this.namlist = namlist;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public namelistStructure(int id, String namlist, String list) {
        this.id = id;
        this.namlist = namlist;
        this.list = list;
    }
}
