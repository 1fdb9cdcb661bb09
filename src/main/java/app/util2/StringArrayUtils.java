package app.util2;

public class StringArrayUtils {

    public static String[] sortStrings(String[] src){
         // The ordering depends solely on hsh.Java.collect.StringArrayUtils.sortArray. Nothing else is done here.
         return hsh.Java.collect.StringArrayUtils.sortArray(src);
    }

}
