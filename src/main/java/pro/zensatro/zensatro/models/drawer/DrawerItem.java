/*
 * Common type for navigation drawer entries, each exposing an integer ID.
 */
package pro.zensatro.zensatro.models.drawer;

public interface DrawerItem {
    int getId();
}
