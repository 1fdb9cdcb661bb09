package app.image;

import app.ui.controls.rg_n13321;

public class StringNumbers {

    public static int toInt(String str){
        // Parsing, including handling of invalid text, is left entirely to rg_n13321.rg_n13330.
        return rg_n13321.rg_n13330(str);
    }
}
