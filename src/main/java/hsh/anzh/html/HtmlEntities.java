/*
 * Declares the HtmlEntities class, which has no fields or methods.
 */
package hsh.anzh.html;

public class HtmlEntities {
    
}
