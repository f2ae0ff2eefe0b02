/*
 * Mutable record of one display item: a numeric id, a name, an image string and a subtitle. Fields
 * are public, so the accessors are optional and nothing checks the values.
 */
package com.ixnenia.random_number_generator.Structure;

public class itemStructure {
    public int _id;
    public String _nameitems;
    public String _image;
    public String _subtitle;

    public String get_subtitle() {
        return _subtitle;
    }

    public void set_subtitle(String _subtitle) {
        this._subtitle = _subtitle;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_nameitems() {
        return _nameitems;
    }

    public void set_nameitems(String _nameitems) {
        this._nameitems = _nameitems;
    }

    public String get_image() {
        return _image;
    }

    public void set_image(String _image) {
        this._image = _image;
    }

    /**
     * Arguments follow field declaration order; null strings are stored as given.
     */
    public itemStructure(int _id, String _nameitems, String _image, String _subtitle) {
        this._id = _id;
        this._nameitems = _nameitems;
        this._image = _image;
        this._subtitle = _subtitle;
    }
}
