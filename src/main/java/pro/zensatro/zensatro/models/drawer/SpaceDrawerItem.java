/*
 * Drawer spacer carrying a height; every instance returns the same id_drawer_space ID, so IDs do
 * not distinguish spacers.
 */
package pro.zensatro.zensatro.models.drawer;

import pro.zensatro.zensatro.R;

public class SpaceDrawerItem implements DrawerItem {

    private int height;

    public SpaceDrawerItem(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int getId() {
        return R.id.id_drawer_space;
    }
}
