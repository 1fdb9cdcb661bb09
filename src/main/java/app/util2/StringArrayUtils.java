package app.util2;

import hsh.Java.jb.rg_n34610;

public class StringArrayUtils {

    public static String[] sortStrings(String[] src){
         // The ordering depends solely on rg_n34610.rg_n34611. Nothing else is done here.
         return rg_n34610.rg_n34611(src);
    }

}
