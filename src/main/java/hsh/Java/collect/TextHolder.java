/*
 * A mutable holder for one public string, which starts empty rather than null.
 */
package hsh.Java.collect;

public class TextHolder {

    public String text;

    public TextHolder() {
        text = "";
    }

}
