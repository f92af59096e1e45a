/*
 * Each persisted field gets a realmGet$ getter and a realmSet$ setter of the same type. Three
 * fields hold ints (id, maxLength, type) and three hold Strings (name, title, value).
 */
package io.realm;

/**
 * Accessors for the persisted fields of a profile field.
 */
public interface AdditionalFieldRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$maxLength();
    public void realmSet$maxLength(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
