/*
 * Declares the GlideModuleConfig class, which has no fields or methods.
 */
package hsh.anzh.gn.glide;

public class GlideModuleConfig {
    
}
