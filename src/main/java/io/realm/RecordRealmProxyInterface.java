/*
 * Realm proxy accessor contract for a record with five string fields (name, description, picture,
 * address and phone), each exposed as a realmGet$/realmSet$ pair.
 */
package io.realm;

public interface RecordRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$picture();
    public void realmSet$picture(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
}
