/*
 * Holds one resolved browser row; only packageName is fixed at construction, and the other fields
 * are set later.
 */
package pt.prinoren.development.browserinfo;

public class BrowserInfo {
    public String version;
    public String applicationName;
    public final String packageName;
    public boolean enabled;

    public BrowserInfo(String packageName) {
        this.packageName = packageName;
    }
}
