/*
 * Plain holder for one license entry; only the license text has a setter, so the other fields
 * cannot be set through this class.
 */
package com.fendelio.s.eltelio.settings.licenses;

public class License {
    private String name;
    private String copyright;
    private String license;
    private String licenseName;
    private String url;

    /**
     * Returns the name field.
     */
    public String getAppName() {
        return name;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public String getUrl() {
        return url;
    }

}
