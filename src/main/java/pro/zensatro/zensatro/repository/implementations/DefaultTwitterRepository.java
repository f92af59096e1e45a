/*
 * Declares no members of its own and adds no behaviour.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.TwitterRepository;

public class DefaultTwitterRepository implements TwitterRepository {
}
