package app.image;

import hsh.Java.collect.StringUtils;

public class StringNumbers {

    public static int toInt(String str){
        // Parsing, including handling of invalid text, is left entirely to StringUtils.parseInt.
        return StringUtils.parseInt(str);
    }
}
